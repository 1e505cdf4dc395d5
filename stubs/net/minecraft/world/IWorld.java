// Stand-in for Minecraft's net.minecraft.world.IWorld.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.fluid.Fluid;

public interface IWorld extends IWorldReader, IWorldWriter {
	ITickList<Block> func_205220_G_();

	ITickList<Fluid> func_205219_F_();
}
