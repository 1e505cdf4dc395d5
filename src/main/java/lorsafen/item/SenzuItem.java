/*
 * Registers the senzu item in the objects tab.
 */
package lorsafen.item;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

/**
 * The senzu bean: the plain item Son Gohan holds and drops.
 */
@OtakuWorldModElements.ModElement.Tag
public class SenzuItem extends OtakuWorldModElements.ModElement {
	/**
	 * Forge sets this field to the registered otaku_world:senzu item after registration. Until
	 * then it is null, so readers must run later.
	 */
	@ObjectHolder("otaku_world:senzu")
	public static final Item block = null;

	public SenzuItem(OtakuWorldModElements instance) {
		super(instance, 1621);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName("senzu"));
	}
}
