// Stand-in for Minecraft's net.minecraft.tileentity.TileEntity: data a block keeps at its position.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class TileEntity {
	private final TileEntityType<?> type;
	@Nullable
	protected World field_145850_b;
	protected BlockPos field_174879_c = BlockPos.field_177992_a;
	protected boolean field_145846_f;

	public TileEntity(TileEntityType<?> type) {
		this.type = type;
	}

	public BlockPos func_174877_v() {
		return field_174879_c;
	}

	public void func_226984_a_(World world, BlockPos pos) {
		this.field_145850_b = world;
		this.field_174879_c = pos;
	}

	public BlockState func_195044_w() {
		// Read from the world on every call with no cache, unlike vanilla, so a world must be set
		// first.
		return field_145850_b.func_180495_p(field_174879_c);
	}

	public void func_145843_s() {
		this.field_145846_f = true;
	}

	public boolean func_145842_c(int id, int type) {
		return false;
	}

	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
	}

	public CompoundNBT func_189515_b(CompoundNBT nbt) {
		// An unregistered type is written as "null" here, where vanilla throws.
		nbt.func_74778_a("id", String.valueOf(type.getRegistryName()));
		nbt.func_74768_a("x", field_174879_c.func_177958_n());
		nbt.func_74768_a("y", field_174879_c.func_177956_o());
		nbt.func_74768_a("z", field_174879_c.func_177952_p());
		return nbt;
	}

	@Nullable
	public SUpdateTileEntityPacket func_189518_D_() {
		return null;
	}

	public CompoundNBT func_189517_E_() {
		return func_189515_b(new CompoundNBT());
	}

	/** Forge's hook: the client's tile entity receives the packet func_189518_D_ made. */
	public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
	}

	/** The contents changed: comparators next to it are told (the game also marks the chunk to be saved). */
	public void func_70296_d() {
		if (field_145850_b != null)
			field_145850_b.func_175666_e(field_174879_c, func_195044_w().func_177230_c());
	}

	/** Forge's capability lookup; a plain tile entity has none. */
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
		return LazyOptional.empty();
	}
}
