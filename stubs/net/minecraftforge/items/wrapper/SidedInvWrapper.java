// Stand-in for Forge's net.minecraftforge.items.wrapper.SidedInvWrapper: an item handler over the slots one side of an inventory reaches.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

/** Keeps the side's insert and extract rules; Forge writes it apart from InvWrapper, here it shares InvWrapper's moving of stacks. */
public class SidedInvWrapper extends InvWrapper {
	protected final ISidedInventory sided;
	protected final Direction side;

	public SidedInvWrapper(ISidedInventory inv, Direction side) {
		super(inv);
		this.sided = inv;
		this.side = side;
	}

	/** One handler for each of the sides, in their order. */
	@SuppressWarnings("unchecked")
	public static LazyOptional<IItemHandlerModifiable>[] create(ISidedInventory inv, Direction... sides) {
		LazyOptional<IItemHandlerModifiable>[] handlers = new LazyOptional[sides.length];
		for (int i = 0; i < sides.length; i++) {
			Direction side = sides[i];
			handlers[i] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
		}
		return handlers;
	}

	@Override
	protected int inventorySlot(int slot) {
		// Forge maps a slot past the side's list to -1 and treats it as empty and closed; here
		// such a slot throws an array index exception.
		return sided.func_180463_a(side)[slot];
	}

	@Override
	protected boolean canInsert(int inventorySlot, ItemStack stack) {
		return super.canInsert(inventorySlot, stack) && sided.func_180462_a(inventorySlot, stack, side);
	}

	@Override
	protected boolean canExtract(int inventorySlot, ItemStack stack) {
		return sided.func_180461_b(inventorySlot, stack, side);
	}

	@Override
	public int getSlots() {
		return sided.func_180463_a(side).length;
	}
}
