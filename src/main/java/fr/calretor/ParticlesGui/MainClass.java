/*
 * A Bukkit plugin that lets each player pick one particle trail from a chest-style menu and shows
 * that trail around them whenever they move. The choice is stored in seven static player lists,
 * one per effect. A menu click puts the player in the chosen list and takes them out of the
 * others, or clears them all; onMove reads the lists to draw particles, and onPlayerQuit removes
 * the player from every list. The menu opens through the /pmenu command or by using the
 * blaze-powder item handed out on join, whose slot comes from the config defaults onEnable writes.
 */
package fr.calretor.ParticlesGui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The same object serves as plugin, event listener and command handler, because onEnable registers
 * it with itself.
 */
public class MainClass extends JavaPlugin implements Listener{

	
	/**
	 * Being in a list means that effect is selected. Every click branch removes the player from
	 * the other lists, so a player sits in at most one list at a time.
	 */
	private static List<Player> pheart = new ArrayList<Player>();
	private static List<Player> psmoke = new ArrayList<Player>();
	private static List<Player> pvillagerhappy = new ArrayList<Player>();
	private static List<Player> pnote = new ArrayList<Player>();
	private static List<Player> plava = new ArrayList<Player>();
	private static List<Player> pwater = new ArrayList<Player>();
	private static List<Player> predstone = new ArrayList<Player>();
	
	/**
	 * Defaults are written only for missing keys, so an admin's edits survive restarts. For
	 * example, a config without SlotItem gets Enable 1 and Slot 4, which puts the menu item in the
	 * fifth hotbar slot.
	 */
	public void onEnable()
	{	getServer().getPluginManager().registerEvents(this, this);
	FileConfiguration config = getConfig();
	config.options().copyDefaults(true);
	if(!getConfig().contains("SlotItem")){
		getConfig().set("SlotItem.Enable", 1);
	    getConfig().set("SlotItem.Slot", 4);
	}
	if(!getConfig().contains("Message")){
		// The & colour codes and the %particle% placeholder are replaced in onInventoryClick when
		// the message is sent.
		getConfig().set("Message", "&d[ParticlesGui] &aYou have %particle% particles !");
	}
	if(!getConfig().contains("MessageRemoved")){
		getConfig().set("MessageRemoved", "&d[ParticlesGui] &aParticles Removed !");
	}
	// Saving writes the added keys to disk so admins can see and edit them.
	saveConfig();
	}

	public void onDisable()
	{

	}
	
	//Inventory Particles 
	private void openGUI(Player player) {

        //Create Inventory
        Inventory inv = Bukkit.createInventory(null, 18, "§4Particles§2Menu");
        
        //Item Heart
        ItemStack heart = new ItemStack(Material.RED_ROSE);
        ItemMeta heartMeta = heart.getItemMeta();
        heartMeta.setDisplayName("HEART");
        heart.setItemMeta(heartMeta);
        //Item Smoke
        ItemStack smoke = new ItemStack(Material.WEB);
        ItemMeta smokeMeta = smoke.getItemMeta();
        smokeMeta.setDisplayName("SMOKE");
        smoke.setItemMeta(smokeMeta);
        //Item Villager Happy
        ItemStack villagerhappy = new ItemStack(Material.EMERALD);
        ItemMeta villagerhappyMeta = villagerhappy.getItemMeta();
        villagerhappyMeta.setDisplayName("VILLAGER HAPPY");
        villagerhappy.setItemMeta(villagerhappyMeta);
    	//Item Note
        ItemStack note = new ItemStack(Material.INK_SACK);
        ItemMeta noteMeta = note.getItemMeta();
        noteMeta.setDisplayName("NOTE");
        note.setItemMeta(noteMeta);
        //Item Lava
        ItemStack lava = new ItemStack(Material.LAVA_BUCKET);
        ItemMeta lavaMeta = lava.getItemMeta();
        lavaMeta.setDisplayName("LAVA");
        lava.setItemMeta(lavaMeta);
        //Item Water
        ItemStack water = new ItemStack(Material.WATER_BUCKET);
        ItemMeta waterMeta = water.getItemMeta();
        waterMeta.setDisplayName("WATER");
        water.setItemMeta(waterMeta);
        //Item RedStone
        ItemStack redstone = new ItemStack(Material.REDSTONE);
        ItemMeta redstoneMeta = redstone.getItemMeta();
        redstoneMeta.setDisplayName("REDSTONE");
        redstone.setItemMeta(redstoneMeta);
        //Item Remove
        ItemStack remove = new ItemStack(Material.BARRIER);
        ItemMeta removeMeta = remove.getItemMeta();
        removeMeta.setDisplayName("REMOVE PARTICLE");
        remove.setItemMeta(removeMeta);
        
        // Slots 1 to 7 sit in the first row of the 18-slot, two-row menu, with slot 0 left empty,
        // and the remove item takes slot 17, the last slot. The click handler matches on item type
        // and not on slot, so moving items here needs no change there.
        inv.setItem(1, heart);
        inv.setItem(2, smoke);
        inv.setItem(3, villagerhappy);
        inv.setItem(4, note);
        inv.setItem(5, lava);
        inv.setItem(6, water);
        inv.setItem(7, redstone);
        inv.setItem(17, remove);
        // The title passed to createInventory must stay equal, ignoring case, to the one checked
        // in onInventoryClick, or clicks in this menu are not handled.
        player.openInventory(inv);
     }
	//Option Inventory
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) throws InterruptedException {
		// Clicks in any other inventory return before the cancel below and are left untouched.
		if (!e.getInventory().getName().equalsIgnoreCase("§4Particles§2Menu")) return;
		Player p = (Player) e.getWhoClicked();
	    // Cancelling comes before the empty-slot check, so no click in the menu can move items in
	    // or out.
	    e.setCancelled(true);
	        // Clicking an empty slot or an item without meta just closes the menu. Every item
	        // openGUI builds has a display name, so it has meta.
	        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR  || !e.getCurrentItem().hasItemMeta()) {
	        	p.closeInventory();
	        	return;
	}
	    // A branch runs only if the item type matches and the player holds the permission.
	    // Clicking WEB without particles.smoke matches no branch, so the click stays cancelled and
	    // the menu stays open.
	    if(e.getCurrentItem().getType() == Material.RED_ROSE && p.hasPermission("particles.heart")) {

	        // The item is built only to read back the display name "HEART" for the message; it is
	        // never placed anywhere.
	        ItemStack heart = new ItemStack(Material.RED_ROSE);
	        ItemMeta heartMeta = heart.getItemMeta();
	        heartMeta.setDisplayName("HEART");
	        heart.setItemMeta(heartMeta);
	        // Removing the player from every other list and adding them only if absent keeps them
	        // in a single list with no duplicates. Picking the same effect again leaves the state
	        // unchanged.
	        psmoke.remove(p);
	        if(!pheart.contains(p)) pheart.add(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        plava.remove(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        // replaceAll takes a regex, but neither "%particle%" nor "&" is special, so both are
	        // replaced literally. The default message becomes "§d[ParticlesGui] §aYou have HEART
	        // particles !".
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", heartMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    // These are separate ifs rather than else-ifs, but each tests a different material, so at
	    // most one branch runs per click.
	    if(e.getCurrentItem().getType() == Material.WEB && p.hasPermission("particles.smoke")) {

	        ItemStack smoke = new ItemStack(Material.WEB);
	        ItemMeta smokeMeta = smoke.getItemMeta();
	        smokeMeta.setDisplayName("SMOKE");
	        smoke.setItemMeta(smokeMeta);
	        pheart.remove(p);
	        if(!psmoke.contains(p)) psmoke.add(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        plava.remove(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", smokeMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    if(e.getCurrentItem().getType() == Material.EMERALD && p.hasPermission("particles.villagerhappy")) {

	        ItemStack villagerhappy = new ItemStack(Material.EMERALD);
	        ItemMeta villagerhappyMeta = villagerhappy.getItemMeta();
	        villagerhappyMeta.setDisplayName("VILLAGER HAPPY");
	        villagerhappy.setItemMeta(villagerhappyMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        if(!pvillagerhappy.contains(p)) pvillagerhappy.add(p);
	        pnote.remove(p);
	        plava.remove(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", villagerhappyMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    if(e.getCurrentItem().getType() == Material.INK_SACK && p.hasPermission("particles.note")) {

	        ItemStack note = new ItemStack(Material.INK_SACK);
	        ItemMeta noteMeta = note.getItemMeta();
	        noteMeta.setDisplayName("NOTE");
	        note.setItemMeta(noteMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        pvillagerhappy.remove(p);
	        if(!pnote.contains(p)) pnote.add(p);
	        plava.remove(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", noteMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    if(e.getCurrentItem().getType() == Material.LAVA_BUCKET && p.hasPermission("particles.lava")) {

	        ItemStack lava = new ItemStack(Material.LAVA_BUCKET);
	        ItemMeta lavaMeta = lava.getItemMeta();
	        lavaMeta.setDisplayName("LAVA");
	        lava.setItemMeta(lavaMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        if(!plava.contains(p)) plava.add(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", lavaMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    if(e.getCurrentItem().getType() == Material.WATER_BUCKET && p.hasPermission("particles.water")) {

	        ItemStack water = new ItemStack(Material.WATER_BUCKET);
	        ItemMeta waterMeta = water.getItemMeta();
	        waterMeta.setDisplayName("WATER");
	        water.setItemMeta(waterMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        plava.remove(p);
	        if(!pwater.contains(p)) pwater.add(p);
	        predstone.remove(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", waterMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    if(e.getCurrentItem().getType() == Material.REDSTONE && p.hasPermission("particles.redstone")) {

	        ItemStack redstone = new ItemStack(Material.REDSTONE);
	        ItemMeta redstoneMeta = redstone.getItemMeta();
	        redstoneMeta.setDisplayName("REDSTONE");
	        redstone.setItemMeta(redstoneMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        plava.remove(p);
	        pwater.remove(p);
	        if(!predstone.contains(p)) predstone.add(p);
	        p.closeInventory();
	        p.sendMessage(getConfig().getString("Message")
	        		.replaceAll("%particle%", redstoneMeta.getDisplayName())
	        		.replaceAll("&", "§"));
	        }
	    
	    // Unlike the effect branches, removal needs no permission, so any player can clear their
	    // trail.
	    if(e.getCurrentItem().getType() == Material.BARRIER) {

	        ItemStack remove = new ItemStack(Material.BARRIER);
	        ItemMeta removeMeta = remove.getItemMeta();
	        removeMeta.setDisplayName("REMOVE PARTICLE");
	        remove.setItemMeta(removeMeta);
	        pheart.remove(p);
	        psmoke.remove(p);
	        pvillagerhappy.remove(p);
	        pnote.remove(p);
	        plava.remove(p);
	        pwater.remove(p);
	        predstone.remove(p);
	        p.closeInventory();
	        // MessageRemoved has no placeholder, so only the colour codes are converted.
	        p.sendMessage(getConfig().getString("MessageRemoved").replaceAll("&", "§"));
	        }
	   }

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		// Each list is checked in turn. Since a player is in at most one list, each move event
		// draws the effects of a single choice.
		Player p = e.getPlayer();
		if(pheart.contains(p)){
			// Every effect gets the same arguments, so changing spread, count or range means
			// editing each call.
			ParticleEffect.HEART.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(psmoke.contains(p)){
			ParticleEffect.SMOKE_LARGE.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(pvillagerhappy.contains(p)){
			ParticleEffect.VILLAGER_HAPPY.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(pnote.contains(p)){
			ParticleEffect.NOTE.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(plava.contains(p)){
			ParticleEffect.LAVA.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(pwater.contains(p)){
			// Water is the only choice that draws two effects on each move.
			ParticleEffect.WATER_DROP.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
			ParticleEffect.WATER_SPLASH.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
		if(predstone.contains(p)){
			ParticleEffect.REDSTONE.display(1f, 1f, 1f, 5, 2, p.getLocation(), 2.0d);
		}
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		
	        // onPlayerInteract recognises this item only by its type and by having meta, not by
	        // its name.
	        ItemStack pITEM = new ItemStack(Material.BLAZE_POWDER);
	        ItemMeta pITEMMeta = pITEM.getItemMeta();
	        pITEMMeta.setDisplayName("§6Particles Menu");
	        pITEM.setItemMeta(pITEMMeta);
	        // Only the value 1 enables the item. When a key is missing, getInt returns 0, which
	        // disables it. The item overwrites whatever is in the configured slot on every join.
	        if(getConfig().getInt("SlotItem.Enable") == 1){
	        	e.getPlayer().getInventory().setItem(getConfig().getInt("SlotItem.Slot"),pITEM);
	        }
	}
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		// Clearing every list on quit drops the Player reference, so a selection does not carry
		// over to the next login.
		Player p = e.getPlayer();
		pheart.remove(p);
		psmoke.remove(p);
		pvillagerhappy.remove(p);
		pnote.remove(p);
		plava.remove(p);
		pwater.remove(p);
		predstone.remove(p);
	}
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
       Action a = e.getAction();
       ItemStack is = e.getItem();
       // Physical actions, such as stepping on a pressure plate, and empty hands are ignored
       // before the item is checked.
       if (a == Action.PHYSICAL || is == null || is.getType() == Material.AIR) {
          return;
       }
       // Any left or right click with a matching item opens the menu, whether aimed at air or at a
       // block.
       if (is.getType() == Material.BLAZE_POWDER && is.hasItemMeta()){
          this.openGUI(e.getPlayer());
       }
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Commands from non-players, such as the console, do nothing. Returning true means Bukkit
        // never prints the command's usage text.
        if(cmd.getName().equalsIgnoreCase("pmenu") && sender instanceof Player){
        	Player p = (Player) sender;
        	openGUI(p);
        }
        return true;
    }
}
