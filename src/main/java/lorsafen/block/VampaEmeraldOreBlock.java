/*
 * Registers an ore block and its BlockItem through the mod's element lists. initElements queues a
 * supplier for each. The item supplier reads the static block field, which Forge's ObjectHolder
 * fills once the block is registered under vampa_emerald_ore. Breaking the block returns whatever
 * the parent computes from the loot builder, or one Items.field_151166_bC when that list is empty.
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
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class VampaEmeraldOreBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:vampa_emerald_ore")
	public static final Block block = null;

	public VampaEmeraldOreBlock(OtakuWorldModElements instance) {
		super(instance, 4029);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// When invoked, this supplier calls block.getRegistryName(), so it may only run after the
		// ObjectHolder field is filled; called earlier it throws NullPointerException. Reusing the
		// block's name puts the item under the same id.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 11f).func_235838_a_(s -> 0).harvestLevel(2)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("vampa_emerald_ore");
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
			// Reached only when the parent list is empty; the singleton list it returns is
			// immutable.
			return Collections.singletonList(new ItemStack(Items.field_151166_bC, 1));
		}
	}
}
