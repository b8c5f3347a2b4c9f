// Stand-in for the Bukkit API's Player: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface Player {
	PlayerInventory getInventory();

	void damage(double amount);

	boolean isDead();
}
