// Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent: mods give their living entity types their attributes.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
	private final Map<EntityType<? extends LivingEntity>, AttributeModifierMap> attributes;

	public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeModifierMap> attributes) {
		this.attributes = attributes;
	}

	public void put(EntityType<? extends LivingEntity> entity, AttributeModifierMap map) {
		if (GlobalEntityTypeAttributes.func_233837_b_(entity) || attributes.containsKey(entity))
			throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
		attributes.put(entity, map);
	}
}
