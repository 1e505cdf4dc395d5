/*
 * Checks the mod's building blocks: their item tab and render layer, what doors and slabs drop
 * when broken, which neighbours fences join, and their tooltip text. Tests play them as a player
 * would in a fresh overworld server world. Helpers hand a player a block's item, place it on stone
 * and collect the item entities that land above that stone. Each test builds its own world, so
 * placements and drops never carry over between tests.
 */
package lorsafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;

import lorsafen.block.BurnedDoorBlock;
import lorsafen.block.DeadSlabBlock;
import lorsafen.block.DeadStairsBlock;
import lorsafen.block.DryDoorBlock;
import lorsafen.block.SinisterDoorBlock;
import lorsafen.block.SinisterFenceBlock;
import lorsafen.block.SinisterFenceGateBlock;
import lorsafen.block.SinisterPaneBlock;
import lorsafen.block.SinisterSlabBlock;
import lorsafen.block.SinisterStairsBlock;
import lorsafen.block.SinisterTrapdoorBlock;
import lorsafen.block.TreasureTreeAdamDoorBlock;
import lorsafen.block.TreasureTreeAdamFenceBlock;
import lorsafen.block.VampaStoneSlabBlock;
import lorsafen.block.VampaStoneStairsBlock;
import lorsafen.itemgroup.BlocksItemGroup;

class BuildingBlocksTest {
	@BeforeAll
	static void start() {
		// Runs once, before any test builds a world or reads a registered block.
		StandInHost.start();
	}

	/** A player in the world holding one of the block's items, looking the given yaw. */
	static ServerPlayerEntity holding(ServerWorld world, Block block, float yaw) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		world.func_217376_c(player);
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(block.func_199767_j()));
		// Yaw sets which way the player looks, which decides the facing of blocks such as the
		// fence gate; 180 looks north.
		player.field_70177_z = yaw;
		return player;
	}

	/** The player places the held block on top of a stone at floor and gets the position it went to. */
	static BlockPos placeOnStone(ServerPlayerEntity player, BlockPos floor) {
		player.field_70170_p.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
		// CONSUME is what a successful server-side placement reports, so any other result fails
		// the test here rather than later.
		assertSame(ActionResultType.CONSUME, StandInHost.useItemOn(player, Hand.MAIN_HAND, floor, Direction.UP));
		return floor.func_177984_a();
	}

	/** The stacks lying in the two blocks above floor. */
	static List<ItemStack> dropsAbove(ServerWorld world, BlockPos floor) {
		List<ItemStack> drops = new ArrayList<>();
		// The box spans the floor column in x and z and runs from floor + 1 to floor + 3 in y. For
		// a floor at (0, 63, 0) it covers y 64 to 66, which catches items from either half of a
		// door.
		for (ItemEntity item : world.func_217357_a(ItemEntity.class, new AxisAlignedBB(floor.func_177958_n(), floor.func_177956_o() + 1, floor.func_177952_p(), floor.func_177958_n() + 1, floor.func_177956_o() + 3, floor.func_177952_p() + 1)))
			drops.add(item.func_92059_d());
		return drops;
	}

	@Test
	void theBuildingBlocksAreRegisteredInTheBlocksTabAndNoneAsksForARenderLayer() {
		// Fifteen blocks are checked: four doors, a trapdoor, three stairs, three slabs, two
		// fences, a gate and a pane.
		Block[] blocks = {BurnedDoorBlock.block, DryDoorBlock.block, SinisterDoorBlock.block, TreasureTreeAdamDoorBlock.block, SinisterTrapdoorBlock.block,
				DeadStairsBlock.block, SinisterStairsBlock.block, VampaStoneStairsBlock.block, DeadSlabBlock.block, SinisterSlabBlock.block,
				VampaStoneSlabBlock.block, SinisterFenceBlock.block, TreasureTreeAdamFenceBlock.block, SinisterFenceGateBlock.block, SinisterPaneBlock.block};
		for (Block block : blocks) {
			// Each block's item must sit in BlocksItemGroup.tab; the block is named in the message
			// so a failure points at it.
			assertSame(BlocksItemGroup.tab, block.func_199767_j().func_77640_w(), block + " item");
			// None of these elements has a client setup of its own, so client setup leaves each on the solid layer.
			assertSame(RenderType.func_228639_c_(), RenderTypeLookup.func_239221_b_(block.func_176223_P()), block + " layer");
		}
	}

	@Test
	void aDoorDropsOneDoorWhicheverHalfIsBroken() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = holding(world, SinisterDoorBlock.block, 0);
		// Placing the door on stone at y 63 puts the lower half at y 64 and the upper half at y
		// 65.
		BlockPos lower = placeOnStone(player, new BlockPos(0, 63, 0));
		assertEquals(DoubleBlockHalf.LOWER, world.func_180495_p(lower).func_177229_b(BlockStateProperties.field_208163_P));
		BlockState upper = world.func_180495_p(lower.func_177984_a());
		assertEquals(DoubleBlockHalf.UPPER, upper.func_177229_b(BlockStateProperties.field_208163_P));

		// Breaking the lower half drops its door and takes the upper half with it, which drops nothing.
		assertTrue(StandInHost.breakBlock(player, lower));
		assertTrue(world.func_175623_d(lower) && world.func_175623_d(lower.func_177984_a()));
		List<ItemStack> drops = dropsAbove(world, new BlockPos(0, 63, 0));
		// Exactly one stack of count one is expected, so any extra door from the upper half would
		// fail either the stack count or the item count.
		assertEquals(1, drops.size());
		assertSame(SinisterDoorBlock.block.func_199767_j(), drops.get(0).func_77973_b());
		assertEquals(1, drops.get(0).func_190916_E());

		// Breaking the upper half takes the lower half with it, which drops the one door.
		player.func_184611_a(Hand.MAIN_HAND, new ItemStack(SinisterDoorBlock.block.func_199767_j()));
		// The second door goes four blocks east, at x = 4, clear of the first spot and its drops.
		BlockPos floor = new BlockPos(4, 63, 0);
		BlockPos lower2 = placeOnStone(player, floor);
		assertTrue(StandInHost.breakBlock(player, lower2.func_177984_a()));
		assertTrue(world.func_175623_d(lower2));
		drops = dropsAbove(world, floor);
		assertEquals(1, drops.size());
		assertEquals(1, drops.get(0).func_190916_E());
	}

	@Test
	void aDoubleSlabDropsTwoAndASingleSlabOne() {
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		ServerPlayerEntity player = holding(world, VampaStoneSlabBlock.block, 0);
		BlockPos slab = placeOnStone(player, new BlockPos(0, 63, 0));
		assertEquals(SlabType.BOTTOM, world.func_180495_p(slab).func_177229_b(SlabBlock.field_196505_a));
		assertTrue(StandInHost.breakBlock(player, slab));
		List<ItemStack> drops = dropsAbove(world, new BlockPos(0, 63, 0));
		assertEquals(1, drops.size());
		assertEquals(1, drops.get(0).func_190916_E());

		// The double slab is set directly, with no stone under it and no placement, so only the
		// drop logic is exercised; a floor of y 63 makes dropsAbove cover y 64.
		BlockPos doubleSlab = new BlockPos(4, 64, 0);
		world.func_175656_a(doubleSlab, VampaStoneSlabBlock.block.func_176223_P().func_206870_a(SlabBlock.field_196505_a, SlabType.DOUBLE));
		assertTrue(StandInHost.breakBlock(player, doubleSlab));
		drops = dropsAbove(world, new BlockPos(4, 63, 0));
		assertEquals(1, drops.size());
		assertSame(VampaStoneSlabBlock.block.func_199767_j(), drops.get(0).func_77973_b());
		// Both halves come out as one stack of 2, not as two stacks of 1.
		assertEquals(2, drops.get(0).func_190916_E());
	}

	@Test
	void aFenceJoinsFencesOfItsMaterialAndGatesInLineOnly() {
		FenceBlock sinister = (FenceBlock) SinisterFenceBlock.block;
		FenceBlock adam = (FenceBlock) TreasureTreeAdamFenceBlock.block;
		// func_220111_a asks whether a fence joins the given neighbour state on the given side;
		// the middle flag says whether that neighbour's face is solid.
		assertTrue(sinister.func_220111_a(adam.func_176223_P(), false, Direction.WEST));
		// The join is checked both ways, so neither fence type refuses the other.
		assertTrue(adam.func_220111_a(sinister.func_176223_P(), false, Direction.EAST));

		// A fence of another material, such as the game's nether brick fence, joins only through a solid side.
		BlockState stoneFence = new FenceBlock(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)).func_176223_P();
		assertFalse(sinister.func_220111_a(stoneFence, false, Direction.WEST));
		assertFalse(adam.func_220111_a(stoneFence, false, Direction.WEST));
		// With the solid flag set to true the same stone fence joins, so the refusals above come
		// from the material alone.
		assertTrue(adam.func_220111_a(stoneFence, true, Direction.WEST));

		// A gate placed by a player looking north runs east to west: fences east and west of it join, one south of it does not.
		ServerWorld world = new ServerWorld(World.field_234918_g_);
		// The gate goes in with yaw 180, and the returned position is the block above the stone.
		BlockPos gatePos = placeOnStone(holding(world, SinisterFenceGateBlock.block, 180), new BlockPos(0, 63, 0));
		BlockState gate = world.func_180495_p(gatePos);
		// East and west join for both fence types, so the gate's axis decides the join, not the
		// fence's material.
		assertTrue(sinister.func_220111_a(gate, false, Direction.EAST));
		assertTrue(adam.func_220111_a(gate, false, Direction.WEST));
		assertFalse(sinister.func_220111_a(gate, false, Direction.NORTH));
		assertFalse(adam.func_220111_a(gate, false, Direction.NORTH));
	}

	@Test
	void theTreasureTreeAdamDoorAndFenceItemsCarryTheirTooltipLine() {
		for (Block block : new Block[] {TreasureTreeAdamDoorBlock.block, TreasureTreeAdamFenceBlock.block}) {
			List<ITextComponent> tooltip = new ArrayList<>();
			Item item = block.func_199767_j();
			// The tooltip is built with no world and without advanced tooltips, so the line must
			// come out under both of those conditions.
			item.func_77624_a(new ItemStack(item), null, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
			// The list must hold exactly that one line, compared as plain strings, so any extra or
			// reordered line fails.
			assertEquals(List.of("It does not burn on contact with fire."), tooltip.stream().map(ITextComponent::getString).collect(Collectors.toList()), block + " tooltip");
		}
	}
}
