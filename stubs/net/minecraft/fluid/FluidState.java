// Stand-in for Minecraft's net.minecraft.fluid.FluidState: a fluid and whether it falls.
package net.minecraft.fluid;

public class FluidState {
	private final Fluid fluid;
	private final boolean falling;

	FluidState(Fluid fluid, boolean falling) {
		this.fluid = fluid;
		this.falling = falling;
	}

	public Fluid func_206886_c() {
		return fluid;
	}

	public boolean func_206888_e() {
		return fluid == Fluids.field_204541_a;
	}

	/**
	 * Falling water gives the plain water block here; the game sets the block's level from the
	 * fluid's.
	 */
	public net.minecraft.block.BlockState func_206883_i() {
		return (fluid == Fluids.field_204546_a ? net.minecraft.block.Blocks.field_150355_j : net.minecraft.block.Blocks.field_150350_a).func_176223_P();
	}

	@Override
	public String toString() {
		return fluid + (falling ? "[falling]" : "");
	}
}
