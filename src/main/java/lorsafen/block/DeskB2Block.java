/*
 * Registers a horizontally facing, waterloggable desk block, its block item and a tile entity type
 * holding 23 item slots, and sets the block's client render layer. The element constructor hooks
 * tile entity registration onto the mod event bus, initElements queues lazy block and item
 * suppliers, and the two ObjectHolder fields receive the registered objects afterwards. Using the
 * block on the server opens a DeskGUI2Gui container keyed by the block position. The tile entity
 * saves its slots to NBT, sends them to clients, and exposes them on every side through per-face
 * item handlers; replacing the block with a different one drops its contents.
 */
package lorsafen.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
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
import lorsafen.gui.DeskGUI2Gui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DeskB2Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by Forge once the block registry entry exists; it is null until then, so code reading
	 * it, such as the item supplier, must run later.
	 */
	@ObjectHolder("otaku_world:desk_b_2")
	public static final Block block = null;
	/**
	 * Same registry name as the block but looked up in the tile entity type registry;
	 * CustomTileEntity passes this to its super constructor, so tile entities cannot be built
	 * before injection.
	 */
	@ObjectHolder("otaku_world:desk_b_2")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	public DeskB2Block(OtakuWorldModElements instance) {
		super(instance, 130);
		// The handler must be on the mod event bus before the tile entity type registry event
		// fires, which is why registration happens in the constructor rather than in initElements.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Suppliers defer construction until the registry asks for them, so the block exists
		// before the item supplier below reads the injected block field.
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		elements.items
				.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Registers the tile entity type for the block, with CustomTileEntity::new as its factory.
	 */
	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The null passed to func_206865_a builds the type without a data fixer type; the
			// registry name matches the ObjectHolder on tileEntityType.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("desk_b_2"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only, because render layers exist only on that side.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		/**
		 * Axe-harvested at level 0; the lambda (bs, br, bp) -> false is passed for a per-position
		 * state predicate.
		 */
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is not waterlogged; placement replaces both
			// values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("desk_b_2");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}
		/**
		 * Builds the outline from boxes on a 0–16 grid: a full-width top slab at y 15–16, four
		 * corner legs, side panels from y 9 to 15, a middle shelf at y 11–12 and rails at y 3–4.
		 * Each case lists the same boxes turned for its facing, and the union is shifted by the
		 * state's offset vector.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH : {
					return VoxelShapes.func_216384_a(func_208617_a(0.0, 15.0, 0.0, 16.0, 16.0, 16.0),
							func_208617_a(1.0, 0.0, 1.0, 2.0, 15.0, 2.0), func_208617_a(1.0, 0.0, 14.0, 2.0, 15.0, 15.0),
							func_208617_a(14.0, 0.0, 1.0, 15.0, 15.0, 2.0), func_208617_a(14.0, 0.0, 14.0, 15.0, 15.0, 15.0),
							func_208617_a(1.0, 9.0, 2.0, 2.0, 15.0, 14.0), func_208617_a(2.0, 9.0, 1.0, 14.0, 15.0, 2.0),
							func_208617_a(14.0, 9.0, 2.0, 15.0, 15.0, 14.0), func_208617_a(2.0, 11.0, 2.0, 14.0, 12.0, 14.0),
							func_208617_a(1.0, 3.0, 2.0, 2.0, 4.0, 14.0), func_208617_a(2.0, 3.0, 1.0, 14.0, 4.0, 2.0),
							func_208617_a(14.0, 3.0, 2.0, 15.0, 4.0, 14.0))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case EAST : {
					return VoxelShapes.func_216384_a(func_208617_a(16.0, 15.0, 0.0, 0.0, 16.0, 16.0),
							func_208617_a(15.0, 0.0, 1.0, 14.0, 15.0, 2.0), func_208617_a(2.0, 0.0, 1.0, 1.0, 15.0, 2.0),
							func_208617_a(15.0, 0.0, 14.0, 14.0, 15.0, 15.0), func_208617_a(2.0, 0.0, 14.0, 1.0, 15.0, 15.0),
							func_208617_a(14.0, 9.0, 1.0, 2.0, 15.0, 2.0), func_208617_a(15.0, 9.0, 2.0, 14.0, 15.0, 14.0),
							func_208617_a(14.0, 9.0, 14.0, 2.0, 15.0, 15.0), func_208617_a(14.0, 11.0, 2.0, 2.0, 12.0, 14.0),
							func_208617_a(14.0, 3.0, 1.0, 2.0, 4.0, 2.0), func_208617_a(15.0, 3.0, 2.0, 14.0, 4.0, 14.0),
							func_208617_a(14.0, 3.0, 14.0, 2.0, 4.0, 15.0))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case WEST : {
					return VoxelShapes.func_216384_a(func_208617_a(0.0, 15.0, 16.0, 16.0, 16.0, 0.0),
							func_208617_a(1.0, 0.0, 15.0, 2.0, 15.0, 14.0), func_208617_a(14.0, 0.0, 15.0, 15.0, 15.0, 14.0),
							func_208617_a(1.0, 0.0, 2.0, 2.0, 15.0, 1.0), func_208617_a(14.0, 0.0, 2.0, 15.0, 15.0, 1.0),
							func_208617_a(2.0, 9.0, 15.0, 14.0, 15.0, 14.0), func_208617_a(1.0, 9.0, 14.0, 2.0, 15.0, 2.0),
							func_208617_a(2.0, 9.0, 2.0, 14.0, 15.0, 1.0), func_208617_a(2.0, 11.0, 14.0, 14.0, 12.0, 2.0),
							func_208617_a(2.0, 3.0, 15.0, 14.0, 4.0, 14.0), func_208617_a(1.0, 3.0, 14.0, 2.0, 4.0, 2.0),
							func_208617_a(2.0, 3.0, 2.0, 14.0, 4.0, 1.0))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				// Covers SOUTH, the one horizontal value not matched above, since FACING holds
				// only horizontal directions.
				default : {
					return VoxelShapes.func_216384_a(func_208617_a(16.0, 15.0, 16.0, 0.0, 16.0, 0.0),
							func_208617_a(15.0, 0.0, 15.0, 14.0, 15.0, 14.0), func_208617_a(15.0, 0.0, 2.0, 14.0, 15.0, 1.0),
							func_208617_a(2.0, 0.0, 15.0, 1.0, 15.0, 14.0), func_208617_a(2.0, 0.0, 2.0, 1.0, 15.0, 1.0),
							func_208617_a(15.0, 9.0, 14.0, 14.0, 15.0, 2.0), func_208617_a(14.0, 9.0, 15.0, 2.0, 15.0, 14.0),
							func_208617_a(2.0, 9.0, 14.0, 1.0, 15.0, 2.0), func_208617_a(14.0, 11.0, 14.0, 2.0, 12.0, 2.0),
							func_208617_a(15.0, 3.0, 14.0, 14.0, 4.0, 2.0), func_208617_a(14.0, 3.0, 15.0, 2.0, 4.0, 14.0),
							func_208617_a(2.0, 3.0, 14.0, 1.0, 4.0, 2.0))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the with-calls in the constructor and in
			// placement would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid already at the target position is exactly
			// Fluids.field_204546_a, so the block starts waterlogged only when placed into that
			// fluid.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing comes from the context's direction passed through func_176734_d.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation changes only FACING; WATERLOGGED is kept as it was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the fluid Fluids.field_204546_a with false passed to
			// func_207204_a, which keeps the fluid visible and flowing; otherwise the inherited
			// fluid state is used.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// While waterlogged, each neighbour update queues the fluid at this position on the
			// world's func_205219_F_ list, with the fluid's own func_205569_a delay, so the water
			// keeps reacting to its surroundings.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 2 with spread speed 1 is used for every face.
			return 2;
		}
		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// no loot table drops: drop the block itself
			return Collections.singletonList(new ItemStack(this, 1));
		}
		/**
		 * Always reports SUCCESS, on both sides. Only the server-side player branch opens the
		 * menu; on the client nothing else happens here.
		 */
		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			// The coordinates are copied into ints so the anonymous provider can rebuild the
			// position when the menu is created.
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			if (entity instanceof ServerPlayerEntity) {
				// The position passed as the third argument is sent to the client with the open
				// request, so the client-side container can find the same block.
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Spruce Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The server-side container receives a fresh buffer holding only the
						// position, matching what the client reads.
						return new DeskGUI2Gui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer())
								.func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}
		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when no tile entity is present or it is not a container provider.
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
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			// Forwards the block event id and parameter to the tile entity and returns false when
			// none exists.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}
		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Runs only when the block itself changes; a change of facing or waterlogging within
			// this block skips the drop and the inherited handling, so the tile entity and its
			// items stay.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Spills every stored stack into the world before the tile entity goes away,
					// then passes this block to world.func_175666_e.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}
		@Override
		public boolean func_149740_M(BlockState state) {
			// Returns true so that func_180641_l below is used.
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
	/**
	 * Holds the desk's 23 slots and serves them to the block, the menu, sided automation and
	 * client sync.
	 */
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * The slot list starts with 23 empty stacks; its size also sets func_70302_i_ and the slot
		 * index range offered to every side.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(23, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}
		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When the inherited check on the compound returns false, the slots are reset to empty
			// first, so a saved compound that omits empty slots cannot leave old items behind.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}
		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when the inherited check returns false; otherwise the
			// compound carries what that check wrote.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}
		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full saved compound, items included, so clients see
			// the same contents as the server.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, func_189517_E_());
		}
		@Override
		public CompoundNBT func_189517_E_() {
			return func_189515_b(new CompoundNBT());
		}
		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Applies the received compound through the same load path as disk data, using the
			// tile entity's current block state.
			func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}
		@Override
		public int func_70302_i_() {
			return stacks.size();
		}
		@Override
		public boolean func_191420_l() {
			// Stops at the first non-empty stack; an inventory with all 23 stacks empty reports
			// true.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}
		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("desk_b_2");
		}
		@Override
		public int func_70297_j_() {
			// Each slot accepts at most 64 items.
			return 64;
		}
		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Writes this tile entity's position into the buffer, the same form the block's own
			// provider uses.
			return new DeskGUI2Gui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}
		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Spruce Desk");
		}
		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			return this.stacks;
		}
		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			// Replaces the whole list, so later reads, writes and size checks use the new list.
			this.stacks = stacks;
		}
		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			return true;
		}
		@Override
		public int[] func_180463_a(Direction side) {
			// Every side is offered all slot indices, 0 through 22 with the default list.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}
		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side follows func_94041_b, which accepts every stack in every
			// slot.
			return this.func_94041_b(index, stack);
		}
		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed for any slot, stack and side.
			return true;
		}
		/**
		 * One wrapper per Direction value, in Direction.values() order, so indexing by
		 * facing.ordinal() returns the wrapper for that face.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// The per-face handlers are returned only while field_145846_f is false and a face is
			// given; a null facing or any other capability goes to the inherited lookup.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}
		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Invalidating every wrapper after the inherited call makes any LazyOptional handed
			// out earlier empty, so holders stop reaching this inventory once it is gone.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
