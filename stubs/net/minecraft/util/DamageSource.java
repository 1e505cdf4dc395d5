// Stand-in for Minecraft's net.minecraft.util.DamageSource: the kind of damage, and who caused it.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public class DamageSource {
	public static final DamageSource field_76379_h = new DamageSource("fall");
	public static final DamageSource field_76377_j = new DamageSource("generic");

	public DamageSource(String damageType) {
		// Nothing in the stand-in asks for the damage type's name, so it is not kept.
	}

	@Nullable
	public Entity func_76346_g() {
		return null;
	}
}
