// Stand-in for Minecraft's net.minecraft.world.server.ServerTickList: scheduled ticks, each due at a game time.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.LongSupplier;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ITickList;

public class ServerTickList<T> implements ITickList<T> {
	public static final class Entry<T> {
		public final BlockPos pos;
		public final T target;
		public final long dueTime;

		Entry(BlockPos pos, T target, long dueTime) {
			this.pos = pos;
			this.target = target;
			this.dueTime = dueTime;
		}
	}

	private final LongSupplier gameTime;
	private final List<Entry<T>> entries = new ArrayList<>();

	public ServerTickList(LongSupplier gameTime) {
		this.gameTime = gameTime;
	}

	@Override
	public void func_205360_a(BlockPos pos, T target, int delay) {
		// As in the game, a tick already waiting for the same target at the same place is not scheduled twice.
		if (!func_205359_a(pos, target))
			entries.add(new Entry<>(pos, target, gameTime.getAsLong() + delay));
	}

	@Override
	public boolean func_205359_a(BlockPos pos, T target) {
		for (Entry<T> entry : entries)
			if (entry.pos.equals(pos) && entry.target == target)
				return true;
		return false;
	}

	public List<Entry<T>> entries() {
		return new ArrayList<>(entries);
	}

	/** Takes out the ticks due by now, in the order they were scheduled. */
	public List<Entry<T>> takeDue() {
		// The game runs due ticks by due time, then priority, at most 65536 per tick; here neither
		// that order nor that cap applies.
		List<Entry<T>> due = new ArrayList<>();
		for (Iterator<Entry<T>> it = entries.iterator(); it.hasNext();) {
			Entry<T> entry = it.next();
			if (entry.dueTime <= gameTime.getAsLong()) {
				due.add(entry);
				it.remove();
			}
		}
		return due;
	}
}
