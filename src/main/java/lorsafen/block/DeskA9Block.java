/*
 * Defines a wooden desk block that faces the player, can hold water, and stores fourteen item
 * stacks in an attached tile entity. Right-clicking on the server opens a DeskGUIGui container,
 * and the block's position is written into the container's extra data. The ObjectHolder fields
 * start as null and are filled in once registration has run. Both the block and the item suppliers
 * read them, as does the tile entity constructor, so they only work after registration. Items move
 * between the tile entity's list, saved data, client update packets, per-side item handlers and
 * the drops made when the block is replaced.
 */
package lorsafen.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.gui.DeskGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DeskA9Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled in by Forge once the block named "otaku_world:desk_a_9" is registered. Until then it
	 * reads as null.
	 */
	@ObjectHolder("otaku_world:desk_a_9")
	public static final Block block = null;
	/**
	 * Shares the block's registry name but holds the tile entity type that
	 * TileEntityRegisterHandler registers. The CustomTileEntity constructor passes this value to
	 * its superclass.
	 */
	@ObjectHolder("otaku_world:desk_a_9")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;

	public DeskA9Block(OtakuWorldModElements instance) {
		super(instance, 121);
		// The handler listens on the mod event bus, so the tile entity type is registered in the
		// same registry phase as other mod content.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Suppliers are stored rather than instances, so each object is built only when the
		// element registry asks for it.
		elements.blocks.add(() -> new CustomBlock());
		// The item supplier reads the block holder, so it has to run after block registration has
		// filled that field. Otherwise the BlockItem would wrap null.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Binds the type to this block so that only desk_a_9 can host a CustomTileEntity. It
			// builds with no data fixer type.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("desk_a_9"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, where render layers exist, and assigns the desk a non-default
		// render layer for its model.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * FACING decides which of the four hitbox layouts is used, and WATERLOGGED decides whether the
	 * block reports a water source.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Wood material and sound, hardness 0.3 and blast resistance 1.5. The block gives no
			// light, needs the right tool to drop, is not solid and is never a normal cube.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry. Placement then overrides both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("desk_a_9");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes through only while the fluid state is empty, meaning the desk is not
			// waterlogged.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// This is the state's model offset. For blocks without a random offset it is zero, so
			// the shape stays inside the block space.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case is the same desk, made of a top slab, four corner legs, upper side panels,
			// a shelf and lower rails, rotated about the vertical axis in sixteenths of a block.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D), func_208617_a(1.0D, 0.0D, 1.0D, 2.0D, 15.0D, 2.0D),
						func_208617_a(1.0D, 0.0D, 14.0D, 2.0D, 15.0D, 15.0D), func_208617_a(14.0D, 0.0D, 1.0D, 15.0D, 15.0D, 2.0D),
						func_208617_a(14.0D, 0.0D, 14.0D, 15.0D, 15.0D, 15.0D), func_208617_a(1.0D, 9.0D, 2.0D, 2.0D, 15.0D, 14.0D),
						func_208617_a(2.0D, 9.0D, 1.0D, 14.0D, 15.0D, 2.0D), func_208617_a(14.0D, 9.0D, 2.0D, 15.0D, 15.0D, 14.0D),
						func_208617_a(2.0D, 11.0D, 2.0D, 14.0D, 12.0D, 14.0D), func_208617_a(1.0D, 3.0D, 2.0D, 2.0D, 4.0D, 14.0D),
						func_208617_a(2.0D, 3.0D, 1.0D, 14.0D, 4.0D, 2.0D), func_208617_a(14.0D, 3.0D, 2.0D, 15.0D, 4.0D, 14.0D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Rotates the north layout by mapping (x, z) to (16 - z, x). For example, the north
			// front panel spans x 2..14 and z 1..2, and here it becomes x 14..15 and z 2..14.
			case EAST:
				return VoxelShapes.func_216384_a(func_208617_a(16.0D, 15.0D, 0.0D, 0.0D, 16.0D, 16.0D), func_208617_a(15.0D, 0.0D, 1.0D, 14.0D, 15.0D, 2.0D),
						func_208617_a(2.0D, 0.0D, 1.0D, 1.0D, 15.0D, 2.0D), func_208617_a(15.0D, 0.0D, 14.0D, 14.0D, 15.0D, 15.0D),
						func_208617_a(2.0D, 0.0D, 14.0D, 1.0D, 15.0D, 15.0D), func_208617_a(14.0D, 9.0D, 1.0D, 2.0D, 15.0D, 2.0D),
						func_208617_a(15.0D, 9.0D, 2.0D, 14.0D, 15.0D, 14.0D), func_208617_a(14.0D, 9.0D, 14.0D, 2.0D, 15.0D, 15.0D),
						func_208617_a(14.0D, 11.0D, 2.0D, 2.0D, 12.0D, 14.0D), func_208617_a(14.0D, 3.0D, 1.0D, 2.0D, 4.0D, 2.0D),
						func_208617_a(15.0D, 3.0D, 2.0D, 14.0D, 4.0D, 14.0D), func_208617_a(14.0D, 3.0D, 14.0D, 2.0D, 4.0D, 15.0D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(0.0D, 15.0D, 16.0D, 16.0D, 16.0D, 0.0D), func_208617_a(1.0D, 0.0D, 15.0D, 2.0D, 15.0D, 14.0D),
						func_208617_a(14.0D, 0.0D, 15.0D, 15.0D, 15.0D, 14.0D), func_208617_a(1.0D, 0.0D, 2.0D, 2.0D, 15.0D, 1.0D),
						func_208617_a(14.0D, 0.0D, 2.0D, 15.0D, 15.0D, 1.0D), func_208617_a(2.0D, 9.0D, 15.0D, 14.0D, 15.0D, 14.0D),
						func_208617_a(1.0D, 9.0D, 14.0D, 2.0D, 15.0D, 2.0D), func_208617_a(2.0D, 9.0D, 2.0D, 14.0D, 15.0D, 1.0D),
						func_208617_a(2.0D, 11.0D, 14.0D, 14.0D, 12.0D, 2.0D), func_208617_a(2.0D, 3.0D, 15.0D, 14.0D, 4.0D, 14.0D),
						func_208617_a(1.0D, 3.0D, 14.0D, 2.0D, 4.0D, 2.0D), func_208617_a(2.0D, 3.0D, 2.0D, 14.0D, 4.0D, 1.0D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Handles SOUTH, the only horizontal facing not matched above. FACING only holds
			// horizontal values.
			default:
				return VoxelShapes.func_216384_a(func_208617_a(16.0D, 15.0D, 16.0D, 0.0D, 16.0D, 0.0D), func_208617_a(15.0D, 0.0D, 15.0D, 14.0D, 15.0D, 14.0D),
						func_208617_a(15.0D, 0.0D, 2.0D, 14.0D, 15.0D, 1.0D), func_208617_a(2.0D, 0.0D, 15.0D, 1.0D, 15.0D, 14.0D),
						func_208617_a(2.0D, 0.0D, 2.0D, 1.0D, 15.0D, 1.0D), func_208617_a(15.0D, 9.0D, 14.0D, 14.0D, 15.0D, 2.0D),
						func_208617_a(14.0D, 9.0D, 15.0D, 2.0D, 15.0D, 14.0D), func_208617_a(2.0D, 9.0D, 14.0D, 1.0D, 15.0D, 2.0D),
						func_208617_a(14.0D, 11.0D, 14.0D, 2.0D, 12.0D, 2.0D), func_208617_a(15.0D, 3.0D, 14.0D, 14.0D, 4.0D, 2.0D),
						func_208617_a(14.0D, 3.0D, 15.0D, 2.0D, 4.0D, 14.0D), func_208617_a(2.0D, 3.0D, 14.0D, 1.0D, 4.0D, 2.0D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, otherwise the with(...) calls in the
			// constructor and in placement would fail for an unknown property.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Compares against the water source fluid only, so placing into flowing water leaves
			// the desk dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Faces the opposite of the placer's horizontal direction. A player looking north
			// therefore gets a desk facing south, toward them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is expressed as the rotation the mirror applies to the current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Reports a still water source, not a falling one, while waterlogged, so the water
			// renders and behaves as a full source.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a water tick at water's own rate, which lets the contained water
				// spread into neighbours that change.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table is consulted first. Only if it yields nothing does the desk drop a
			// single copy of itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The superclass result is ignored, and the method returns SUCCESS on both client and
			// server.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only the server-side player opens the menu. NetworkHooks sends the position so the
			// client can build a matching container.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Warped Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The position is written into a fresh buffer, the same way the tile
						// entity's own menu factory does it.
						return new DeskGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when the tile entity is missing or is not a menu provider.
			return tileEntity instanceof INamedContainerProvider ? (INamedContainerProvider) tileEntity : null;
		}

		@Override
		public boolean hasTileEntity(BlockState state) {
			return true;
		}

		@Override
		public TileEntity createTileEntity(BlockState state, IBlockReader world) {
			return new CustomTileEntity();
		}

		@Override
		public boolean func_189539_a(BlockState state, World world, BlockPos pos, int eventID, int eventParam) {
			// Block events are passed to the tile entity. When there is no tile entity the event
			// counts as unhandled.
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// A change that keeps the same block, such as a new facing or waterlogging, skips
			// everything here so the inventory is not dropped.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Contents are scattered before super removes the tile entity, and comparators
					// are then updated to read the now-empty position.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			TileEntity tileentity = world.func_175625_s(pos);
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileentity);
			else
				return 0;
		}
	}

	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * Fourteen slots, all starting as the empty stack. The size reported later always follows
		 * this list.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(14, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// The check returns true when the data names a loot table. In that case the stored
			// items are left to the loot table, otherwise the list is reset to empty before saved
			// stacks are loaded.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// While a loot table is still pending, only the table reference is saved and the item
			// list is not.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the same full tag that func_189517_E_ builds, so clients
			// see the stored stacks too.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Applies the server's tag with the tile entity's current block state.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// Stops at the first non-empty slot. An all-empty list counts as empty.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("desk_a_9");
		}

		@Override
		public int func_70297_j_() {
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			return new DeskGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Warped Desk");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			// LockableLootTileEntity uses this pair to read and replace the list, for example when
			// filling from a loot table.
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			this.stacks = stacks;
		}

		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every side exposes every slot, from 0 up to 13 for the 14-slot list.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side defers to func_94041_b, which accepts every item in every
			// slot.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			return true;
		}

		/**
		 * One wrapper per Direction, stored in values() order so that a facing's ordinal indexes
		 * its own handler.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
		@Override
		public <T> LazyOptional<T> getCapability(
				Capability<T> capability, @Nullable Direction facing) {
			// Handlers are only offered while the tile entity is not removed and a side is given.
			// A null side falls through to the superclass.
			if (!this.field_145846_f && facing != null
					&& capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
				return handlers[facing.ordinal()].cast();
			}
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Invalidating each handler tells holders of cached references that this inventory is
			// gone.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}

	}

}
