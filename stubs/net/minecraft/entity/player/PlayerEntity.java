// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity.
package net.minecraft.entity.player;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
	public final PlayerInventory field_71071_by = new PlayerInventory(this);
	/** The menu the player has open; null while none is (the game keeps the player's own inventory menu here then). */
	@Nullable
	public Container field_71070_bA;

	/**
	 * Only the world is taken here; the game's also takes a position, angle and profile.
	 */
	protected PlayerEntity(World world) {
		super(EntityType.field_200729_aH, world);
	}

	/** A player's equipment lives in its inventory: the main hand is the selected hotbar slot, then the off hand and the armour. */
	@Override
	public ItemStack func_184582_a(EquipmentSlotType slot) {
		if (slot == EquipmentSlotType.MAINHAND)
			return field_71071_by.func_70448_g();
		if (slot == EquipmentSlotType.OFFHAND)
			return field_71071_by.field_184439_c.get(0);
		return field_71071_by.field_70460_b.get(slot.ordinal() - EquipmentSlotType.FEET.ordinal());
	}

	/**
	 * The game also plays an equip sound; this stub only stores the stack.
	 */
	@Override
	public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
		if (slot == EquipmentSlotType.MAINHAND)
			field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
		else if (slot == EquipmentSlotType.OFFHAND)
			field_71071_by.field_184439_c.set(0, stack);
		else
			field_71071_by.field_70460_b.set(slot.ordinal() - EquipmentSlotType.FEET.ordinal(), stack);
	}

	/** Gets out of bed. The sleep timer and the world's count of sleepers are not kept here, so both flags change nothing. */
	public void func_225652_a_(boolean immediately, boolean updateWorldFlag) {
		func_213366_dy();
	}
}
