/*
 * Registers a soft block and its BlockItem through the mod's element lists. The static block field
 * is filled by ObjectHolder from vanilla_block and read by the item supplier. Its properties
 * differ from the stone-like blocks in this package: a shovel tool and 0.5f, 3f values. An empty
 * parent drop list is replaced by one of this block.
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
public class VanillaBlockBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vanilla_block")
	public static final Block block = null;

	public VanillaBlockBlock(OtakuWorldModElements instance) {
		super(instance, 908);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Only valid once the block is registered and injected; otherwise block.getRegistryName()
		// throws NullPointerException.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Material.field_151580_n and SoundType.field_185854_g replace the stone settings used
			// by the Vampa blocks, and harvestLevel(1) applies to ToolType.SHOVEL rather than a
			// pickaxe.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200947_a(SoundType.field_185854_g).func_200948_a(0.5f, 3f).func_235838_a_(s -> 0).harvestLevel(1)
					.harvestTool(ToolType.SHOVEL).func_235861_h_());
			setRegistryName("vanilla_block");
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
			// Returns 15 for every state and position, the same constant the Vampa ore and stone
			// blocks use.
			return 15;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Example: a block with no loot table entries drops one of itself; any non-empty loot
			// result is used instead.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
