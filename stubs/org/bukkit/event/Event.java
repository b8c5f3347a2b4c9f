// Stand-in for the Bukkit API's Event: the type the stand-in server delivers.
package org.bukkit.event;

public abstract class Event {
}
