/*
 * Registers a monster entity type named son_gohan with its spawn egg, attribute map and renderer
 * handler, and defines how the mob behaves. The static entity field is built once and shared by
 * the spawn-packet constructor, the egg supplier and the attribute handler, so all three refer to
 * the same registered type. The constructor puts two handlers on the mod event bus, and
 * initElements queues suppliers for the type and the egg. CustomEntity adds AI goals, an extra
 * drop and a damage filter, and it calls two procedures, one on death and one on player
 * interaction.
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
import lorsafen.entity.renderer.SonGohanRenderer;
import lorsafen.item.SenzuItem;
import lorsafen.procedures.SonGohanAlHacerleClickDerechoProcedure;
import lorsafen.procedures.SonGohanAlMorirProcedure;

@OtakuWorldModElements.ModElement.Tag
public class SonGohanEntity extends OtakuWorldModElements.ModElement {
	/**
	 * Built once when the class loads. The packet constructor, the egg supplier and the attribute
	 * handler all read this same instance, so reassigning it later would leave them pointing at
	 * different types. The client factory lets the client build the entity from Forge's spawn
	 * packet. A tracking range of 64 and an update interval of 3 set how the server syncs the
	 * entity, and 0.6 by 1.8 is passed as its size.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.CREATURE)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
			.setCustomClientFactory(CustomEntity::new).func_220321_a(0.6f, 1.8f)).func_206830_a("son_gohan").setRegistryName("son_gohan");

	/**
	 * Both handlers are registered in the constructor so that they are on the bus before the
	 * attribute creation event fires. Without the second registration, this class would put no
	 * attribute map for entity.
	 */
	public SonGohanEntity(OtakuWorldModElements instance) {
		super(instance, 1622);
		FMLJavaModLoadingContext.get().getModEventBus().register(new SonGohanRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		// Suppliers are queued here rather than objects being created, so the registry builds them
		// when it processes the elements. Each call of the egg supplier makes a new SpawnEggItem,
		// tinted by two packed color ints and placed in an item group.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -12831114, -14934496, new Item.Properties().func_200916_a(ItemGroup.field_78026_f))
				.setRegistryName("son_gohan_spawn_egg"));
	}

	/**
	 * Nothing is needed at common setup, because all registration goes through initElements and
	 * the bus handlers.
	 */
	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	/**
	 * Answers the attribute creation event by starting from the MobEntity base map, setting six
	 * attributes and putting the built result under entity, so these values apply to every
	 * CustomEntity of this type.
	 */
	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			AttributeModifierMap.MutableAttribute ammma = MobEntity.func_233666_p_();
			// Each call returns the builder, which is reassigned so that the chain keeps working
			// on the same builder; each line sets one attribute.
			ammma = ammma.func_233815_a_(Attributes.field_233821_d_, 0.7999999999999999);
			ammma = ammma.func_233815_a_(Attributes.field_233818_a_, 800);
			ammma = ammma.func_233815_a_(Attributes.field_233826_i_, 15);
			ammma = ammma.func_233815_a_(Attributes.field_233823_f_, 90);
			ammma = ammma.func_233815_a_(Attributes.field_233819_b_, 16);
			ammma = ammma.func_233815_a_(Attributes.field_233820_c_, 1);
			event.put(entity, ammma.func_233813_a_());
		}
	}
	/**
	 * Both constructors end in the type constructor, with the packet one passing the shared entity
	 * field, so client and server instances run the same setup.
	 */
	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// Sets inherited state before any goal runs: 790 goes into field_70728_aV, false is
			// passed to func_94061_f, func_110163_bv is called, and a Senzu stack is placed in the
			// main hand slot.
			field_70728_aV = 790;
			func_94061_f(false);
			func_110163_bv();
			this.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(SenzuItem.block));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Uses Forge's spawn packet, which is what lets the packet constructor and
			// setCustomClientFactory rebuild the entity on the client.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Keeps the inherited goals and then adds these. The numbers are priorities, and the
			// lower number wins when goals compete. Wandering, looking, swimming, melee,
			// village-return and door goals go to field_70714_bg. HurtByTargetGoal and the
			// NearestAttackableTargetGoal entries go to field_70715_bh, which picks the target the
			// melee goal chases.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new RandomWalkingGoal(this, 1));
			this.field_70714_bg.func_75776_a(2, new LookRandomlyGoal(this));
			this.field_70714_bg.func_75776_a(3, new SwimGoal(this));
			this.field_70715_bh.func_75776_a(4, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(5, new MeleeAttackGoal(this, 1.2, true) {
				@Override
				protected double func_179512_a(LivingEntity entity) {
					// The reach check is 4.0 plus the square of the target's func_213311_cf value,
					// so a value of 0.6 gives 4.0 + 0.36 = 4.36; the goal's speed factor is 1.2.
					return 4.0 + entity.func_213311_cf() * entity.func_213311_cf();
				}
			});
			// Each entry targets one mob class, with both boolean flags set to true. Only the
			// classes listed here, and whatever hurts the mob, become targets through these added
			// goals.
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
			// Ignores distanceToClosestPlayer and returns false for any input.
			return false;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// After the inherited drops, one extra Senzu stack is passed to func_199701_a_ on each
			// call, whatever the looting or recentlyHitIn values are.
			this.func_199701_a_(new ItemStack(SenzuItem.block));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			// Looked up by name in the Forge sound registry on each call, so the result depends on
			// that registry holding the entry.
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// This is a reference comparison against one shared DamageSource constant. That source
			// returns false before super and never reaches the inherited damage handling, while
			// every other source does.
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The inherited death handling runs first. The procedure then receives an empty map,
			// so no position, source or entity from this method is passed to it.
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
			// The returned value is fixed here from a boolean read from field_70170_p, before
			// super runs. Super's own result is discarded, so the caller only ever sees retval.
			ActionResultType retval = ActionResultType.func_233537_a_(field_70170_p.func_201670_d());
			super.func_230254_b_(sourceentity, hand);
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Entity entity = this;
			// Runs on every interaction and receives an empty map, so no player, hand or item from
			// this call is passed on.
			SonGohanAlHacerleClickDerechoProcedure.executeProcedure(Collections.emptyMap());
			return retval;
		}
	}
}
