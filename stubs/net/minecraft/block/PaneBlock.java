// Stand-in for Minecraft's net.minecraft.block.PaneBlock.
package net.minecraft.block;

/**
 * Has no side connection properties, unlike the game's pane.
 */
public class PaneBlock extends Block {
	public PaneBlock(AbstractBlock.Properties properties) {
		super(properties);
	}
}
