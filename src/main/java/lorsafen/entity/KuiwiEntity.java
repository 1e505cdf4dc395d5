/*
 * Adds nothing to MonsterEntity: its one constructor passes the entity type and world straight to
 * the superclass.
 */
package lorsafen.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.world.World;

/**
 * Names the Kuiwi mob that Son Gohan's target goals hunt.
 */
public class KuiwiEntity {
	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
		}
	}
}
