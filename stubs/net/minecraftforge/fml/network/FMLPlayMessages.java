// Stand-in for Forge's net.minecraftforge.fml.network.FMLPlayMessages: the play messages Forge sends its clients.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.network.IPacket;

public class FMLPlayMessages {
	/** The message that has a client build an entity through its type's custom client factory. There is no channel here, so the message is itself the packet. */
	public static class SpawnEntity implements IPacket<Object> {
		public SpawnEntity(Entity entity) {
			// No client reads the message here, so the entity is not kept.
		}
	}
}
