/*
 * Binds son_gohan's entity type to a biped renderer on the client during model registration, with
 * one fixed texture in the otaku_world namespace.
 */
package lorsafen.entity.renderer;

import net.minecraft.client.renderer.entity.BipedRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import lorsafen.entity.SonGohanEntity;

/**
 * Draws son_gohan as a biped mob with its own texture.
 */
@OnlyIn(Dist.CLIENT)
public class SonGohanRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(SonGohanEntity.entity,
					renderManager -> new BipedRenderer<SonGohanEntity.CustomEntity, BipedModel<SonGohanEntity.CustomEntity>>(renderManager, new BipedModel<>(0), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(SonGohanEntity.CustomEntity entity) {
							// Every mob of this type shares this texture, though a new
							// ResourceLocation is made on each call.
							return new ResourceLocation("otaku_world:textures/entities/son_gohan.png");
						}
					});
		}
	}
}
