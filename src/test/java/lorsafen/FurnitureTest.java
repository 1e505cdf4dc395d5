/*
 * Checks the furniture blocks: placed facing and waterlogging, hitboxes turned per facing,
 * rotation and mirroring, fluid ticks on neighbour changes, stone-mask wall placement, render
 * layers, drops and fire values. world builds a fresh world with a stone floor and optional water.
 * place has a player with a chosen yaw use a block's item on a face. boxes reads a block's shape
 * for one facing. FLOOR, ABOVE, world and place are also used by GunCarriageTest.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerTickList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;

import lorsafen.block.BasinBlock;
import lorsafen.block.DenDenMushiBlock;
import lorsafen.block.SignboardBlock;
import lorsafen.block.SinkBlock;
import lorsafen.block.StoneMaskBlock;
import lorsafen.block.WashingMachine3Block;
import lorsafen.itemgroup.ObjectsItemGroup;

class FurnitureTest {
	static final BlockPos FLOOR = new BlockPos(0, 63, 0);
	/**
	 * ABOVE is where a block placed on the floor's top face ends up, as the placement tests
	 * assert.
	 */
	static final BlockPos ABOVE = FLOOR.func_177984_a();

	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/** A world with a stone floor at FLOOR, and water above it when asked. */
	static ServerWorld world(boolean water) {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		world.func_175656_a(FLOOR, Blocks.field_150348_b.func_176223_P());
		if (water)
			world.func_175656_a(ABOVE, Blocks.field_150355_j.func_176223_P());
		return world;
	}

	/** A player with the given yaw uses the block's item on the face of the block at on; returns the player. */
	static ServerPlayerEntity place(ServerWorld world, Block block, float yaw, BlockPos on, Direction face) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		// The yaw is written to the player before the item is used, so placement sees it. In these
		// tests 180 gives SOUTH, 90 gives EAST and 270 gives WEST.
		player.field_70177_z = yaw;
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(block));
		// The result of the use is not checked here; callers check the world instead.
		StandInHost.useItemOn(player, Hand.MAIN_HAND, on, face);
		return player;
	}

	static Set<AxisAlignedBB> boxes(Block block, Direction facing) {
		// Only the facing is changed from the default state; every other property keeps its
		// default.
		BlockState state = block.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, facing);
		// The state is read at the origin with no world, so the boxes are in block units from 0 to
		// 1. The HashSet makes comparisons ignore box order and merges exact duplicates.
		return new HashSet<>(block.func_220053_a(state, null, BlockPos.field_177992_a, ISelectionContext.func_216377_a()).func_197756_d());
	}

	@Test
	void basinFacesAwayFromThePlayerAndIsWaterloggedOnlyInAWaterSource() {
		ServerWorld dry = world(false);
		// Yaw 180 gives SOUTH, away from the player.
		place(dry, BasinBlock.block, 180, FLOOR, Direction.UP);
		BlockState state = dry.func_180495_p(ABOVE);
		assertSame(BasinBlock.block, state.func_177230_c());
		assertEquals(Direction.SOUTH, state.func_177229_b(HorizontalBlock.field_185512_D));
		assertFalse(state.func_177229_b(BlockStateProperties.field_208198_y));
		// A dry placement leaves the space with no fluid.
		assertTrue(dry.func_204610_c(ABOVE).func_206888_e());

		ServerWorld wet = world(true);
		place(wet, BasinBlock.block, 180, FLOOR, Direction.UP);
		// Placing into the water source sets the waterlogged flag and keeps the fluid in the
		// space.
		assertTrue(wet.func_180495_p(ABOVE).func_177229_b(BlockStateProperties.field_208198_y));
		assertSame(Fluids.field_204546_a, wet.func_204610_c(ABOVE).func_206886_c());
		// The Objects tab, which holds the basin, shows the basin.
		assertSame(BasinBlock.block.func_199767_j(), ObjectsItemGroup.tab.func_78016_d().func_77973_b());
		assertSame(ObjectsItemGroup.tab, BasinBlock.block.func_199767_j().func_77640_w());
	}

	@Test
	void hitboxOfEachFacingIsTheNorthPartsTurned() {
		Set<AxisAlignedBB> north = boxes(BasinBlock.block, Direction.NORTH);
		Set<AxisAlignedBB> turned = new HashSet<>();
		for (AxisAlignedBB b : north)
			turned.add(new AxisAlignedBB(1 - b.field_72339_c, b.field_72338_b, b.field_72340_a, 1 - b.field_72334_f, b.field_72337_e, b.field_72336_d));
		Set<AxisAlignedBB> east = boxes(BasinBlock.block, Direction.EAST);
		// The basin is made of eight boxes; losing or merging a part changes the count.
		assertEquals(8, north.size());
		assertEquals(turned, east);
		// The bowl: x 4..12, z 6..12 facing north lies at x 4..10, z 4..12 facing east.
		assertTrue(north.contains(new AxisAlignedBB(4 / 16.0, 10 / 16.0, 6 / 16.0, 12 / 16.0, 12 / 16.0, 12 / 16.0)));
		assertTrue(east.contains(new AxisAlignedBB(4 / 16.0, 10 / 16.0, 4 / 16.0, 10 / 16.0, 12 / 16.0, 12 / 16.0)));
	}

	@Test
	void rotatingAndMirroringTurnTheFacingAndKeepTheWater() {
		ServerWorld world = world(true);
		place(world, SinkBlock.block, 90, FLOOR, Direction.UP);
		BlockState east = world.func_180495_p(ABOVE);
		assertEquals(Direction.EAST, east.func_177229_b(HorizontalBlock.field_185512_D));
		// CLOCKWISE_90 turns EAST into SOUTH, and the waterlogged flag carries over unchanged.
		BlockState rotated = east.func_185907_a(Rotation.CLOCKWISE_90);
		assertEquals(Direction.SOUTH, rotated.func_177229_b(HorizontalBlock.field_185512_D));
		assertTrue(rotated.func_177229_b(BlockStateProperties.field_208198_y));
		// FRONT_BACK turns EAST into WEST. The last assertion shows that LEFT_RIGHT leaves an east
		// facing as it is.
		BlockState mirrored = east.func_185902_a(Mirror.FRONT_BACK);
		assertEquals(Direction.WEST, mirrored.func_177229_b(HorizontalBlock.field_185512_D));
		assertTrue(mirrored.func_177229_b(BlockStateProperties.field_208198_y));
		assertEquals(Direction.EAST, east.func_185902_a(Mirror.LEFT_RIGHT).func_177229_b(HorizontalBlock.field_185512_D));
	}

	@Test
	void neighbourChangeSchedulesAWaterTickOnlyWhileWaterlogged() {
		ServerWorld dry = world(false);
		// Yaw 0 here; the facing does not matter to this test.
		place(dry, BasinBlock.block, 0, FLOOR, Direction.UP);
		// Setting stone to the basin's east is the neighbour change under test.
		dry.func_175656_a(ABOVE.func_177972_a(Direction.EAST), Blocks.field_150348_b.func_176223_P());
		// Without water the fluid tick list stays empty.
		assertTrue(dry.func_205219_F_().entries().isEmpty());

		ServerWorld wet = world(true);
		place(wet, BasinBlock.block, 0, FLOOR, Direction.UP);
		wet.func_175656_a(ABOVE.func_177972_a(Direction.EAST), Blocks.field_150348_b.func_176223_P());
		List<ServerTickList.Entry<net.minecraft.fluid.Fluid>> ticks = wet.func_205219_F_().entries();
		assertEquals(1, ticks.size());
		assertEquals(ABOVE, ticks.get(0).pos);
		assertSame(Fluids.field_204546_a, ticks.get(0).target);
		// There is exactly one entry, at the basin's own position, due five ticks after the
		// current game time.
		assertEquals(wet.func_82737_E() + 5, ticks.get(0).dueTime);
	}

	@Test
	void stoneMaskFacesNorthOnFloorOrCeilingAndTheClickedFaceOnAWall() {
		ServerWorld world = world(false);
		// Three masks are placed on the same floor block, on its top, bottom and east faces. They
		// end up at ABOVE, below FLOOR and east of FLOOR.
		place(world, StoneMaskBlock.block, 90, FLOOR, Direction.UP);
		place(world, StoneMaskBlock.block, 90, FLOOR, Direction.DOWN);
		place(world, StoneMaskBlock.block, 90, FLOOR, Direction.EAST);
		// For other blocks yaw 90 gives EAST, so NORTH here shows that floor and ceiling placement
		// ignores the player's yaw.
		assertEquals(Direction.NORTH, world.func_180495_p(ABOVE).func_177229_b(HorizontalBlock.field_185512_D));
		assertEquals(Direction.NORTH, world.func_180495_p(FLOOR.func_177977_b()).func_177229_b(HorizontalBlock.field_185512_D));
		BlockState wall = world.func_180495_p(FLOOR.func_177972_a(Direction.EAST));
		assertSame(StoneMaskBlock.block, wall.func_177230_c());
		// On a wall the facing is the clicked face, EAST, whatever the yaw.
		assertEquals(Direction.EAST, wall.func_177229_b(HorizontalBlock.field_185512_D));
	}

	@Test
	void clientSetupPutsTheBlocksOnTheirRenderLayers() {
		// Basin and stone mask share one RenderType, and sink and DenDenMushi another. assertSame
		// requires the exact instance the lookup holds.
		assertSame(RenderType.func_228641_d_(), RenderTypeLookup.func_239221_b_(BasinBlock.block.func_176223_P()));
		assertSame(RenderType.func_228641_d_(), RenderTypeLookup.func_239221_b_(StoneMaskBlock.block.func_176223_P()));
		assertSame(RenderType.func_228643_e_(), RenderTypeLookup.func_239221_b_(SinkBlock.block.func_176223_P()));
		assertSame(RenderType.func_228643_e_(), RenderTypeLookup.func_239221_b_(DenDenMushiBlock.block.func_176223_P()));
	}

	@Test
	void brokenFurnitureDropsItselfAndSignboardsBurnAtTheirOwnRate() {
		ServerWorld world = world(false);
		// The washing machine is placed at ABOVE and then broken with FoundationTest's helper.
		place(world, WashingMachine3Block.block, 0, FLOOR, Direction.UP);
		List<ItemStack> drops = FoundationTest.breakAndCollect(world, ABOVE);
		assertEquals(1, drops.size());
		assertSame(WashingMachine3Block.block.func_199767_j(), drops.get(0).func_77973_b());

		BlockState sign = SignboardBlock.block.func_176223_P();
		// Signboard values are flammability 2 and spread speed 1. The basin's 0 shows it does not
		// catch fire.
		assertEquals(2, SignboardBlock.block.getFlammability(sign, world, ABOVE, Direction.UP));
		assertEquals(1, SignboardBlock.block.getFireSpreadSpeed(sign, world, ABOVE, Direction.UP));
		assertEquals(0, BasinBlock.block.getFlammability(BasinBlock.block.func_176223_P(), world, ABOVE, Direction.UP));
	}
}
