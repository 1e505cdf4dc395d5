// Stand-in for Minecraft's net.minecraft.client.renderer.entity.model.BipedModel: the player-shaped model (no parts are built: nothing is drawn).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class BipedModel<T extends LivingEntity> {
	public BipedModel(float modelSize) {
	}
}
