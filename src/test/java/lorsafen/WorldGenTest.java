/*
 * Tests the world-generation content. Biome loading must add the four ore features to every biome
 * and the soya feature to four of them. Each ore's rule must accept exactly the blocks it lists,
 * ore features must place only in their dimensions, and the soya plant and feature must grow and
 * break as expected. Blocks that drop items or raise mobs are also checked, along with the saiyan
 * ship's empty menu. configured looks up a configured feature by its otaku_world path, features
 * resolves a biome's suppliers for one stage, and meadow builds a small world the ore features can
 * replace blocks in.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.World;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.block.BandagedBodyBlock;
import lorsafen.block.HeadstoneBlock;
import lorsafen.block.KachiKatchinBlock;
import lorsafen.block.NamekAntiSenseiBlockBlock;
import lorsafen.block.NamekStoneBlock;
import lorsafen.block.SaiyanShipBlock;
import lorsafen.block.SoyaBlock;
import lorsafen.block.StoneOfTheGodsBlock;
import lorsafen.gui.SaiyanShipGUIGui;
import lorsafen.item.AntiSenseiMaterialFragmentItem;
import lorsafen.item.SoybeanItem;

class WorldGenTest {
	/**
	 * The order matches the expected rule sets in eachRuleTestAcceptsExactlyTheBlocksItLists.
	 */
	static final String[] ORES = {"headstone", "saiyan_ship", "namek_anti_sensei_ore", "kachi_katchin"};
	static final RegistryKey<World> NAMEK = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("otaku_world:namek"));
	static final RegistryKey<World> GODS = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("otaku_world:land_of_the_gods"));

	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	static ConfiguredFeature<?, ?> configured(String name) {
		return WorldGenRegistries.field_243653_e.func_82594_a(new ResourceLocation("otaku_world", name));
	}

	static List<ConfiguredFeature<?, ?>> features(BiomeGenerationSettingsBuilder generation, GenerationStage.Decoration stage) {
		// Resolves each supplier so the lists can be compared directly with the features
		// configured returns.
		return generation.getFeatures(stage).stream().map(Supplier::get).collect(Collectors.toList());
	}

	@Test
	void biomeLoadingAddsSoyaToItsFourBiomesAndTheOresToEveryBiome() {
		Set<ConfiguredFeature<?, ?>> ores = Stream.of(ORES).map(WorldGenTest::configured).collect(Collectors.toSet());
		// Names without a namespace get the minecraft one; the Namek biome needs its own namespace
		// written out.
		for (String name : new String[] {"plains", "swamp", "forest", "jungle", "desert", "otaku_world:namek_plains"}) {
			BiomeGenerationSettingsBuilder generation = StandInHost.loadBiome(new ResourceLocation(name));
			List<ConfiguredFeature<?, ?>> underground = features(generation, GenerationStage.Decoration.UNDERGROUND_ORES);
			assertEquals(4, underground.size(), name);
			// A count of 4 plus set equality means each ore is added exactly once.
			assertEquals(ores, Set.copyOf(underground), name);
			boolean soya = List.of("plains", "swamp", "forest", "jungle").contains(name);
			assertEquals(soya ? List.of(configured("soya")) : List.of(), features(generation, GenerationStage.Decoration.VEGETAL_DECORATION), name);
		}
		for (String name : new String[] {"headstone", "saiyan_ship", "namek_anti_sensei_ore", "kachi_katchin", "soya"})
			assertSame(ForgeRegistries.FEATURES.getValue(new ResourceLocation("otaku_world", name)), configured(name).field_222737_a);
	}

	@Test
	void eachRuleTestAcceptsExactlyTheBlocksItLists() {
		Set<Block> flowers = Set.of(Blocks.field_196555_aI, Blocks.field_150349_c, Blocks.field_196554_aH, Blocks.field_196605_bc, Blocks.field_196606_bd,
				Blocks.field_196607_be, Blocks.field_196609_bf, Blocks.field_196610_bg, Blocks.field_196612_bh, Blocks.field_196613_bi, Blocks.field_196614_bj,
				Blocks.field_196615_bk, Blocks.field_196616_bl, Blocks.field_222387_by, Blocks.field_222383_bA);
		// The ship's rule accepts the first set plus SoyaBlock, and the headstone's accepts the
		// ship's set plus two more blocks; the Namek and kachi katchin rules accept only their own
		// stone.
		Set<Block> ship = new HashSet<>(flowers);
		ship.add(SoyaBlock.block);
		Set<Block> headstone = new HashSet<>(ship);
		headstone.addAll(Set.of(Blocks.field_150338_P, Blocks.field_150337_Q));
		List<Set<Block>> expected = List.of(headstone, ship, Set.of(NamekStoneBlock.block), Set.of(StoneOfTheGodsBlock.block));
		// A seeded Random makes any random rule give the same answer on each run.
		Random random = new Random(0);
		for (int i = 0; i < ORES.length; i++) {
			OreFeatureConfig config = (OreFeatureConfig) configured(ORES[i]).field_222738_b;
			// Tests the default state of every registered block, so an extra accepted block fails
			// as surely as a missing one.
			Set<Block> accepted = ForgeRegistries.BLOCKS.getValues().stream().filter(block -> config.field_202442_b.func_215181_a(block.func_176223_P(), random))
					.collect(Collectors.toSet());
			assertEquals(expected.get(i), accepted, ORES[i]);
		}
	}

	/** A world of that dimension with a poppy at the origin, grass beside it, a red mushroom above it and stone below it. */
	static ServerWorld meadow(RegistryKey<World> dimension) {
		ServerWorld world = new ServerWorld(dimension);
		world.func_175656_a(BlockPos.field_177992_a, Blocks.field_196606_bd.func_176223_P());
		world.func_175656_a(new BlockPos(1, 0, 0), Blocks.field_150349_c.func_176223_P());
		world.func_175656_a(new BlockPos(0, 1, 0), Blocks.field_150337_Q.func_176223_P());
		world.func_175656_a(new BlockPos(0, -1, 0), Blocks.field_150348_b.func_176223_P());
		return world;
	}

	@Test
	void oreFeaturesReplaceOnlyWhatTheirRuleAcceptsAndOnlyInTheirDimensions() {
		ServerWorld overworld = meadow(World.field_234918_g_);
		// In the overworld the headstone vein replaces the three accepted blocks around the
		// origin, but not the stone below, and it adds nothing in the empty block at (-1, 0, 0).
		assertTrue(configured("headstone").func_242765_a(overworld, null, new Random(0), BlockPos.field_177992_a));
		for (BlockPos pos : new BlockPos[] {BlockPos.field_177992_a, new BlockPos(1, 0, 0), new BlockPos(0, 1, 0)})
			assertSame(HeadstoneBlock.block, overworld.func_180495_p(pos).func_177230_c());
		assertSame(Blocks.field_150348_b, overworld.func_180495_p(new BlockPos(0, -1, 0)).func_177230_c());
		assertTrue(overworld.func_175623_d(new BlockPos(-1, 0, 0)));

		ServerWorld nether = meadow(World.field_234919_h_);
		// In the nether neither feature places anything: both answer false and the poppy stays.
		assertFalse(configured("headstone").func_242765_a(nether, null, new Random(0), BlockPos.field_177992_a));
		assertFalse(configured("saiyan_ship").func_242765_a(nether, null, new Random(0), BlockPos.field_177992_a));
		assertSame(Blocks.field_196606_bd, nether.func_180495_p(BlockPos.field_177992_a).func_177230_c());

		// The ship also lands on Namek, on the poppy and the grass but not the mushroom; the headstones stay out of Namek.
		ServerWorld namek = meadow(NAMEK);
		assertFalse(configured("headstone").func_242765_a(namek, null, new Random(0), BlockPos.field_177992_a));
		assertTrue(configured("saiyan_ship").func_242765_a(namek, null, new Random(0), BlockPos.field_177992_a));
		assertSame(SaiyanShipBlock.block, namek.func_180495_p(BlockPos.field_177992_a).func_177230_c());
		assertSame(SaiyanShipBlock.block, namek.func_180495_p(new BlockPos(1, 0, 0)).func_177230_c());
		assertSame(Blocks.field_150337_Q, namek.func_180495_p(new BlockPos(0, 1, 0)).func_177230_c());

		// Kachi katchin's vein is a single block, in the land of the gods only.
		ServerWorld gods = new ServerWorld(GODS);
		gods.func_175656_a(BlockPos.field_177992_a, StoneOfTheGodsBlock.block.func_176223_P());
		gods.func_175656_a(new BlockPos(0, 0, 1), StoneOfTheGodsBlock.block.func_176223_P());
		assertTrue(configured("kachi_katchin").func_242765_a(gods, null, new Random(0), BlockPos.field_177992_a));
		assertSame(KachiKatchinBlock.block, gods.func_180495_p(BlockPos.field_177992_a).func_177230_c());
		assertSame(StoneOfTheGodsBlock.block, gods.func_180495_p(new BlockPos(0, 0, 1)).func_177230_c());
	}

	@Test
	void placedSoyaGrowsToThreeTallAndBreaksWhenItsGroundGoes() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		BlockPos ground = new BlockPos(0, 63, 0);
		BlockPos stone = new BlockPos(3, 63, 0);
		// Ground the seed is accepted on, beside a stone block it is refused on.
		world.func_175656_a(ground, Blocks.field_196658_i.func_176223_P());
		world.func_175656_a(stone, Blocks.field_150348_b.func_176223_P());
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(SoyaBlock.block, 2));
		// On stone, placing fails with FAIL and uses nothing; on the ground it succeeds with
		// CONSUME.
		assertSame(ActionResultType.FAIL, StandInHost.useItemOn(player, Hand.MAIN_HAND, stone, Direction.UP));
		assertSame(ActionResultType.CONSUME, StandInHost.useItemOn(player, Hand.MAIN_HAND, ground, Direction.UP));

		BlockPos top = ground.func_177981_b(3);
		int ticks = 0;
		// Ticks until the third block up is soya; the 400,000 cap ends the loop if it never grows,
		// and the loop after it then fails.
		while (world.func_180495_p(top).func_177230_c() != SoyaBlock.block && ticks++ < 400_000)
			world.tick();
		for (int i = 1; i <= 3; i++)
			assertSame(SoyaBlock.block, world.func_180495_p(ground.func_177981_b(i)).func_177230_c());
		// After 200,000 more ticks the block above the third must still be empty, so growth stops
		// at three tall.
		for (int i = 0; i < 200_000; i++)
			world.tick();
		assertTrue(world.func_175623_d(top.func_177984_a()));

		// Removing the ground makes all three stalk blocks break within three ticks, each dropping
		// one soybean, for 3 drops.
		world.func_175656_a(ground, Blocks.field_150350_a.func_176223_P());
		for (int i = 0; i < 3; i++)
			world.tick();
		List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(0, 63, 0, 1, 67, 1));
		assertEquals(3, drops.size());
		for (ItemEntity drop : drops)
			assertSame(SoybeanItem.block, drop.func_92059_d().func_77973_b());
		for (int i = 1; i <= 3; i++)
			assertTrue(world.func_175623_d(ground.func_177981_b(i)));
	}

	@Test
	void soyaFeaturePlantsOneStalkOnGrassInTheOverworldOnly() {
		for (RegistryKey<World> dimension : List.of(World.field_234918_g_, NAMEK)) {
			ServerWorld world = new ServerWorld(dimension);
			// A 7 × 7 grass layer at y 63 around the feature's origin at (0, 64, 0).
			for (int x = -3; x <= 3; x++)
				for (int z = -3; z <= 3; z++)
					world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_196658_i.func_176223_P());
			boolean overworld = dimension == World.field_234918_g_;
			assertEquals(overworld, configured("soya").func_242765_a(world, null, new Random(0), new BlockPos(0, 64, 0)));
			int planted = 0;
			for (int x = -3; x <= 3; x++)
				for (int z = -3; z <= 3; z++)
					for (int y = 64; y <= 67; y++)
						if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == SoyaBlock.block) {
							// Any soya found must have soya at y 64 in its column, so every block
							// found is part of a stalk rooted on the grass.
							assertSame(SoyaBlock.block, world.func_180495_p(new BlockPos(x, 64, z)).func_177230_c());
							planted++;
						}
			// planted counts blocks, not stalks; in the overworld 1 to 3 fits one stalk up to
			// three tall, and on Namek nothing may be placed.
			assertTrue(overworld ? planted >= 1 && planted <= 3 : planted == 0, dimension + ": " + planted);
		}
	}

	@Test
	void antiSenseiOreDropsAFragment() {
		ServerWorld world = new ServerWorld(NAMEK);
		world.func_175656_a(BlockPos.field_177992_a, NamekAntiSenseiBlockBlock.block.func_176223_P());
		// The first stack dropped by the broken ore is a fragment, not the ore block.
		assertSame(AntiSenseiMaterialFragmentItem.block, FoundationTest.breakAndCollect(world, BlockPos.field_177992_a).get(0).func_77973_b());
	}

	@Test
	void breakingAHeadstoneRaisesAZombieAndABandagedBodyAHusk() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		Block[] blocks = {HeadstoneBlock.block, BandagedBodyBlock.block};
		// The entity type expected for each block, in the same order as blocks.
		EntityType<?>[] raised = {EntityType.field_200725_aD, EntityType.field_200763_C};
		for (int i = 0; i < blocks.length; i++) {
			// An 8-block spacing keeps each break's search box clear of the other's drops and mob.
			BlockPos pos = new BlockPos(i * 8, 64, 0);
			world.func_175656_a(pos, blocks[i].func_176223_P());
			assertSame(blocks[i].func_199767_j(), FoundationTest.breakAndCollect(world, pos).get(0).func_77973_b());
			// Item drops and players are left out, so only the raised mob is counted.
			List<Entity> mobs = world.func_217357_a(Entity.class, new AxisAlignedBB(pos)).stream()
					.filter(entity -> !(entity instanceof ItemEntity) && !(entity instanceof ServerPlayerEntity)).collect(Collectors.toList());
			assertEquals(1, mobs.size());
			assertSame(raised[i], mobs.get(0).func_200600_R());
			// The mob appears at the centre of the broken block: x + 0.5, 64 and z 0.5.
			assertEquals(pos.func_177958_n() + 0.5D, mobs.get(0).func_226277_ct_());
			assertEquals(64D, mobs.get(0).func_226278_cu_());
			assertEquals(0.5D, mobs.get(0).func_226281_cx_());
		}
	}

	@Test
	void rightClickingTheSaiyanShipOpensItsMenuOfNoSlots() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		BlockPos ground = new BlockPos(0, 63, 0);
		world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		// The player stands two blocks south of the ship, within reach for the click on its south
		// face.
		player.func_70107_b(0.5D, 64, 2.5D);
		world.func_217376_c(player);
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(SaiyanShipBlock.block));
		StandInHost.useItemOn(player, Hand.MAIN_HAND, ground, Direction.UP);
		assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, ground.func_177984_a(), Direction.SOUTH));
		Container menu = player.field_71070_bA;
		assertSame(SaiyanShipGUIGui.GuiContainerMod.class, menu.getClass());
		// The ship's menu has no slots at all, not even the player's, and the client screen shows
		// a menu of the same class.
		assertEquals(0, menu.field_75151_b.size());
		assertSame(SaiyanShipGUIGui.GuiContainerMod.class, ((ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r).func_212873_a_().getClass());
	}
}
