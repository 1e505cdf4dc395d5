// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes: the attributes of each living entity type.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;

public class GlobalEntityTypeAttributes {
	private static final Map<EntityType<? extends LivingEntity>, AttributeModifierMap> ATTRIBUTES = new HashMap<>();

	static {
		// The vanilla living type the stand-in has: the player, with the living defaults plus its attack damage and speed.
		ATTRIBUTES.put(EntityType.field_200729_aH, LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233823_f_, 1.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.1D).func_233813_a_());
		// The zombie and the husk: a mob's defaults with the zombie's follow range, speed, attack damage and armour.
		AttributeModifierMap zombie = MobEntity.func_233666_p_().func_233815_a_(Attributes.field_233819_b_, 35.0D).func_233815_a_(Attributes.field_233821_d_, 0.23F)
				.func_233815_a_(Attributes.field_233823_f_, 3.0D).func_233815_a_(Attributes.field_233826_i_, 2.0D).func_233813_a_();
		// The game's zombie map also has the reinforcement-spawn chance, and the player's has
		// attack speed and luck.
		ATTRIBUTES.put(EntityType.field_200725_aD, zombie);
		ATTRIBUTES.put(EntityType.field_200763_C, zombie);
	}

	public static AttributeModifierMap func_233835_a_(EntityType<? extends LivingEntity> type) {
		return ATTRIBUTES.get(type);
	}

	public static boolean func_233837_b_(EntityType<?> type) {
		return ATTRIBUTES.containsKey(type);
	}

	/** Forge's way in for the maps the attribute creation event gathered. */
	public static void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) {
		ATTRIBUTES.put(type, map);
	}
}
