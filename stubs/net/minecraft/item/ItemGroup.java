// Stand-in for Minecraft's net.minecraft.item.ItemGroup: a creative tab.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ItemGroup {
	private static final List<ItemGroup> GROUPS = new ArrayList<>();
	public static final ItemGroup field_78026_f = new ItemGroup("misc") {
		@Override
		public ItemStack func_78016_d() {
			// The game's misc tab shows a lava bucket as its icon, not an emerald.
			return new ItemStack(Items.field_151166_bC);
		}
	};
	private final String label;

	public ItemGroup(String label) {
		this.label = label;
		GROUPS.add(this);
	}

	public static List<ItemGroup> groups() {
		return Collections.unmodifiableList(GROUPS);
	}

	public String func_200300_c() {
		return label;
	}

	public abstract ItemStack func_78016_d();

	@Override
	public String toString() {
		return "ItemGroup{" + label + "}";
	}
}
