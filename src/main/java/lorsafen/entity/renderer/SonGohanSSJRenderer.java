/*
 * Binds son_gohan_ssj's entity type to a biped renderer on the client during model registration,
 * giving it one fixed texture under otaku_world.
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

import lorsafen.entity.SonGohanSSJEntity;

/**
 * Draws son_gohan_ssj as a biped mob with its own texture.
 */
@OnlyIn(Dist.CLIENT)
public class SonGohanSSJRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			RenderingRegistry.registerEntityRenderingHandler(SonGohanSSJEntity.entity,
					renderManager -> new BipedRenderer<SonGohanSSJEntity.CustomEntity, BipedModel<SonGohanSSJEntity.CustomEntity>>(renderManager, new BipedModel<>(0), 0.5f) {
						@Override
						public ResourceLocation func_110775_a(SonGohanSSJEntity.CustomEntity entity) {
							// All mobs of this type share the texture, and each call creates a new
							// ResourceLocation for it.
							return new ResourceLocation("otaku_world:textures/entities/son_gohan_ssj.png");
						}
					});
		}
	}
}
