/*
 * Registers the saiyan ship's menu type and, on the client, the screen that draws it. The
 * constructor creates the type and hooks a handler onto the mod event bus, which registers the
 * type under saiyan_ship_gui. clientLoad then pairs the type with GuiWindow. Each open menu holds
 * only the ship's block position, and that position decides when the menu closes.
 */
package lorsafen.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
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
 * The saiyan ship's menu. The ship's tile entity has no slots, and the menu lays out none.
 */
@OtakuWorldModElements.ModElement.Tag
public class SaiyanShipGUIGui extends OtakuWorldModElements.ModElement {
	/**
	 * Registration, the client screen binding and every GuiContainerMod all read this field. It
	 * stays null until the constructor runs, so the constructor must come before all of them.
	 */
	private static ContainerType<GuiContainerMod> containerType = null;
	public SaiyanShipGUIGui(OtakuWorldModElements instance) {
		super(instance, 616);
		// The client builds the same menu from the block position the server sends with it.
		containerType = IForgeContainerType.create(GuiContainerMod::new);
		// Registering the handler on the mod bus is what makes registerContainer run during the
		// container registry event.
		FMLJavaModLoadingContext.get().getModEventBus().register(new ContainerRegisterHandler());
	}

	private static class ContainerRegisterHandler {
		@SubscribeEvent
		public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
			event.getRegistry().register(containerType.setRegistryName("saiyan_ship_gui"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client only: when a menu of this type opens, the GuiWindow constructor builds the screen
		// from the menu, the inventory and the title.
		ScreenManager.func_216911_a(containerType, GuiWindow::new);
	}

	public static class GuiContainerMod extends Container {
		private final BlockPos pos;
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			super(containerType, id);
			// The position is read once and kept for the menu's whole life. It is the only data
			// the menu holds.
			this.pos = extraData.func_179259_c();
		}

		/**
		 * Squared distance is compared with 64, so no square root is needed. A player 6 blocks off
		 * on both x and z is at 72 and loses the menu, while one exactly 8 blocks away (64) keeps
		 * it.
		 */
		@Override
		public boolean func_75145_c(PlayerEntity player) {
			// Usable while the player stays within 8 blocks of the ship's centre.
			return player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static class GuiWindow extends ContainerScreen<GuiContainerMod> {
		private static final ResourceLocation texture = new ResourceLocation("otaku_world:textures/saiyan_ship_gui.png");
		public GuiWindow(GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
			super(container, inventory, text);
			// 176 by 166 is also the texture region that the draw call below copies.
			this.field_146999_f = 176;
			this.field_147000_g = 166;
		}

		@Override
		protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
			this.field_230706_i_.func_110434_K().func_110577_a(texture);
			this.func_238474_b_(ms, this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		}
	}
}
