// Stand-in for the Bukkit API's Plugin: the type that the server's calls take.
package org.bukkit.plugin;

public interface Plugin {
}
