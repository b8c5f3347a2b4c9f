package Lorsaza.Block.Contamination;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Contamination extends JavaPlugin {
	/**
	 * Each list holds the players that have a damage task for that headgear. PlayerListener adds
	 * players to them, and AirFactory.CheckAllLists empties all six for one player. AirTasks holds
	 * the id of each player's task.
	 */
	public ArrayList<Player> HelmetNull = new ArrayList<Player>();
	public ArrayList<Player> LeatherWearers = new ArrayList<Player>();
	public ArrayList<Player> IronWearers = new ArrayList<Player>();
	public ArrayList<Player> GoldWearers = new ArrayList<Player>();
	public ArrayList<Player> DimaondWearers = new ArrayList<Player>();
	public ArrayList<Player> PumpkinWearers = new ArrayList<Player>();
	public HashMap<Player, Integer> AirTasks = new HashMap<Player, Integer>();
	ContamPrinter print = new ContamPrinter(this);
    public void onEnable() {
        // Writes config.yml from the jar only if none exists yet, so every key read elsewhere has
        // a default.
        saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new BlockListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		print.scm("Your fun little poisoness plugin had been enabled!");
    	
    }
    public void onDisable() {
  		print.scm("Disabled");
    }
}
