/*
 * Registers an ore block and a matching BlockItem in BlocksItemGroup.tab through the mod's element
 * lists. The two suppliers are linked by the static block field, which Forge's ObjectHolder
 * injects from the otaku_world:vampa_gold_ore name. When the parent's drop computation yields
 * nothing, the block drops one of itself.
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
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class VampaGoldOreBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Null until injection. The path here must match the setRegistryName value in CustomBlock, or
	 * the field is never set and the item supplier fails.
	 */
	@ObjectHolder("otaku_world:vampa_gold_ore")
	public static final Block block = null;

	public VampaGoldOreBlock(OtakuWorldModElements instance) {
		super(instance, 4024);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// harvestLevel(2) with ToolType.PICKAXE sets Forge's harvest requirement; the iron and
			// lapis ores use 1 and the salt ore 0.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(2)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_gold_ore");
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
			return 15;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// The fallback stack is this block's own item, which comes from the BlockItem
			// registered in initElements.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
