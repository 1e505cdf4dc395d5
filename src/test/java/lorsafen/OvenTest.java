/*
 * Checks the oven's behaviour. Each scheduled tick smelts one item from every even input slot into
 * the odd slot after it, as long as that output is empty or matching and not full. The side item
 * handler only takes input in even slots and only gives output from odd ones. The menu holds 8
 * oven slots plus the player's 36. placeOven creates a fresh world with two furnace recipes and
 * stores the world and placed oven in static fields, which runOvenTick and assertSlot then read.
 * Every test must therefore call placeOven first.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerTickList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import lorsafen.block.Oven16Block;
import lorsafen.gui.OvenGUIGui;
import lorsafen.item.SaltItem;

class OvenTest {
	@BeforeAll
	static void start() {
		StandInHost.start();
	}

	/**
	 * Replaced by each placeOven call, so no state carries over between tests.
	 */
	static ServerWorld world;
	static LockableLootTileEntity oven;

	/** A player places an oven in a new world that knows the smelting recipes of beef and potatoes. */
	static ServerPlayerEntity placeOven() {
		world = new ServerWorld(World.field_234918_g_);
		// The new world knows only these two recipes, each taking 200 ticks; salt has none.
		world.func_199532_z().func_223389_a(List.of(
				new FurnaceRecipe(new ResourceLocation("cooked_beef"), "", Ingredient.func_199804_a(Items.field_151082_bd), new ItemStack(Items.field_151083_be), 0.35F, 200),
				new FurnaceRecipe(new ResourceLocation("baked_potato"), "", Ingredient.func_199804_a(Items.field_151174_bG), new ItemStack(Items.field_151168_bH), 0.35F, 200)));
		ServerPlayerEntity player = StorageTest.player(world, 0);
		// The StorageTest helper returns the placed oven's tile entity, which the tests read and
		// write directly.
		oven = StorageTest.place(player, Oven16Block.block, 0);
		return player;
	}

	static void runOvenTick() {
		// 500 world ticks reach the oven's next scheduled tick, as the scheduling test shows with
		// entries due at 500, 1000 and 1500.
		for (int i = 0; i < 500; i++)
			world.tick();
	}

	static void assertSlot(int slot, Item item, int count) {
		assertSame(item, oven.func_70301_a(slot).func_77973_b(), "slot " + slot);
		assertEquals(count, oven.func_70301_a(slot).func_190916_E(), "slot " + slot);
	}

	@Test
	void eachTickCooksOneItemOfEachInputWithARecipeIntoTheSlotAfterIt() {
		placeOven();
		oven.func_70299_a(0, new ItemStack(Items.field_151082_bd, 3));
		oven.func_70299_a(2, new ItemStack(SaltItem.block, 2));
		oven.func_70299_a(4, new ItemStack(Items.field_151174_bG, 2));
		oven.func_70299_a(6, new ItemStack(Items.field_151082_bd, 2));
		oven.func_70299_a(7, new ItemStack(Items.field_151168_bH, 1));
		runOvenTick();
		// Trace: beef goes 3 to 2 with one cooked beef in slot 1. Salt in slot 2 has no recipe, so
		// slot 3 stays empty. Potatoes go 2 to 1 with one baked potato in slot 5.
		assertSlot(0, Items.field_151082_bd, 2);
		assertSlot(1, Items.field_151083_be, 1);
		assertSlot(2, SaltItem.block, 2);
		assertTrue(oven.func_70301_a(3).func_190926_b());
		assertSlot(4, Items.field_151174_bG, 1);
		assertSlot(5, Items.field_151168_bH, 1);
		// A different output stops its pair.
		assertSlot(6, Items.field_151082_bd, 2);
		assertSlot(7, Items.field_151168_bH, 1);

		// The second pass brings slot 1 to 2 and leaves slot 0 at 1.
		runOvenTick();
		assertSlot(1, Items.field_151083_be, 2);
		// A full output stops its pair too.
		oven.func_70299_a(1, new ItemStack(Items.field_151083_be, 64));
		runOvenTick();
		assertSlot(0, Items.field_151082_bd, 1);
		assertSlot(1, Items.field_151083_be, 64);
	}

	@Test
	void theSideHandlerRefusesOddSlotsInAndEvenSlotsOutAndTheMenuShowsTheEightSlots() {
		ServerPlayerEntity player = placeOven();
		IItemHandler side = oven.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.UP).orElse(null);
		// Inserting 4 beef into odd slot 1 hands all 4 back. Inserting into even slot 0 hands
		// nothing back, and slot 0 then holds 4.
		assertEquals(4, side.insertItem(1, new ItemStack(Items.field_151082_bd, 4), false).func_190916_E());
		assertTrue(side.insertItem(0, new ItemStack(Items.field_151082_bd, 4), false).func_190926_b());
		assertSlot(0, Items.field_151082_bd, 4);
		// Extracting from input slot 0 gives nothing; extracting from output slot 1 gives one of
		// its two.
		assertTrue(side.extractItem(0, 1, false).func_190926_b());
		oven.func_70299_a(1, new ItemStack(Items.field_151083_be, 2));
		assertEquals(1, side.extractItem(1, 1, false).func_190916_E());

		Container menu = StorageTest.open(player, oven);
		assertSame(OvenGUIGui.GuiContainerMod.class, menu.getClass());
		// The 8 oven slots come first, then the player's 36.
		assertEquals(8 + 36, menu.field_75151_b.size());
		// Output slot 3 refuses even a potato, which has a recipe.
		assertFalse(menu.func_75139_a(3).func_75214_a(new ItemStack(Items.field_151174_bG)));
		// Shift-clicked potatoes pass input slot 0, which holds beef, and the odd slots by.
		player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151174_bG, 5));
		// The test pairs menu slot 8 + 27 with player inventory index 0, and 8 + 28 with index 1.
		menu.func_82846_b(player, 8 + 27);
		assertSlot(2, Items.field_151174_bG, 5);
		assertTrue(oven.func_70301_a(3).func_190926_b());
		// Shift-clicked salt leaves the salt in output slot 1 as it was and goes into the first free input slot.
		oven.func_70299_a(1, new ItemStack(SaltItem.block, 2));
		player.field_71071_by.field_70462_a.set(1, new ItemStack(SaltItem.block, 5));
		menu.func_82846_b(player, 8 + 28);
		assertSlot(1, SaltItem.block, 2);
		assertSlot(4, SaltItem.block, 5);
	}

	@Test
	void placingSchedulesTheTick500GameTicksOnAndEachTickTheNext() {
		placeOven();
		// Placing alone schedules the first entry at 500. After each 500-tick pass exactly one
		// entry remains, 500 further on, for 500, 1000 and 1500.
		for (long due = 500; due <= 1500; due += 500) {
			List<ServerTickList.Entry<Block>> entries = world.func_205220_G_().entries();
			assertEquals(1, entries.size());
			assertEquals(oven.func_174877_v(), entries.get(0).pos);
			assertSame(Oven16Block.block, entries.get(0).target);
			assertEquals(due, entries.get(0).dueTime);
			runOvenTick();
		}
	}
}
