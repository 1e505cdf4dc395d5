// Stand-in for Minecraft's net.minecraft.entity.ai.goal.HurtByTargetGoal: target whoever hurt the mob.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class HurtByTargetGoal extends TargetGoal {
	/**
	 * The excluded types are dropped here, unlike the game, which keeps them.
	 */
	public HurtByTargetGoal(CreatureEntity creature, Class<?>... excludeReinforcementTypes) {
		super(creature, true);
	}
}
