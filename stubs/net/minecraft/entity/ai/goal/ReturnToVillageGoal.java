// Stand-in for Minecraft's net.minecraft.entity.ai.goal.ReturnToVillageGoal: wander back towards a village.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.CreatureEntity;

public class ReturnToVillageGoal extends RandomWalkingGoal {
	public ReturnToVillageGoal(CreatureEntity creature, double speed, boolean checkNoActionTime) {
		// checkNoActionTime is dropped here; the game keeps it.
		super(creature, speed);
	}
}
