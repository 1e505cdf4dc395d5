/*
 * Defines a container menu backed by a block, plus its screen, and the slot layout and shift-click
 * rules that the oven, refrigerator and second desk menus inherit. Server and client both build
 * the container from a block position. The block's item handler, if it has one, supplies the first
 * slots in rows of nine, and the player's 27 inventory slots and 9 hotbar slots follow below.
 */
package lorsafen.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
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
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import lorsafen.OtakuWorldModElements;

/**
 * The menu of the 14-slot desks (DeskA*): the block's slots in rows of nine, then the player's inventory and hotbar.
 */
@OtakuWorldModElements.ModElement.Tag
public class DeskGUIGui extends OtakuWorldModElements.ModElement {
	/**
	 * Set once in the constructor, then read by the registry handler, the screen binding and the
	 * public container constructor.
	 */
	private static ContainerType<GuiContainerMod> containerType = null;
	public DeskGUIGui(OtakuWorldModElements instance) {
		super(instance, 114);
		// The client builds the same menu from the block position the server sends with it.
		containerType = IForgeContainerType.create(GuiContainerMod::new);
		FMLJavaModLoadingContext.get().getModEventBus().register(new ContainerRegisterHandler());
	}

	private static class ContainerRegisterHandler {
		@SubscribeEvent
		public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
			event.getRegistry().register(containerType.setRegistryName("desk_gui"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		ScreenManager.func_216911_a(containerType, GuiWindow::new);
	}

	public static class GuiContainerMod extends Container {
		private final BlockPos pos;
		/** The slots before this index are the block's; the player's 36 follow. */
		private int boundSlots = 0;
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			this(containerType, id, inv, extraData);
		}

		/** The oven's, refrigerators' and other desks' menus lay out their block's slots the same way. */
		protected GuiContainerMod(ContainerType<?> type, int id, PlayerInventory inv, PacketBuffer extraData) {
			super(type, id);
			this.pos = extraData.func_179259_c();
			TileEntity ent = inv.field_70458_d.field_70170_p.func_175625_s(pos);
			// With no block entity there, or no item handler, no block slots are added and
			// boundSlots stays 0, so the menu holds only the player's 36 slots.
			if (ent != null) {
				// The handler for no side reaches every slot of the block.
				ent.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
					for (int si = 0; si < capability.getSlots(); si++)
						this.func_75146_a(new SlotItemHandler(capability, si, 8 + si % 9 * 18, 18 + si / 9 * 18));
					boundSlots = capability.getSlots();
				});
			}
			// The block's rows are rounded up: 14 slots give (14 + 8) / 9 = 2 rows, so the
			// inventory starts at 31 + 36 = 67.
			int top = 31 + (boundSlots + 8) / 9 * 18;
			// Inventory indices 9 to 35 fill three rows; the hotbar's indices 0 to 8 come after
			// them in the slot list.
			for (int si = 0; si < 3; ++si)
				for (int sj = 0; sj < 9; ++sj)
					this.func_75146_a(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, top + si * 18));
			// The hotbar sits 58 pixels below the top inventory row: three 18-pixel rows plus a
			// 4-pixel gap.
			for (int si = 0; si < 9; ++si)
				this.func_75146_a(new Slot(inv, si, 8 + si * 18, top + 58));
		}

		@Override
		public boolean func_75145_c(PlayerEntity player) {
			// Usable while the player stays within 8 blocks of the block's centre.
			return player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D;
		}

		@Override
		public ItemStack func_82846_b(PlayerEntity player, int index) {
			Slot slot = this.field_75151_b.get(index);
			if (!slot.func_75216_d())
				return ItemStack.field_190927_a;
			ItemStack stack = slot.func_75211_c();
			ItemStack moved = stack.func_77946_l();
			// A block's stack goes to the player's slots from the hotbar's end, a player's stack into the block's slots that take
			// it, from the first: onto the equal stacks there, then into an empty one.
			boolean merged = index < boundSlots && this.func_75135_a(stack, boundSlots, this.field_75151_b.size(), true);
			// With 10 items moved and a block slot holding 60 of the same item, pass 0 tops that
			// slot up to 64 and pass 1 puts the other 6 in the first empty slot that accepts them.
			for (int pass = 0; pass < 2 && index >= boundSlots; pass++)
				for (int si = 0; si < boundSlots && !stack.func_190926_b(); si++)
					if (this.field_75151_b.get(si).func_75214_a(stack) && this.field_75151_b.get(si).func_75216_d() == (pass == 0))
						merged |= this.func_75135_a(stack, si, si + 1, false);
			// An EMPTY result ends the caller's repeat of the move; a non-empty one lets the
			// caller try again while the slot still holds the same item.
			if (!merged)
				return ItemStack.field_190927_a;
			// An emptied source slot is cleared; a partly moved one is only marked as changed and
			// keeps what is left.
			if (stack.func_190926_b())
				slot.func_75215_d(ItemStack.field_190927_a);
			else
				slot.func_75218_e();
			return moved;
		}
	}

	@OnlyIn(Dist.CLIENT)
	public static class GuiWindow extends ContainerScreen<GuiContainerMod> {
		private static final ResourceLocation texture = new ResourceLocation("otaku_world:textures/desk_gui.png");
		public GuiWindow(GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
			super(container, inventory, text);
			// Two rows of desk slots above the player's inventory.
			this.field_146999_f = 176;
			// With two desk rows, the inventory starts at 67 and the hotbar at 125, so a height of
			// 150 leaves room for the hotbar row.
			this.field_147000_g = 150;
		}

		@Override
		protected void func_230450_a_(MatrixStack ms, float partialTicks, int gx, int gy) {
			// The titles of the menu and of the player's inventory are drawn over this by ContainerScreen.
			this.field_230706_i_.func_110434_K().func_110577_a(texture);
			this.func_238474_b_(ms, this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
		}
	}
}
