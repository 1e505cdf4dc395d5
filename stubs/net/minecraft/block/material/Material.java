// Stand-in for Minecraft's net.minecraft.block.material.Material.
package net.minecraft.block.material;

public final class Material {
	public static final Material field_151579_a = new Material(PushReaction.NORMAL, true);
	public static final Material field_151586_h = new Material(PushReaction.DESTROY, true);
	public static final Material field_151576_e = new Material(PushReaction.NORMAL, false);
	public static final Material field_151575_d = new Material(PushReaction.NORMAL, false);
	public static final Material field_151580_n = new Material(PushReaction.NORMAL, false);
	public static final Material field_151573_f = new Material(PushReaction.NORMAL, false);
	public static final Material field_151577_b = new Material(PushReaction.NORMAL, false);
	public static final Material field_151578_c = new Material(PushReaction.NORMAL, false);
	public static final Material field_151585_k = new Material(PushReaction.DESTROY, true);
	private final PushReaction pushReaction;
	private final boolean replaceable;

	/**
	 * Only the push reaction and replaceability are kept. The game's materials also carry a map
	 * colour and liquid, solid, movement, opacity and flammability flags.
	 */
	private Material(PushReaction pushReaction, boolean replaceable) {
		this.pushReaction = pushReaction;
		this.replaceable = replaceable;
	}

	public PushReaction func_186274_m() {
		return pushReaction;
	}

	public boolean func_76222_j() {
		return replaceable;
	}
}
