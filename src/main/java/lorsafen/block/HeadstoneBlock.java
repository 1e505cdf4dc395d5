/*
 * Registers a headstone block and its item, gives the block facing-dependent outline boxes and
 * waterlogging, runs HeadstoneDestroyedProcedure with the world and coordinates when a player
 * removes it, and places it during world generation as an ore-style feature. The constructor puts
 * the instance on the Forge event bus for addFeatureToBiomes and puts a FeatureRegisterHandler on
 * the mod event bus. That handler fills the static fields feature, configuredFeature and
 * CUSTOM_MATCH, which start null. The biome hook and CustomRuleTest read those fields later, so
 * feature registration must run before biome loading and before any use of the rule type.
 */
package lorsafen.block;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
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
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.HeadstoneDestroyedProcedure;

@OtakuWorldModElements.ModElement.Tag
public class HeadstoneBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this from the name otaku_world:headstone once CustomBlock is registered, and it
	 * is null until then. Every reader here (the item supplier, clientLoad and the configured
	 * feature) must therefore run after block registration.
	 */
	@ObjectHolder("otaku_world:headstone")
	public static final Block block = null;
	public HeadstoneBlock(OtakuWorldModElements instance) {
		super(instance, 40);
		// Registering this instance lets the @SubscribeEvent method addFeatureToBiomes receive
		// biome loading events; the handler on the mod bus receives the feature registry event
		// instead.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		// Suppliers are stored rather than objects, so the block and its item are built only when
		// the element lists are consumed; the item supplier reads block and its registry name at
		// that moment.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, as @OnlyIn marks, and assigns the block a render layer.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * The placeable headstone, with a two-property state (FACING, WATERLOGGED), a facing-dependent
	 * outline, a fluid report tied to WATERLOGGED and a fallback drop.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(0.3f, 1f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry. func_196258_a overrides both on placement,
			// so this default matters wherever a state is taken without a placement context, such
			// as world generation.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("headstone");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state and fluid, so the fluid overlay decision does not
			// depend on WATERLOGGED.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer follows the state's own fluid state, which func_204507_t derives from
			// WATERLOGGED, so dry and waterlogged headstones can answer differently.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// This offset comes from the state and position and is applied to whichever shape is
			// chosen, so all four cases shift by the same amount.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case combines five boxes with corners on a 0–16 grid: a base strip one unit
			// high across the full width, a body from height 1 to 13, and three rows up to 16 that
			// narrow by one unit per side. NORTH spans x and keeps z within 6–10, while EAST and
			// WEST swap the two horizontal axes. For example, the base 0,0,6,16,1,10 becomes
			// 10,0,0,6,1,16 for EAST.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 0, 6, 16, 1, 10), func_208617_a(1, 1, 7, 15, 13, 9), func_208617_a(2, 13, 7, 14, 14, 9),
								func_208617_a(3, 14, 7, 13, 15, 9), func_208617_a(4, 15, 7, 12, 16, 9))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(10, 0, 0, 6, 1, 16), func_208617_a(9, 1, 1, 7, 13, 15), func_208617_a(9, 13, 2, 7, 14, 14),
								func_208617_a(9, 14, 3, 7, 15, 13), func_208617_a(9, 15, 4, 7, 16, 12))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(6, 0, 16, 10, 1, 0), func_208617_a(7, 1, 15, 9, 13, 1), func_208617_a(7, 13, 14, 9, 14, 2),
								func_208617_a(7, 14, 13, 9, 15, 3), func_208617_a(7, 15, 12, 9, 16, 4))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// default covers SOUTH; it reuses NORTH's x and z ranges with each pair of corners
			// written in reverse order.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 0, 10, 0, 1, 6), func_208617_a(15, 1, 9, 1, 13, 7), func_208617_a(14, 13, 9, 2, 14, 7),
								func_208617_a(13, 14, 9, 3, 15, 7), func_208617_a(12, 15, 9, 4, 16, 7))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be declared here, or the func_206870_a calls on FACING and
			// WATERLOGGED elsewhere in this class would fail on a property the state does not
			// have.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the placement position is the same
			// Fluids.field_204546_a that func_204507_t reports and func_196271_a hands on, so a
			// headstone placed into that fluid starts waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is taken from a direction derived from the placement context, so it is not
			// left at the default NORTH.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is mapped through the rotation; WATERLOGGED is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a state of Fluids.field_204546_a built with false, and a
			// dry one falls back to the superclass, so WATERLOGGED alone decides the block's
			// fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// When the state is waterlogged, the fluid is handed to the world with the current
			// position and a value that the fluid computes from the world. This happens before the
			// superclass's neighbour handling, whose result is returned.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Drops come from the loot builder first. Only an empty result is replaced by one
			// headstone item, so a loot table that yields anything at all decides the drops
			// entirely.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest,
				FluidState fluid) {
			// The superclass removal runs before the procedure, and its result is returned
			// unchanged afterwards; the procedure is called whether that result is true or false.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// The procedure takes its inputs by string key: the world under "world" and the
				// integer coordinates of the removed position under "x", "y" and "z". These keys
				// are what HeadstoneDestroyedProcedure receives.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				HeadstoneDestroyedProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
	}
	/**
	 * Both fields stay null until registerFeature runs; configuredFeature is read lazily through
	 * the biome hook's supplier.
	 */
	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	/**
	 * Subscribed on the mod event bus by the constructor. Its one method registers the rule type,
	 * the feature and the configured feature in a single pass.
	 */
	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// This must be set before any CustomRuleTest is asked for its type, because
			// func_215180_a simply returns this field.
			CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("otaku_world:headstone_match"), () -> CustomRuleTest.codec);
			feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					// The dimension key comes from the world behind the seed reader and is
					// compared by identity with a single key.
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;
					// only generates in the overworld
					if (dimensionType == World.field_234918_g_)
						dimensionCriteria = true;
					// Returning false places nothing; otherwise placement is left wholly to
					// OreFeature with the given position and config.
					if (!dimensionCriteria)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// The config pairs CustomRuleTest.INSTANCE with the headstone's default state and the
			// number 20, then chains calls taking 256 and 5. block must already be filled here
			// because its default state is read immediately, so generated headstones always face
			// NORTH and are dry.
			configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 20))
					.func_242733_d(256).func_242728_a().func_242731_b(5);
			// The Feature goes into the event's registry as headstone, while its configured form
			// is registered separately in the world-gen registry as otaku_world:headstone.
			event.getRegistry().register(feature.setRegistryName("headstone"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("otaku_world:headstone"), configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Added to the UNDERGROUND_ORES stage of every biome that loads; the supplier reads
		// configuredFeature when called, not when added, and the dimension check inside the
		// feature narrows where placement actually happens.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
	}
	/**
	 * Holds the registered rule type; it is null until registerFeature runs and is returned as is
	 * by CustomRuleTest.
	 */
	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;

	// Decides which blocks the generated headstones may replace
	private static class CustomRuleTest extends RuleTest {
		/**
		 * One shared instance; the codec always yields it, since the test carries no settings to
		 * serialize.
		 */
		static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
			return INSTANCE;
		});

		@Override
		public boolean func_215181_a(BlockState blockAt, Random random) {
			// The flag starts false, and each matching comparison only sets it, never clears it.
			// The test is therefore true when the block at the position equals any listed vanilla
			// block or mod plant block, and the order of the checks has no effect.
			boolean blockCriteria = false;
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
			if (blockAt.func_177230_c() == Blocks.field_150338_P)
				blockCriteria = true;
			if (blockAt.func_177230_c() == Blocks.field_150337_Q)
				blockCriteria = true;
			// The mod plant blocks are read from each class's static block field at test time,
			// during generation, not when the test is built.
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
			if (blockAt.func_177230_c() == ShiitakeBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == NomotatoPlantBlock.block)
				blockCriteria = true;
			if (blockAt.func_177230_c() == GreenTeaPlantBlock.block)
				blockCriteria = true;
			return blockCriteria;
		}

		protected IRuleTestType<?> func_215180_a() {
			return CUSTOM_MATCH;
		}
	}

}
