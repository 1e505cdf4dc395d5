// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererManager: the client's renderer for each entity type (nothing is drawn).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

public class EntityRendererManager {
	/** Public, as Forge's access transformer makes it. */
	public final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new HashMap<>();

	/** The game's manager takes the client's texture, item, resource, font and settings managers; the stand-in draws nothing and needs none. */
	public EntityRendererManager() {
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
		// Players also come from this map here; the game picks their renderer by skin model.
		return (EntityRenderer<? super T>) field_78729_o.get(entity.func_200600_R());
	}
}
