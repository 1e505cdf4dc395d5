/*
 * Gives the seat entity type a client renderer that overrides only the texture lookup.
 * SeatEntity's constructor puts this handler on the mod bus.
 */
package lorsafen.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import lorsafen.entity.SeatEntity;

/**
 * The seat is not seen: its renderer draws nothing, so it has no texture.
 */
@OnlyIn(Dist.CLIENT)
public class SeatRenderer {
	public static class ModelRegisterHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public void registerModels(ModelRegistryEvent event) {
			// The factory lambda runs once the render manager exists; the anonymous subclass keeps
			// EntityRenderer's own drawing and changes only the texture answer.
			RenderingRegistry.registerEntityRenderingHandler(SeatEntity.entity, renderManager -> new EntityRenderer<SeatEntity.CustomEntity>(renderManager) {
				@Override
				public ResourceLocation func_110775_a(SeatEntity.CustomEntity entity) {
					// Only a renderer that draws a model reads its texture, and this one draws nothing.
					return null;
				}
			});
		}
	}
}
