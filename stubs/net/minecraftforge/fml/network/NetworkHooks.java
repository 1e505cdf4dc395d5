// Stand-in for Forge's net.minecraftforge.fml.network.NetworkHooks: Forge's packets for entities and menus.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;

public class NetworkHooks {
	/** The packet that spawns the entity on clients through its type's custom client factory. */
	public static IPacket<?> getEntitySpawningPacket(Entity entity) {
		return new FMLPlayMessages.SpawnEntity(entity);
	}

	/** Opens the provider's menu on the player, sending the block's position as the menu's extra data. */
	public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, BlockPos pos) {
		openGui(player, containerSupplier, buf -> buf.func_179255_a(pos));
	}

	/**
	 * The server makes the menu through the provider under the player's next window id and opens it on the player; Forge
	 * then sends the client the menu type, id, title and extra data, and the client makes its own menu from them and shows
	 * its screen. Here the client's part runs at once, in this process and on the same world.
	 */
	public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, Consumer<PacketBuffer> extraDataWriter) {
		if (player.field_70170_p.func_201670_d())
			return;
		// Unlike Forge, this stub does not close the player's open menu before taking the next
		// window id.
		player.func_71117_bO();
		int windowId = player.field_71139_cq;
		PacketBuffer extraData = new PacketBuffer(Unpooled.buffer());
		// Forge throws on extra data under one byte or over 32600 bytes; this stub takes any size,
		// empty included.
		extraDataWriter.accept(extraData);
		Container menu = containerSupplier.createMenu(windowId, player.field_71071_by, player);
		if (menu == null)
			return;
		// Forge also adds the player as a listener of the menu and posts a container open event;
		// this stub does neither.
		player.field_71070_bA = menu;
		openOnClient(menu.func_216957_a(), windowId, containerSupplier.func_145748_c_(), player.field_71071_by, extraData);
	}

	private static <T extends Container> void openOnClient(ContainerType<T> type, int windowId, ITextComponent title, PlayerInventory inventory, PacketBuffer extraData) {
		Minecraft minecraft = Minecraft.func_71410_x();
		ScreenManager.getScreenFactory(type, minecraft, windowId, title).ifPresent(factory -> {
			T menu = type.create(windowId, inventory, extraData);
			minecraft.func_147108_a(factory.create(menu, inventory, title));
		});
	}
}
