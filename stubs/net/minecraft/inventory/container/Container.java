// Stand-in for Minecraft's net.minecraft.inventory.container.Container: a menu, a list of slots a player moves stacks between.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public abstract class Container {
	public final List<Slot> field_75151_b = new ArrayList<>();
	@Nullable
	private final ContainerType<?> containerType;
	public final int field_75152_c;

	protected Container(@Nullable ContainerType<?> type, int id) {
		this.containerType = type;
		this.field_75152_c = id;
	}

	public ContainerType<?> func_216957_a() {
		if (containerType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return containerType;
	}

	/**
	 * The slot gets no slot number here, unlike the game, which sets it to its place in the list.
	 */
	protected Slot func_75146_a(Slot slot) {
		field_75151_b.add(slot);
		return slot;
	}

	public Slot func_75139_a(int index) {
		return field_75151_b.get(index);
	}

	public abstract boolean func_75145_c(PlayerEntity player);

	/** Shift-click on the slot: moves its stack elsewhere and returns what was there, or the empty stack when nothing moved. */
	public ItemStack func_82846_b(PlayerEntity player, int index) {
		return ItemStack.field_190927_a;
	}

	/**
	 * Moves as much of the stack as fits into the slots from start to end (end excluded), backwards when reverse: first onto
	 * stacks of the same item, then into the first empty slot that takes it. Returns whether anything moved.
	 */
	protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.func_77976_d() > 1)
			for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
				Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
				ItemStack there = slot.func_75211_c();
				int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
				// Stacks join by item alone here; the game also needs their NBT tags to match.
				if (there.func_190926_b() || !ItemStack.func_179545_c(stack, there) || there.func_190916_E() >= max)
					continue;
				int added = Math.min(max - there.func_190916_E(), stack.func_190916_E());
				there.func_190917_f(added);
				stack.func_190918_g(added);
				slot.func_75218_e();
				moved = true;
			}
		if (!stack.func_190926_b())
			for (int k = 0; k < end - start; k++) {
				Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
				if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
					slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_178170_b(stack))));
					moved = true;
					break;
				}
			}
		return moved;
	}

	/** The comparator level of an inventory: 0 when empty, else 1 plus up to 14 by how full its slots are on average. */
	public static int func_94526_b(@Nullable IInventory inventory) {
		if (inventory == null)
			return 0;
		int filled = 0;
		float fullness = 0.0F;
		for (int i = 0; i < inventory.func_70302_i_(); i++) {
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				fullness += (float) stack.func_190916_E() / Math.min(inventory.func_70297_j_(), stack.func_77976_d());
				filled++;
			}
		}
		fullness /= inventory.func_70302_i_();
		return (int) Math.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
	}
}
