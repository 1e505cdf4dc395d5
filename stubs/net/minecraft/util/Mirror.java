// Stand-in for Minecraft's net.minecraft.util.Mirror.
package net.minecraft.util;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	/** The turn that mirrors a facing: a facing across the mirror's axis turns half round. */
	public Rotation func_185800_a(Direction facing) {
		Direction.Axis axis = facing.func_176740_k();
		if ((this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X))
			return Rotation.CLOCKWISE_180;
		return Rotation.NONE;
	}
}
