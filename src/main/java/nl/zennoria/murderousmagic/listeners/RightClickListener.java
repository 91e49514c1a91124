/*
 * Drives the wand's spells from player clicks. onPlayerInteract acts only when the held item
 * carries the wand's gold display name. A right click moves the spell number stored in the first
 * lore line forward, or back while sneaking, wrapping within the plugin's spell name list. A left
 * click casts the spell with that number through a switch. Spells are built from the static
 * helpers below, which spawn and instantly detonate fireworks, throw splash potions and create
 * explosions; timing runs through BukkitRunnable tasks on the plugin instance, counted in server
 * ticks at 20 per second.
 */
package nl.zennoria.murderousmagic.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nl.zennoria.murderousmagic.Main;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class RightClickListener implements Listener {

    /**
     * The left-click and right-click branches are separate ifs, but an action belongs to at most
     * one of them, so a click either casts or cycles, never both.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){
        Player player = e.getPlayer();

        try{
            // With an empty hand getItem is null, so this chain throws NullPointerException; the
            // catch at the end swallows it and the click is ignored.
            if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Murderous Wand")){

                // Cancelling stops the hoe's normal interaction, such as tilling, for every wand
                // click, including clicks that match neither branch.
                e.setCancelled(true);
                if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
                    ItemStack wand = e.getItem();
                    ItemMeta wandMeta = wand.getItemMeta();
                    List<String> wandLore = wandMeta.getLore();
                    // The spell number is read from the first lore line on every cast, so it
                    // reflects the last right-click selection.
                    int currentSpell = Integer.parseInt(wandLore.get(0)) ;

                    // getLocation returns a copy, while Location.add changes its object in place,
                    // which is why the cases below re-fetch the location after adding to it.
                    Location playerLocation = player.getLocation();
                    // A null transparent set means only air is looked through; the ray stops at
                    // the first solid block or after 40 blocks.
                    Block looking = player.getTargetBlock((Set<Material>) null, 40);
                    Location lookingLocation = looking.getLocation();
                    World playerWorld = player.getWorld();


                    switch (currentSpell){

                        //Ring of Death
                        case 1:
                            // Timing unit for the ring: SpawnFallingFireworks waits delay*2 ticks,
                            // so the rings at 8, 16 and 22 blocks go off at ticks 12, 24 and 36,
                            // and the 14-point circle at tick 48.
                            int delay = 6;
                            // Blast 20 blocks above the caster on the next tick; add shifts
                            // playerLocation, hence the re-fetch on the next line.
                            SpawnFallingFireworks(playerWorld, playerLocation.add(0, 20, 0), 0);
                            playerLocation = player.getLocation();


                            SpawnExpandingFireworks(playerWorld, playerLocation, 8,  delay);
                            SpawnExpandingFireworks(playerWorld, playerLocation, 16, delay * 2);
                            SpawnExpandingFireworks(playerWorld, playerLocation, 22, delay * 3);
                            // Fourteen points on a radius-22 circle 20 blocks up; add shifts
                            // playerLocation again, so it is read afresh afterwards.
                            for (Location loc : getCircle(playerLocation.add(0, 20, 0), 22, 14)){
                                SpawnFallingFireworks(playerWorld, loc, delay * 4);
                            }
                            playerLocation = player.getLocation();
                            Location finalPlayerLocation = playerLocation;
                            // Runs at tick 48 (6*4*2), together with the circle blasts, dropping
                            // primed TNT one block above each circle point with a 60-tick (3 s)
                            // fuse; the add inside run shifts the captured location only once
                            // because the task runs once.
                            new BukkitRunnable(){
                                public void run() {
                                    for (Location loc : getCircle(finalPlayerLocation.add(0, 20, 0), 22, 14)){
                                        TNTPrimed tnt = playerWorld.spawn(loc.add(0, 1, 0), TNTPrimed.class);
                                        tnt.setFuseTicks(60);
                                    }
                                }
                            }.runTaskLater(Main.getMainClass(), (delay * 4 *2));


                            break;

                            //Wave of Explosions
                        case 2:
                            // Rounded straight-line distance to the target block, capped at 50; it
                            // bounds how far along the view ray the blasts reach.
                            int distance = (int) Math.round(playerLocation.distance(lookingLocation));
                            if(distance > 50){
                                distance = 50;
                            }
                            long spawnDelay = 0;
                            // One blast per block starting 4 blocks out, each 2 ticks after the
                            // previous. Example: a target 10 blocks away gives i = 4..9, six
                            // blasts at ticks 0, 2, 4, 6, 8, 10, walking outward.
                            for (int i = 4; i < distance; i++){
                                // With range i the ray yields the block i steps along the line of
                                // sight, or the first solid block if that is nearer, so a close
                                // obstacle receives repeated blasts.
                                Block g = player.getTargetBlock((Set<Material>) null, i);
                                new BukkitRunnable(){
                                    public void run(){
                                        SpawnFallingFireworks(g.getWorld(),
                                                g.getLocation(),
                                                0);
                                    }
                                }.runTaskLater(Main.getMainClass(), (spawnDelay * 2));

                                spawnDelay = spawnDelay + 1;
                            }

                            break;

                            //Arrow Storm
                        case 3:
                            // Seven arrows in all: this one now, then six more every 2 ticks up to
                            // tick 12, each launched from the player's position and facing when
                            // its task runs, and none can be picked up.
                            Arrow arrow = player.launchProjectile(Arrow.class);
                            arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                            arrow.setCustomName("Johnnie");



                           new BukkitRunnable(){
                               public void run(){
                                   Arrow arrow = player.launchProjectile(Arrow.class);
                                   arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                   arrow.setCustomName("Johnnie");
                               }
                           }.runTaskLater(Main.getMainClass(), 2);

                            new BukkitRunnable(){
                                public void run(){
                                    Arrow arrow = player.launchProjectile(Arrow.class);
                                    arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                    arrow.setCustomName("Johnnie");
                                }
                            }.runTaskLater(Main.getMainClass(), 4);
                            new BukkitRunnable(){
                                public void run(){
                                    Arrow arrow = player.launchProjectile(Arrow.class);
                                    arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                    arrow.setCustomName("Johnnie");
                                }
                            }.runTaskLater(Main.getMainClass(), 6);
                            new BukkitRunnable(){
                                public void run(){
                                    Arrow arrow = player.launchProjectile(Arrow.class);
                                    arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                    arrow.setCustomName("Johnnie");
                                }
                            }.runTaskLater(Main.getMainClass(), 8);
                            new BukkitRunnable(){
                                public void run(){
                                    Arrow arrow = player.launchProjectile(Arrow.class);
                                    arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                    arrow.setCustomName("Johnnie");
                                }
                            }.runTaskLater(Main.getMainClass(), 10);
                            new BukkitRunnable(){
                                public void run(){
                                    Arrow arrow = player.launchProjectile(Arrow.class);
                                    arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);
                                    arrow.setCustomName("Johnnie");
                                }
                            }.runTaskLater(Main.getMainClass(), 12);

                            break;

                        //Tar Throw
                        case 4:
                            // Same capped distance as Wave of Explosions, but the loop steps 2
                            // blocks. Example: a target 10 blocks away gives i = 4, 6, 8, three
                            // tar spots at ticks 0, 2, 4.
                            distance = (int) Math.round(playerLocation.distance(lookingLocation));
                            if(distance > 50){
                                distance = 50;
                            }
                            spawnDelay = 0;
                            for (int i = 4; i < distance; i = i + 2){
                                Block g = player.getTargetBlock((Set<Material>) null, i);
                                new BukkitRunnable(){
                                    public void run(){
                                        spawnTarFireworks(playerWorld,
                                                g.getLocation(),
                                                0);
                                    }
                                }.runTaskLater(Main.getMainClass(), (spawnDelay * 2));

                                spawnDelay = spawnDelay + 1;
                            }

                            break;
                        //Wither of Ruin
                        case 5:
                            // Countdown: messages and purple bursts 20 blocks over the player at
                            // ticks 0, 20 and 40; each later task reads the player's location when
                            // it runs, so the bursts follow the player's movement.
                            player.sendMessage(Main.getPrefix() + ChatColor.RED + "Wither of Ruin will be spawned in 3...");
                            spawnDarkFireworks(player.getLocation().add(0, 20, 0), 1);
                            new BukkitRunnable(){
                                public void run(){
                                    player.sendMessage(Main.getPrefix() + ChatColor.RED + "Wither of Ruin will be spawned in 2...");
                                    spawnDarkFireworks(player.getLocation().add(0, 20, 0), 1);
                                }
                            }.runTaskLater(Main.getMainClass(), 20);
                            new BukkitRunnable(){
                                public void run(){
                                    player.sendMessage(Main.getPrefix() + ChatColor.RED + "Wither of Ruin will be spawned in 1...");
                                    spawnDarkFireworks(player.getLocation().add(0, 20, 0), 1);
                                }
                            }.runTaskLater(Main.getMainClass(), 40);

                            // At tick 60 a wither appears 10 blocks above the player, and the
                            // nested task removes it 200 ticks (10 s) later, at tick 260.
                            new BukkitRunnable(){
                                public void run(){
                                    Entity wither = playerWorld.spawnEntity(player.getLocation().add(0, 10, 0), EntityType.WITHER);
                                    spawnDarkFireworks(player.getLocation().add(0, 20, 0), 1);
                                    new BukkitRunnable(){
                                        public void run(){
                                            wither.remove();
                                        }
                                    }.runTaskLater(Main.getMainClass(), 200);
                                }
                            }.runTaskLater(Main.getMainClass(), 60);
                            break;

                        //Warning Shot
                        case 6:
                            // Like Wave of Explosions, one spot per block from 4 blocks out, every
                            // 2 ticks, but only firework bursts with no explosion or fire.
                            distance = (int) Math.round(playerLocation.distance(lookingLocation));
                            if(distance > 50){
                                distance = 50;
                            }
                            spawnDelay = 0;
                            for (int i = 4; i < distance; i++){
                                Block g = player.getTargetBlock((Set<Material>) null, i);
                                new BukkitRunnable(){
                                    public void run(){
                                        spawnDarkFireworks(g.getLocation(), 3);
                                        spawnDarkFireworks(g.getLocation(), 10);
                                        spawnDarkFireworks(g.getLocation(), 4);
                                    }
                                }.runTaskLater(Main.getMainClass(), (spawnDelay * 2));

                                spawnDelay = spawnDelay + 1;
                            }

                            break;

                       //confuse
                        case 7:
                            // Move to one block above the hit block, so the potions and bursts
                            // appear on its top rather than inside it.
                            lookingLocation.setY(lookingLocation.getBlockY() + 1);
                            // Blindness for 10 s at amplifier 1 and nausea (CONFUSION) for 10 s at
                            // amplifier 4; Bukkit amplifiers count from zero, so these are levels
                            // II and V.
                            spawnSplashPotion(lookingLocation, PotionEffectType.BLINDNESS, 10, 1);
                            spawnSplashPotion(lookingLocation, PotionEffectType.CONFUSION, 10, 4);
                            spawnDarkFireworks(lookingLocation, 3);
                            spawnDarkFireworks(lookingLocation, 3);
                            break;

                        //Leap
                        case 8:
                            try{
                                // Keep the player's facing at the destination, then stand on top
                                // of the target block.
                                lookingLocation.setDirection(playerLocation.getDirection());
                                lookingLocation.setY(lookingLocation.getBlockY() + 1);
                                player.teleport(lookingLocation);
                                // The bursts go off at playerLocation, which still holds the spot
                                // left behind because it was copied before the teleport.
                                spawnDarkFireworks(playerLocation, 3);
                                spawnDarkFireworks(playerLocation, 3);
                                // Resistance for 80 ticks (4 s) at amplifier 10 after the jump;
                                // any exception in this block is dropped and the spell simply
                                // stops.
                                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * 4, 10));
                            }catch(Exception exc){
                            }

                            break;

                        //Explode
                        case 9:
                            // Power-4 explosion at the target block that sets no fires, plus three
                            // bursts, the last one black.
                            playerWorld.createExplosion(lookingLocation, 4.0F, false);
                            spawnDarkFireworks(lookingLocation, 3);
                            spawnDarkFireworks(lookingLocation, 3);
                            spawnDarkFireworks(lookingLocation, 3, Color.BLACK );


                            break;

                    }
                }
                if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                    // Selection cycling: the lore holds a 1-based number, and its upper bound is
                    // the size of the shared spell name list.
                    List<String> spellNames = Main.getMainClass().getSpellNames();
                    ItemStack wand = e.getItem();
                    ItemMeta wandMeta = wand.getItemMeta();
                    List<String> wandLore = wandMeta.getLore();

                    int currentSpell = Integer.parseInt(wandLore.get(0));

                    if (player.isSneaking() == false){

                        // Forward step with wrap: with 9 names, 8 becomes 9 and 9 becomes 1.
                        if (currentSpell <= (spellNames.size()-1)) {
                            //if there is another spell afterwards.
                            currentSpell = currentSpell + 1;
                            wandLore.set(0, Integer.toString(currentSpell));
                            wandMeta.setLore(wandLore);
                            wand.setItemMeta(wandMeta);
                        } else {
                            currentSpell = 1;
                            //at the end of the list, wrap around to the first spell.
                            wandLore.set(0, "1");
                            wandMeta.setLore(wandLore);
                            wand.setItemMeta(wandMeta);
                        }
                    }else{
                        // Backward step while sneaking: 1 wraps to the last number (9 with the
                        // current list), and any other number drops by one.
                        if (currentSpell == 1){
                            currentSpell = spellNames.size();
                            wandLore.set(0, Integer.toString(currentSpell));
                            wandMeta.setLore(wandLore);
                            wand.setItemMeta(wandMeta);
                        } else{
                            currentSpell = currentSpell - 1;
                            wandLore.set(0, Integer.toString(currentSpell));
                            wandMeta.setLore(wandLore);
                            wand.setItemMeta(wandMeta);
                        }
                    }

                    // Number n shows the name at index n-1, so the list order has to match the
                    // switch cases above.
                    player.sendMessage(ChatColor.DARK_PURPLE + "[Spell] " + ChatColor.GOLD + spellNames.get(currentSpell - 1));
                }
            }
        }catch(NullPointerException ex){
        }

    }
    /**
     * Spawns a firework with one large purple ball that flickers and fades to black, then
     * detonates it at once, so the burst appears right at location instead of flying upward.
     */
    public static void spawnDarkFireworks(Location location, int amount) {
        Firework fw = (Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK);
        FireworkMeta fwm = fw.getFireworkMeta();

        fwm.setPower(3);
        fwm.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.PURPLE).flicker(true).withFade(Color.BLACK).build());

        fw.setFireworkMeta(fwm);
        fw.detonate();
    }

    //spawnDarkFireworks overload
    public static void spawnDarkFireworks(Location location, int amount, Color color) {
        // Same instant single burst as the other overload, but with the caller's color as the main
        // color; the fade stays black.
        Firework fw = (Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK);
        FireworkMeta fwm = fw.getFireworkMeta();

        fwm.setPower(3);
        fwm.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(color).flicker(true).withFade(Color.BLACK).build());

        fw.setFireworkMeta(fwm);
        fw.detonate();
    }


    /**
     * Raises location by one block, changing the caller's object, then leaves a cloud in the given
     * color. Clearing first keeps only the single custom effect, which lasts effectDuration
     * seconds at amplifier 12; the cloud itself lasts 40 ticks (2 s).
     */
    public static void spawnAreaEffectCloud(Location location, Color color, PotionEffectType effectType, int effectDuration) {
        location.setY(location.getBlockY() + 1);
        AreaEffectCloud cloud = (AreaEffectCloud) location.getWorld().spawnEntity(location, EntityType.AREA_EFFECT_CLOUD);
        cloud.clearCustomEffects();
        cloud.setColor(color);
        cloud.addCustomEffect(new PotionEffect(effectType, 20 * effectDuration, 12), true);
        cloud.setDuration(40);
    }

    /**
     * @param location
     *        Location to spawn the potion at
     * @param effectType
     *        PotionEffectType
     * @param effectDuration
     *        duration of the effect (in seconds)
     */
    public static void spawnSplashPotion(Location location, PotionEffectType effectType, int effectDuration, int amplifier){
        // The effect rides on the potion item: the item is built with the custom effect, with
        // seconds turned into ticks, and is then set on a freshly spawned thrown potion entity.
        ItemStack is = new ItemStack(Material.SPLASH_POTION);
        PotionMeta pm = (PotionMeta) is.getItemMeta();
        pm.addCustomEffect(new PotionEffect(effectType, 20 * effectDuration, amplifier), true);
        is.setItemMeta(pm);

        ThrownPotion tp = (ThrownPotion) location.getWorld().spawnEntity(location, EntityType.SPLASH_POTION);
        tp.setItem(is);
    }


    //Extra functions
    public static void SpawnFallingFireworks(World world, Location location, int delay){
        // Waits delay*2 ticks, then makes a power-4 explosion that sets fire at location, plus
        // three purple bursts; delay 0 still runs on a later tick, not during this call.
        new BukkitRunnable(){
            public void run(){
                world.createExplosion(location, 4.0F, true);
                spawnDarkFireworks(location, 3);
                spawnDarkFireworks(location, 10);
                spawnDarkFireworks(location, 4);
            }
        }.runTaskLater(Main.getMainClass(), (delay * 2));
    }


    /**
     * Four blast points sit expand blocks out along +X, -X, +Z and -Z, all 20 blocks above
     * location, and share one delay. Example: expand 8 from (0, 64, 0) gives (8, 84, 0), (-8, 84,
     * 0), (0, 84, 8) and (0, 84, -8).
     */
    public static void SpawnExpandingFireworks(World world, Location location, int expand, int delay){
        Location loc1 = new Location(world, (location.getX() + expand), (location.getY() + 20), location.getZ());
        SpawnFallingFireworks(world, loc1, delay);
        Location loc2 = new Location(world, (location.getX() - expand), (location.getY() + 20), location.getZ());
        SpawnFallingFireworks(world, loc2, delay);
        Location loc3 = new Location(world, (location.getX()), (location.getY() + 20), location.getZ() + expand);
        SpawnFallingFireworks(world, loc3, delay);
        Location loc4 = new Location(world, (location.getX()), (location.getY() + 20), location.getZ() - expand);
        SpawnFallingFireworks(world, loc4, delay);


    }





    /**
     * Returns amount points evenly spaced on a horizontal circle at center's height, starting on
     * the +X side. Example: amount 14 gives steps of 2π/14 ≈ 0.449 rad, and i = 0 lands at (x +
     * radius, y, z). An amount of 0 yields an empty list. As an instance method it is reachable
     * from the handler and its inner tasks.
     */
    public ArrayList<Location> getCircle(Location center, double radius, int amount)
    {
        World world = center.getWorld();
        double increment = (2 * Math.PI) / amount;
        ArrayList<Location> locations = new ArrayList<Location>();
        for(int i = 0;i < amount; i++)
        {
            double angle = i * increment;
            double x = center.getX() + (radius * Math.cos(angle));
            double z = center.getZ() + (radius * Math.sin(angle));
            locations.add(new Location(world, x, center.getY(), z));
        }
        return locations;
    }

    /**
     * One tar spot: a black burst plus blindness and slowness splash potions, each lasting 5 s at
     * amplifier 2.
     */
    public static void spawnTarFireworks(World world, Location location, int delay){
            spawnDarkFireworks(location, 1, Color.BLACK);

            spawnSplashPotion(location, PotionEffectType.BLINDNESS, 5, 2);
            spawnSplashPotion(location, PotionEffectType.SLOW, 5, 2);


    }


}
