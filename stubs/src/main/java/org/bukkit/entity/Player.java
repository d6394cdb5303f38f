// Stand-in for the Bukkit 1.12 API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	/** All that this player has received, in order, as it was printed. */
	public final List<String> received = new ArrayList<String>();
	private final String name;
	private final Collection<String> permissions;
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	public Inventory open = inventory;
	public Location location;

	public Player(String name, Location location, Collection<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only names given at join count; Bukkit also grants permissions by their default, such as
		// to operators.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		receive("message: " + message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		receive("opens " + inventory);
	}

	public void closeInventory() {
		open = inventory;
		receive("closes the inventory");
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// Offsets and extra are ignored.
		receive("sees " + count + " " + particle + " at " + location);
	}

	public void receive(String what) {
		received.add(what);
		System.out.println(name + " " + what);
	}
}
