// Stand-in for Minecraft's net.minecraft.item.crafting.FurnaceRecipe (with AbstractCookingRecipe's part): smelting one item into a result.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class FurnaceRecipe implements IRecipe<IInventory> {
	private final ResourceLocation id;
	private final Ingredient ingredient;
	private final ItemStack result;

	/** The group, experience and cooking time only matter to a furnace's book and timer, which are not here. */
	public FurnaceRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookTime) {
		this.id = id;
		this.ingredient = ingredient;
		this.result = result;
	}

	/** Matches when the inventory's first slot holds the ingredient. */
	@Override
	public boolean func_77569_a(IInventory inventory, World world) {
		return ingredient.test(inventory.func_70301_a(0));
	}

	@Override
	public ItemStack func_77571_b() {
		return result;
	}

	@Override
	public ResourceLocation func_199560_c() {
		return id;
	}

	@Override
	public IRecipeType<?> func_222127_g() {
		return IRecipeType.field_222150_b;
	}
}
