/*
 * Checks the mod's start-up results: each element loads once and in sortid order, blocks and items
 * are registered and placed in their tabs, blocks drop a fallback item when their loot yields
 * nothing, and a log item adds its own tooltip line. start runs StandInHost.start once for the
 * class and keeps the result in mod. breakAndCollect is also used by FurnitureTest: it breaks a
 * block with a new player and gathers the stacks left in that block's space.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

import lorsafen.block.TreasureTreeAdamLogBlock;
import lorsafen.block.VampaCobblestoneBlock;
import lorsafen.block.VampaEmeraldOreBlock;
import lorsafen.block.VampaSaltOreBlock;
import lorsafen.block.VampaStoneBlock;
import lorsafen.block.VanillaBlockBlock;
import lorsafen.item.SaltItem;
import lorsafen.itemgroup.BlocksItemGroup;
import lorsafen.itemgroup.ObjectsItemGroup;

class FoundationTest {
	/**
	 * Set once by start before any test runs. Only the element test reads it; the other tests
	 * reach the mod through static block and item fields.
	 */
	static OtakuWorldMod mod;

	@BeforeAll
	static void start() {
		// The result is cast to OtakuWorldMod, so setup fails for the whole class if start returns
		// any other type.
		mod = (OtakuWorldMod) StandInHost.start();
	}

	/** The stacks lying in the world after a player breaks the block at pos. */
	static List<ItemStack> breakAndCollect(ServerWorld world, BlockPos pos) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		// The break must succeed; if it fails, the calling test fails here rather than getting an
		// empty list back.
		assertTrue(StandInHost.breakBlock(player, pos));
		List<ItemStack> drops = new ArrayList<>();
		// Only item entities inside the broken block's own one-block box are gathered, so stacks
		// lying in other spaces of the same world are not counted.
		for (ItemEntity item : world.func_217357_a(ItemEntity.class, new AxisAlignedBB(pos).func_72317_d(0, 0, 0)))
			drops.add(item.func_92059_d());
		return drops;
	}

	@Test
	void loadingFindsEachElementOnceInSortOrderAndRegistersItsBlockAndItem() {
		List<OtakuWorldModElements.ModElement> elements = mod.elements.getElements();
		Set<Class<?>> classes = elements.stream().map(Object::getClass).collect(Collectors.toSet());
		// The list and the set of its classes are the same size only when no element class appears
		// twice.
		assertEquals(elements.size(), classes.size());
		// Each neighbouring pair must be in non-decreasing sortid order. Equal sortids pass, so
		// ties may come in any order.
		for (int i = 1; i < elements.size(); i++)
			assertTrue(elements.get(i - 1).sortid <= elements.get(i).sortid);
		assertTrue(classes.containsAll(List.of(VampaStoneBlock.class, VampaCobblestoneBlock.class, SaltItem.class, BlocksItemGroup.class, ObjectsItemGroup.class)));

		// The registry name and the static field must give the same object, not just an equal one.
		Block stone = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("otaku_world:vampa_stone"));
		assertNotNull(stone);
		assertSame(stone, VampaStoneBlock.block);
		Item stoneItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("otaku_world:vampa_stone"));
		assertSame(stoneItem, VampaStoneBlock.block.func_199767_j());
		assertSame(BlocksItemGroup.tab, stoneItem.func_77640_w());
		assertSame(ObjectsItemGroup.tab, SaltItem.block.func_77640_w());
		assertSame(VampaCobblestoneBlock.block, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("otaku_world:vampa_cobblestone")));
		assertSame(BlocksItemGroup.tab, VampaCobblestoneBlock.block.func_199767_j().func_77640_w());
	}

	@Test
	void blocksDropTheirFallbackWhenTheLootIsEmpty() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		Block[] blocks = {VampaSaltOreBlock.block, VampaStoneBlock.block, VampaEmeraldOreBlock.block, VanillaBlockBlock.block};
		// expected[i] belongs to blocks[i]. Salt ore gives SaltItem, stone gives the cobblestone
		// block's item, and the last block gives its own item.
		Item[] expected = {SaltItem.block, VampaCobblestoneBlock.block.func_199767_j(), Items.field_151166_bC, VanillaBlockBlock.block.func_199767_j()};
		for (int i = 0; i < blocks.length; i++) {
			// Blocks sit two apart along x at y 64 (x 0, 2, 4, 6). Each query box then holds only
			// the current block's drops, not those left by earlier breaks.
			BlockPos pos = new BlockPos(i * 2, 64, 0);
			world.func_175656_a(pos, blocks[i].func_176223_P());
			List<ItemStack> drops = breakAndCollect(world, pos);
			assertEquals(1, drops.size(), blocks[i] + " drops");
			assertSame(expected[i], drops.get(0).func_77973_b());
			// There must be exactly one stack, of size one. A larger stack or a second drop fails.
			assertEquals(1, drops.get(0).func_190916_E());
			assertTrue(world.func_175623_d(pos));
		}
	}

	@Test
	void logTooltipGainsItsLineAfterTheParentLines() {
		List<ITextComponent> tooltip = new ArrayList<>();
		// Because a line is already in the list, the test can check that the log appends after
		// existing lines rather than replacing them or adding its line first.
		tooltip.add(new StringTextComponent("name"));
		Item log = TreasureTreeAdamLogBlock.block.func_199767_j();
		log.func_77624_a(new ItemStack(log), null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
		assertEquals(List.of("name", "It does not burn on contact with fire."), tooltip.stream().map(ITextComponent::getString).collect(Collectors.toList()));
	}
}
