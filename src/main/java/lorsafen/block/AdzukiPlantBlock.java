/*
 * Exposes one static Block field that the registry fills from "otaku_world:adzuki_plant"; readers
 * must treat null as not registered.
 */
package lorsafen.block;

import net.minecraft.block.Block;
import net.minecraftforge.registries.ObjectHolder;

/**
 * The adzuki plant, which the mod names but doesn't hold: the rule tests of generated blocks
 * compare against it. The holder is filled if such a block is ever registered, and stays null
 * until then.
 */
public class AdzukiPlantBlock {
	@ObjectHolder("otaku_world:adzuki_plant")
	public static final Block block = null;
}
