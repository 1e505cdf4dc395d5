/*
 * Registers salt as a plain item in the objects tab.
 */
package lorsafen.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class SaltItem extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:salt")
	public static final Item block = null;

	public SaltItem(OtakuWorldModElements instance) {
		super(instance, 4036);
	}

	@Override
	public void initElements() {
		// The supplier delays building the item, so ObjectsItemGroup.tab is read when the registry
		// calls the supplier and must be set by then.
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName("salt"));
	}
}
