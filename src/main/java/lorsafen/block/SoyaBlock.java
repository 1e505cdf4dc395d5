/*
 * Defines the soya mod element: a plant block derived from SugarCaneBlock, its item, and a
 * world-generation feature that plants it. The constructor registers this instance on the Forge
 * bus for biome loading and registers a separate handler on the mod bus for feature registration.
 * That handler builds the feature and stores it in static fields, which the biome hook reads later
 * through a supplier. On random ticks the block grows upward by counting the blocks of its own
 * kind below it, and it drops one soybean item when the loot table yields nothing.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.blockplacer.SimpleBlockPlacer;
import net.minecraft.world.gen.blockstateprovider.SimpleBlockStateProvider;
import net.minecraft.world.gen.feature.BlockClusterFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.item.SoybeanItem;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class SoyaBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this once a block named otaku_world:soya is registered, and it stays null before
	 * that. The item supplier in initElements and the static uses below must therefore run after
	 * block registration.
	 */
	@ObjectHolder("otaku_world:soya")
	public static final Block block = null;

	public SoyaBlock(OtakuWorldModElements instance) {
		super(instance, 862);

		// This lets addFeatureToBiomes receive BiomeLoadingEvent. The feature handler goes on the
		// mod bus instead, because registry events are fired there.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override

	public void initElements() {
		elements.blocks.add(() -> new BlockCustomFlower());

		// The item takes the block's registry name, so this supplier works only after the block
		// field above has been filled.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * These fields are shared: FeatureRegisterHandler assigns both, and addFeatureToBiomes reads
	 * configuredFeature. Both stay null until the registry event fires.
	 */
	private static Feature<BlockClusterFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<BlockClusterFeatureConfig>(BlockClusterFeatureConfig.field_236587_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, BlockClusterFeatureConfig config) {
					// only generates in the overworld
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;

					if (dimensionType == World.field_234918_g_)
						dimensionCriteria = true;

					// Any other dimension makes the feature report that nothing was generated.
					if (!dimensionCriteria)
						return false;
					int generated = 0;
					// The loop makes a single pass, so each call tries at most one column.
					for (int j = 0; j < 1; ++j) {
						// Each horizontal offset is the difference of two values in 0..3, which
						// gives -3..3 with zero most likely; for example, 3 and 1 give +2. The
						// height is kept from pos.
						BlockPos blockpos = pos.func_177982_a(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
						if (world.func_175623_d(blockpos)) {
							blockpos.func_177977_b();
							// nextInt(3)+1 is 1..3, so the inner nextInt yields 0..2 and k lands
							// in 1..3. For example, an outer result of 2 gives nextInt(3), and a 1
							// there makes k equal 2. The min keeps k at three or less.
							int k = 1 + random.nextInt(random.nextInt(3) + 1);
							k = Math.min(3, k);
							for (int i = 0; i < k; ++i) {
								// The test is made at the base position on every pass, while each
								// placement goes i blocks up. With k = 3 and a passing base, the
								// blocks at blockpos, one above and two above are all set.
								if (block.func_176223_P().func_196955_c(world, blockpos)) {
									world.func_180501_a(blockpos.func_177981_b(i), block.func_176223_P(), 2);

									generated++;
								}
							}
						}
					}
					// Returns true when at least one block was set.
					return generated > 0;
				}
			};
			// Chains the raw feature with a cluster config that supplies only the block's default
			// state, then adds a shared placement from Features.Placements and a value of 1
			// through func_242731_b.
			configuredFeature = feature.func_225566_b_(new BlockClusterFeatureConfig.Builder(new SimpleBlockStateProvider(block.func_176223_P()), new SimpleBlockPlacer()).func_227315_a_(64)
					.func_227322_d_()).func_227228_a_(Features.Placements.field_244002_m).func_242731_b(1);
			// The feature goes into the Forge registry as soya, and the configured feature goes
			// into the world-gen registry under otaku_world:soya. addFeatureToBiomes relies on
			// this having run.
			event.getRegistry().register(feature.setRegistryName("soya"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("otaku_world:soya"), configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		boolean biomeCriteria = false;
		// Names without a namespace use the default minecraft namespace, so only those plains,
		// swamp, forest and jungle biomes pass. Any other biome leaves generation untouched.
		if (new ResourceLocation("plains").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("swamp").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("forest").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("jungle").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// The supplier reads the static configuredFeature when it is called, not now while the
		// biome is loading.
		event.getGeneration().getFeatures(GenerationStage.Decoration.VEGETAL_DECORATION).add(() -> configuredFeature);
	}

	/**
	 * Because it extends SugarCaneBlock, the field_176355_a used in the tick below is a state
	 * property inherited from that class.
	 */
	public static class BlockCustomFlower extends SugarCaneBlock {
		public BlockCustomFlower() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200944_c().func_200942_a().func_200947_a(SoundType.field_185850_c)
					.func_200948_a(0, 0).func_235838_a_(s -> 0));
			setRegistryName("soya");
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Returns the same value for every state and face, as getFireSpreadSpeed does with 60.
			return 100;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 60;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot result is returned unchanged; only an empty one falls back to a
			// single soybean item.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(SoybeanItem.block, 1));
		}

		@Override
		public PlantType getPlantType(IBlockReader world, BlockPos pos) {
			return PlantType.PLAINS;
		}

		@Override
		public void func_225534_a_(BlockState blockstate, ServerWorld world, BlockPos pos, Random random) {
			// When the state fails func_196955_c at pos, the block is passed to func_175655_b with
			// true and the tick ends. Growth is tried only when the check passes and the position
			// above passes func_175623_d.
			if (!blockstate.func_196955_c(world, pos)) {
				world.func_175655_b(pos, true);
			} else if (world.func_175623_d(pos.func_177984_a())) {
				// grows until the stalk is three blocks tall
				int i = 1;
				// i starts at 1 for this block and rises by one for each matching block directly
				// below. With two soya blocks underneath, i ends at 3 and nothing grows.
				while (world.func_180495_p(pos.func_177979_c(i)).func_177230_c() == this) {
					++i;
				}
				if (i < 3) {
					// j is read from the inherited property. Values 0..14 step up by one; at 15 a
					// default-state block is set above and this block resets to 0. Starting from
					// 0, a new segment therefore takes sixteen growth ticks.
					int j = blockstate.func_177229_b(field_176355_a);
					if (j == 15) {
						world.func_175656_a(pos.func_177984_a(), func_176223_P());
						world.func_180501_a(pos, blockstate.func_206870_a(field_176355_a, 0), 4);
					} else {
						world.func_180501_a(pos, blockstate.func_206870_a(field_176355_a, j + 1), 4);
					}
				}
			}
		}
	}
}
