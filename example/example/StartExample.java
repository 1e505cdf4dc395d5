/*
 * Boots the mod through StandInHost.start, which has to run before any registry is read, then
 * prints four lists. The first three are the blocks, items and entity types whose func_110624_b
 * part equals "otaku_world". The last is every item tab, unfiltered, so other tabs are listed too.
 * Each list goes through print, which writes a count line and then one indented entry per line.
 */
package example;

import net.minecraft.block.Block;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the mod the way the game does, in the stand-in host, and prints what it registered. */
public class StartExample {
	public static void main(String[] args) {
		StandInHost.start();
		print("blocks", ForgeRegistries.BLOCKS.getValues().stream().map(Block::getRegistryName).filter(name -> name.func_110624_b().equals("otaku_world")).toArray());
		// An item whose func_77640_w is null prints as its bare name; otherwise " (tab " plus
		// func_200300_c of that value plus ")" is appended.
		print("items", ForgeRegistries.ITEMS.getValues().stream().filter(item -> item.getRegistryName().func_110624_b().equals("otaku_world"))
				.map(item -> item.getRegistryName() + (item.func_77640_w() == null ? "" : " (tab " + item.func_77640_w().func_200300_c() + ")")).toArray());
		print("entity types", ForgeRegistries.ENTITIES.getValues().stream().map(type -> type.getRegistryName()).filter(name -> name.func_110624_b().equals("otaku_world")).toArray());
		print("tabs", ItemGroup.groups().stream().map(ItemGroup::func_200300_c).toArray());
	}

	private static void print(String what, Object[] names) {
		System.out.println(names.length + " " + what + ":");
		for (Object name : names)
			System.out.println("  " + name);
	}
}
