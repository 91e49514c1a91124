/*
 * Runs the plugin end to end on Server. Before each test it loads the plugin from plugin.yml on
 * the classpath, then commands, clicks and ticks drive it. Each test checks the messages, items,
 * explosions and entities that Server and World record. Expected spots come from
 * Player.getTargetBlock, so they follow its ray stepping.
 */
package nl.zennoria.murderousmagic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The player stands at (0.5, 64, 0.5) looking at the block (17, 63, 0), 17 blocks away.
class MurderousMagicTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own server, world and player.
     */
    private final Server server = new Server();
    private final Player player = server.player;
    private final World world = server.world;

    @BeforeEach
    void enable() throws Exception {
        // Fills the command table from plugin.yml and enables the plugin; without it every
        // dispatch answers with an unknown-command message.
        server.load(getClass().getClassLoader());
    }

    @Test
    void mwandCommand() {
        server.dispatchCommand(server.console, "mwand");
        assertTrue(server.consoleMessages.get(1).contains("only supported for players"));
        server.dispatchCommand(player, "mwand get");
        // The player is not op yet and Player grants permissions only to ops, so nothing is handed
        // out.
        assertTrue(player.getInventory().items.isEmpty());
        assertTrue(lastMessage().contains("you do not have permission"));

        ItemStack wand = getWand();
        assertEquals(1, player.getInventory().items.size());
        assertEquals(Material.GOLDEN_HOE, wand.getType());
        assertEquals(1, wand.getAmount());
        assertEquals("\u00a76Murderous Wand", wand.getItemMeta().getDisplayName());
        assertEquals(List.of("1"), wand.getItemMeta().getLore());
        server.dispatchCommand(player, "mwand");
        assertTrue(lastMessage().contains("/get: "));
        server.dispatchCommand(player, "mwand nope");
        assertTrue(lastMessage().contains("was not found"));
    }

    @Test
    void pickingSpells() {
        server.click(Action.RIGHT_CLICK_AIR);
        assertTrue(player.messages.isEmpty());
        ItemStack wand = getWand();
        server.click(Action.RIGHT_CLICK_AIR);
        assertEquals(List.of("2"), wand.getItemMeta().getLore());
        assertEquals(ChatColor.DARK_PURPLE + "[Spell] " + ChatColor.GOLD + "Wave of Explosions", lastMessage());
        rightClicks(7);
        assertEquals(List.of("9"), wand.getItemMeta().getLore());
        rightClicks(1);
        assertEquals(List.of("1"), wand.getItemMeta().getLore());
        // Sneaking reverses the cycle: 1 wraps back to 9, then steps to 8.
        player.setSneaking(true);
        rightClicks(1);
        assertEquals(List.of("9"), wand.getItemMeta().getLore());
        rightClicks(1);
        assertEquals(List.of("8"), wand.getItemMeta().getLore());

        // A renamed wand is ignored: the right-click keeps lore 8, and the left-click leaves no
        // entity or explosion after 60 ticks.
        ItemMeta meta = wand.getItemMeta();
        meta.setDisplayName("Stick");
        wand.setItemMeta(meta);
        rightClicks(1);
        server.click(Action.LEFT_CLICK_AIR);
        ticks(60);
        assertEquals(List.of("8"), wand.getItemMeta().getLore());
        assertTrue(world.entities.isEmpty() && world.explosions.isEmpty());
    }

    @Test
    void ringOfDeath() {
        // Spell 1 gives 27 fire-setting explosions at y 84, 20 above the player, at horizontal
        // distances near 0, 8, 16 or 22. It also gives 14 TNT on the 22 circle, one block higher.
        cast(1, 48);
        assertEquals(27, world.explosions.size());
        assertEquals("(0.5, 84.0, 0.5)", world.explosions.get(0).location().toString());
        for (World.Explosion explosion : world.explosions) {
            assertTrue(explosion.fire());
            assertEquals(84, explosion.location().getY());
            assertTrue(List.of(0L, 8L, 16L, 22L).contains(Math.round(fromPlayer(explosion.location().getX(), explosion.location().getZ()))));
        }
        List<TNTPrimed> tnt = entities(TNTPrimed.class);
        assertEquals(14, tnt.size());
        for (TNTPrimed primed : tnt) {
            assertEquals(60, primed.getFuseTicks());
            assertEquals(85, primed.getLocation().getY());
            assertEquals(22, fromPlayer(primed.getLocation().getX(), primed.getLocation().getZ()), 1e-9);
        }
    }

    @Test
    void waveOfExplosions() {
        // One fire-setting power-4 explosion for each of the 13 sight-line blocks, distances 4 to
        // 16, in order.
        cast(2, 25);
        assertEquals(lineOfSight(1).stream().map(at -> at + " 4.0 true").toList(), explosions());
    }

    @Test
    void arrowStorm() {
        cast(3, 0);
        int arrows = 0;
        // Ticking clears launched once its arrows land, so arrows are counted before each of the
        // 13 ticks; 7 appear in all.
        for (int tick = 0; tick <= 12; tick++) {
            for (Projectile arrow : player.launched) {
                assertEquals("Johnnie", arrow.getCustomName());
                assertEquals(AbstractArrow.PickupStatus.DISALLOWED, ((Arrow) arrow).getPickupStatus());
                arrows++;
            }
            server.tick();
        }
        assertEquals(7, arrows);
    }

    @Test
    void tarThrow() {
        // Blindness then slowness at every second sight-line block: 7 spots, distances 4 to 16.
        cast(4, 12);
        List<String> expected = new ArrayList<>();
        for (String at : lineOfSight(2)) {
            expected.addAll(List.of(at + " BLINDNESS", at + " SLOW"));
        }
        assertEquals(expected, potions());
    }

    @Test
    void witherOfRuin() {
        // Three countdown messages arrive by tick 59; the wither exists from tick 60 until tick
        // 260.
        cast(5, 59);
        assertEquals(3, player.messages.stream().filter(message -> message.contains("Wither of Ruin will be spawned in")).count());
        assertEquals(Main.getPrefix() + ChatColor.RED + "Wither of Ruin will be spawned in 1...", lastMessage());
        assertEquals(0, withers());
        ticks(1);
        assertEquals(1, withers());
        ticks(199);
        assertEquals(1, withers());
        ticks(1);
        assertEquals(0, withers());
    }

    @Test
    void warningShot() {
        // Three detonated fireworks per sight-line block, 39 in all, and no explosion.
        cast(6, 24);
        assertTrue(world.explosions.isEmpty());
        List<Firework> fireworks = entities(Firework.class);
        assertEquals(39, fireworks.size());
        assertTrue(fireworks.stream().allMatch(Firework::isDetonated));
        assertEquals(lineOfSight(1), fireworks.stream().map(firework -> firework.getLocation().toString()).distinct().toList());
    }

    @Test
    void confuse() {
        cast(7, 0);
        // Both potions land at (17, 64, 0), one block above the target block.
        assertEquals(List.of("(17.0, 64.0, 0.0) BLINDNESS", "(17.0, 64.0, 0.0) CONFUSION"), potions());
    }

    @Test
    void leap() {
        cast(8, 0);
        // The player ends one block above the target block, with damage resistance as the first
        // effect.
        assertEquals("(17.0, 64.0, 0.0)", player.getLocation().toString());
        assertEquals(PotionEffectType.DAMAGE_RESISTANCE, player.activePotionEffects.get(0).type());
    }

    @Test
    void explode() {
        cast(9, 0);
        assertEquals(List.of("(17.0, 63.0, 0.0) 4.0 false"), explosions());
    }

    @Test
    void onlyJohnnieArrowsExplodeWhereTheyLand() {
        // One tick lands both arrows on the target block; only Johnnie explodes, adds one firework
        // and is removed.
        Arrow johnnie = player.launchProjectile(Arrow.class);
        johnnie.setCustomName("Johnnie");
        Arrow other = player.launchProjectile(Arrow.class);
        other.setCustomName("Robin");
        server.tick();
        assertEquals(List.of("(17.0, 63.0, 0.0) 4.0 false"), explosions());
        assertEquals(1, entities(Firework.class).size());
        assertFalse(world.entities.contains(johnnie));
        assertTrue(world.entities.contains(other));
    }

    /**
     * Ops the player so the get subcommand passes; index 0 is the wand as long as the inventory
     * began empty.
     */
    private ItemStack getWand() {
        player.setOp(true);
        server.dispatchCommand(player, "mwand get");
        return player.getInventory().items.get(0);
    }

    /**
     * Spell n needs n - 1 right-clicks from a new wand's lore of 1, without sneaking; the
     * left-click casts, then the ticks run.
     */
    private void cast(int spell, int ticks) {
        getWand();
        rightClicks(spell - 1);
        server.click(Action.LEFT_CLICK_AIR);
        ticks(ticks);
    }

    private void rightClicks(int clicks) {
        for (int i = 0; i < clicks; i++) {
            server.click(Action.RIGHT_CLICK_AIR);
        }
    }

    private void ticks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    private String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }

    /**
     * Horizontal distance from the player's x and z of 0.5; (8.5, 84, 0.5) gives 8.
     */
    private double fromPlayer(double x, double z) {
        return Math.hypot(x - 0.5, z - 0.5);
    }

    /**
     * Target blocks for max distances 4, 4 + step, and so on up to 16. Player.getTargetBlock
     * reaches the ground only at 17 steps, so each block is the point at that distance, such as
     * (4, 65, 0) for 4. Step 1 gives 13 blocks and step 2 gives 7.
     */
    private List<String> lineOfSight(int step) {
        List<String> blocks = new ArrayList<>();
        for (int i = 4; i < 17; i += step) {
            blocks.add(player.getTargetBlock(null, i).getLocation().toString());
        }
        return blocks;
    }

    private List<String> explosions() {
        return world.explosions.stream().map(explosion -> explosion.location() + " " + explosion.power() + " " + explosion.fire()).toList();
    }

    private List<String> potions() {
        return entities(ThrownPotion.class).stream().map(potion -> potion.getLocation() + " " + ((PotionMeta) potion.getItem().getItemMeta()).getCustomEffects().get(0).type()).toList();
    }

    private long withers() {
        // EntityType maps WITHER to plain Entity, so every plain Entity counts.
        return world.entities.stream().filter(entity -> entity.getType() == EntityType.WITHER).count();
    }

    private <T> List<T> entities(Class<T> type) {
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
