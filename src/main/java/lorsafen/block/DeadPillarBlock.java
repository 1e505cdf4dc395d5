/*
 * Registers a full pillar block named dead_pillar and its block item, both as suppliers in the
 * shared element lists. The item supplier resolves the block through the injected holder field, so
 * blocks must be built before items. The nested block sets hardness 5, blast resistance 15 and
 * pickaxe harvest level 3. It also blocks all light and falls back to dropping itself when its
 * loot table yields nothing.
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
public class DeadPillarBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Declared null here; Forge injects the registered block into this field after registration,
	 * so any read before then sees null.
	 */
	@ObjectHolder("otaku_world:dead_pillar")
	public static final Block block = null;

	public DeadPillarBlock(OtakuWorldModElements instance) {
		super(instance, 986);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when the supplier runs, which is why that must happen after
		// block registration has filled the holder; earlier, BlockItem would receive null and
		// getRegistryName would throw.
		elements.items.add(()
				-> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab))
						.setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Hardness 5 and resistance 15, light level 0 for every state, and drops only when
			// mined with a suitable tool.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)
					.func_200947_a(SoundType.field_185851_d).func_200948_a(5f, 15f).func_235838_a_(s -> 0).harvestLevel(3)
					.harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("dead_pillar");
		}

		/**
		 * Returning 15 makes the block absorb all light passing through it, which suits a full
		 * solid cube.
		 */
		@Override
		public int func_200011_d(BlockState blockstate, IBlockReader world, BlockPos pos) {
			return 15;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table output takes priority; only an empty result triggers the fallback of one
			// copy of the block itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
