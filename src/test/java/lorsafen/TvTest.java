/*
 * Tests the TV blocks and the world cup. Right-clicks cycle through five channel blocks, TvBlock →
 * Tv2 → Tv3 → Tv4 → Tv5 → TvBlock, and each step must keep facing and waterlogging. Breaking any
 * channel drops one TvBlock item, and right-clicking the world cup plays a sound only in a server
 * world.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;

import lorsafen.block.Tv2Block;
import lorsafen.block.Tv3Block;
import lorsafen.block.Tv4Block;
import lorsafen.block.Tv5Block;
import lorsafen.block.TvBlock;
import lorsafen.block.WorldCupBlock;
import lorsafen.itemgroup.ObjectsItemGroup;

class TvTest {
	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	static ServerPlayerEntity player(World world) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		return player;
	}

	@Test
	void fiveRightClicksGoThroughTheChannelsAndBackKeepingFacingAndWater() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = player(world);
		// Looking west, so the TV faces east, towards the player.
		player.field_70177_z = 90;
		BlockPos dry = new BlockPos(0, 64, 0), wet = new BlockPos(2, 64, 0);
		// Water is put at the wet position before the TV is placed, so the placed TV is
		// waterlogged there and not at the dry one.
		world.func_175656_a(wet, Blocks.field_150355_j.func_176223_P());
		for (BlockPos pos : List.of(dry, wet)) {
			// Stone under each position gives the item a face to be used on.
			world.func_175656_a(pos.func_177977_b(), Blocks.field_150348_b.func_176223_P());
			player.func_184611_a(Hand.MAIN_HAND, new ItemStack(TvBlock.block));
			assertEquals(ActionResultType.CONSUME, StandInHost.useItemOn(player, Hand.MAIN_HAND, pos.func_177977_b(), Direction.UP));
			assertSame(TvBlock.block, world.func_180495_p(pos).func_177230_c());
		}
		// The expected block after each click, in order; the fifth click brings both TVs back to
		// TvBlock.
		for (Block channel : new Block[] {Tv2Block.block, Tv3Block.block, Tv4Block.block, Tv5Block.block, TvBlock.block})
			for (BlockPos pos : List.of(dry, wet)) {
				// Both TVs are clicked in each round, so a change to one cannot be mistaken for
				// the other.
				assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, pos, Direction.WEST));
				BlockState state = world.func_180495_p(pos);
				assertSame(channel, state.func_177230_c());
				assertEquals(Direction.EAST, state.func_177229_b(TvBlock.CustomBlock.FACING));
				// Comparing by identity works here because pos comes from the same List.of of
				// these two objects.
				assertEquals(pos == wet, state.func_177229_b(TvBlock.CustomBlock.WATERLOGGED));
			}
	}

	@Test
	void breakingAnyChannelDropsOneTvFromTheObjectsTab() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		Block[] blocks = {TvBlock.block, Tv2Block.block, Tv3Block.block, Tv4Block.block, Tv5Block.block};
		for (int i = 0; i < blocks.length; i++) {
			BlockPos pos = new BlockPos(i * 2, 64, 0);
			world.func_175656_a(pos, blocks[i].func_176223_P());
			List<ItemStack> drops = FoundationTest.breakAndCollect(world, pos);
			assertEquals(1, drops.size(), blocks[i] + " drops");
			// Whichever channel is broken, the single drop is the TvBlock item, one of it.
			assertSame(TvBlock.block.func_199767_j(), drops.get(0).func_77973_b());
			assertEquals(1, drops.get(0).func_190916_E());
		}
		assertSame(ObjectsItemGroup.tab, TvBlock.block.func_199767_j().func_77640_w());
	}

	@Test
	void rightClickingTheWorldCupPlaysTheLevelUpSoundAtThePlayerOnTheServerOnly() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		// The same click is repeated in a client-side world to show that only the server plays the
		// sound.
		World client = new World(true, World.field_234918_g_);
		BlockPos pos = new BlockPos(0, 64, 0);
		for (World w : List.of(world, client)) {
			w.func_175656_a(pos, WorldCupBlock.block.func_176223_P());
			ServerPlayerEntity player = player(w);
			// The player stands at (2.5, 64, 0.5), which is where the sound must be played.
			player.func_70107_b(2.5, 64, 0.5);
			assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, pos, Direction.EAST));
		}
		assertEquals(0, client.getPlayedSounds().size());
		// The client world records no sound and the server exactly one.
		assertEquals(1, world.getPlayedSounds().size());
		World.PlayedSound sound = world.getPlayedSounds().get(0);
		assertSame(SoundEvents.field_187802_ec, sound.sound);
		assertEquals(List.of(2.5, 64.0, 0.5), List.of(sound.x, sound.y, sound.z));
		// Sent to every player near, the one who clicked included.
		assertNull(sound.except);
	}
}
