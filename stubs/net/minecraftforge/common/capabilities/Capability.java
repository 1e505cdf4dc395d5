// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability: a key for one kind of capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
