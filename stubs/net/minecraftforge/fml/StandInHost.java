// Stand-in host: does the game's and Forge's part at start-up (find the mod, build it, post the registry and setup
// events, fill the object holders), which the example and the tests drive, and the biome loading and the few player
// steps that the tests drive. Not a Forge class.
package net.minecraftforge.fml;

import java.lang.annotation.ElementType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.Type;

import io.github.classgraph.AnnotationInfo;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.FieldInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

public final class StandInHost {
	private static Object mod;

	private StandInHost() {
	}

	/** Starts the game once: builds the mod found beside META-INF/mods.toml and runs its loading. Later calls return the same mod. */
	public static synchronized Object start() {
		if (mod != null)
			return mod;
		// The vanilla entries are registered before any mod's, as in the game.
		Blocks.field_150350_a.getClass();
		Items.field_190931_a.getClass();
		EntityType.field_200765_E.getClass();
		SoundEvents.field_187656_cX.getClass();
		ModFileScanData data = new ModFileScanData();
		Class<?> modClass = null;
		try (ScanResult scan = new ClassGraph().enableClassInfo().enableFieldInfo().enableAnnotationInfo().ignoreFieldVisibility()
				.acceptClasspathElementsContainingResourcePath("META-INF/mods.toml").scan()) {
			for (ClassInfo classInfo : scan.getAllClasses()) {
				Type classType = Type.getObjectType(classInfo.getName().replace('.', '/'));
				for (AnnotationInfo annotation : classInfo.getAnnotationInfo())
					data.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getObjectType(annotation.getName().replace('.', '/')), ElementType.TYPE, classType, classInfo.getName()));
				for (FieldInfo field : classInfo.getDeclaredFieldInfo())
					for (AnnotationInfo annotation : field.getAnnotationInfo())
						data.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getObjectType(annotation.getName().replace('.', '/')), ElementType.FIELD, classType, field.getName()));
				if (classInfo.hasAnnotation(Mod.class.getName()))
					modClass = classInfo.loadClass();
			}
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod class found beside META-INF/mods.toml");
		ModList.get().addScanData(data);
		ModLoadingContext.get().setActiveNamespace(modClass.getAnnotation(Mod.class).value());
		try {
			mod = modClass.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to build the mod " + modClass.getName(), e);
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (IForgeRegistry<?> registry : registries()) {
			postRegister(modBus, registry);
			fillObjectHolders(data, registry);
		}
		// As Forge does once the registries are filled: the mods give their living entity types attributes, and the client
		// registers its models and entity renderers.
		Map<EntityType<? extends LivingEntity>, AttributeModifierMap> attributes = new LinkedHashMap<>();
		modBus.post(new EntityAttributeCreationEvent(attributes));
		attributes.forEach(GlobalEntityTypeAttributes::put);
		modBus.post(new ModelRegistryEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		return mod;
	}

	/** The registries in the order the game fires them: blocks, items, then the rest. */
	private static List<IForgeRegistry<?>> registries() {
		List<IForgeRegistry<?>> registries = new ArrayList<>();
		for (Field field : ForgeRegistries.class.getFields())
			if (IForgeRegistry.class.isAssignableFrom(field.getType()))
				try {
					registries.add((IForgeRegistry<?>) field.get(null));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return registries;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void postRegister(IEventBus bus, IForgeRegistry<?> registry) {
		bus.post(new RegistryEvent.Register(registry));
	}

	private static void fillObjectHolders(ModFileScanData data, IForgeRegistry<?> registry) {
		Type holder = Type.getType(ObjectHolder.class);
		for (ModFileScanData.AnnotationData annotation : data.getAnnotations()) {
			if (!annotation.getAnnotationType().equals(holder) || annotation.getTargetType() != ElementType.FIELD)
				continue;
			try {
				Field field = Class.forName(annotation.getClassType().getClassName()).getDeclaredField(annotation.getMemberName());
				if (!Modifier.isStatic(field.getModifiers()) || !registry.getRegistrySuperType().isAssignableFrom(field.getType()))
					continue;
				// A name without a namespace resolves as minecraft here; Forge would take it from
				// a class-level @ObjectHolder instead.
				Object value = registry.getValue(new ResourceLocation(field.getAnnotation(ObjectHolder.class).value()));
				if (value != null)
					setStatic(field, value);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to fill the object holder " + annotation.getClassType().getClassName() + "." + annotation.getMemberName(), e);
			}
		}
	}

	/** Sets a static final field as Forge does, past the final modifier. */
	@SuppressWarnings("removal")
	private static void setStatic(Field field, Object value) throws ReflectiveOperationException {
		Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
		unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
	}

	private static BlockRayTraceResult hit(BlockPos pos, Direction face) {
		return new BlockRayTraceResult(new Vector3d(pos.func_177958_n() + 0.5D + face.func_82601_c() * 0.5D, pos.func_177956_o() + 0.5D + face.func_96559_d() * 0.5D,
				pos.func_177952_p() + 0.5D + face.func_82599_e() * 0.5D), face, pos, false);
	}

	/** Loads the biome of that name as the game does once the mods are loaded: posts its BiomeLoadingEvent on the Forge bus, and gives back what the mods made of its generation. */
	public static BiomeGenerationSettingsBuilder loadBiome(ResourceLocation name) {
		BiomeLoadingEvent event = new BiomeLoadingEvent(name, new BiomeGenerationSettingsBuilder());
		MinecraftForge.EVENT_BUS.post(event);
		return event.getGeneration();
	}

	/** The player uses the item in the hand on a face of the block at pos, as a right-click with an item does. */
	public static ActionResultType useItemOn(PlayerEntity player, Hand hand, BlockPos pos, Direction face) {
		// Goes straight to the item, while the game first offers the click to the block the player
		// targets.
		ItemStack stack = player.func_184586_b(hand);
		return stack.func_77973_b().func_195939_a(new ItemUseContext(player.field_70170_p, player, hand, stack, hit(pos, face)));
	}

	/** The player right-clicks the block at pos. */
	public static ActionResultType rightClick(PlayerEntity player, BlockPos pos, Direction face) {
		World world = player.field_70170_p;
		BlockState state = world.func_180495_p(pos);
		// The block is always asked here; the game skips it when the player sneaks with an item in
		// hand, and Forge posts its right-click event first.
		return state.func_177230_c().func_225533_a_(state, world, pos, player, Hand.MAIN_HAND, hit(pos, face));
	}

	/** The player right-clicks the entity with the main hand; as in the game, the click reaches only an entity it can pick. */
	public static ActionResultType rightClick(PlayerEntity player, Entity entity) {
		if (!entity.func_70067_L())
			return ActionResultType.PASS;
		// On PASS the game goes on to the held item's interaction with a living entity; here the
		// entity's answer is final.
		return entity.func_184230_a(player, Hand.MAIN_HAND);
	}

	/** The player breaks the block at pos by hand, as the game's survival mode does. */
	public static boolean breakBlock(PlayerEntity player, BlockPos pos) {
		World world = player.field_70170_p;
		BlockState state = world.func_180495_p(pos);
		TileEntity tileEntity = world.func_175625_s(pos);
		// Drops are harvested whenever the block goes, unlike the game, which first asks whether
		// the player can harvest it and wears the held tool.
		boolean removed = state.func_177230_c().removedByPlayer(state, world, pos, player, true, world.func_204610_c(pos));
		if (removed) {
			state.func_177230_c().func_176206_d(world, pos, state);
			state.func_177230_c().func_180657_a(world, player, pos, state, tileEntity, player.func_184586_b(Hand.MAIN_HAND).func_77946_l());
		}
		return removed;
	}
}
