// Stand-in for the Bukkit API's Material: the values this plug-in and its stand-in server use, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), PUMPKIN(86), LEATHER_HELMET(298), CHAINMAIL_HELMET(302), IRON_HELMET(306),
	DIAMOND_HELMET(310), GOLD_HELMET(314);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
