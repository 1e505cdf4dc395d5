// Stand-in for Minecraft's net.minecraft.world.World: a map of positions to states, plus tile entities, entities, scheduled ticks and a day time.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.server.ServerTickList;

public class World implements IWorld {
	public static final RegistryKey<World> field_234918_g_ = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("overworld"));
	public static final RegistryKey<World> field_234919_h_ = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("the_nether"));
	public static final RegistryKey<World> field_234920_i_ = RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("the_end"));
	/**
	 * Seeded with 0, so runs repeat; Minecraft's world random is unseeded.
	 */
	public final Random field_73012_v = new Random(0);
	public final boolean field_72995_K;
	private final RegistryKey<World> dimension;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;
	protected long dayTime;
	private final ServerTickList<Block> blockTicks = new ServerTickList<>(() -> gameTime);
	private final ServerTickList<Fluid> fluidTicks = new ServerTickList<>(() -> gameTime);
	private final RecipeManager recipeManager = new RecipeManager();
	private final List<PlayedSound> playedSounds = new ArrayList<>();

	/** A world of the given side and dimension, empty but for air. */
	public World(boolean isRemote, RegistryKey<World> dimension) {
		this.field_72995_K = isRemote;
		this.dimension = dimension;
	}

	@Override
	public boolean func_201670_d() {
		return field_72995_K;
	}

	public RegistryKey<World> func_234923_W_() {
		return dimension;
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
	}

	@Override
	public FluidState func_204610_c(BlockPos pos) {
		return func_180495_p(pos).func_204520_s();
	}

	public boolean func_175656_a(BlockPos pos, BlockState state) {
		return func_180501_a(pos, state, 3);
	}

	@Override
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		// Any height is accepted; Minecraft returns false and changes nothing for y below 0 or
		// from 256 up.
		BlockState old = func_180495_p(pos);
		if (old == state)
			return false;
		if (state.func_196958_f())
			states.remove(pos);
		else
			states.put(pos, state);
		Block oldBlock = old.func_177230_c();
		Block block = state.func_177230_c();
		boolean isMoving = (flags & 64) != 0;
		if (!field_72995_K)
			oldBlock.func_196243_a(old, this, pos, state, isMoving);
		else if ((oldBlock != block || !block.hasTileEntity(state)) && oldBlock.hasTileEntity(old))
			func_175713_t(pos);
		if (!field_72995_K)
			block.func_220082_b(state, this, pos, old, isMoving);
		if (block.hasTileEntity(state) && func_175625_s(pos) == null) {
			TileEntity tileEntity = block.createTileEntity(state, this);
			if (tileEntity != null)
				func_175690_a(pos, tileEntity);
		}
		// Neighbour shape updates follow flag 2 here; Minecraft runs them unless flag 16 is set,
		// and on flag 1 also notifies neighbours through neighborChanged, which is never called
		// here.
		if ((flags & 2) != 0)
			for (Direction direction : Direction.values()) {
				BlockPos neighbourPos = pos.func_177972_a(direction);
				BlockState neighbour = func_180495_p(neighbourPos);
				if (neighbour.func_196958_f())
					continue;
				BlockState updated = neighbour.func_177230_c().func_196271_a(neighbour, direction.func_176734_d(), state, this, neighbourPos, pos);
				if (updated == neighbour)
					continue;
				if (updated.func_196958_f())
					func_175655_b(neighbourPos, (flags & 32) == 0);
				else
					func_180501_a(neighbourPos, updated, flags & ~32);
			}
		return true;
	}

	@Override
	public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
		// No break event (particles and sound) is played here, unlike Minecraft's destroyBlock.
		BlockState state = func_180495_p(pos);
		if (state.func_196958_f())
			return false;
		if (dropBlock)
			Block.func_220054_a(state, this, pos, func_175625_s(pos));
		return func_180501_a(pos, func_204610_c(pos).func_206883_i(), 3);
	}

	/** The positions holding a block other than air. Not a Minecraft member: the stand-in's loaded blocks, which get the random ticks. */
	protected Set<BlockPos> blockPositions() {
		return Collections.unmodifiableSet(states.keySet());
	}

	@Nullable
	@Override
	public TileEntity func_175625_s(BlockPos pos) {
		return tileEntities.get(pos);
	}

	public void func_175690_a(BlockPos pos, TileEntity tileEntity) {
		// Any block keeps a tile entity here; Minecraft's chunk keeps one only where the block
		// state has a tile entity.
		func_175713_t(pos);
		tileEntity.func_226984_a_(this, pos);
		tileEntities.put(pos, tileEntity);
	}

	public void func_175713_t(BlockPos pos) {
		TileEntity removed = tileEntities.remove(pos);
		if (removed != null)
			removed.func_145843_s();
	}

	public void func_175666_e(BlockPos pos, Block block) {
		// Comparators are not simulated; the level is read from the block when asked.
	}

	@Override
	public boolean func_217376_c(Entity entity) {
		entity.field_70170_p = this;
		entities.add(entity);
		return true;
	}

	/** Takes a removed entity out of the world. */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
		// Entities count here by position inside the box; Minecraft takes any whose bounding box
		// meets it and skips spectators.
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && box.func_72318_a(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()))
				found.add(type.cast(entity));
		return found;
	}

	public List<? extends PlayerEntity> func_217369_A() {
		List<PlayerEntity> players = new ArrayList<>();
		for (Entity entity : entities)
			if (entity instanceof PlayerEntity)
				players.add((PlayerEntity) entity);
		return players;
	}

	/** Plays a sound at x, y, z to the players near, all but the given one (whose own client plays it); the stand-in records it. */
	public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		playedSounds.add(new PlayedSound(player, x, y, z, sound, category, volume, pitch));
	}

	/** The sounds played in this world so far, oldest first. Not a Minecraft member: what a test checks. */
	public List<PlayedSound> getPlayedSounds() {
		return Collections.unmodifiableList(playedSounds);
	}

	/** One played sound with the arguments it was played with. Not a Minecraft class. */
	public static final class PlayedSound {
		@Nullable
		public final PlayerEntity except;
		public final double x, y, z;
		public final SoundEvent sound;
		public final SoundCategory category;
		public final float volume, pitch;

		PlayedSound(@Nullable PlayerEntity except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
			this.except = except;
			this.x = x;
			this.y = y;
			this.z = z;
			this.sound = sound;
			this.category = category;
			this.volume = volume;
			this.pitch = pitch;
		}
	}

	public long func_82737_E() {
		return gameTime;
	}

	/** The recipes this world's smelting and crafting use (the game's server holds one set for all its worlds; here each world has its own). */
	public RecipeManager func_199532_z() {
		return recipeManager;
	}

	public long func_72820_D() {
		return dayTime;
	}

	/**
	 * Whether it is night here: the sky, reckoned from the sun's angle at the day time as the game does, has darkened by 4 or
	 * more of its 11 steps (weather is not simulated). The nether and the end keep a fixed time and have no night.
	 */
	public boolean func_226690_K_() {
		if (dimension == field_234919_h_ || dimension == field_234920_i_)
			return false;
		double dayFraction = dayTime / 24000.0D - 0.25D;
		dayFraction -= Math.floor(dayFraction);
		double sunAngle = (dayFraction * 2.0D + (0.5D - Math.cos(dayFraction * Math.PI) / 2.0D)) / 3.0D;
		double brightness = 0.5D + 2.0D * Math.max(-0.2D, Math.min(0.2D, Math.cos(sunAngle * 2.0D * Math.PI)));
		return (int) ((1.0D - brightness) * 11.0D) >= 4;
	}

	@Override
	public ServerTickList<Block> func_205220_G_() {
		return blockTicks;
	}

	@Override
	public ServerTickList<Fluid> func_205219_F_() {
		return fluidTicks;
	}
}
