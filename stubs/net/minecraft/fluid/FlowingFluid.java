// Stand-in for Minecraft's net.minecraft.fluid.FlowingFluid.
package net.minecraft.fluid;

/**
 * This class is concrete here, but the game's FlowingFluid is abstract.
 */
public class FlowingFluid extends Fluid {
	private final FluidState falling;

	FlowingFluid(String name, int tickRate) {
		super(name, tickRate);
		this.falling = new FluidState(this, true);
	}

	public FluidState func_207204_a(boolean isFalling) {
		return isFalling ? falling : func_207188_f();
	}
}
