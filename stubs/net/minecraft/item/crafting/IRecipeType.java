// Stand-in for Minecraft's net.minecraft.item.crafting.IRecipeType: a kind of recipe.
package net.minecraft.item.crafting;

public interface IRecipeType<T extends IRecipe<?>> {
	IRecipeType<FurnaceRecipe> field_222150_b = new IRecipeType<FurnaceRecipe>() {
		@Override
		public String toString() {
			return "smelting";
		}
	};
}
