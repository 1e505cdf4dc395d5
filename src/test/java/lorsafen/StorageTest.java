/*
 * Tests storage blocks that keep their stacks in a LockableLootTileEntity: the menu a right-click
 * opens, saving and loading, the update packet, drops when broken, comparator level and
 * shift-click moves. The player helper puts a player two blocks south of column x, and place lays
 * stone at y 63 and uses the block's item on it. place then returns the tile entity at y 64, and
 * open right-clicks it and returns the container the player then has open. Tests that use several
 * blocks space them four blocks apart, so each has its own ground and player.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;

import lorsafen.block.DeskABlock;
import lorsafen.block.DeskB7Block;
import lorsafen.block.Refrigerator1Block;
import lorsafen.block.TeachersDeskBlock;
import lorsafen.block.VampaStoneBlock;
import lorsafen.gui.DeskGUI2Gui;
import lorsafen.gui.DeskGUIGui;
import lorsafen.gui.RefrigeratorGUIGui;
import lorsafen.item.SaltItem;

class StorageTest {
	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/** A player in the world, standing two blocks from (x, 64, 0). */
	static ServerPlayerEntity player(ServerWorld world, int x) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		// Standing at (x + 0.5, 64, 2.5) keeps the player centred on the column and two blocks
		// south of the block at z 0, which is within reach for the later click.
		player.func_70107_b(x + 0.5D, 64, 2.5D);
		world.func_217376_c(player);
		return player;
	}

	/** The player places the block from its item on stone at (x, 63, 0); returns the tile entity at (x, 64, 0). */
	static LockableLootTileEntity place(ServerPlayerEntity player, Block block, int x) {
		BlockPos ground = new BlockPos(x, 63, 0);
		// Puts a solid block to place on, whatever the world held there.
		player.field_70170_p.func_175656_a(ground, VampaStoneBlock.block.func_176223_P());
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(block));
		StandInHost.useItemOn(player, Hand.MAIN_HAND, ground, Direction.UP);
		// Guards the cast below: the tile entity read is at the position above the ground, and
		// only the placed block would have one.
		assertSame(block, player.field_70170_p.func_180495_p(ground.func_177984_a()).func_177230_c());
		return (LockableLootTileEntity) player.field_70170_p.func_175625_s(ground.func_177984_a());
	}

	static Container open(ServerPlayerEntity player, LockableLootTileEntity tileEntity) {
		// The click hits the south face, which points toward the player.
		assertEquals(ActionResultType.SUCCESS, StandInHost.rightClick(player, tileEntity.func_174877_v(), Direction.SOUTH));
		return player.field_71070_bA;
	}

	@Test
	void rightClickOpensTheMenuOfTheTileEntitysSlotsThenThePlayers() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		Block[] blocks = {DeskABlock.block, TeachersDeskBlock.block, Refrigerator1Block.block};
		Class<?>[] menus = {DeskGUIGui.GuiContainerMod.class, DeskGUI2Gui.GuiContainerMod.class, RefrigeratorGUIGui.GuiContainerMod.class};
		// Slot counts per block; every menu adds the player's 36 slots after them, so the
		// refrigerator's menu has 85 + 36 = 121.
		int[] sizes = {14, 23, 85};
		for (int i = 0; i < blocks.length; i++) {
			ServerPlayerEntity player = player(world, i * 4);
			LockableLootTileEntity tileEntity = place(player, blocks[i], i * 4);
			assertEquals(sizes[i], tileEntity.func_70302_i_());
			Container menu = open(player, tileEntity);
			assertSame(menus[i], menu.getClass());
			assertEquals(sizes[i] + 36, menu.field_75151_b.size());
			// Writing through menu slot 0 lands in tile entity slot 0, which shows that the menu's
			// first slots are the tile entity's.
			menu.func_75139_a(0).func_75215_d(new ItemStack(Items.field_151166_bC, 5));
			assertEquals(5, tileEntity.func_70301_a(0).func_190916_E());
			// The client's menu, made from the position Forge sends, is shown by its screen and sees the same slots.
			Container shown = ((ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r).func_212873_a_();
			assertNotSame(menu, shown);
			assertSame(menus[i], shown.getClass());
			assertSame(Items.field_151166_bC, shown.func_75139_a(0).func_75211_c().func_77973_b());
			// The tile entity builds the same menu.
			assertSame(menus[i], tileEntity.createMenu(1, player.field_71071_by, player).getClass());
			// The menu stays usable from two blocks away; moved to z 10, about ten blocks off, the
			// same check fails.
			assertTrue(menu.func_75145_c(player));
			player.func_70107_b(i * 4, 64, 10);
			assertFalse(menu.func_75145_c(player));
		}
	}

	@Test
	void stacksSurviveSavingAndLoadingAndTheUpdatePacketCarriesThem() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		LockableLootTileEntity desk = place(player(world, 0), DeskB7Block.block, 0);
		desk.func_70299_a(0, new ItemStack(Items.field_151166_bC, 3));
		// Slot 22 is the last of this desk's 23 and gets a full 64-item stack.
		desk.func_70299_a(22, new ItemStack(SaltItem.block, 64));
		CompoundNBT saved = desk.func_189515_b(new CompoundNBT());
		// A blank tile entity from the type is then loaded with the block state and the saved tag,
		// as happens when a world loads.
		LockableLootTileEntity loaded = (LockableLootTileEntity) DeskB7Block.tileEntityType.func_200968_a();
		loaded.func_230337_a_(DeskB7Block.block.func_176223_P(), saved);
		// A client's desk already holding another stack: the packet's tag replaces all its slots.
		ServerWorld clientWorld = new ServerWorld(World.field_234918_g_);
		clientWorld.func_175656_a(desk.func_174877_v(), desk.func_195044_w());
		LockableLootTileEntity client = (LockableLootTileEntity) clientWorld.func_175625_s(desk.func_174877_v());
		// The client copy has slot 5 filled while the server desk's slot 5 is empty; the per-slot
		// check below passes only if the packet clears it.
		client.func_70299_a(5, new ItemStack(Items.field_151166_bC, 1));
		client.onDataPacket(new NetworkManager(), desk.func_189518_D_());
		for (LockableLootTileEntity copy : new LockableLootTileEntity[] {loaded, client}) {
			for (int i = 0; i < 23; i++)
				assertTrue(ItemStack.func_77989_b(desk.func_70301_a(i), copy.func_70301_a(i)), "slot " + i);
			// The full 64-item stack in the last slot arrives with its whole count, both through
			// saving and through the packet.
			assertEquals(64, copy.func_70301_a(22).func_190916_E());
		}
	}

	@Test
	void breakingAFilledDeskDropsItsStacksAndTheDeskButTurningItKeepsThem() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = player(world, 0);
		LockableLootTileEntity desk = place(player, DeskABlock.block, 0);
		BlockPos pos = desk.func_174877_v();
		desk.func_70299_a(0, new ItemStack(Items.field_151166_bC, 3));
		desk.func_70299_a(13, new ItemStack(SaltItem.block, 2));
		BlockState state = world.func_180495_p(pos);
		// Turns FACING one step and sets the new state; the same tile entity object must stay,
		// with its stacks and with nothing dropped.
		world.func_175656_a(pos, state.func_206870_a(DeskABlock.CustomBlock.FACING, state.func_177229_b(DeskABlock.CustomBlock.FACING).func_176746_e()));
		assertSame(desk, world.func_175625_s(pos));
		assertEquals(3, desk.func_70301_a(0).func_190916_E());
		assertTrue(world.func_217357_a(ItemEntity.class, new AxisAlignedBB(pos)).isEmpty());

		assertTrue(StandInHost.breakBlock(player, pos));
		Map<Item, Integer> drops = new HashMap<>();
		for (ItemEntity item : world.func_217357_a(ItemEntity.class, new AxisAlignedBB(pos)))
			drops.merge(item.func_92059_d().func_77973_b(), item.func_92059_d().func_190916_E(), Integer::sum);
		// Expected drops: the 3 stacked in slot 0, the 2 in slot 13, and one of the desk's own
		// item; the tile entity is then gone.
		assertEquals(Map.of(Items.field_151166_bC, 3, SaltItem.block, 2, DeskABlock.block.func_199767_j(), 1), drops);
		assertNull(world.func_175625_s(pos));
	}

	@Test
	void anEmptyDeskGivesNoComparatorLevelAndAFilledOneMore() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		LockableLootTileEntity desk = place(player(world, 0), DeskABlock.block, 0);
		BlockPos pos = desk.func_174877_v();
		BlockState state = world.func_180495_p(pos);
		assertTrue(state.func_177230_c().func_149740_M(state));
		// An empty desk gives 0; one full stack in one of its 14 slots is enough to give more.
		assertEquals(0, state.func_177230_c().func_180641_l(state, world, pos));
		desk.func_70299_a(0, new ItemStack(Items.field_151166_bC, 64));
		assertTrue(state.func_177230_c().func_180641_l(state, world, pos) > 0);
	}

	@Test
	void shiftClickMovesAStackFromThePlayerIntoTheDeskAndBack() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = player(world, 0);
		LockableLootTileEntity desk = place(player, DeskABlock.block, 0);
		player.field_71071_by.field_70462_a.set(0, new ItemStack(SaltItem.block, 10));
		Container menu = open(player, desk);
		// The hotbar's first slot follows the desk's 14 and the player's 27.
		assertEquals(10, menu.func_82846_b(player, 14 + 27).func_190916_E());
		assertTrue(player.field_71071_by.field_70462_a.get(0).func_190926_b());
		assertEquals(10, desk.func_70301_a(0).func_190916_E());

		// Shift-clicking desk slot 0 sends the stack back and leaves the desk empty.
		assertEquals(10, menu.func_82846_b(player, 0).func_190916_E());
		assertTrue(desk.func_191420_l());
		// Back into the player's slots from the hotbar's end.
		assertEquals(10, player.field_71071_by.field_70462_a.get(8).func_190916_E());
	}
}
