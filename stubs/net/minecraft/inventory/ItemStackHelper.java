// Stand-in for Minecraft's net.minecraft.inventory.ItemStackHelper: splitting slots, and slots to and from NBT.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

public class ItemStackHelper {
	/** Splits count items off the stack in the slot (the empty stack for a bad slot or count). */
	public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int count) {
		return index >= 0 && index < stacks.size() && !stacks.get(index).func_190926_b() && count > 0 ? stacks.get(index).func_77979_a(count) : ItemStack.field_190927_a;
	}

	/** Writes the non-empty stacks, each with its slot number, as the list "Items". */
	public static CompoundNBT func_191282_a(CompoundNBT tag, NonNullList<ItemStack> stacks) {
		ListNBT list = new ListNBT();
		for (int i = 0; i < stacks.size(); i++) {
			ItemStack stack = stacks.get(i);
			if (!stack.func_190926_b()) {
				CompoundNBT slot = new CompoundNBT();
				slot.func_74774_a("Slot", (byte) i);
				stack.func_77955_b(slot);
				list.add(slot);
			}
		}
		// An empty list is left out here; the game's two-argument form writes it anyway.
		if (!list.isEmpty())
			tag.func_218657_a("Items", list);
		return tag;
	}

	/** Reads the list "Items" into the slots its entries name; slots it does not name keep their stacks. */
	public static void func_191283_b(CompoundNBT tag, NonNullList<ItemStack> stacks) {
		ListNBT list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundNBT slot = list.func_150305_b(i);
			int index = slot.func_74771_c("Slot") & 255;
			if (index < stacks.size())
				stacks.set(index, ItemStack.func_199557_a(slot));
		}
	}
}
