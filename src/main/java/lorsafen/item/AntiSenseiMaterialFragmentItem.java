/*
 * Registers a plain item with no behaviour of its own, placed in the objects tab.
 */
package lorsafen.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class AntiSenseiMaterialFragmentItem extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this field with the registered otaku_world:anti_sensei_material_fragment item
	 * once registries load. Before that it reads null.
	 */
	@ObjectHolder("otaku_world:anti_sensei_material_fragment")
	public static final Item block = null;

	public AntiSenseiMaterialFragmentItem(OtakuWorldModElements instance) {
		super(instance, 956);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName("anti_sensei_material_fragment"));
	}
}
