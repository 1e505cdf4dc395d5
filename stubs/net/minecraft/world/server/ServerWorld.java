// Stand-in for Minecraft's net.minecraft.world.server.ServerWorld: the server side of a world.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.SleepingLocationCheckEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerWorld extends World implements ISeedReader {
	public ServerWorld(RegistryKey<World> dimension) {
		super(false, dimension);
	}

	@Override
	public ServerWorld func_201672_e() {
		return this;
	}

	public void func_241114_a_(long time) {
		this.dayTime = time;
	}

	/** Moves the world on by one game tick: the clock runs, the block ticks due by then run, each entity has its despawn check (and a sleeper its sleeping check), and then the random ticks run. */
	public void tick() {
		gameTime++;
		// The day clock always advances here; the game's advances only while the doDaylightCycle
		// rule is on.
		dayTime++;
		for (ServerTickList.Entry<net.minecraft.block.Block> entry : func_205220_G_().takeDue()) {
			net.minecraft.block.BlockState state = func_180495_p(entry.pos);
			if (state.func_177230_c() == entry.target)
				state.func_177230_c().func_225534_a_(state, this, entry.pos, field_73012_v);
		}
		// Entries due here are taken out without being run, unlike the game, which runs each due
		// tick.
		func_205219_F_().takeDue();
		// Each entity's despawn check, which the server runs before the entity's own tick (entities do not tick here otherwise),
		// then the sleeping check of a living entity's tick: one whose sleeping location fails Forge's check wakes up. The
		// stand-in has no vanilla bed, so a location passes only when a listener allows it.
		for (Entity entity : new ArrayList<>(entities)) {
			entity.func_70623_bb();
			if (entity instanceof LivingEntity && ((LivingEntity) entity).func_70608_bn()) {
				LivingEntity sleeper = (LivingEntity) entity;
				SleepingLocationCheckEvent check = new SleepingLocationCheckEvent(sleeper, sleeper.func_213374_dv().get());
				MinecraftForge.EVENT_BUS.post(check);
				if (check.getResult() != Event.Result.ALLOW)
					sleeper.func_213366_dy();
			}
		}
		// As in the game: three random positions in each 16-block cube (chunk section) holding a block that ticks randomly; a
		// block there that ticks randomly gets its random tick.
		Set<BlockPos> sections = new HashSet<>();
		for (BlockPos pos : blockPositions()) {
			BlockState state = func_180495_p(pos);
			if (state.func_177230_c().func_149653_t(state))
				sections.add(new BlockPos(pos.func_177958_n() >> 4 << 4, pos.func_177956_o() >> 4 << 4, pos.func_177952_p() >> 4 << 4));
		}
		// Always three per section, where the game takes the count from its randomTickSpeed rule.
		for (BlockPos section : sections)
			for (int i = 0; i < 3; i++) {
				BlockPos pos = section.func_177982_a(field_73012_v.nextInt(16), field_73012_v.nextInt(16), field_73012_v.nextInt(16));
				BlockState state = func_180495_p(pos);
				if (state.func_177230_c().func_149653_t(state))
					state.func_177230_c().func_225542_b_(state, this, pos, field_73012_v);
			}
	}
}
