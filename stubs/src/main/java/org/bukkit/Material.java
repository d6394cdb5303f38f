// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

public enum Material {
	AIR, BARRIER, BLAZE_POWDER, EMERALD, INK_SACK, LAVA_BUCKET, REDSTONE, RED_ROSE, WATER_BUCKET, WEB
}
