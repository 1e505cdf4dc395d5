// Stand-in for Minecraft's net.minecraft.network.IPacket: a packet (the stand-in sends none; it only names what would be sent).
package net.minecraft.network;

public interface IPacket<T> {
}
