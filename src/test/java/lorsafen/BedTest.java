/*
 * Checks the Namek beds as a player meets them in a server world: placement, pending block ticks,
 * respawn points, sleeping, skipping the night and waking. Helpers set a world's day time, put
 * stone under a bed and have a short-lived player place it. The tests then advance time with
 * world.tick() and read the results back from the world and players.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerTickList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.block.NamekBed7Block;
import lorsafen.block.VampaStoneBlock;

class BedTest {
	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/**
	 * A new player is added to its world at once, so it counts among that world's players.
	 */
	static ServerPlayerEntity player(ServerWorld world) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		return player;
	}

	/** A player places the bed on stone at (x, 63, 0) and returns where it stands. */
	static BlockPos place(ServerWorld world, Block bed, int x) {
		BlockPos ground = new BlockPos(x, 63, 0);
		world.func_175656_a(ground, VampaStoneBlock.block.func_176223_P());
		ServerPlayerEntity player = player(world);
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(bed));
		StandInHost.useItemOn(player, Hand.MAIN_HAND, ground, Direction.UP);
		// The placer is removed again, leaving only the players a test adds itself, which matters
		// where sleep waits for every player.
		world.removeEntity(player);
		BlockPos pos = ground.func_177984_a();
		assertSame(bed, world.func_180495_p(pos).func_177230_c());
		return pos;
	}

	/** A world at the given day time with a bed placed in it. */
	static ServerWorld worldAt(long dayTime) {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		world.func_241114_a_(dayTime);
		place(world, NamekBed7Block.block, 0);
		return world;
	}

	static final BlockPos BED = new BlockPos(0, 64, 0);

	@Test
	void eachPlacedBedSchedulesItsTickAndEachTickTheNextWhileItStands() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		// Beds 1 to 16 are looked up by registry name and placed at x = 4, 8, ..., 64.
		for (int i = 1; i <= 16; i++) {
			Block bed = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("otaku_world:namek_bed_" + i));
			BlockPos pos = place(world, bed, i * 4);
			for (int tick = 0; tick < 3; tick++) {
				List<ServerTickList.Entry<Block>> entries = world.func_205220_G_().entries();
				assertEquals(1, entries.size(), "namek_bed_" + i);
				assertEquals(pos, entries.get(0).pos);
				assertSame(bed, entries.get(0).target);
				// A due time one past the current game time means each tick schedules the next for
				// the very next tick.
				assertEquals(world.func_82737_E() + 1, entries.get(0).dueTime);
				world.tick();
			}
			// After a break and one tick nothing stays scheduled, so the next bed's check starts
			// from an empty list.
			StandInHost.breakBlock(player(world), pos);
			world.tick();
			assertTrue(world.func_205220_G_().entries().isEmpty(), "namek_bed_" + i);
		}
	}

	@Test
	void atNightClickingTheBedSetsTheRespawnPointHereAndSleepsThere() {
		ServerWorld world = worldAt(13000);
		ServerPlayerEntity player = player(world);
		// A nether respawn point is set first, so the click must overwrite it with the overworld
		// bed.
		player.func_242111_a(World.field_234919_h_, new BlockPos(5, 70, 5), 0, false, false);
		assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, BED, Direction.UP));
		assertEquals(BED, player.func_241140_K_());
		assertSame(World.field_234918_g_, player.func_241141_L_());
		assertEquals(Optional.of(BED), player.func_213374_dv());
		// 64.6875 is 64 + 11/16, the height the player lies at while asleep here.
		assertEquals(64.6875D, player.func_226278_cu_());
	}

	@Test
	void byDayClickingTheBedSetsTheRespawnPointButLeavesThePlayerAwake() {
		ServerWorld world = worldAt(1000);
		ServerPlayerEntity player = player(world);
		StandInHost.rightClick(player, BED, Direction.UP);
		assertEquals(BED, player.func_241140_K_());
		assertFalse(player.func_70608_bn());
	}

	@Test
	void aSleeperStaysAsleepUntilEveryPlayerIsThenTheBedsTickBringsTheNextMorningAndWakesThem() {
		// 24000 + 13000 puts the world at night on the second day, day time 37000.
		ServerWorld world = worldAt(24000 + 13000);
		ServerPlayerEntity first = player(world), second = player(world);
		StandInHost.rightClick(first, BED, Direction.UP);
		world.tick();
		world.tick();
		// With one player awake, the night goes on and the sleeper on the Namek bed sleeps on.
		assertEquals(37002, world.func_72820_D());
		assertTrue(first.func_70608_bn());
		StandInHost.rightClick(second, BED, Direction.UP);
		world.tick();
		// Once both players sleep, one tick jumps the day time from 37002 to 48000, the next
		// multiple of 24000.
		assertEquals(48000, world.func_72820_D());
		assertFalse(first.func_70608_bn());
		assertFalse(second.func_70608_bn());
	}

	@Test
	void aSleeperWhoseBedIsBrokenWakesAtTheNextTick() {
		ServerWorld world = worldAt(13000);
		ServerPlayerEntity sleeper = player(world);
		StandInHost.rightClick(sleeper, BED, Direction.UP);
		// Another player breaks the bed, and the sleeper is checked only after the following tick.
		StandInHost.breakBlock(player(world), BED);
		world.tick();
		assertFalse(sleeper.func_70608_bn());
	}
}
