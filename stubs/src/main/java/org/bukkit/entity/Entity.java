// Stand-in for the Bukkit API: anything in the world that events can happen to.
package org.bukkit.entity;

public interface Entity {
}
