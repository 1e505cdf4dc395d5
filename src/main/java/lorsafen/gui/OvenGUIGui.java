/*
 * Registers the oven's menu type on DeskGUIGui's container, so its eight slots sit in one row and
 * shift-clicking follows the shared rules. The type is made in the constructor, registered as
 * oven_gui on the registry event, and bound to its window in client setup.
 */
package lorsafen.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import lorsafen.OtakuWorldModElements;

/**
 * The menu of the 8-slot oven (Oven16Block): the oven's slots in a row, then the player's inventory and hotbar.
 * The even slots are inputs; the odd ones, the outputs, take nothing from the player, as the oven's handler
 * refuses them.
 */
@OtakuWorldModElements.ModElement.Tag
public class OvenGUIGui extends OtakuWorldModElements.ModElement {
	/**
	 * Read by the registry handler, the screen binding and the container constructor, so the
	 * element has to be constructed before any of them runs.
	 */
	private static ContainerType<GuiContainerMod> containerType = null;
	public OvenGUIGui(OtakuWorldModElements instance) {
		super(instance, 456);
		// The client builds the same menu from the block position the server sends with it.
		containerType = IForgeContainerType.create(GuiContainerMod::new);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ContainerRegisterHandler());
	}

	private static class ContainerRegisterHandler {
		@SubscribeEvent
		public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
			event.getRegistry().register(containerType.setRegistryName("oven_gui"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Binding a screen is client-only, so it waits for client setup.
		ScreenManager.func_216911_a(containerType, GuiWindow::new);
	}

	public static class GuiContainerMod extends DeskGUIGui.GuiContainerMod {
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			// Eight slots run from x 8 to x 134 in one row; shift-clicking skips the outputs,
			// because the shared loop offers a stack only to slots whose check accepts it.
			super(containerType, id, inv, extraData);
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static class GuiWindow extends ContainerScreen<GuiContainerMod> {
		private static final ResourceLocation texture = new ResourceLocation("otaku_world:textures/oven_gui.png");
		public GuiWindow(GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
			super(container, inventory, text);
			// One row of oven slots above the player's inventory.
			this.field_146999_f = 176;
			// (8 + 8) / 9 = 1 row puts the inventory at 31 + 18 = 49 and the hotbar at 107, so a
			// height of 132 leaves room for the hotbar row.
			this.field_147000_g = 132;
		}

		@Override
		protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
			// The titles of the menu and of the player's inventory are drawn over this by ContainerScreen.
			this.field_230706_i_.func_110434_K().func_110577_a(texture);
			this.func_238474_b_(ms, this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		}
	}
}
