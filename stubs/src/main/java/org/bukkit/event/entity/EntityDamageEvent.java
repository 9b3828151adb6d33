// Stand-in for the Bukkit API: an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {

	public EntityDamageEvent(Entity entity) {
		super(entity);
	}
}
