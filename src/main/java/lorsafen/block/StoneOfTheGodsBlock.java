/*
 * Defines a stone block and its item in the blocks tab. The block answers several per-state
 * queries with fixed constants, whatever the state or position. When its loot table yields
 * nothing, it drops one of itself.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class StoneOfTheGodsBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this after otaku_world:stone_of_the_gods is registered. The item supplier reads
	 * it, so it needs the block registered first.
	 */
	@ObjectHolder("otaku_world:stone_of_the_gods")
	public static final Block block = null;
	public StoneOfTheGodsBlock(OtakuWorldModElements instance) {
		super(instance, 977);

	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());

		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {

		public CustomBlock() {
			// The lambda returns 4 for every state, and the properties request Forge harvest level
			// 5 with the pickaxe tool.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(50F, 100F).func_235838_a_(s -> 4)
					.harvestLevel(5).harvestTool(ToolType.PICKAXE).func_235861_h_());
			setRegistryName("stone_of_the_gods");
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 15;
		}

		@Override
		public float getEnchantPowerBonus(BlockState state, IWorldReader world, BlockPos pos) {
			// Returns 45 for every state and position, whatever else is in the world.
			return 45;
		}

		@Override
		public PushReaction func_149656_h(BlockState state) {
			// Reports PushReaction.IGNORE for every state.
			return PushReaction.IGNORE;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops are returned when present; an empty list falls back to one of this
			// block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
