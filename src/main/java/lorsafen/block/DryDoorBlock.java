/*
 * Registers a wooden door block and its block item in the Blocks tab. CustomBlock keeps the
 * standard door behaviour, adds one fixed tooltip line, and limits drops to the lower half so a
 * two-block door yields one set of drops.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.BlocksItemGroup;

/**
 * Handles this door's registration.
 */
@OtakuWorldModElements.ModElement.Tag
public class DryDoorBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by Forge from the "dry_door" registry entry once the block is registered.
	 */
	@ObjectHolder("otaku_world:dry_door")
	public static final Block block = null;
	public DryDoorBlock(OtakuWorldModElements instance) {
		super(instance, 879);
	}

	@Override
	public void initElements() {
		// As with other elements, the item supplier reads `block` only when it runs, after the
		// holder is filled.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(BlocksItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends DoorBlock {
		public CustomBlock() {
			super(
					AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(2f, 8f).func_235838_a_(s -> 0).harvestLevel(1)
							.harvestTool(ToolType.AXE).func_235861_h_());
			setRegistryName("dry_door");
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public void func_190948_a(ItemStack itemstack, IBlockReader world, List<ITextComponent> list, ITooltipFlag flag) {
			// The fixed line is added after the parent's tooltip lines.
			super.func_190948_a(itemstack, world, list, flag);
			list.add(new StringTextComponent("It does not burn on contact with fire."));
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The upper half returns nothing, so breaking either half of the door drops items only
			// once, from the lower half.
			if (state.func_177229_b(BlockStateProperties.field_208163_P) != DoubleBlockHalf.LOWER)
				return Collections.emptyList();
			// Loot-table drops are used when present; otherwise one door item is dropped.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
