/*
 * Writes info messages to the "Minecraft" logger, prefixed with the plugin's bracketed name and
 * its version.
 */
package Lorsaza.Block.Contamination;

import java.util.logging.Logger;

public class ContamPrinter {
	private Contamination plugin;
	public ContamPrinter(Contamination plugin) {
		this.plugin = plugin;
	}
    Logger log = Logger.getLogger("Minecraft");
	public void scm(String s) {
		log.info("["+plugin.getName()+"] "+plugin.getDescription().getVersion()+" "+s);	
	}
}
