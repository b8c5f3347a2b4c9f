// Stand-in for the Bukkit API's BukkitScheduler: only the members this plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	void cancelTask(int taskId);
}
