// Stand-in for Minecraft's net.minecraft.fluid.Fluids.
package net.minecraft.fluid;

/**
 * Only empty and water exist here; the game also has lava and the flowing kinds.
 */
public class Fluids {
	public static final Fluid field_204541_a = new Fluid("empty", 0);
	public static final FlowingFluid field_204546_a = new FlowingFluid("water", 5);
}
