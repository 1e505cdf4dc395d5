// Stand-in for Minecraft's net.minecraft.inventory.container.Slot: one slot of an inventory, shown at a place in a menu.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
	private final int slotIndex;
	public final IInventory field_75224_c;

	/** x and y place the slot in the menu's screen, for drawing only. */
	public Slot(IInventory inventory, int index, int x, int y) {
		// x and y are dropped here; the game keeps them.
		this.field_75224_c = inventory;
		this.slotIndex = index;
	}

	public boolean func_75214_a(ItemStack stack) {
		return true;
	}

	public ItemStack func_75211_c() {
		return field_75224_c.func_70301_a(slotIndex);
	}

	public boolean func_75216_d() {
		return !func_75211_c().func_190926_b();
	}

	public void func_75215_d(ItemStack stack) {
		field_75224_c.func_70299_a(slotIndex, stack);
		func_75218_e();
	}

	public void func_75218_e() {
		field_75224_c.func_70296_d();
	}

	public int func_75219_a() {
		return field_75224_c.func_70297_j_();
	}

	public int func_178170_b(ItemStack stack) {
		return func_75219_a();
	}
}
