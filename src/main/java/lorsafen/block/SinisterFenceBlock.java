/*
 * Registers a fence and its block item. Connections go through func_220111_a. It accepts fences of
 * this block's material, gates whose orientation suits the face, and other non-excluded blocks
 * when the caller passes checkattach true. Drops fall back to one fence item.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class SinisterFenceBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:sinister_fence")
	public static final Block block = null;

	public SinisterFenceBlock(OtakuWorldModElements instance) {
		super(instance, 3971);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}



	public static class CustomBlock extends FenceBlock {

		/**
		 * Unlike the door, pane and planks, no harvest tool or level is set here.
		 */
		public CustomBlock() {
			super(Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(3f, 4.15f).func_235838_a_(s -> 0));
			setRegistryName("sinister_fence");
		}

		// Connects to fences of the same material and to gates in line with this face
		@Override
		public boolean func_220111_a(BlockState state, boolean checkattach, Direction face) {
			boolean isFence = state.func_177230_c() instanceof FenceBlock && state.func_185904_a() == field_149764_J;
			boolean isFenceGate = state.func_177230_c() instanceof FenceGateBlock
					&& FenceGateBlock.func_220253_a(state, face);
			// Java groups this as (!excluded && checkattach) || isFence || isFenceGate. A fence of
			// another material with checkattach false does not connect, while a non-excluded block
			// with checkattach true does.
			return !func_220073_a(state.func_177230_c()) && checkattach || isFence || isFenceGate;
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 8 with no spread override, so spread uses the base value.
			return 8;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// If the loot table yields nothing, one fence is dropped; otherwise the table's stacks
			// pass through as they are.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
