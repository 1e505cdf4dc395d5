/*
 * Creates the blocks creative tab, with a vampa stone as its icon, for other elements to place
 * their entries in.
 */
package lorsafen.itemgroup;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lorsafen.OtakuWorldModElements;
import lorsafen.block.VampaStoneBlock;

@OtakuWorldModElements.ModElement.Tag
public class BlocksItemGroup extends OtakuWorldModElements.ModElement {
	/**
	 * This stays null until initElements runs, so anything that reads it must run after that.
	 */
	public static ItemGroup tab;

	public BlocksItemGroup(OtakuWorldModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabblocks") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(VampaStoneBlock.block);
			}
		};
	}
}
