// Stand-in for the Bukkit API's PlayerInventory: only the members this plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory {
	ItemStack getHelmet();
}
