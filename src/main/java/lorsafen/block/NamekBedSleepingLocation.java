/*
 * Registers itself on MinecraftForge.EVENT_BUS in the constructor and handles every
 * sleeping-location check by reading the block at the reported location. A registry name starting
 * with "otaku_world:namek_bed_" gets ALLOW; any other block leaves the result unset.
 */
package lorsafen.block;

import net.minecraft.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.SleepingLocationCheckEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lorsafen.OtakuWorldModElements;

/**
 * Keeps a sleeper asleep on the Namek beds. Each tick the game wakes a sleeper whose sleeping location is not a bed, and
 * the Namek beds are plain blocks, so their locations are allowed here.
 */
@OtakuWorldModElements.ModElement.Tag
public class NamekBedSleepingLocation extends OtakuWorldModElements.ModElement {
	public NamekBedSleepingLocation(OtakuWorldModElements instance) {
		super(instance, 4064);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void allowNamekBeds(SleepingLocationCheckEvent event) {
		Block block = event.getEntityLiving().field_70170_p.func_180495_p(event.getSleepingLocation()).func_177230_c();
		// String.valueOf turns a missing registry name into "null", which fails the prefix test
		// instead of throwing.
		if (String.valueOf(block.getRegistryName()).startsWith("otaku_world:namek_bed_"))
			event.setResult(Event.Result.ALLOW);
	}
}
