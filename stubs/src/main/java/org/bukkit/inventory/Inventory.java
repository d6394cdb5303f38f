// Stand-in for the Bukkit 1.12 API.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {
	private final Player holder;
	private final ItemStack[] items;
	private final String name;

	public Inventory(Player holder, int size, String name) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.name = name;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		// Bukkit tells the holder nothing when a slot is set; this stub records it.
		if (holder != null) {
			holder.receive("gets " + item + " in slot " + slot);
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public String getName() {
		return name;
	}

	/** The title, the size, then each filled slot with its item. */
	@Override
	public String toString() {
		String text = name + " (" + items.length + " slots)";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += ", " + slot + ": " + items[slot];
			}
		}
		return text;
	}
}
