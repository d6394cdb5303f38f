// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

public enum Particle {
	HEART, LAVA, NOTE, REDSTONE, SMOKE_LARGE, VILLAGER_HAPPY, WATER_DROP, WATER_SPLASH
}
