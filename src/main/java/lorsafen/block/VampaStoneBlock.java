/*
 * Registers a stone block and its BlockItem through the mod's element lists, with ObjectHolder
 * injecting the static block field from vampa_stone. Unlike the ores, its fallback drop is a
 * different block: when the parent's drop list is empty it yields one VampaCobblestoneBlock.block.
 * That field is read at drop time, so the stone depends on the cobblestone element being
 * registered.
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
public class VampaStoneBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vampa_stone")
	public static final Block block = null;

	public VampaStoneBlock(OtakuWorldModElements instance) {
		super(instance, 4004);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Must be invoked after block registration, since block is null until ObjectHolder fills
		// it.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Harvest level 1 with a pickaxe, with the same material, sound and 5f, 11f values as
			// the ores.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(1)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_stone");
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
			// Example: with no loot table entries, breaking one stone gives one cobblestone block,
			// not the stone itself.
			return Collections.singletonList(new ItemStack(VampaCobblestoneBlock.block, 1));
		}
	}
}
