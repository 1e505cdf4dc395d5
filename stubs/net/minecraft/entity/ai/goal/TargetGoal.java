// Stand-in for Minecraft's net.minecraft.entity.ai.goal.TargetGoal: a goal that picks what the mob attacks.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.MobEntity;

public abstract class TargetGoal extends Goal {
	protected final MobEntity field_75299_d;

	/**
	 * checkSight is dropped here; the game keeps it.
	 */
	public TargetGoal(MobEntity mob, boolean checkSight) {
		this.field_75299_d = mob;
	}
}
