/*
 * Registers the soybean as a plain item in the objects tab.
 */
package lorsafen.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class SoybeanItem extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:soybean")
	public static final Item block = null;

	public SoybeanItem(OtakuWorldModElements instance) {
		super(instance, 863);
	}

	@Override
	public void initElements() {
		// The item is built only when the supplier is called, so the objects tab it reads has to
		// exist by that time.
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName("soybean"));
	}
}
