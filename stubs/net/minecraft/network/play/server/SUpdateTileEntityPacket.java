// Stand-in for Minecraft's net.minecraft.network.play.server.SUpdateTileEntityPacket: a tile entity's data sent to clients.
package net.minecraft.network.play.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

/**
 * Does not implement IPacket, unlike vanilla's packet.
 */
public class SUpdateTileEntityPacket {
	private final CompoundNBT nbt;

	/** The position and the type number are what the client uses to find the tile entity; only the data is kept here. */
	public SUpdateTileEntityPacket(BlockPos pos, int tileEntityType, CompoundNBT nbt) {
		this.nbt = nbt;
	}

	public CompoundNBT func_148857_g() {
		return nbt;
	}
}
