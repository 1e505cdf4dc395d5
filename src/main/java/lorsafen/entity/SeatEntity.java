/*
 * Builds one seat entity type when the class loads and hands it to the element list. That same
 * static object backs the client spawn path, the packet constructor and the renderer. A player who
 * right-clicks a free seat is made to ride it on the server, and the three overridden hooks with
 * empty bodies do nothing.
 */
package lorsafen.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;

import lorsafen.OtakuWorldModElements;
import lorsafen.entity.renderer.SeatRenderer;

/**
 * Registers the seat entity type: the small, still entity that chairs, toilets and swings put on their seat for a player to
 * ride. It is not a living mob, so it has no attributes, spawn egg or AI, and no damage hurts it.
 */
@OtakuWorldModElements.ModElement.Tag
public class SeatEntity extends OtakuWorldModElements.ModElement {
	/**
	 * Velocity updates are off and the update interval is 20 ticks, because the seat never moves;
	 * the custom client factory sends spawn packets to the packet constructor.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MISC)
			.setShouldReceiveVelocityUpdates(false).setTrackingRange(64).setUpdateInterval(20).setCustomClientFactory(CustomEntity::new)
			.func_220321_a(0.5f, 0.25f)).func_206830_a("seat").setRegistryName("seat");

	public SeatEntity(OtakuWorldModElements instance) {
		super(instance, 96);
		// The renderer's handler joins the mod bus here, in the constructor, so it is already
		// listening when the model registry event fires.
		FMLJavaModLoadingContext.get().getModEventBus().register(new SeatRenderer.ModelRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> entity);
	}

	public static class CustomEntity extends Entity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are never read; the entity is built from the static type.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// The seat stays where its block put it.
			func_189654_d(true);
		}

		@Override
		protected void func_70088_a() {
		}

		@Override
		protected void func_70037_a(CompoundNBT compound) {
		}

		@Override
		protected void func_213281_b(CompoundNBT compound) {
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawning packet carries the entity to clients, where the custom client
			// factory builds it.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		/** A player's click can pick the seat while it stands. */
		@Override
		public boolean func_70067_L() {
			return func_70089_S();
		}

		/**
		 * A free seat takes the player who right-clicks it. The server decides; the client only answers that the click was
		 * used.
		 */
		@Override
		public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
			// Any passenger means the seat is taken, so a second player's click passes on.
			if (!func_184188_bt().isEmpty())
				return ActionResultType.PASS;
			if (field_70170_p.func_201670_d())
				return ActionResultType.SUCCESS;
			// The result is CONSUME only when riding starts; a refused ride passes the click on.
			return player.func_184220_m(this) ? ActionResultType.CONSUME : ActionResultType.PASS;
		}
	}
}
