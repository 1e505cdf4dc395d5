// Stand-in for Minecraft's net.minecraft.nbt.ListNBT: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListNBT extends java.util.AbstractList<INBT> implements INBT {
	private final List<INBT> tags = new ArrayList<>();

	@Override
	public byte func_74732_a() {
		return 9;
	}

	@Override
	public INBT get(int index) {
		return tags.get(index);
	}

	@Override
	public int size() {
		return tags.size();
	}

	@Override
	public void add(int index, INBT tag) {
		// Tags of mixed kinds are accepted; vanilla throws on a tag unlike the list's others.
		tags.add(index, tag);
	}

	/** The compound at index, or an empty one when the entry is not a compound. */
	public CompoundNBT func_150305_b(int index) {
		INBT tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
		return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
	}
}
