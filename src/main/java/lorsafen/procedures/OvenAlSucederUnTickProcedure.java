/*
 * Smelts using the block entity's slots in pairs, an even input followed by its output. Each pair
 * is handled on its own, so a full or mismatched output skips only that pair. An input loses its
 * item only once the result is already in the output.
 */
package lorsafen.procedures;

import java.util.Map;
import java.util.Optional;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Each oven tick cooks one item of every input slot (0, 2, 4, 6) that has a smelting recipe into the output
 * slot just after it, while that slot is empty or holds the recipe's result with room for another.
 */
public class OvenAlSucederUnTickProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure OvenAlSucederUnTick!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure OvenAlSucederUnTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure OvenAlSucederUnTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure OvenAlSucederUnTick!");
			return;
		}
		World world = (World) dependencies.get("world");
		BlockPos pos = new BlockPos(((Number) dependencies.get("x")).intValue(), ((Number) dependencies.get("y")).intValue(),
				((Number) dependencies.get("z")).intValue());
		TileEntity tileEntity = world.func_175625_s(pos);
		if (!(tileEntity instanceof IInventory))
			return;
		IInventory oven = (IInventory) tileEntity;
		// The bound input + 1 < size keeps every output index in range: 8 slots give inputs 0, 2,
		// 4 and 6, while with 7 slots slot 6 has no partner and is left alone.
		for (int input = 0; input + 1 < oven.func_70302_i_(); input += 2) {
			// The recipe is looked up as a furnace does, with the input stack in a one-slot inventory.
			Optional<FurnaceRecipe> recipe = world.func_199532_z().func_215371_a(IRecipeType.field_222150_b, new Inventory(oven.func_70301_a(input)), world);
			if (!recipe.isPresent())
				continue;
			ItemStack result = recipe.get().func_77571_b();
			ItemStack output = oven.func_70301_a(input + 1);
			if (output.func_190926_b()) {
				// Copying keeps the slot from sharing the recipe's own result stack.
				oven.func_70299_a(input + 1, result.func_77946_l());
			} else if (ItemStack.func_179545_c(output, result)
					&& output.func_190916_E() + result.func_190916_E() <= Math.min(output.func_77976_d(), oven.func_70297_j_())) {
				// Room is the smaller of the item's max stack size and the oven's slot limit: 63
				// ingots plus a result of 1 fits under 64, while 64 plus 1 skips the pair.
				ItemStack grown = output.func_77946_l();
				grown.func_190917_f(result.func_190916_E());
				oven.func_70299_a(input + 1, grown);
			} else {
				continue;
			}
			// Reached only after the output was written, so a skipped pair keeps its input.
			oven.func_70298_a(input, 1);
		}
	}
}
