// Stand-in for Minecraft's net.minecraft.block.AbstractBlock: a block's properties and the overridable behaviour of its states.
package net.minecraft.block;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.Property;
import net.minecraft.state.StateHolder;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
	protected final Material field_149764_J;
	protected final AbstractBlock.Properties field_235684_aB_;

	public AbstractBlock(AbstractBlock.Properties properties) {
		this.field_149764_J = properties.material;
		this.field_235684_aB_ = properties;
	}

	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
		// The stand-in has no loot tables, so every table comes back empty.
		return Collections.emptyList();
	}

	public FluidState func_204507_t(BlockState state) {
		return Fluids.field_204541_a.func_207188_f();
	}

	public int func_200011_d(BlockState state, IBlockReader world, BlockPos pos) {
		// This uses only the opaque flag, so it gives 15 or 0. The game's block gives the world's
		// maximum light for an opaque cube, 0 where skylight passes down, and 1 otherwise.
		return field_235684_aB_.opaque ? 15 : 0;
	}

	public PushReaction func_149656_h(BlockState state) {
		return field_149764_J.func_186274_m();
	}

	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return VoxelShapes.func_197868_b();
	}

	public boolean func_149740_M(BlockState state) {
		return false;
	}

	public int func_180641_l(BlockState state, World world, BlockPos pos) {
		return 0;
	}

	@Nullable
	public INamedContainerProvider func_220052_b(BlockState state, World world, BlockPos pos) {
		return null;
	}

	public BlockState func_185499_a(BlockState state, Rotation rotation) {
		return state;
	}

	public BlockState func_185471_a(BlockState state, Mirror mirror) {
		return state;
	}

	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		return ActionResultType.PASS;
	}

	public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
	}

	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		if (((Block) this).hasTileEntity(state) && (state.func_177230_c() != newState.func_177230_c() || !newState.func_177230_c().hasTileEntity(newState)))
			world.func_175713_t(pos);
	}

	public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
	}

	public boolean func_149653_t(BlockState state) {
		return field_235684_aB_.ticksRandomly;
	}

	/** The random tick a block that ticks randomly gets now and then; unless overridden it is the block's tick. */
	public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
		func_225534_a_(state, world, pos, random);
	}

	public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
		return state;
	}

	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		return true;
	}

	public boolean func_189539_a(BlockState state, World world, BlockPos pos, int id, int param) {
		return false;
	}

	public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
		protected AbstractBlockState(Block block, Map<Property<?>, Comparable<?>> values) {
			super(block, values);
		}

		public Block func_177230_c() {
			return field_235892_c_;
		}

		public Material func_185904_a() {
			return field_235892_c_.field_149764_J;
		}

		public FluidState func_204520_s() {
			return field_235892_c_.func_204507_t((BlockState) this);
		}

		public Vector3d func_191059_e(IBlockReader world, BlockPos pos) {
			// No block of the stand-in is offset by its position.
			return Vector3d.field_186680_a;
		}

		public boolean func_196955_c(IWorldReader world, BlockPos pos) {
			return field_235892_c_.func_196260_a((BlockState) this, world, pos);
		}

		public BlockState func_185907_a(Rotation rotation) {
			return field_235892_c_.func_185499_a((BlockState) this, rotation);
		}

		public BlockState func_185902_a(Mirror mirror) {
			return field_235892_c_.func_185471_a((BlockState) this, mirror);
		}

		public boolean func_196958_f() {
			return field_235892_c_ == Blocks.field_150350_a;
		}
	}

	@FunctionalInterface
	public interface IPositionPredicate {
		boolean test(BlockState state, IBlockReader reader, BlockPos pos);
	}

	public static class Properties {
		final Material material;
		SoundType soundType = SoundType.field_185851_d;
		float hardness;
		float resistance;
		ToIntFunction<BlockState> lightLevel = state -> 0;
		boolean requiresTool;
		boolean opaque = true;
		boolean blocksMovement = true;
		boolean ticksRandomly;

		private Properties(Material material) {
			this.material = material;
		}

		public static AbstractBlock.Properties func_200945_a(Material material) {
			return new Properties(material);
		}

		public AbstractBlock.Properties func_200947_a(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public AbstractBlock.Properties func_200948_a(float hardness, float resistance) {
			this.hardness = hardness;
			this.resistance = Math.max(0.0F, resistance);
			return this;
		}

		public AbstractBlock.Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
			this.lightLevel = lightLevel;
			return this;
		}

		public AbstractBlock.Properties func_235861_h_() {
			this.requiresTool = true;
			return this;
		}

		public AbstractBlock.Properties func_226896_b_() {
			this.opaque = false;
			return this;
		}

		public AbstractBlock.Properties func_235828_a_(AbstractBlock.IPositionPredicate predicate) {
			// Whether a state is a full opaque cube only matters for rendering and light, which the stand-in leaves out.
			return this;
		}

		public AbstractBlock.Properties func_200942_a() {
			this.blocksMovement = false;
			this.opaque = false;
			return this;
		}

		public AbstractBlock.Properties func_200944_c() {
			this.ticksRandomly = true;
			return this;
		}

		public AbstractBlock.Properties harvestLevel(int harvestLevel) {
			// Which tool level and kind may harvest a block only matters to mining, which the stand-in leaves out.
			return this;
		}

		public AbstractBlock.Properties harvestTool(ToolType harvestTool) {
			// See harvestLevel.
			return this;
		}
	}
}
