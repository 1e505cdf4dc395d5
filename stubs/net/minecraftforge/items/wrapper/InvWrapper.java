// Stand-in for Forge's net.minecraftforge.items.wrapper.InvWrapper: an item handler over all slots of an inventory.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
	protected final IInventory inv;

	public InvWrapper(IInventory inv) {
		this.inv = inv;
	}

	/** The inventory's slot behind the handler's slot. */
	protected int inventorySlot(int slot) {
		return slot;
	}

	protected boolean canInsert(int inventorySlot, ItemStack stack) {
		return inv.func_94041_b(inventorySlot, stack);
	}

	protected boolean canExtract(int inventorySlot, ItemStack stack) {
		return true;
	}

	@Override
	public int getSlots() {
		return inv.func_70302_i_();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return inv.func_70301_a(inventorySlot(slot));
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		int index = inventorySlot(slot);
		if (stack.func_190926_b() || !canInsert(index, stack))
			return stack;
		ItemStack existing = inv.func_70301_a(index);
		// Matches by item alone, so stacks with different tags merge and the slot takes the
		// incoming stack's tags; Forge requires tags and capabilities to match too.
		if (!existing.func_190926_b() && !ItemStack.func_179545_c(existing, stack))
			return stack;
		int room = Math.min(stack.func_77976_d(), getSlotLimit(slot)) - existing.func_190916_E();
		if (room <= 0)
			return stack;
		int moved = Math.min(room, stack.func_190916_E());
		// Unlike Forge's wrapper, neither an insert nor an extract here marks the inventory dirty
		// afterwards.
		if (!simulate) {
			ItemStack placed = stack.func_77946_l();
			placed.func_190920_e(existing.func_190916_E() + moved);
			inv.func_70299_a(index, placed);
		}
		ItemStack rest = stack.func_77946_l();
		rest.func_190918_g(moved);
		return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		int index = inventorySlot(slot);
		ItemStack existing = inv.func_70301_a(index);
		if (amount <= 0 || existing.func_190926_b() || !canExtract(index, existing))
			return ItemStack.field_190927_a;
		if (simulate) {
			ItemStack copy = existing.func_77946_l();
			copy.func_190920_e(Math.min(amount, existing.func_190916_E()));
			return copy;
		}
		return inv.func_70298_a(index, Math.min(amount, existing.func_190916_E()));
	}

	@Override
	public int getSlotLimit(int slot) {
		return inv.func_70297_j_();
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return inv.func_94041_b(inventorySlot(slot), stack);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		inv.func_70299_a(inventorySlot(slot), stack);
	}
}
