// Stand-in for Minecraft's net.minecraft.util.IItemProvider (kept beside the items): anything that stands for an item.
package net.minecraft.item;

public interface IItemProvider {
	Item func_199767_j();
}
