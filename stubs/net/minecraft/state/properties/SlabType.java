// Stand-in for Minecraft's net.minecraft.state.properties.SlabType: which part of the block a slab fills.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum SlabType implements IStringSerializable {
	TOP("top"), BOTTOM("bottom"), DOUBLE("double");

	private final String name;

	SlabType(String name) {
		this.name = name;
	}

	@Override
	public String func_176610_l() {
		return name;
	}
}
