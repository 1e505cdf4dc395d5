// Stand-in for Forge's net.minecraftforge.items.SlotItemHandler: a menu slot over one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
		super(new Inventory(0), index, x, y);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	/** Takes only what the handler would take into the slot. */
	@Override
	public boolean func_75214_a(ItemStack stack) {
		return !stack.func_190926_b() && itemHandler.isItemValid(index, stack);
	}

	@Override
	public ItemStack func_75211_c() {
		return itemHandler.getStackInSlot(index);
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
		func_75218_e();
	}

	@Override
	public int func_75219_a() {
		return itemHandler.getSlotLimit(index);
	}

	@Override
	public int func_178170_b(ItemStack stack) {
		// Forge finds this by a simulated insert into the handler; here it is just the lesser of
		// the slot limit and the stack maximum.
		return Math.min(func_75219_a(), stack.func_77976_d());
	}
}
