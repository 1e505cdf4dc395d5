/*
 * Registers a stairs block and its BlockItem through the mod's element lists, with ObjectHolder
 * injecting the static block field from vampa_stone_stairs. StairsBlock receives a supplier for a
 * base state plus its own properties. Drops come from the parent class, and a single stairs item
 * is the fallback when that list is empty.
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
public class VampaStoneStairsBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vampa_stone_stairs")
	public static final Block block = null;

	public VampaStoneStairsBlock(OtakuWorldModElements instance) {
		super(instance, 4011);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// block is null while initElements runs; the lambda defers reading it until the supplier
		// is invoked after registration.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends StairsBlock {
		public CustomBlock() {
			// The first argument builds a separate, unregistered Block from its own copy of the
			// property chain and hands its default state to StairsBlock. The same chain is then
			// repeated as the stairs' own properties, so changing hardness or harvest settings
			// means editing both.
			super(() -> new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0)
					.harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_()).func_176223_P(),
					AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(1)
							.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_stone_stairs");
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Always exactly one item for an empty parent list; stairs have no slab-style double
			// state.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
