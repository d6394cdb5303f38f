// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	/**
	 * Takes any size; Bukkit rejects a size that is not a multiple of 9.
	 */
	public static Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
}
