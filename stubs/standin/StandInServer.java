// Stand-in for a Bukkit server, the host's part only: it loads a plug-in by its plugin.yml, delivers events to
// its @EventHandler methods, runs scheduled tasks by ticks, and plays the players from commands read one a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	/** A player with 20 health; the helmet is all of the inventory. */
	public static class StandInPlayer implements Player, PlayerInventory {
		private final String name;
		public double health = 20;
		private ItemStack helmet;

		StandInPlayer(String name) {
			this.name = name;
		}

		public PlayerInventory getInventory() {
			return this;
		}

		public ItemStack getHelmet() {
			return helmet;
		}

		public boolean isDead() {
			return health <= 0;
		}

		public void damage(double amount) {
			health = Math.max(0, health - amount);
			System.out.println(name + " took " + amount + " damage, health " + health);
		}
	}

	private static class Task {
		final Runnable task;
		final long period;
		long next;

		Task(Runnable task, long next, long period) {
			this.task = task;
			this.next = next;
			this.period = period;
		}
	}

	private final File folder;
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	public final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	public JavaPlugin plugin;

	/** The server's folder: plug-ins keep their data in plugins/<name>/ under it. */
	public StandInServer(File folder) {
		this.folder = folder;
	}

	/** Loads the plug-in from a jar or classes folder by its plugin.yml, and enables it. */
	public JavaPlugin load(File jarOrFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jarOrFolder.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	private void callEvent(Event event) throws Exception {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(handler[0], event);
			}
		}
	}

	/** Runs the task first after delay ticks, then every period ticks, when the ticks pass. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + Math.max(1, delay), Math.max(1, period)));
		return tasks.size();
	}

	/** Stops the task; its id is not handed out again. */
	public void cancelTask(int taskId) {
		tasks.set(taskId - 1, null);
	}

	/** Runs one command: join, helmet, move, break, tick, respawn or quit. */
	public void run(String line) throws Exception {
		String[] word = line.trim().split("\\s+");
		StandInPlayer player = players.get(word.length > 1 ? word[1] : "");
		try {
			if (word[0].equals("join") && word.length > 1) {
				players.put(word[1], new StandInPlayer(word[1]));
			} else if (word[0].equals("tick") && word.length > 1) {
				for (long n = Long.parseLong(word[1]); n > 0; n--) {
					tick++;
					for (Task task : tasks) {
						if (task != null && task.next == tick) {
							task.next += task.period;
							task.task.run();
						}
					}
				}
			} else if (player == null) {
				System.out.println("No such player or command: " + line);
			} else if (word[0].equals("move")) {
				callEvent(new PlayerMoveEvent(player));
			} else if (word[0].equals("quit")) {
				players.remove(word[1]);
				callEvent(new PlayerQuitEvent(player));
			} else if (word[0].equals("respawn")) {
				player.health = 20;
				callEvent(new PlayerRespawnEvent(player));
			} else if (word[0].equals("helmet") && word.length > 2) {
				player.helmet = word[2].equals("none") ? null : new ItemStack(Material.valueOf(word[2]));
			} else if (word[0].equals("break") && word.length > 2) {
				final Material type = Material.valueOf(word[2]);
				callEvent(new BlockBreakEvent(new Block() {
					public int getTypeId() {
						return type.getId();
					}

					public Material getType() {
						return type;
					}
				}, player));
			} else {
				System.out.println("No such command: " + line);
			}
		} catch (IllegalArgumentException e) {
			System.out.println("No such material or number: " + line);
		}
	}

	/** Starts on the plug-in jar given, in the current folder, and reads commands until stop or end of input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		StandInServer server = new StandInServer(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.run(line);
			}
		}
		server.plugin.onDisable();
	}
}
