// Stand-in for Minecraft's net.minecraft.util.SoundEvents: the vanilla sounds the mod names, registered under their names.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
	public static final SoundEvent field_187656_cX = register("entity.generic.hurt");
	public static final SoundEvent field_187661_cZ = register("entity.generic.death");
	public static final SoundEvent field_187802_ec = register("entity.player.levelup");

	private static SoundEvent register(String name) {
		SoundEvent sound = new SoundEvent(new ResourceLocation(name));
		sound.setRegistryName(new ResourceLocation(name));
		ForgeRegistries.SOUND_EVENTS.register(sound);
		return sound;
	}
}
