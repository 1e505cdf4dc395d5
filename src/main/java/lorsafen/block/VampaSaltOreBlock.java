/*
 * Registers an ore block and its BlockItem via the mod's element lists. The static block field,
 * injected by ObjectHolder from vampa_salt_ore, connects the block supplier to the item supplier.
 * Drops come from the parent class first. An empty result is replaced by one stack of
 * SaltItem.block, which ties this block to the SaltItem element.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.item.SaltItem;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class VampaSaltOreBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vampa_salt_ore")
	public static final Block block = null;

	public VampaSaltOreBlock(OtakuWorldModElements instance) {
		super(instance, 4035);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// harvestLevel(0) is the lowest requirement among these ores; the tool is still
			// ToolType.PICKAXE.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_salt_ore");
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
			// Constant 15, regardless of state, world or position.
			return 15;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// SaltItem.block is read when drops are computed, not at construction, so it only has
			// to be populated by then.
			return Collections.singletonList(new ItemStack(SaltItem.block, 1));
		}
	}
}
