/*
 * Defines a white oven: a waterloggable block that faces one horizontal direction and owns an
 * 8-slot inventory tile entity, registered under otaku_world:oven_16. The mod element registers
 * the block, its item and the tile entity type, and the registry fills the static holder fields
 * that the block and tile code later read. From the moment it is added to the world, the block
 * reschedules itself every 500 ticks to pass the world and its coordinates to
 * OvenAlSucederUnTickProcedure. Using it opens the OvenGUIGui container for its position. Item
 * handlers reach the slots through per-side wrappers, with even slots used for input and odd slots
 * for output.
 */
package lorsafen.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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
import net.minecraft.world.server.ServerWorld;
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
import lorsafen.gui.OvenGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.OvenAlSucederUnTickProcedure;

/**
 * Mod element that wires the block, its item, the tile entity type and the client render layer
 * into the mod's registration lists and events.
 */
@OtakuWorldModElements.ModElement.Tag
public class Oven16Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the registry injects the registered block, so code that reads it must run
	 * after block registration.
	 */
	@ObjectHolder("otaku_world:oven_16")
	public static final Block block = null;
	/**
	 * Injected in the same way once TileEntityRegisterHandler has registered the type;
	 * CustomTileEntity passes it to its super constructor.
	 */
	@ObjectHolder("otaku_world:oven_16")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	public Oven16Block(OtakuWorldModElements instance) {
		super(instance, 455);
		// The handler goes on the mod event bus so the tile entity type is registered during the
		// registry event, not at construction time.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Builds the type from CustomTileEntity::new, tied to the injected block so the type
			// only applies at this block's positions, and gives it the same registry name as the
			// block.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("oven_16"));
		}
	}
	@Override
	public void initElements() {
		// Suppliers put off creating the block and the item until the lists are consumed; the item
		// lambda reads the block field then, so the block must already be registered.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only choice of render layer for this block, needed because its model does not
		// fill the whole cube.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Block side of the oven: orientation, waterlogging, outline, the scheduled tick loop, GUI
	 * opening, and drops and comparator output taken from the tile entity.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f)
					.func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state is facing NORTH and dry; both properties must be declared in the
			// state builder below, or setting them here fails.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("oven_16");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Returns true only while the state holds no fluid, so a waterlogged oven is treated
			// differently from a dry one.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Picks the outline for the current FACING and shifts it by the state's offset vector;
		 * coordinates use a 0 to 16 grid per block.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH: {
					// NORTH layout: the main body spans z 3 to 16, a door panel and handle stick
					// out toward z 0, four small burner pads sit on top at y 15 to 16, and a back
					// rail rises to y 18, above the block's top.
					return VoxelShapes.func_216384_a(func_208617_a(1.0, 0.0, 3.0, 15.0, 15.0, 16.0), new VoxelShape[]{func_208617_a(1.0, 1.0, 2.0, 15.0, 12.0, 3.0), func_208617_a(3.0, 15.0, 4.0, 7.0, 16.0, 8.0), func_208617_a(9.0, 15.0, 10.0, 13.0, 16.0, 14.0), func_208617_a(3.0, 15.0, 10.0, 7.0, 16.0, 14.0), func_208617_a(9.0, 15.0, 4.0, 13.0, 16.0, 8.0), func_208617_a(2.0, 10.0, 1.0, 3.0, 11.0, 2.0), func_208617_a(13.0, 10.0, 1.0, 14.0, 11.0, 2.0), func_208617_a(2.0, 10.0, 0.0, 14.0, 11.0, 1.0), func_208617_a(1.0, 15.0, 15.0, 15.0, 18.0, 16.0)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case EAST: {
					// EAST, WEST and the default SOUTH case repeat the same nine pieces with x and
					// z swapped or mirrored, so any change to one orientation must be made in all
					// four.
					return VoxelShapes.func_216384_a(func_208617_a(13.0, 0.0, 1.0, 0.0, 15.0, 15.0), new VoxelShape[]{func_208617_a(14.0, 1.0, 1.0, 13.0, 12.0, 15.0), func_208617_a(12.0, 15.0, 3.0, 8.0, 16.0, 7.0), func_208617_a(6.0, 15.0, 9.0, 2.0, 16.0, 13.0), func_208617_a(6.0, 15.0, 3.0, 2.0, 16.0, 7.0), func_208617_a(12.0, 15.0, 9.0, 8.0, 16.0, 13.0), func_208617_a(15.0, 10.0, 2.0, 14.0, 11.0, 3.0), func_208617_a(15.0, 10.0, 13.0, 14.0, 11.0, 14.0), func_208617_a(16.0, 10.0, 2.0, 15.0, 11.0, 14.0), func_208617_a(1.0, 15.0, 1.0, 0.0, 18.0, 15.0)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case WEST: {
					return VoxelShapes.func_216384_a(func_208617_a(3.0, 0.0, 15.0, 16.0, 15.0, 1.0), new VoxelShape[]{func_208617_a(2.0, 1.0, 15.0, 3.0, 12.0, 1.0), func_208617_a(4.0, 15.0, 13.0, 8.0, 16.0, 9.0), func_208617_a(10.0, 15.0, 7.0, 14.0, 16.0, 3.0), func_208617_a(10.0, 15.0, 13.0, 14.0, 16.0, 9.0), func_208617_a(4.0, 15.0, 7.0, 8.0, 16.0, 3.0), func_208617_a(1.0, 10.0, 14.0, 2.0, 11.0, 13.0), func_208617_a(1.0, 10.0, 3.0, 2.0, 11.0, 2.0), func_208617_a(0.0, 10.0, 14.0, 1.0, 11.0, 2.0), func_208617_a(15.0, 15.0, 15.0, 16.0, 18.0, 1.0)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				default: {
					return VoxelShapes.func_216384_a(func_208617_a(15.0, 0.0, 13.0, 1.0, 15.0, 0.0), new VoxelShape[]{func_208617_a(15.0, 1.0, 14.0, 1.0, 12.0, 13.0), func_208617_a(13.0, 15.0, 12.0, 9.0, 16.0, 8.0), func_208617_a(7.0, 15.0, 6.0, 3.0, 16.0, 2.0), func_208617_a(13.0, 15.0, 6.0, 9.0, 16.0, 2.0), func_208617_a(7.0, 15.0, 12.0, 3.0, 16.0, 8.0), func_208617_a(14.0, 10.0, 15.0, 13.0, 11.0, 14.0), func_208617_a(3.0, 10.0, 15.0, 2.0, 11.0, 14.0), func_208617_a(14.0, 10.0, 16.0, 2.0, 11.0, 15.0), func_208617_a(15.0, 15.0, 1.0, 1.0, 18.0, 0.0)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declares both properties; without them the constructor, placement and rotation could
			// not store FACING or WATERLOGGED.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The new block is waterlogged only when the fluid already at the placement position
			// is the same fluid constant that getFluidState returns below.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is set to the opposite of the context's horizontal direction, so the front
			// turns back toward where the placer is looking from.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation only changes FACING; WATERLOGGED is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports that fluid, built with a false argument, so it reads as
			// still water in the block; a dry state falls back to the default fluid state.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each neighbour update schedules a fluid tick at this position
				// using the fluid's own tick rate, so water next to the oven keeps flowing.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table result wins whenever it gives anything; for example, an empty table
			// result leads to the single fallback stack of one oven.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public void func_220082_b(BlockState blockstate, World world, BlockPos pos, BlockState oldState, boolean moving) {
			super.func_220082_b(blockstate, world, pos, oldState, moving);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// start the repeating 500-tick update cycle
			world.func_205220_G_().func_205360_a(pos, this, 500);
		}

		@Override
		public void func_225534_a_(BlockState blockstate, ServerWorld world, BlockPos pos, Random random) {
			super.func_225534_a_(blockstate, world, pos, random);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				// The procedure gets its inputs by name from this map, so the keys "world", "x",
				// "y" and "z" must match what it looks up.
				OvenAlSucederUnTickProcedure.executeProcedure($_dependencies);
			}
			// Rescheduling after each run keeps the 500-tick loop going; dropping this call would
			// make the procedure run only once after placement.
			world.func_205220_G_().func_205360_a(pos, this, 500);
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only the server-side player opens the GUI; the client call still returns SUCCESS so
			// the hand action counts as handled on both sides.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Oven (White)");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The position is written into a fresh packet buffer so the container is
						// built the same way as the tile entity's own createMenu and can find this
						// block.
						return new OvenGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when the tile entity is missing or is not a container provider.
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
			// Forwards block events to the tile entity; false when none exists at pos.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Runs only when the block itself changes, so rotating or waterlogging the oven (a
			// state change of the same block) keeps its items instead of spilling them.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Spills every slot of the inventory into the world before super removes the
					// tile entity; the world is then told about this block at pos so neighbours
					// can react.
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

		/**
		 * Comparator strength comes from how full the inventory is; one full stack of 64 in a
		 * single slot of 8 gives a fraction of 0.125, 0.125 times 14 rounds down to 1, plus 1
		 * gives 2, and the result is 0 when there is no matching tile entity.
		 */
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
	 * Eight-slot inventory behind the oven, saved to NBT, synced to clients by update packets and
	 * exposed to item handlers on every side.
	 */
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * Starts as eight empty stacks; slots 0 to 7 are the indexes used by the slot rules below.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When no loot table was read, the list is replaced with a fresh empty one before
			// loading, so slots missing from the saved data come back empty rather than holding
			// stale items.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when no loot table was saved instead, the same condition used
			// when reading.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full save data with tag code 0, and onDataPacket reads
			// it back, so the client copy mirrors the server's slots.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Reloads using the tile's current block state and the received compound, the same
			// path as loading from disk.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// True only when all eight slots are empty; a single item in any slot makes it false.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("oven_16");
		}

		@Override
		public int func_70297_j_() {
			// Per-slot limit of 64, which the comparator calculation above also uses.
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Same container as the block's GUI path, but it takes the position from the tile
			// entity itself.
			return new OvenGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Oven (White)");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			// The base class's item and loot logic reads and replaces the list through this getter
			// and setter, so both must point at stacks.
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			this.stacks = stacks;
		}

		// odd slots accept no inserted items
		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			// Example: inserting into slot 3 returns false, while slot 2 accepts anything, since
			// the item type is never checked.
			if (index == 1)
				return false;
			if (index == 3)
				return false;
			if (index == 5)
				return false;
			if (index == 7)
				return false;
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every side exposes all slots 0 to 7, so the slot rules, not the side, decide what
			// moves where.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion ignores direction and uses the same even-slot rule as isItemValid.
			return this.func_94041_b(index, stack);
		}

		// even slots cannot be extracted from
		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Together with insertion this makes even slots input-only and odd slots output-only
			// for item handlers; for example, slot 6 can be filled but not emptied by them.
			if (index == 0)
				return false;
			if (index == 2)
				return false;
			if (index == 4)
				return false;
			if (index == 6)
				return false;
			return true;
		}

		/**
		 * One SidedInvWrapper per Direction, in ordinal order, so handlers[facing.ordinal()]
		 * matches each face.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// A null facing, other capabilities, or a set field_145846_f fall through to super
			// instead of returning a side wrapper.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Invalidating every wrapper on removal makes holders of these capabilities drop them,
			// so nothing keeps using the inventory after the tile is gone.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}

	}

}
