// Stand-in for Minecraft's net.minecraft.client.renderer.entity.BipedRenderer: draws a mob with a biped (player-shaped) model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.MobEntity;

/** Abstract in the stand-in: every renderer the mod makes gives its own texture, so the game's default (Steve's) is left out. */
public abstract class BipedRenderer<T extends MobEntity, M extends BipedModel<T>> extends EntityRenderer<T> {
	/**
	 * The model and shadow size are ignored here, unlike the game.
	 */
	public BipedRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
		super(renderManager);
	}
}
