// Stand-in for Minecraft's net.minecraft.block.Blocks: the vanilla blocks the mod names, registered as minecraft:<name>.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block field_150350_a = register("air", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151579_a).func_200942_a()));
	/**
	 * This is a plain block with only its fluid state overridden, whereas the game's water is a
	 * fluid block with a level property.
	 */
	public static final Block field_150355_j = register("water", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151586_h).func_200942_a()) {
		@Override
		public FluidState func_204507_t(BlockState state) {
			return Fluids.field_204546_a.func_207204_a(false);
		}
	});
	/**
	 * These blocks get no hardness, resistance or own sound, so those stay 0 and the default
	 * sound. In the game, stone, grass and dirt each have their own values, and the plants below
	 * are bush, flower and mushroom blocks rather than plain blocks.
	 */
	public static final Block field_150348_b = register("stone", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151576_e)));
	public static final Block field_196658_i = register("grass_block", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151577_b)));
	public static final Block field_150346_d = register("dirt", new Block(AbstractBlock.Properties.func_200945_a(Material.field_151578_c)));
	// small plants and flowers, standing in for the game's bushes, flowers and mushrooms
	public static final Block field_196555_aI = plant("dead_bush");
	public static final Block field_150349_c = plant("grass");
	public static final Block field_196554_aH = plant("fern");
	public static final Block field_196605_bc = plant("dandelion");
	public static final Block field_196606_bd = plant("poppy");
	public static final Block field_196607_be = plant("blue_orchid");
	public static final Block field_196609_bf = plant("allium");
	public static final Block field_196610_bg = plant("azure_bluet");
	public static final Block field_196612_bh = plant("red_tulip");
	public static final Block field_196613_bi = plant("orange_tulip");
	public static final Block field_196614_bj = plant("white_tulip");
	public static final Block field_196615_bk = plant("pink_tulip");
	public static final Block field_196616_bl = plant("oxeye_daisy");
	public static final Block field_222387_by = plant("cornflower");
	public static final Block field_222383_bA = plant("lily_of_the_valley");
	public static final Block field_150338_P = plant("brown_mushroom");
	public static final Block field_150337_Q = plant("red_mushroom");

	private static Block plant(String name) {
		return register(name, new Block(AbstractBlock.Properties.func_200945_a(Material.field_151585_k).func_200942_a()));
	}

	private static Block register(String name, Block block) {
		block.setRegistryName("minecraft:" + name);
		ForgeRegistries.BLOCKS.register(block);
		return block;
	}
}
