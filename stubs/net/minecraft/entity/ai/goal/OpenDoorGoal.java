// Stand-in for Minecraft's net.minecraft.entity.ai.goal.OpenDoorGoal: open doors on the way, and close them behind if asked.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.MobEntity;

public class OpenDoorGoal extends Goal {
	/**
	 * Mob and closeDoor are dropped here; the game keeps both.
	 */
	public OpenDoorGoal(MobEntity mob, boolean closeDoor) {
	}
}
