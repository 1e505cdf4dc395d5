/*
 * Registers a second monster entity type, son_gohan_ssj, with its own spawn egg, attribute map and
 * renderer handler, and defines its behaviour. The static entity field is shared by the
 * spawn-packet constructor, the egg supplier and the attribute handler, so they all refer to one
 * registered type. The constructor registers two bus handlers and initElements queues suppliers.
 * Its goals, targets, drops, damage filter and procedure calls match SonGohanEntity, including the
 * same two SonGohan procedures; the differences are the attribute values, the value set in the
 * constructor, the element number and the egg colors.
 */
package lorsafen.entity;

import java.util.Collections;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.ReturnToVillageGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.OtakuWorldModElements;
import lorsafen.entity.renderer.SonGohanSSJRenderer;
import lorsafen.item.SenzuItem;
import lorsafen.procedures.SonGohanAlHacerleClickDerechoProcedure;
import lorsafen.procedures.SonGohanAlMorirProcedure;

@OtakuWorldModElements.ModElement.Tag
public class SonGohanSSJEntity extends OtakuWorldModElements.ModElement {
	/**
	 * Created once at class load; every user of the type reads this field, so it must not be
	 * replaced after registration. The client factory rebuilds the entity from Forge's spawn
	 * packet, 64 and 3 set tracking range and sync interval, and 0.6 by 1.8 is passed as its size.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.8f)).func_206830_a("son_gohan_ssj")
					.setRegistryName("son_gohan_ssj");

	/**
	 * The renderer and attribute handlers are added to the mod event bus here, so they are already
	 * listening when the attribute creation event fires; without the second one, no attribute map
	 * would be put for this type by this class.
	 */
	public SonGohanSSJEntity(OtakuWorldModElements instance) {
		super(instance, 4063);
		FMLJavaModLoadingContext.get().getModEventBus().register(new SonGohanSSJRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		// The registry calls these suppliers later. The egg supplier creates a fresh SpawnEggItem
		// on each call, using two packed color ints and an item group.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -13093777, -671196, new Item.Properties().func_200916_a(ItemGroup.field_78026_f))
				.setRegistryName("son_gohan_ssj_spawn_egg"));
	}

	/**
	 * Left empty because setup happens through the suppliers and the bus handlers.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	/**
	 * Builds on the MobEntity base map and sets six attributes. Four of them are higher than in
	 * SonGohanEntity's handler: 910 against 800, 20 against 15, 100 against 90, and 3 against 1.
	 * The map is put under entity, so every instance of this type gets these values.
	 */
	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			AttributeModifierMap.MutableAttribute ammma = MobEntity.func_233666_p_();
			// Each call returns the builder, and it is reassigned so that the next attribute is
			// set on the same chain.
			ammma = ammma.func_233815_a_(Attributes.field_233821_d_, 0.7999999999999999);
			ammma = ammma.func_233815_a_(Attributes.field_233818_a_, 910);
			ammma = ammma.func_233815_a_(Attributes.field_233826_i_, 20);
			ammma = ammma.func_233815_a_(Attributes.field_233823_f_, 100);
			ammma = ammma.func_233815_a_(Attributes.field_233819_b_, 16);
			ammma = ammma.func_233815_a_(Attributes.field_233820_c_, 3);
			event.put(entity, ammma.func_233813_a_());
		}
	}
	/**
	 * The packet constructor delegates with the shared entity field, so an instance built on the
	 * client goes through the same setup as one built on the server.
	 */
	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// Writes 900 to the inherited field_70728_aV (790 in SonGohanEntity), passes false to
			// func_94061_f, calls func_110163_bv and equips a Senzu stack in the main hand.
			field_70728_aV = 900;
			func_94061_f(false);
			func_110163_bv();
			this.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(SenzuItem.block));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Returns Forge's spawn packet, which pairs with setCustomClientFactory and the packet
			// constructor on the client side.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Inherited goals are kept and these are added, with the lower number taking
			// precedence when goals compete. Movement, melee, village and door goals go to
			// field_70714_bg. The hurt-by and nearest-target goals go to field_70715_bh, which
			// supplies the target for the melee goal.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(3, new SwimGoal(this));
			this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 1.2, true) {
				@Override
				protected double func_179512_a(LivingEntity entity) {
					// The reach check adds 4.0 to the square of the target's func_213311_cf value;
					// for a value of 1.0 this gives 5.0. The melee goal's speed factor is 1.2.
					return 4.0 + entity.func_213311_cf() * entity.func_213311_cf();
				}
			});
			// Each line adds one mob class as a target, with both boolean flags true; the
			// priorities run in the order listed.
			this.field_70715_bh.func_75776_a(6, new NearestAttackableTargetGoal<>(this, SaibamenEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(7, new NearestAttackableTargetGoal<>(this, Frieza1Entity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(8, new NearestAttackableTargetGoal<>(this, Frieza2Entity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(9, new NearestAttackableTargetGoal<>(this, Frieza3Entity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(10, new NearestAttackableTargetGoal<>(this, FriezaEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(11, new NearestAttackableTargetGoal<>(this, GoldenFriezaEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(12, new NearestAttackableTargetGoal<>(this, BlackFriezaEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(13, new NearestAttackableTargetGoal<>(this, KuiwiEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(14, new NearestAttackableTargetGoal<>(this, BananEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(15, new NearestAttackableTargetGoal<>(this, ApouleEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(16, new NearestAttackableTargetGoal<>(this, Cell1Entity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(17, new NearestAttackableTargetGoal<>(this, Cell2Entity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(18, new NearestAttackableTargetGoal<>(this, CellEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(19, new NearestAttackableTargetGoal<>(this, UnforgivableEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(20, new NearestAttackableTargetGoal<>(this, CellJrEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(21, new NearestAttackableTargetGoal<>(this, KidBuuEntity.CustomEntity.class, true, true));
			this.field_70715_bh.func_75776_a(22, new NearestAttackableTargetGoal<>(this, JirenEntity.CustomEntity.class, true, true));
			this.field_70714_bg.func_75776_a(23, new ReturnToVillageGoal(this, 0.6, false));
			this.field_70714_bg.func_75776_a(24, new OpenDoorGoal(this, true));
			this.field_70714_bg.func_75776_a(25, new OpenDoorGoal(this, false));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}

		@Override
		public boolean func_213397_c(double distanceToClosestPlayer) {
			// Returns false regardless of distanceToClosestPlayer.
			return false;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// One extra Senzu stack is handed to func_199701_a_ after the inherited drop logic, on
			// every call and regardless of looting.
			this.func_199701_a_(new ItemStack(SenzuItem.block));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Fetched from the Forge sound registry by name each time it is called.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// One DamageSource constant is matched by reference and rejected with false before
			// super; all other sources go through the normal damage path.
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The base death logic runs before the shared SonGohanAlMorirProcedure, which gets an
			// empty map and so no details of this death.
			super.func_70645_a(source);
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity sourceentity = source.func_76346_g();
			Entity entity = this;
			SonGohanAlMorirProcedure.executeProcedure(Collections.emptyMap());
		}

		@Override
		public ActionResultType func_230254_b_(PlayerEntity sourceentity, Hand hand) {
			ItemStack itemstack = sourceentity.func_184586_b(hand);
			// The result is decided from a boolean of field_70170_p before super is called.
			// Super's result is dropped, so only retval is returned.
			ActionResultType retval = ActionResultType.func_233537_a_(field_70170_p.func_201670_d());
			super.func_230254_b_(sourceentity, hand);
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity entity = this;
			// The same interaction procedure as SonGohanEntity is called with an empty map on
			// every interaction.
			SonGohanAlHacerleClickDerechoProcedure.executeProcedure(Collections.emptyMap());
			return retval;
		}
	}
}
