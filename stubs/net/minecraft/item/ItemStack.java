// Stand-in for Minecraft's net.minecraft.item.ItemStack: an item and a count.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null);
	private final Item item;
	private int count;

	public ItemStack(IItemProvider item) {
		this(item, 1);
	}

	public ItemStack(IItemProvider item, int count) {
		this.item = item == null ? null : item.func_199767_j();
		this.count = count;
	}

	public boolean func_190926_b() {
		return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
	}

	public Item func_77973_b() {
		return func_190926_b() ? Items.field_190931_a : item;
	}

	public int func_190916_E() {
		return func_190926_b() ? 0 : count;
	}

	public void func_190920_e(int count) {
		this.count = count;
	}

	public void func_190917_f(int amount) {
		func_190920_e(count + amount);
	}

	public void func_190918_g(int amount) {
		func_190917_f(-amount);
	}

	public int func_77976_d() {
		return func_77973_b().func_77639_j();
	}

	public ItemStack func_77946_l() {
		return func_190926_b() ? field_190927_a : new ItemStack(item, count);
	}

	/** Takes up to amount items off this stack into a new one. */
	public ItemStack func_77979_a(int amount) {
		int taken = Math.min(amount, func_190916_E());
		if (taken <= 0)
			return field_190927_a;
		func_190918_g(taken);
		return new ItemStack(item, taken);
	}

	/** Writes the item's registry name as "id" and the count as "Count". */
	public CompoundNBT func_77955_b(CompoundNBT tag) {
		// No "tag" entry is written, since stacks here carry no NBT, unlike the game's.
		tag.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
		tag.func_74774_a("Count", (byte) func_190916_E());
		return tag;
	}

	/** The stack a tag written by func_77955_b holds (the empty stack for an unknown item). */
	public static ItemStack func_199557_a(CompoundNBT tag) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.func_74779_i("id")));
		return item == null ? field_190927_a : new ItemStack(item, tag.func_74771_c("Count"));
	}

	/**
	 * Two empty stacks count as equal here, as both give the air item; the game says they differ
	 * unless they are the same object.
	 */
	public static boolean func_179545_c(ItemStack a, ItemStack b) {
		return a.func_77973_b() == b.func_77973_b();
	}

	public static boolean func_77989_b(ItemStack a, ItemStack b) {
		return func_179545_c(a, b) && a.func_190916_E() == b.func_190916_E();
	}

	@Override
	public String toString() {
		return func_190916_E() + " " + func_77973_b();
	}
}
