/*
 * Plays a sound at the clicking entity's position and reads only the entity dependency. The world
 * comes from the entity itself, so no coordinates are needed.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A trophy's celebration: the level-up sound plays where the player who clicked the World Cup stands.
 */
public class WorldCupAlPresionarClickDerechoEnElBloqueProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure WorldCupAlPresionarClickDerechoEnElBloque!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The sound is looked up by name in Forge's sound registry; the name has no namespace, so
		// the default minecraft one applies. It plays in the players category at volume 1 and
		// pitch 1.
		World world = entity.field_70170_p;
		// The server plays it to every player near, the one who clicked included; the client's own
		// click stays silent so that it is not heard twice.
		if (!world.func_201670_d())
			world.func_184148_a(null, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundCategory.PLAYERS, 1, 1);
	}
}
