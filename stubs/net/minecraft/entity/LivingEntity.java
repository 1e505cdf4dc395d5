// Stand-in for Minecraft's net.minecraft.entity.LivingEntity: an entity with attributes, health, equipment and a bed it may sleep in.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
	private Optional<BlockPos> sleepingPosition = Optional.empty();

	private final AttributeModifierMap attributes;
	private float health;
	protected boolean field_70729_aU;

	/** Takes its type's attributes (a living type without any cannot be built, as in the game) and starts at full health. */
	protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
		super(type, world);
		this.attributes = Objects.requireNonNull(GlobalEntityTypeAttributes.func_233835_a_(type), () -> "No attributes for " + type);
		func_70606_j(func_110138_aP());
	}

	public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
		// Armour toughness and Forge's swim speed, name-tag distance and gravity are left out
		// here, unlike the game.
		return AttributeModifierMap.func_233803_a_().func_233814_a_(Attributes.field_233818_a_).func_233814_a_(Attributes.field_233820_c_)
				.func_233814_a_(Attributes.field_233821_d_).func_233814_a_(Attributes.field_233826_i_);
	}

	public double func_233637_b_(Attribute attribute) {
		return attributes.func_233804_a_(attribute);
	}

	public final float func_110138_aP() {
		return (float) func_233637_b_(Attributes.field_233818_a_);
	}

	public float func_110143_aJ() {
		return health;
	}

	public void func_70606_j(float health) {
		this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
	}

	@Override
	public boolean func_70089_S() {
		return super.func_70089_S() && func_110143_aJ() > 0.0F;
	}

	/** A living entity can be picked by a click until it is removed. */
	@Override
	public boolean func_70067_L() {
		return !field_70128_L;
	}

	/** The amount comes off the health on the server (armour, resistance and the pause after a hit are not reckoned); at none left it dies. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		if (field_70170_p.func_201670_d() || func_110143_aJ() <= 0.0F)
			return false;
		func_70606_j(func_110143_aJ() - amount);
		if (func_110143_aJ() <= 0.0F)
			func_70645_a(source);
		return true;
	}

	/** Dies once: on the server it drops what it drops (no loot tables here, so only its special drops). */
	public void func_70645_a(DamageSource source) {
		if (field_70729_aU)
			return;
		field_70729_aU = true;
		if (!field_70170_p.func_201670_d())
			func_213333_a(source, 0, source.func_76346_g() instanceof PlayerEntity);
	}

	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
	}

	protected SoundEvent func_184601_bQ(DamageSource source) {
		return SoundEvents.field_187656_cX;
	}

	protected SoundEvent func_184615_bR() {
		return SoundEvents.field_187661_cZ;
	}

	public CreatureAttribute func_70668_bt() {
		return CreatureAttribute.field_223222_a_;
	}

	/**
	 * Abstract in the game; here a map holds each slot, empty until set.
	 */
	public ItemStack func_184582_a(EquipmentSlotType slot) {
		return equipment.getOrDefault(slot, ItemStack.field_190927_a);
	}

	public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack func_184586_b(Hand hand) {
		return func_184582_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND);
	}

	public void func_184611_a(Hand hand, ItemStack stack) {
		func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
	}

	/** Lies down on the bed at pos: off any vehicle, placed on the bed, asleep there. */
	public void func_213342_e(BlockPos pos) {
		// The game also marks the bed occupied and sets the sleeping pose; this stub doesn't.
		func_184210_p();
		func_70107_b(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.6875D, pos.func_177952_p() + 0.5D);
		sleepingPosition = Optional.of(pos);
	}

	public Optional<BlockPos> func_213374_dv() {
		return sleepingPosition;
	}

	public boolean func_70608_bn() {
		return sleepingPosition.isPresent();
	}

	/** Wakes up where it lies. */
	public void func_213366_dy() {
		// The game moves it beside the bed and frees the bed; here only the sleeping position is
		// cleared.
		sleepingPosition = Optional.empty();
	}
}
