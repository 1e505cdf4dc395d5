// Stand-in for Forge's net.minecraftforge.client.event.ModelRegistryEvent: the client's moment to register models and entity renderers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ModelRegistryEvent extends Event {
}
