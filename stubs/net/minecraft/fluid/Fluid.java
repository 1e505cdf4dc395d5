// Stand-in for Minecraft's net.minecraft.fluid.Fluid.
package net.minecraft.fluid;

import net.minecraft.world.IWorldReader;

public class Fluid {
	private final String name;
	private final int tickRate;
	private final FluidState defaultState;

	protected Fluid(String name, int tickRate) {
		this.name = name;
		this.tickRate = tickRate;
		this.defaultState = new FluidState(this, false);
	}

	public FluidState func_207188_f() {
		return defaultState;
	}

	/**
	 * The world is ignored here, but the game's lava ticks faster in ultrawarm dimensions.
	 */
	public int func_205569_a(IWorldReader world) {
		return tickRate;
	}

	@Override
	public String toString() {
		return name;
	}
}
