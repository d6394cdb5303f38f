package fr.calretor.ParticlesGui;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The effects that onMove draws, each shown through the org.bukkit.Particle of the same name.
 */
public enum ParticleEffect {
	HEART, SMOKE_LARGE, VILLAGER_HAPPY, NOTE, LAVA, WATER_DROP, WATER_SPLASH, REDSTONE;

	// Shows the effect to each player of center's world who stands within range of center.
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range){
		for(Player player : center.getWorld().getPlayers()){
			if(player.getLocation().distance(center) <= range){
				player.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
