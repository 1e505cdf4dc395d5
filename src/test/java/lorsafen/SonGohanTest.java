/*
 * Checks the two Son Gohan mob types from registration through spawning, attributes, AI goals,
 * despawning, damage, death drops, right-click answers and client renderers. Most tests build a
 * fresh ServerWorld and get their mob through spawn. That helper has a player use the mob's spawn
 * egg through StandInHost, so each check sees the mob as a player would create it. The read and
 * goals helpers reach the mob's private goal selectors by reflection. StandInHost.start must run
 * before any registry lookup or world is built, which the @BeforeAll hook makes sure of.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.BipedRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.PrioritizedGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.ai.goal.ReturnToVillageGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.entity.*;
import lorsafen.item.SenzuItem;
import lorsafen.itemgroup.ObjectsItemGroup;

class SonGohanTest {
	/**
	 * Eggs are used on the top face of this block, so mobs appear in the block above it, (0, 64,
	 * 0); spawn and the drop test both search only that one-block box.
	 */
	static final BlockPos GROUND = new BlockPos(0, 63, 0);

	@BeforeAll
	static void start() {
		// Runs once for the class, before any test reads a registry.
		StandInHost.start();
	}

	/** A player in the world uses the spawn egg of that name on the ground; the one mob that appears above it. */
	static MobEntity spawn(ServerWorld world, String egg) {
		// The player added here is the world's first player; the despawn and right-click tests
		// later reach it through the world's player list.
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("otaku_world", egg));
		// Failing here means the registry name gave no spawn egg, which points at a wrong egg name
		// before any spawn is tried.
		assertInstanceOf(SpawnEggItem.class, item);
		assertSame(ItemGroup.field_78026_f, item.func_77640_w());
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
		// On the server, using the egg must answer CONSUME.
		assertSame(ActionResultType.CONSUME, StandInHost.useItemOn(player, Hand.MAIN_HAND, GROUND, Direction.UP));
		// The box is only the block above GROUND, so requiring exactly one mob also fails when the
		// egg spawns two or places the mob elsewhere.
		List<MobEntity> mobs = world.func_217357_a(MobEntity.class, new AxisAlignedBB(GROUND.func_177984_a()));
		assertEquals(1, mobs.size());
		return mobs.get(0);
	}

	/**
	 * getDeclaredField sees only fields declared on owner itself, not inherited ones, so owner
	 * must be the declaring class or NoSuchFieldException is thrown.
	 */
	static Object read(Class<?> owner, String name, Object target) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Unwraps each PrioritizedGoal of the named selector field into its goal, keeping the
	 * selector's iteration order, because the tests compare the result position by position.
	 */
	static List<Goal> goals(MobEntity mob, String selector) throws ReflectiveOperationException {
		List<Goal> goals = new ArrayList<>();
		for (PrioritizedGoal goal : ((GoalSelector) read(MobEntity.class, selector, mob)).field_220892_d)
			goals.add(goal.func_220772_j());
		return goals;
	}

	@Test
	void loadingRegistersBothTypesTheirEggsAndTheAttributesTheEventGave() {
		// Each row holds the registered type, its registry path, the mob class and five expected
		// attribute values, in the order they are read below; for son_gohan the first value, 800,
		// is also its starting health.
		Object[][] cases = {{SonGohanEntity.entity, "son_gohan", SonGohanEntity.CustomEntity.class, new double[] {800, 15, 90, 16, 1}},
				{SonGohanSSJEntity.entity, "son_gohan_ssj", SonGohanSSJEntity.CustomEntity.class, new double[] {910, 20, 100, 16, 3}}};
		for (Object[] c : cases) {
			assertSame(c[0], ForgeRegistries.ENTITIES.getValue(new ResourceLocation("otaku_world", (String) c[1])));
			// Each case gets its own world, so the first mob cannot break the one-mob count of the
			// second spawn.
			MobEntity mob = spawn(new ServerWorld(World.field_234918_g_), c[1] + "_spawn_egg");
			assertInstanceOf((Class<?>) c[2], mob);
			assertSame(c[0], mob.func_200600_R());
			double[] values = (double[]) c[3];
			assertEquals(values[0], mob.func_233637_b_(Attributes.field_233818_a_));
			assertEquals(values[1], mob.func_233637_b_(Attributes.field_233826_i_));
			assertEquals(values[2], mob.func_233637_b_(Attributes.field_233823_f_));
			assertEquals(values[3], mob.func_233637_b_(Attributes.field_233819_b_));
			assertEquals(values[4], mob.func_233637_b_(Attributes.field_233820_c_));
			// Both types share this sixth value, written as 0.7999999999999999 rather than 0.8
			// because the check compares doubles exactly.
			assertEquals(0.7999999999999999, mob.func_233637_b_(Attributes.field_233821_d_));
			// Current health is a float, so the first value is cast before comparing; for the SSJ
			// type 910 becomes 910.0f, which means the mob spawns at full health.
			assertEquals((float) values[0], mob.func_110143_aJ());
		}
		assertSame(SenzuItem.block, ForgeRegistries.ITEMS.getValue(new ResourceLocation("otaku_world:senzu")));
		assertSame(ObjectsItemGroup.tab, SenzuItem.block.func_77640_w());
	}

	@Test
	void spawnedGohanHoldsASenzuHasItsGoalsInOrderAndNeverDespawns() throws ReflectiveOperationException {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		MobEntity gohan = spawn(world, "son_gohan_spawn_egg");
		// A freshly spawned Son Gohan already holds a Senzu in its main hand.
		assertSame(SenzuItem.block, gohan.func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b());

		// field_70714_bg holds the movement goals and field_70715_bh, read below, the target
		// goals; both names are fields declared on MobEntity.
		List<Goal> goals = goals(gohan, "field_70714_bg");
		// Seven goals in registration order, ending with two OpenDoorGoal entries in a row.
		Class<?>[] expected = {RandomWalkingGoal.class, LookRandomlyGoal.class, SwimGoal.class, MeleeAttackGoal.class, ReturnToVillageGoal.class,
				OpenDoorGoal.class, OpenDoorGoal.class};
		assertEquals(expected.length, goals.size());
		for (int i = 0; i < expected.length; i++)
			assertInstanceOf(expected[i], goals.get(i));
		List<Goal> targets = goals(gohan, "field_70715_bh");
		Class<?>[] enemies = {SaibamenEntity.CustomEntity.class, Frieza1Entity.CustomEntity.class, Frieza2Entity.CustomEntity.class,
				Frieza3Entity.CustomEntity.class, FriezaEntity.CustomEntity.class, GoldenFriezaEntity.CustomEntity.class,
				BlackFriezaEntity.CustomEntity.class, KuiwiEntity.CustomEntity.class, BananEntity.CustomEntity.class, ApouleEntity.CustomEntity.class,
				Cell1Entity.CustomEntity.class, Cell2Entity.CustomEntity.class, CellEntity.CustomEntity.class, UnforgivableEntity.CustomEntity.class,
				CellJrEntity.CustomEntity.class, KidBuuEntity.CustomEntity.class, JirenEntity.CustomEntity.class};
		// 25 = 7 goals + 18 targets: one HurtByTargetGoal followed by one
		// NearestAttackableTargetGoal for each of the 17 enemy classes.
		assertEquals(25, goals.size() + targets.size());
		assertInstanceOf(HurtByTargetGoal.class, targets.get(0));
		for (int i = 0; i < enemies.length; i++)
			assertSame(enemies[i], read(NearestAttackableTargetGoal.class, "field_75307_b", targets.get(i + 1)));

		// With the only player far off, a plain monster goes on the next tick, and Son Gohan stays.
		EntityType<SaibamenEntity.CustomEntity> saibamenType = EntityType.Builder.<SaibamenEntity.CustomEntity>func_220322_a(SaibamenEntity.CustomEntity::new,
				EntityClassification.MONSTER).func_206830_a("saibamen");
		// The new type gets base mob attributes before an instance of it is made.
		GlobalEntityTypeAttributes.put(saibamenType, MobEntity.func_233666_p_().func_233813_a_());
		SaibamenEntity.CustomEntity saibamen = saibamenType.func_200721_a(world);
		saibamen.func_70107_b(2, 64, 0);
		world.func_217376_c(saibamen);
		// Moves the only player, the one spawn added, 500 blocks away, out of range of both mobs.
		world.func_217369_A().get(0).func_70107_b(500, 64, 0);
		world.tick();
		assertFalse(saibamen.func_70089_S());
		assertTrue(gohan.func_70089_S());
		// After the tick, Son Gohan is the only mob left anywhere in a 2000 by 2000 box, so the
		// saibamen is gone and not merely moved.
		assertEquals(List.of(gohan), world.func_217357_a(MobEntity.class, new AxisAlignedBB(-1000, 0, -1000, 1000, 256, 1000)));
	}

	@Test
	void fallDamageIsRefusedAndOtherDamageIsTaken() {
		MobEntity gohan = spawn(new ServerWorld(World.field_234918_g_), "son_gohan_spawn_egg");
		// Fall damage is refused: the call answers false and health stays at the full 800.
		assertFalse(gohan.func_70097_a(DamageSource.field_76379_h, 50));
		assertEquals(800, gohan.func_110143_aJ());
		// Other damage is taken in full: 800 − 50 = 750.
		assertTrue(gohan.func_70097_a(DamageSource.field_76377_j, 50));
		assertEquals(750, gohan.func_110143_aJ());
	}

	@Test
	void onDeathItDropsOneSenzu() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		MobEntity gohan = spawn(world, "son_gohan_spawn_egg");
		// 1000 damage is more than the 800 health, so one hit kills.
		assertTrue(gohan.func_70097_a(DamageSource.field_76377_j, 1000));
		assertFalse(gohan.func_70089_S());
		List<ItemEntity> drops = world.func_217357_a(ItemEntity.class, new AxisAlignedBB(GROUND.func_177984_a()));
		// Exactly one item entity appears above GROUND, and it holds a single Senzu.
		assertEquals(1, drops.size());
		assertSame(SenzuItem.block, drops.get(0).func_92059_d().func_77973_b());
		assertEquals(1, drops.get(0).func_92059_d().func_190916_E());
	}

	@Test
	void rightClickRunsItsProcedureAndAnswersSuccessBySide() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		MobEntity gohan = spawn(world, "son_gohan_spawn_egg");
		ServerPlayerEntity player = (ServerPlayerEntity) world.func_217369_A().get(0);
		// On the server, right-clicking the mob answers CONSUME.
		assertSame(ActionResultType.CONSUME, StandInHost.rightClick(player, gohan));

		// A world built with true is used as the client side; the mob is made straight from its
		// type because spawn needs a ServerWorld.
		World client = new World(true, World.field_234918_g_);
		MobEntity onClient = (MobEntity) SonGohanEntity.entity.func_200721_a(client);
		client.func_217376_c(onClient);
		// On the client side the same click answers SUCCESS instead.
		assertSame(ActionResultType.SUCCESS, StandInHost.rightClick(new ServerPlayerEntity(client), onClient));
	}

	@Test
	void clientSetupRegistersABipedRendererForEachType() {
		EntityRendererManager manager = new EntityRendererManager();
		// Fills the manager with the renderers registered for client setup; each spawned type must
		// then map to a BipedRenderer.
		RenderingRegistry.loadEntityRenderers(manager);
		for (String egg : new String[] {"son_gohan_spawn_egg", "son_gohan_ssj_spawn_egg"})
			assertInstanceOf(BipedRenderer.class, manager.func_78713_a(spawn(new ServerWorld(World.field_234918_g_), egg)));
	}
}
