// Stand-in for Minecraft's net.minecraft.entity.ai.goal.PrioritizedGoal: a goal with its priority in a selector.
package net.minecraft.entity.ai.goal;

/**
 * No running flag is kept here, unlike the game's, which tracks it.
 */
public class PrioritizedGoal extends Goal {
	private final Goal inner;
	private final int priority;

	public PrioritizedGoal(int priority, Goal inner) {
		this.priority = priority;
		this.inner = inner;
	}

	public Goal func_220772_j() {
		return inner;
	}

	@Override
	public String toString() {
		return priority + " " + inner;
	}
}
