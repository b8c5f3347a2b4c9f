/*
 * Deals a one-time damage hit when a player breaks a block listed as poisoned in the config,
 * either by numeric type id or by material name. The amount depends on the breaker's headgear,
 * chosen the same way PlayerListener picks a damage task. Here nothing is scheduled and none of
 * the plugin's shared lists or task map are touched.
 */
package Lorsaza.Block.Contamination;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockListener implements Listener {
	private Contamination plugin;
	public BlockListener(Contamination plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		final Player p = e.getPlayer();
		/*
		 * Int List
		 */
		if(plugin.getConfig().getBoolean("Use_Int_List") && plugin.getConfig().getIntegerList("IntList.Blocks.Poisoned").contains(e.getBlock().getTypeId())) {
			// With headgear resistance turned off, breaking a listed block does no damage at all.
			if(plugin.getConfig().getBoolean("Use_Headgear_to_Resist_Air_Damage")) {
				if(p.getInventory().getHelmet() == null) {
					// Every branch, the helmet ones included, is gated on int_Damage, so setting
					// it to 0 turns off break damage whatever the helmet values are.
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage"));
					}
				} else {
					// Headgear other than these five materials, such as a chainmail helmet,
					// matches no branch and takes no damage.
					if(p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
						if(plugin.getConfig().getInt("int_Damage") != 0) {
							p.damage(plugin.getConfig().getInt("int_Damage_For_Leather_Helmets"));
						}
					} else if(p.getInventory().getHelmet().getType() == Material.IRON_HELMET) {
						if(plugin.getConfig().getInt("int_Damage") != 0) {
							p.damage(plugin.getConfig().getInt("int_Damage_For_Iron_Helmets"));
	    				}
					} else if(p.getInventory().getHelmet().getType() == Material.GOLD_HELMET) {
						if(plugin.getConfig().getInt("int_Damage") != 0) {
							p.damage(plugin.getConfig().getInt("int_Damage_For_Gold_Helmets"));
						}
					} else if(p.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET) {
						if(plugin.getConfig().getInt("int_Damage") != 0) {
							p.damage(plugin.getConfig().getInt("int_Damage_For_Diamond_Helmets"));
						}
					} else if(p.getInventory().getHelmet().getType() == Material.PUMPKIN) {
						if(plugin.getConfig().getInt("int_Damage") != 0) {
							p.damage(plugin.getConfig().getInt("int_Damage_For_Pumpkin_Helmets"));
						}
					}
				}
			}
		}
		/*
		 * String List
		 */
		if(plugin.getConfig().getBoolean("Use_String_List") && plugin.getConfig().getStringList("StringList.Blocks.Poisoned").contains(e.getBlock().getType().toString().toUpperCase())) {
			if(plugin.getConfig().getBoolean("Use_Headgear_to_Resist_Air_Damage")) {
				if(p.getInventory().getHelmet() == null) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage"));
					}
				} else if(p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage_For_Leather_Helmets"));
					}
				} else if(p.getInventory().getHelmet().getType() == Material.IRON_HELMET) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage_For_Iron_Helmets"));
					}
				} else if(p.getInventory().getHelmet().getType() == Material.GOLD_HELMET) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage_For_Gold_Helmets"));
					}
				} else if(p.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage_For_Diamond_Helmets"));
					}
				} else if(p.getInventory().getHelmet().getType() == Material.PUMPKIN) {
					if(plugin.getConfig().getInt("int_Damage") != 0) {
						p.damage(plugin.getConfig().getInt("int_Damage_For_Pumpkin_Helmets"));
					}
				}
			}
		}
	}
}
