// Stand-in for Minecraft's net.minecraft.entity.ai.goal.Goal: one piece of a mob's AI (the stand-in runs no AI; goals are only kept).
package net.minecraft.entity.ai.goal;

public abstract class Goal {
}
