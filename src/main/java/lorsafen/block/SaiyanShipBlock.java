/*
 * Defines a block with a container and a world-generation feature that places it. During
 * construction the element subscribes itself to the game event bus and two handlers to the mod
 * event bus. At registration time those handlers build the tile entity type, the rule test and the
 * ore-style feature. The block's placement, water and rotation state live in the block class,
 * while the items live in CustomTileEntity. Right-clicking the block opens SaiyanShipGUIGui on the
 * server player, with the block position written into a packet buffer. Biome loading then adds the
 * configured feature to the underground ore stage.
 */
package lorsafen.block;

import com.mojang.serialization.Codec;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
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
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.IRuleTestType;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.gui.SaiyanShipGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class SaiyanShipBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:saiyan_ship")
	public static final Block block = null;
	@ObjectHolder("otaku_world:saiyan_ship")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	/**
	 * The 615 passed to super is kept as given. Registering this on MinecraftForge.EVENT_BUS is
	 * what makes addFeatureToBiomes receive BiomeLoadingEvent.
	 */
	public SaiyanShipBlock(OtakuWorldModElements instance) {
		super(instance, 615);
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// These are suppliers, so `block` is read only when the item supplier runs. It must run
		// after the block has been registered and injected, or the BlockItem gets a null block.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Binds CustomTileEntity::new to the injected `block`. This handler therefore needs
			// that field filled before the tile entity registry event fires.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("saiyan_ship"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228645_f_());
	}
	/**
	 * Block state holds FACING and WATERLOGGED. The block always has a CustomTileEntity, which
	 * holds the items and answers capability queries.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(3f, 5f).func_235838_a_(s -> 4)
					.harvestLevel(2).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Every new block starts facing NORTH and not waterlogged until placement replaces
			// that state through func_196258_a.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("saiyan_ship");
		}

		/**
		 * Returning true for any state and fluid means the fluid overlay is always requested,
		 * waterlogged or not.
		 */
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			// The value comes from Container.func_94526_b over the tile entity's contents. A
			// missing tile entity, or one of another type, yields 0.
			TileEntity tileentity = world.func_175625_s(pos);
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b(((CustomTileEntity) tileentity));
			else
				return 0;
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// super is called first and its result is ignored. The method's own return is always
			// SUCCESS.
			super.func_225533_a_(state, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only a ServerPlayerEntity gets the GUI. The x, y and z locals exist so the anonymous
			// provider can capture the position, which it writes into a fresh PacketBuffer for the
			// container.
			if (entity instanceof ServerPlayerEntity)
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Saiyan Ship");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						return new SaiyanShipGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when there is no tile entity at pos or when it does not implement
			// INamedContainerProvider.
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
			// The event id and parameter are forwarded to the tile entity. With no tile entity the
			// result is false, whatever super returned.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Only a change to a different block counts. A state-only change, such as a rotation
			// or the water flag, skips the whole body, so the tile entity and its items survive.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Contents are handed to InventoryHelper and then world.func_175666_e is
					// called with this block, both before super runs.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				// super runs only inside the block-change branch, never for same-block state
				// updates.
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset comes from the state and position and is added to whichever shape the
			// facing selects.
			Vector3d offset = state.func_191059_e(world, pos);
			// the ship model reaches past its own block space, so its outline is rotated with FACING
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(-6, 2, -6, 22, 30, 22),
								func_208617_a(-4, 0, -4, 20, 2, 20), func_208617_a(-4, 30, -4, 20, 32, 20),
								func_208617_a(-8, 4, -4, -6, 28, 20), func_208617_a(22, 4, -4, 24, 28, 20),
								func_208617_a(-4, 4, 22, 20, 28, 24), func_208617_a(-4, 4, -8, 20, 28, -6))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(22, 2, -6, -6, 30, 22),
								func_208617_a(20, 0, -4, -4, 2, 20), func_208617_a(20, 30, -4, -4, 32, 20),
								func_208617_a(20, 4, -8, -4, 28, -6), func_208617_a(20, 4, 22, -4, 28, 24),
								func_208617_a(-6, 4, -4, -8, 28, 20), func_208617_a(24, 4, -4, 22, 28, 20))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(-6, 2, 22, 22, 30, -6),
								func_208617_a(-4, 0, 20, 20, 2, -4), func_208617_a(-4, 30, 20, 20, 32, -4),
								func_208617_a(-4, 4, 24, 20, 28, 22), func_208617_a(-4, 4, -6, 20, 28, -8),
								func_208617_a(22, 4, 20, 24, 28, -4), func_208617_a(-8, 4, 20, -6, 28, -4))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// SOUTH and any other FACING value reach this branch. Each branch unions one main box
			// with six smaller ones.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(22, 2, 22, -6, 30, -6),
								func_208617_a(20, 0, 20, -4, 2, -4), func_208617_a(20, 30, 20, -4, 32, -4),
								func_208617_a(24, 4, 20, 22, 28, -4), func_208617_a(-6, 4, 20, -8, 28, -4),
								func_208617_a(20, 4, -6, -4, 28, -8), func_208617_a(20, 4, 24, -4, 28, 22))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the placement position is exactly
			// Fluids.field_204546_a. Any other fluid, or none, leaves WATERLOGGED false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is taken from the context direction after func_176734_d, so rotation and
			// mirror below start from that value.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes. WATERLOGGED is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports Fluids.field_204546_a's state built with false. A dry
			// state defers to super.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While WATERLOGGED is true, every neighbour update hands this position, the fluid
				// and the fluid's world-derived value to world.func_205219_F_() before the normal
				// update runs.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer follows this state's fluid state, so waterlogged and dry states can
			// differ.
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot table drops win whenever there are any. Only an empty result falls back to a
			// single item of this block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
	/**
	 * Items live in `stacks`, whose size is also the slot count reported by func_70302_i_. Sided
	 * access exposes every slot on every face.
	 */
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		private NonNullList<ItemStack> stacks;
		protected CustomTileEntity() {
			super(tileEntityType);
			// The list starts with zero entries, so func_70302_i_ returns 0 and func_180463_a
			// returns an empty array until `stacks` is replaced.
			stacks = NonNullList.<ItemStack>func_191197_a(0, ItemStack.field_190927_a);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When func_184283_b returns false, stacks is rebuilt at the current size before
			// reading. When it returns true, the existing list is kept.
			if (!this.func_184283_b(compound)) {
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			}
			// Reading fills the list in place, so only indexes that exist in `stacks` can receive
			// items.
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when func_184282_c returns false. The compound is returned in
			// both cases.
			if (!this.func_184282_c(compound)) {
				ItemStackHelper.func_191282_a(compound, this.stacks);
			}
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The packet carries the full compound from func_189517_E_, which is func_189515_b on
			// an empty compound, under id 0.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// The received compound goes through the same read path as saved data, using this tile
			// entity's current block state.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// Returns true only if every stack is empty. With zero slots the loop never runs, so
			// the result is true.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("saiyan_ship");
		}

		@Override
		public int func_70297_j_() {
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			return new SaiyanShipGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Saiyan Ship");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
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
			// Every side sees the same indexes 0 to size-1. For three slots this yields [0, 1, 2].
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion follows func_94041_b, which accepts any item in any slot, so the direction
			// is ignored.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed for any slot, item and side.
			return true;
		}

		/**
		 * One handler per Direction, in Direction.values() order, so handlers[facing.ordinal()] in
		 * getCapability selects that face's wrapper.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this,
				Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// The sided handler is returned only while field_145846_f is false, facing is non-null
			// and the item handler capability is asked for. Everything else, including a null
			// facing, goes to super.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Each handler is invalidated after super, so holders of those LazyOptionals stop
			// using them.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}

	}
	/**
	 * These three fields stay null until registerFeature assigns them. The rule test and biome
	 * hook read them only at that later point.
	 */
	private static Feature<OreFeatureConfig> feature = null;

	private static ConfiguredFeature<?, ?> configuredFeature = null;

	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;

	private static class CustomRuleTest extends RuleTest {
		/**
		 * One shared instance. The unit codec always decodes to it, so it carries no data.
		 */
		static final CustomRuleTest INSTANCE = new CustomRuleTest();

		static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
			return INSTANCE;
		});

		// the ship may only replace these blocks when generated
		public boolean func_215181_a(BlockState blockAt, Random random) {
			// A block matches when it equals any listed block. The random source is never used,
			// and repeated entries do not change the result.
			boolean blockCriteria = false;
			if (blockAt.func_177230_c() == OnionPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == CucumberPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == SoyaBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == AsianRiceBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == ScallionPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == AdzukiPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == ShiitakeBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == NomotatoPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == GreenTeaPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196555_aI)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_150349_c)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196555_aI)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_150349_c)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196554_aH)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196605_bc)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196606_bd)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196607_be)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196609_bf)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196610_bg)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196612_bh)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196613_bi)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196614_bj)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196615_bk)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_196616_bl)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_222387_by)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_222383_bA)
				blockCriteria = true;
			if (blockAt.func_177230_c() == AjissaBlock.block)
				blockCriteria = true;
			return blockCriteria;
		}

		protected IRuleTestType<?> func_215180_a() {
			// Returns the type stored by registerFeature, which is null before that handler has
			// run.
			return CUSTOM_MATCH;
		}
	}

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// The rule test type is registered first because CustomRuleTest.func_215180_a returns
			// this field.
			CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("otaku_world:saiyan_ship_match"),
					() -> CustomRuleTest.codec);
			// This is an OreFeature subclass whose only change is the dimension check made before
			// placement.
			feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					// only generates in the overworld, Namek and the Land of the Gods
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					// The world's dimension key is compared with == against three keys. One match
					// is enough.
					boolean dimensionCriteria = false;
					if (dimensionType == World.field_234918_g_)
						dimensionCriteria = true;
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("otaku_world:namek")))
						dimensionCriteria = true;
					if (dimensionType == RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("otaku_world:land_of_the_gods")))
						dimensionCriteria = true;
					// A non-matching dimension returns false without calling the ore placement.
					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// The config uses CustomRuleTest.INSTANCE as the target, the block's default state and
			// 4. The chained calls then take 256, no argument and 1. Reading `block` here requires
			// it to be injected already.
			configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE,
					block.func_176223_P(), 4)).func_242733_d(256).func_242728_a().func_242731_b(1);
			// The feature goes into the event's registry, while the configured feature is
			// registered separately into WorldGenRegistries under the same path.
			event.getRegistry().register(feature.setRegistryName("saiyan_ship"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("otaku_world:saiyan_ship"), configuredFeature);
		}
	}
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The supplier reads configuredFeature when invoked, so each biome sees the value stored
		// by registerFeature at that time.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
	}
}
