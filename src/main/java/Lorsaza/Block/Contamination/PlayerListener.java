/*
 * Keeps a repeating air-damage task running for each moving player while air is listed as
 * poisoned. On a move it finds the list for the player's current headgear and clears the old list
 * entry and task through AirFactory.CheckAllLists. It then adds the player and asks AirFactory to
 * schedule the matching task. Respawn and quit take the player out of every list and cancel the
 * task, so the next move starts again from the headgear worn then. With headgear resistance off,
 * no task is used and each move event deals damage directly.
 */
package Lorsaza.Block.Contamination;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerListener implements Listener {
	private Contamination plugin;
	/**
	 * One AirFactory per listener; it reaches the shared lists and task map through the plugin.
	 */
	AirFactory AirF;

	public PlayerListener(Contamination plugin) {
		this.plugin = plugin;
		AirF = new AirFactory(plugin);

	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		// Cancels any task still repeating from before the death, so the first move after respawn
		// schedules one fresh task for the headgear worn then.
		AirF.CheckAllLists(p);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// Without this, the repeating task would keep running for the departed player and the
		// lists would keep holding the Player object.
		AirF.CheckAllLists(e.getPlayer());
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		// Only the config is checked, not the blocks around the player, so listing air makes every
		// move anywhere count.
		if (plugin.getConfig().getBoolean("Use_Int_List")
				&& plugin.getConfig().getIntegerList("IntList.Blocks.Poisoned")
						.contains(Material.AIR.getId())) {
			if (plugin.getConfig().getBoolean(
					"Use_Headgear_to_Resist_Air_Damage")) {
				if (p.getInventory().getHelmet() == null) {
					// Adding the player before scheduling keeps one task per player. Each branch
					// empties the lists and cancels the old task only when it adds the player, so
					// the contains check holds across repeated moves.
					if (plugin.getConfig().getInt("int_Damage") != 0
							&& !plugin.HelmetNull.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.HelmetNull.add(p);
						AirF.NullHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
					// Each helmet branch gates on its own damage value, while the no-helmet branch
					// gates on int_Damage.
					if (plugin.getConfig().getInt("int_Damage_For_Leather_Helmets") != 0
							&& !plugin.LeatherWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.LeatherWearers.add(p);
						AirF.LeatherHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.IRON_HELMET) {
					if (plugin.getConfig()
							.getInt("int_Damage_For_Iron_Helmets") != 0
							&& !plugin.IronWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.IronWearers.add(p);
						AirF.IronHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.GOLD_HELMET) {
					if (plugin.getConfig().getInt("int_Damage_For_Gold_Helmets") != 0
							&& !plugin.GoldWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.GoldWearers.add(p);
						AirF.GoldHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET) {
					if (plugin.getConfig().getInt(
							"int_Damage_For_Diamond_Helmets") != 0
							&& !plugin.DimaondWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.DimaondWearers.add(p);
						AirF.DiamondHelemt(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.PUMPKIN) {
					if (plugin.getConfig().getInt("int_Damage_For_Pumpkin_Helmets") != 0
							&& !plugin.PumpkinWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.PumpkinWearers.add(p);
						AirF.PumpkinHelmet(p);
					}
				}
			} else {
				// Without headgear resistance nothing is scheduled: every move event deals
				// int_Damage at once, with no zero check, so the damage rate follows how often the
				// player moves.
				p.damage(plugin.getConfig().getInt("int_Damage"));
			}
		}
		// Runs after the integer-list block. With both lists naming air, the contains checks stop
		// a second task, but the direct-damage path hits twice: int_Damage 2 gives 4 per move
		// event.
		if (plugin.getConfig().getBoolean("Use_String_List")
				&& plugin.getConfig().getStringList("StringList.Blocks.Poisoned").contains(Material.AIR.toString().toUpperCase())){
			if (plugin.getConfig().getBoolean(
					"Use_Headgear_to_Resist_Air_Damage")) {
				if (p.getInventory().getHelmet() == null) {
					if (plugin.getConfig().getInt("int_Damage") != 0
							&& !plugin.HelmetNull.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.HelmetNull.add(p);
						AirF.NullHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
					if (plugin.getConfig().getInt("int_Damage_For_Leather_Helmets") != 0
							&& !plugin.LeatherWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.LeatherWearers.add(p);
						AirF.LeatherHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.IRON_HELMET) {
					if (plugin.getConfig()
							.getInt("int_Damage_For_Iron_Helmets") != 0
							&& !plugin.IronWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.IronWearers.add(p);
						AirF.IronHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.GOLD_HELMET) {
					if (plugin.getConfig().getInt("int_Damage_For_Gold_Helmets") != 0
							&& !plugin.GoldWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.GoldWearers.add(p);
						AirF.GoldHelmet(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET) {
					if (plugin.getConfig().getInt(
							"int_Damage_For_Diamond_Helmets") != 0
							&& !plugin.DimaondWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.DimaondWearers.add(p);
						AirF.DiamondHelemt(p);
					}
				} else if (p.getInventory().getHelmet().getType() == Material.PUMPKIN) {
					if (plugin.getConfig().getInt("int_Damage_For_Pumpkin_Helmets") != 0
							&& !plugin.PumpkinWearers.contains(p)) {
						AirF.CheckAllLists(p);
						plugin.PumpkinWearers.add(p);
						AirF.PumpkinHelmet(p);
					}
				}
			} else {
				p.damage(plugin.getConfig().getInt("int_Damage"));
			}
		}
	}
}
