// Stand-in for Minecraft's net.minecraft.network.NetworkManager: the connection a packet came by (there is no network here).
package net.minecraft.network;

public class NetworkManager {
}
