package Lorsaza.Block.Contamination;

import org.bukkit.entity.Player;

/**
 * Runs repeating damage tasks, one kind per headgear. Callers add the player to the matching list
 * before calling, because each method schedules only if the player is already there.
 */
public class AirFactory {
	private Contamination plugin;
	public AirFactory(Contamination plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Delays are in server ticks, e.g. 20 initial and 40 repeating means the first hit comes after
	 * one second and then one every two seconds. Tasks run on the server thread, and the player's
	 * task id is kept in AirTasks so that CheckAllLists can cancel it.
	 */
	public void NullHelmet(final Player p) {
		if(plugin.HelmetNull.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   if(plugin.HelmetNull.contains(p)) {
	            		   p.damage(plugin.getConfig().getInt("int_Damage"));	            				  
	            	   }
	               }
	           
	           }, plugin.getConfig().getLong("No-Helmet_Intial_delay"), plugin.getConfig().getLong("No-Helmet_Repeating_delay")));
		}
	}

	/**
	 * This run never checks LeatherWearers, so it damages every period until CheckAllLists cancels
	 * it. Death only takes the player out of the list, which lets onPlayerMove add them back and
	 * schedule a new task.
	 */
	public void LeatherHelmet(final Player p) {
		if(plugin.LeatherWearers.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   p.damage(plugin.getConfig().getInt("int_Damage_For_Leather_Helmets"));
	            	   if(p.isDead()) {
	            		   plugin.LeatherWearers.remove(p);
	            	   }
	               }
	           }, plugin.getConfig().getLong("Leather_Intial_delay"), plugin.getConfig().getLong("Leather_Repeating_delay")));
		}
	}
	
	/**
	 * Same pattern as LeatherHelmet, using the iron keys and list.
	 */
	public void IronHelmet(final Player p) {
		if(plugin.IronWearers.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   p.damage(plugin.getConfig().getInt("int_Damage_For_Iron_Helmets"));
	            	   if(p.isDead()) {
	            		   plugin.IronWearers.remove(p);
	            	   }
	               }
	           }, plugin.getConfig().getLong("Iron_Intial_delay"), plugin.getConfig().getLong("Iron_Repeating_delay")));			
		}
	}
	
	/**
	 * Same pattern as LeatherHelmet, using the gold keys and list.
	 */
	public void GoldHelmet(final Player p) {
		if(plugin.GoldWearers.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   p.damage(plugin.getConfig().getInt("int_Damage_For_Gold_Helmets"));
	            	   if(p.isDead()) {
	            		   plugin.GoldWearers.remove(p);
	            	   }
	               }
	           }, plugin.getConfig().getLong("Gold_Intial_delay"), plugin.getConfig().getLong("Gold_Repeating_delay")));			
		}
	}
	
	/**
	 * Same pattern as LeatherHelmet, using the diamond keys and DimaondWearers.
	 */
	public void DiamondHelemt(final Player p) {
		if(plugin.DimaondWearers.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   p.damage(plugin.getConfig().getInt("int_Damage_For_Diamond_Helmets"));
	            	   if(p.isDead()) {
	            		   plugin.DimaondWearers.remove(p);
	            	   }
	               }
	           }, plugin.getConfig().getLong("Diamond_Intial_delay"), plugin.getConfig().getLong("Diamond_Repeating_delay")));			
		}
	}
	
	/**
	 * Same pattern as LeatherHelmet, using the pumpkin keys and list.
	 */
	public void PumpkinHelmet(final Player p) {
		if(plugin.PumpkinWearers.contains(p)) {
	           plugin.AirTasks.put(p, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
	               public void run() {
	            	   p.damage(plugin.getConfig().getInt("int_Damage_For_Pumpkin_Helmets"));
	            	   if(p.isDead()) {
	            		   plugin.PumpkinWearers.remove(p);
	            	   }
	               }
	           }, plugin.getConfig().getLong("Pumpkin_Intial_delay"), plugin.getConfig().getLong("Pumpkin_Repeating_delay")));			
		}
	}
	
	/**
	 * Takes the player out of all six lists and cancels their task, so the next move adds them
	 * only under the headgear they wear now.
	 */
	public void CheckAllLists(final Player p) {		
		if(plugin.AirTasks.containsKey(p)) {
			plugin.getServer().getScheduler().cancelTask(plugin.AirTasks.remove(p));
		}
		if(plugin.HelmetNull.contains(p)) {
			plugin.HelmetNull.remove(p);
		}
		if(plugin.LeatherWearers.contains(p)) {
			plugin.LeatherWearers.remove(p);
		}
		if(plugin.IronWearers.contains(p)) {
			plugin.IronWearers.remove(p);
		}
		if(plugin.GoldWearers.contains(p)) {
			plugin.GoldWearers.remove(p);
		}
		if(plugin.DimaondWearers.contains(p)) {
			plugin.DimaondWearers.remove(p);
		}
		if(plugin.PumpkinWearers.contains(p)) {
			plugin.PumpkinWearers.remove(p);
		}
	}
}
