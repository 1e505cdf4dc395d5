// Stand-in for Minecraft's net.minecraft.item.crafting.RecipeManager: the recipes the game knows, by type (no data packs here: the host gives them).
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class RecipeManager {
	private final Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> recipes = new LinkedHashMap<>();

	/** The first recipe of the type that matches the inventory. */
	@SuppressWarnings("unchecked")
	public <C extends IInventory, T extends IRecipe<C>> Optional<T> func_215371_a(IRecipeType<T> type, C inventory, World world) {
		return recipes.getOrDefault(type, Map.of()).values().stream().map(recipe -> (T) recipe).filter(recipe -> recipe.func_77569_a(inventory, world)).findFirst();
	}

	/** Replaces all recipes with the given ones, as the client does when the server sends its recipes. */
	public void func_223389_a(Iterable<IRecipe<?>> newRecipes) {
		recipes.clear();
		for (IRecipe<?> recipe : newRecipes)
			recipes.computeIfAbsent(recipe.func_222127_g(), type -> new LinkedHashMap<>()).put(recipe.func_199560_c(), recipe);
	}
}
