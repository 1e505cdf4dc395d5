/*
 * Checks the seats: placing a chair or swing spawns one seat entity above it at its seat height,
 * and one player at a time can ride it. Breaking the block removes the seat and dismounts the
 * rider, and placing in a client world spawns no seat. place lays stone ground, has a new player
 * place the block on it and asserts it landed at SEAT. seats lists the seat entities in SEAT's
 * box.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.block.SwingBlock;
import lorsafen.block.WoodenChairBlock;
import lorsafen.entity.SeatEntity;

class SeatTest {
	static final BlockPos GROUND = new BlockPos(0, 63, 0);
	/**
	 * SEAT is both where placed blocks end up and the box that seats searches.
	 */
	static final BlockPos SEAT = GROUND.func_177984_a();

	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/** A player places the block on stone ground at GROUND in the world; returns the player. */
	static ServerPlayerEntity place(World world, Block block) {
		world.func_175656_a(GROUND, Blocks.field_150348_b.func_176223_P());
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(block));
		StandInHost.useItemOn(player, Hand.MAIN_HAND, GROUND, Direction.UP);
		// Every caller fails here, before any seat check, if the block did not land at SEAT.
		assertSame(block, world.func_180495_p(SEAT).func_177230_c());
		return player;
	}

	static List<SeatEntity.CustomEntity> seats(World world) {
		return world.func_217357_a(SeatEntity.CustomEntity.class, new AxisAlignedBB(SEAT));
	}

	@Test
	void placingAChairPutsOneSeatAtItsSeatHeightAndASwingsSeatHangsLower() {
		assertSame(SeatEntity.entity, ForgeRegistries.ENTITIES.getValue(new ResourceLocation("otaku_world:seat")));
		// Each case pairs a block with its seat height above SEAT's base: 9/16 for the chair, 5/16
		// for the swing.
		Object[][] cases = {{WoodenChairBlock.block, 9 / 16.0}, {SwingBlock.block, 5 / 16.0}};
		for (Object[] c : cases) {
			ServerWorld world = new ServerWorld(World.field_234918_g_);
			place(world, (Block) c[0]);
			List<SeatEntity.CustomEntity> seats = seats(world);
			assertEquals(1, seats.size(), c[0] + " seats");
			// The seat sits at the block's centre, 0.5 on x and z. Its y is 64 + 9/16 = 64.5625
			// for the chair and 64 + 5/16 = 64.3125 for the swing.
			assertEquals(0.5, seats.get(0).func_226277_ct_());
			assertEquals(SEAT.func_177956_o() + (double) c[1], seats.get(0).func_226278_cu_());
			assertEquals(0.5, seats.get(0).func_226281_cx_());
		}
	}

	@Test
	void aPlayerRidesTheSeatUntilTheChairIsBroken() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = place(world, WoodenChairBlock.block);
		SeatEntity.CustomEntity seat = seats(world).get(0);
		// The first rider gets CONSUME and is then riding the seat.
		assertSame(ActionResultType.CONSUME, StandInHost.rightClick(player, seat));
		assertSame(seat, player.func_184187_bx());
		// The seat holds one: a second player is turned away.
		ServerPlayerEntity other = new ServerPlayerEntity(world);
		world.func_217376_c(other);
		assertSame(ActionResultType.PASS, StandInHost.rightClick(other, seat));
		assertNull(other.func_184187_bx());

		// Breaking the chair also removes its seat and dismounts the rider.
		assertTrue(StandInHost.breakBlock(player, SEAT));
		assertTrue(seats(world).isEmpty());
		assertFalse(seat.func_70089_S());
		assertNull(player.func_184187_bx());
		// A removed seat can't be picked by a click any more.
		assertSame(ActionResultType.PASS, StandInHost.rightClick(other, seat));
	}

	@Test
	void placingOnTheClientSpawnsNoSeat() {
		// The test name treats this world as the client side. place still asserts the chair lands,
		// so only the seat is absent.
		World client = new World(true, World.field_234918_g_);
		place(client, WoodenChairBlock.block);
		assertTrue(seats(client).isEmpty());
	}
}
