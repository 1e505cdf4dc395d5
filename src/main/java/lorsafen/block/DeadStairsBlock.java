/*
 * Registers a stairs block named dead_stairs and its block item, following the same supplier order
 * as the other blocks. StairsBlock needs a base block state to take its behaviour from, so the
 * constructor builds a separate Block with identical properties and passes its default state
 * lazily. Drops fall back to one item when the loot table is empty.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DeadStairsBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Injected by Forge after registration; until then it stays null.
	 */
	@ObjectHolder("otaku_world:dead_stairs")
	public static final Block block = null;

	public DeadStairsBlock(OtakuWorldModElements instance) {
		super(instance, 979);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(()
				-> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab))
						.setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends StairsBlock {
		public CustomBlock() {
			// The first argument is a supplier of the base state, built from a fresh Block
			// instance, so it is created only when StairsBlock asks for it; both property chains
			// must be kept in step when changing hardness or tool rules.
			super(() -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
					.func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 15f).func_235838_a_(s -> 0).harvestLevel(3)
					.harvestTool(ToolType.PICKAXE).func_235861_h_()).func_176223_P(),
					AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
							.func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 15f).func_235838_a_(s -> 0).harvestLevel(3)
							.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("dead_stairs");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// An empty loot result is the only case that reaches the single-item fallback.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
