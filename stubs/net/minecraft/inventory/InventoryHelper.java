// Stand-in for Minecraft's net.minecraft.inventory.InventoryHelper: spilling an inventory into the world.
package net.minecraft.inventory;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper {
	/**
	 * Moves every stack of the inventory out into an item entity at the block, leaving its slots empty (the game
	 * scatters the stacks in random bits; here each lies whole at the block's centre).
	 */
	public static void func_180175_a(World world, BlockPos pos, IInventory inventory) {
		for (int i = 0; i < inventory.func_70302_i_(); i++) {
			ItemStack stack = inventory.func_70301_a(i);
			Block.func_180635_a(world, pos, stack.func_77979_a(stack.func_190916_E()));
		}
	}
}
