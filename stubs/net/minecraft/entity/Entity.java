// Stand-in for Minecraft's net.minecraft.entity.Entity: a thing in a world with a position, a heading and a vehicle.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class Entity {
	private final EntityType<?> type;
	public World field_70170_p;
	private double x, y, z;
	public float field_70177_z;
	public boolean field_70128_L;
	@Nullable
	private Entity ridingEntity;
	private final List<Entity> passengers = new ArrayList<>();

	public Entity(EntityType<?> type, World world) {
		this.type = type;
		this.field_70170_p = world;
	}

	public EntityType<?> func_200600_R() {
		return type;
	}

	public final double func_226277_ct_() {
		return x;
	}

	public final double func_226278_cu_() {
		return y;
	}

	public final double func_226281_cx_() {
		return z;
	}

	public double func_70092_e(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	/**
	 * Only the coordinates change here; the game also moves the bounding box.
	 */
	public void func_70107_b(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float func_213311_cf() {
		return type.func_220333_h();
	}

	public Direction func_174811_aO() {
		return Direction.func_176733_a(field_70177_z);
	}

	public boolean func_70089_S() {
		return !field_70128_L;
	}

	/**
	 * The game only marks the entity removed; here it also sheds its passengers, leaves its
	 * vehicle and leaves the world at once.
	 */
	public void func_70106_y() {
		field_70128_L = true;
		func_184226_ay();
		func_184210_p();
		field_70170_p.removeEntity(this);
	}

	/** Declares the entity's synced data; the stand-in syncs nothing. */
	protected void func_70088_a() {
	}

	/** Reads the entity's own saved data. */
	protected void func_70037_a(CompoundNBT compound) {
	}

	/** Writes the entity's own saved data. */
	protected void func_213281_b(CompoundNBT compound) {
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}

	/** The packet that spawns this entity on clients; the stand-in has no clients, and vanilla entities name none here. */
	public IPacket<?> func_213297_N() {
		return null;
	}

	/** Drops the stack as an item lying at the entity's position (on the server side only). */
	@Nullable
	public ItemEntity func_199701_a_(ItemStack stack) {
		if (stack.func_190926_b() || field_70170_p.func_201670_d())
			return null;
		// No pickup delay is set here, unlike the game's default one.
		ItemEntity item = new ItemEntity(field_70170_p, x, y, z, stack);
		field_70170_p.func_217376_c(item);
		return item;
	}

	/** Whether a player's click can pick this entity; a plain entity can't be picked. */
	public boolean func_70067_L() {
		return false;
	}

	/** A player right-clicks this entity; a plain entity does nothing. */
	public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
		return ActionResultType.PASS;
	}

	/** The server's despawn check, run each tick; a plain entity stays. */
	public void func_70623_bb() {
	}

	public void func_189654_d(boolean noGravity) {
		// Gravity only matters to movement, which the stand-in leaves out.
	}

	public boolean func_184220_m(Entity vehicle) {
		// Only itself and its current vehicle are refused here; the game also refuses a vehicle
		// that can't take it.
		if (vehicle == this || vehicle == ridingEntity)
			return false;
		func_184210_p();
		ridingEntity = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void func_184210_p() {
		if (ridingEntity != null) {
			ridingEntity.passengers.remove(this);
			ridingEntity = null;
		}
	}

	public void func_184226_ay() {
		for (Entity passenger : new ArrayList<>(passengers))
			passenger.func_184210_p();
	}

	@Nullable
	public Entity func_184187_bx() {
		return ridingEntity;
	}

	public List<Entity> func_184188_bt() {
		return Collections.unmodifiableList(passengers);
	}
}
