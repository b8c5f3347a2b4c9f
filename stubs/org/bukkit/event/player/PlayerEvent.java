// Stand-in for the Bukkit API's PlayerEvent: only the members this plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	private final Player player;

	public PlayerEvent(Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return player;
	}
}
