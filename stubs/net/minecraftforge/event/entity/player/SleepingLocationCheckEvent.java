// Stand-in for Forge's net.minecraftforge.event.entity.player.SleepingLocationCheckEvent: posted on the Forge bus each
// tick for a sleeping entity, whose location passes with ALLOW, or with no result set when the block there is a bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.eventbus.api.Event;

public class SleepingLocationCheckEvent extends Event {
	private final LivingEntity entity;
	private final BlockPos sleepingLocation;

	public SleepingLocationCheckEvent(LivingEntity entity, BlockPos sleepingLocation) {
		this.entity = entity;
		this.sleepingLocation = sleepingLocation;
	}

	public LivingEntity getEntityLiving() {
		return entity;
	}

	public BlockPos getSleepingLocation() {
		return sleepingLocation;
	}
}
