/*
 * Checks the paired gun carriage blocks. Right-clicking switches each "a" carriage to its "b" form
 * and back, keeping facing and water. Only "a" items sit in a creative tab. One procedure does
 * nothing when a position entry is missing from its dependencies. carriage looks each block up by
 * registry name built from a form and number, and reuses FurnitureTest's world and place helpers.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.block.GunCarriageA5Block;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.GunCarriageA5AlPresionarClickDerechoEnElBloqueProcedure;

class GunCarriageTest {
	/**
	 * This is FurnitureTest's space above the floor, where placing on the floor's top face puts
	 * the carriage.
	 */
	static final BlockPos POS = FurnitureTest.ABOVE;

	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/** The carriage of one form and number: "" for the first, then 2 to 16. */
	static Block carriage(String form, String number) {
		// For example, form "b" with number "_5" looks up "otaku_world:gun_carriage_b_5". A
		// missing name fails with form and number in the message.
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("otaku_world:gun_carriage_" + form + number));
		assertNotNull(block, form + number);
		return block;
	}

	static String number(int n) {
		// 1 gives "", so the first pair is gun_carriage_a and gun_carriage_b; 16 gives "_16".
		return n == 1 ? "" : "_" + n;
	}

	@Test
	void rightClickSwitchesEachCarriageBetweenItsFormsKeepingFacingAndWater() {
		// All 16 pairs; the even numbers stand in water.
		for (int n = 1; n <= 16; n++) {
			Block a = carriage("a", number(n));
			Block b = carriage("b", number(n));
			boolean water = n % 2 == 0;
			ServerWorld world = FurnitureTest.world(water);
			ServerPlayerEntity player = FurnitureTest.place(world, a, 270, FurnitureTest.FLOOR, Direction.UP);
			// Two clicks per carriage: a to b, then back to a. Each must keep WEST from yaw 270
			// and the water state of that world.
			for (Block expected : new Block[] {b, a}) {
				assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, POS, Direction.UP));
				BlockState state = world.func_180495_p(POS);
				assertSame(expected, state.func_177230_c());
				assertEquals(Direction.WEST, state.func_177229_b(HorizontalBlock.field_185512_D));
				assertEquals(water, state.func_177229_b(BlockStateProperties.field_208198_y));
			}
		}
	}

	@Test
	void onlyTheAFormsItemsAreInATab() {
		for (int n = 1; n <= 16; n++) {
			assertSame(ObjectsItemGroup.tab, carriage("a", number(n)).func_199767_j().func_77640_w());
			// The b forms have no tab, so only the a form appears among the Objects items.
			assertNull(carriage("b", number(n)).func_199767_j().func_77640_w());
		}
	}

	@Test
	void procedureWithoutItsPositionLeavesTheWorldAlone() {
		ServerWorld world = FurnitureTest.world(false);
		world.func_175656_a(POS, GunCarriageA5Block.block.func_176223_P());
		Map<String, Object> dependencies = new HashMap<>();
		// There is no "z" entry, and the block at POS must still be the A5 carriage afterwards.
		dependencies.put("world", world);
		dependencies.put("x", POS.func_177958_n());
		dependencies.put("y", POS.func_177956_o());
		GunCarriageA5AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure(dependencies);
		assertSame(GunCarriageA5Block.block, world.func_180495_p(POS).func_177230_c());
	}
}
