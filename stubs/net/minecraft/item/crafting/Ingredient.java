// Stand-in for Minecraft's net.minecraft.item.crafting.Ingredient: which items a recipe takes.
package net.minecraft.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.item.IItemProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
	private final List<Item> items;

	private Ingredient(List<Item> items) {
		this.items = items;
	}

	public static Ingredient func_199804_a(IItemProvider... items) {
		return new Ingredient(Arrays.stream(items).map(IItemProvider::func_199767_j).collect(Collectors.toList()));
	}

	@Override
	public boolean test(ItemStack stack) {
		// Null throws here, unlike vanilla; an ingredient with no items here rejects the empty
		// stack that vanilla accepts.
		return !stack.func_190926_b() && items.contains(stack.func_77973_b());
	}
}
