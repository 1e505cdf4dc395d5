/*
 * Creates the objects creative tab, whose icon is the basin block.
 */
package lorsafen.itemgroup;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lorsafen.OtakuWorldModElements;
import lorsafen.block.BasinBlock;

@OtakuWorldModElements.ModElement.Tag
public class ObjectsItemGroup extends OtakuWorldModElements.ModElement {
	/**
	 * Null until initElements runs. The item suppliers read it, so this element's setup must come
	 * before they are called.
	 */
	public static ItemGroup tab;

	public ObjectsItemGroup(OtakuWorldModElements instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabobjects") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(BasinBlock.block);
			}
		};
	}
}
