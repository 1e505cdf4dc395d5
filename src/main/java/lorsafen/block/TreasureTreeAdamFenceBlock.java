/*
 * Registers a fence block and its item with the same wood settings and fixed tooltip line as the
 * door and log. It widens the connection rule so that the fence also joins fences whose state
 * value matches this block's own field_149764_J, and fence gates that pass their face test. It
 * falls back to dropping itself when the loot table yields nothing.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class TreasureTreeAdamFenceBlock extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:treasure_tree_adam_fence")
	public static final Block block = null;

	public TreasureTreeAdamFenceBlock(OtakuWorldModElements instance) {
		super(instance, 1002);
	}

	@Override
	public void initElements() {
		// The item supplier reads `block` lazily, so it must run after the block has been
		// registered and injected.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends FenceBlock {
		public CustomBlock() {
			// These are the same material, sound, strength, light and axe level 2 settings used by
			// the door and log blocks.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(2f, 5f).func_235838_a_(s -> 0)
					.harvestLevel(2).harvestTool(ToolType.AXE).func_235861_h_());
			setRegistryName("treasure_tree_adam_fence");
		}

		@Override
		public boolean func_220111_a(BlockState state, boolean checkattach, Direction face) {
			// True only for a neighbour that is a FenceBlock and whose state value equals this
			// block's field_149764_J. Other fences fail this check.
			boolean flag1 = (state.func_177230_c() instanceof FenceBlock) && (state.func_185904_a() == field_149764_J);
			// True only for a fence gate that passes FenceGateBlock.func_220253_a for the given
			// face.
			boolean flag2 = state.func_177230_c() instanceof FenceGateBlock && FenceGateBlock.func_220253_a(state, face);
			// The AND binds tighter than the ORs, so this is (not excluded AND checkattach) OR
			// flag1 OR flag2. A matching gate therefore connects even when checkattach is false.
			return !func_220073_a(state.func_177230_c()) && checkattach || flag1 || flag2;
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public void func_190948_a(ItemStack itemstack, IBlockReader world, List<ITextComponent> list, ITooltipFlag flag) {
			// The fixed sentence is appended after whatever lines the superclass added.
			super.func_190948_a(itemstack, world, list, flag);
			list.add(new StringTextComponent("It does not burn on contact with fire."));
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops are used if there are any. An empty result is replaced by one fence
			// item.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
