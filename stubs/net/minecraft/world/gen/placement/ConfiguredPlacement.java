// Stand-in for Minecraft's net.minecraft.world.gen.placement.ConfiguredPlacement: where in a chunk a feature is tried, with the placement's setting. The stand-in generates no chunks, so a placement is only kept with its feature.
package net.minecraft.world.gen.placement;

import javax.annotation.Nullable;

public class ConfiguredPlacement<DC> {
	private final String placement;
	@Nullable
	private final DC config;

	public ConfiguredPlacement(String placement, @Nullable DC config) {
		this.placement = placement;
		this.config = config;
	}

	@Override
	public String toString() {
		return config == null ? placement : placement + "(" + config + ")";
	}
}
