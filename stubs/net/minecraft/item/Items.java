// Stand-in for Minecraft's net.minecraft.item.Items: the vanilla items the mod names, registered as minecraft:<name>.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item field_190931_a = register("air", new Item(new Item.Properties()));
	// Gems the mod's ores drop; their tab (materials) is not in the stand-in.
	public static final Item field_151166_bC = register("emerald", new Item(new Item.Properties()));
	public static final Item field_196128_bn = register("lapis_lazuli", new Item(new Item.Properties()));
	// Foods an oven cooks; their tab (food) is not in the stand-in.
	public static final Item field_151082_bd = register("beef", new Item(new Item.Properties()));
	public static final Item field_151083_be = register("cooked_beef", new Item(new Item.Properties()));
	public static final Item field_151174_bG = register("potato", new Item(new Item.Properties()));
	public static final Item field_151168_bH = register("baked_potato", new Item(new Item.Properties()));

	private static Item register(String name, Item item) {
		item.setRegistryName("minecraft:" + name);
		ForgeRegistries.ITEMS.register(item);
		return item;
	}
}
