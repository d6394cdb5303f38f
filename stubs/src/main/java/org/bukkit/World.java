// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final List<Player> players = new ArrayList<Player>();

	public List<Player> getPlayers() {
		// Returns the live list; Bukkit returns a new one.
		return players;
	}
}
