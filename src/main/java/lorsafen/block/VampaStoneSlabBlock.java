/*
 * Registers a slab block and its BlockItem through the element lists, with the static block field
 * injected by ObjectHolder from vampa_stone_slab. CustomBlock extends SlabBlock, so its states
 * carry the slab type property read in the drop fallback. When the parent's drops are empty, the
 * slab drops itself, with the count taken from that property.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.properties.SlabType;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class VampaStoneSlabBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vampa_stone_slab")
	public static final Block block = null;

	public VampaStoneSlabBlock(OtakuWorldModElements instance) {
		super(instance, 4008);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Unlike the full blocks in this package, it does not override func_200011_d and keeps the
	 * SlabBlock behaviour.
	 */
	public static class CustomBlock extends SlabBlock {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(1)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_stone_slab");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Count rule: a DOUBLE slab occupies one block space but holds two halves, so it
			// yields 2; a TOP or BOTTOM slab yields 1. Example: breaking a double slab with no
			// loot drops gives one stack of 2.
			return Collections.singletonList(new ItemStack(this, state.func_177229_b(field_196505_a) == SlabType.DOUBLE ? 2 : 1));
		}
	}
}
