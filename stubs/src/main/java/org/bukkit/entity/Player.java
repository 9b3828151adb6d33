// Stand-in for the Bukkit API: a player who is online.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {

	InetSocketAddress getAddress();
}
