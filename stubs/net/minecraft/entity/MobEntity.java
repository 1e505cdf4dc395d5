// Stand-in for Minecraft's net.minecraft.entity.MobEntity: a living entity with AI goals that may despawn.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {
	/** How far the nearest player must be for a mob that may despawn to go at once; the game uses 128 for every classification. */
	private static final double INSTANT_DESPAWN_DISTANCE = 128.0D;
	protected int field_70728_aV;
	protected final GoalSelector field_70714_bg = new GoalSelector();
	protected final GoalSelector field_70715_bh = new GoalSelector();
	private boolean persistenceRequired;

	protected MobEntity(EntityType<? extends MobEntity> type, World world) {
		super(type, world);
		if (world != null && !world.func_201670_d())
			func_184651_r();
	}

	public static AttributeModifierMap.MutableAttribute func_233666_p_() {
		// The game's map also has attack knockback.
		return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233819_b_, 16.0D);
	}

	protected void func_184651_r() {
	}

	public void func_94061_f(boolean disable) {
		// The stand-in runs no AI, so there is nothing to switch off.
	}

	public void func_110163_bv() {
		persistenceRequired = true;
	}

	public boolean func_104002_bU() {
		return persistenceRequired;
	}

	public boolean func_213397_c(double distanceToClosestPlayer) {
		return true;
	}

	/**
	 * A mob that is not persistent goes at once when the nearest player is beyond the instant despawn distance and it may
	 * despawn at that distance. (The game's random despawn of idle mobs nearer by is not modelled.)
	 */
	@Override
	public void func_70623_bb() {
		// The game also removes mobs that can't stay in peaceful difficulty; that check is absent
		// here.
		if (func_104002_bU())
			return;
		double nearestSq = -1.0D;
		for (PlayerEntity player : field_70170_p.func_217369_A()) {
			double distanceSq = player.func_70092_e(func_226277_ct_(), func_226278_cu_(), func_226281_cx_());
			if (nearestSq < 0.0D || distanceSq < nearestSq)
				nearestSq = distanceSq;
		}
		if (nearestSq > INSTANT_DESPAWN_DISTANCE * INSTANT_DESPAWN_DISTANCE && func_213397_c(nearestSq))
			func_70106_y();
	}

	/** A right-click on the mob: a living mob answers with its interaction result, else the entity's. */
	@Override
	public final ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
		if (!func_70089_S())
			return ActionResultType.PASS;
		// The game first tries a lead or spawn egg in the hand; here only the mob's own
		// interaction is tried.
		ActionResultType result = func_230254_b_(player, hand);
		return result.func_226246_a_() ? result : super.func_184230_a(player, hand);
	}

	protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		return ActionResultType.PASS;
	}
}
