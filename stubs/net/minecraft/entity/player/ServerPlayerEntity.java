// Stand-in for Minecraft's net.minecraft.entity.player.ServerPlayerEntity: a player in a world the host made.
package net.minecraft.entity.player;

import javax.annotation.Nullable;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
	private RegistryKey<World> respawnDimension = World.field_234918_g_;
	@Nullable
	private BlockPos respawnPosition;

	/** The id of the menu last opened, 1 to 100 in turn. */
	public int field_71139_cq;

	public ServerPlayerEntity(World world) {
		super(world);
	}

	public void func_71117_bO() {
		field_71139_cq = field_71139_cq % 100 + 1;
	}

	/** The player's respawn point becomes pos in that dimension (a null pos clears it back to the overworld's spawn). Angle and forced are not kept, and no chat message is sent. */
	public void func_242111_a(RegistryKey<World> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
		respawnDimension = pos == null ? World.field_234918_g_ : dimension;
		respawnPosition = pos;
	}

	@Nullable
	public BlockPos func_241140_K_() {
		return respawnPosition;
	}

	public RegistryKey<World> func_241141_L_() {
		return respawnDimension;
	}
}
