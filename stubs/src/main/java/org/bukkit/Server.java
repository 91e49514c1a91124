// Stand-in for a Minecraft server: loads the plugin, runs its commands, events and tasks, and reads a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Server {
    private record Task(Runnable task, long due) {}

    public final World world = new World();
    public final Player player;
    public final List<String> consoleMessages = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("[to Console] " + ChatColor.stripColor(message));
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public Server() {
        Location start = new Location(world, 0.5, 64, 0.5);
        start.setDirection(new Vector(1, -0.1, 0));
        player = new Player(start);
    }

    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (Object name : description.getCommands().keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        // onLoad is never called, unlike Bukkit, which calls it before onEnable.
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void click(Action action) {
        List<ItemStack> items = player.getInventory().items;
        // The item is the first inventory entry, or null when empty, not the held item as in
        // Bukkit.
        pluginManager.callEvent(new PlayerInteractEvent(player, action, items.isEmpty() ? null : items.get(0)));
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.add(new Task(task, currentTick + Math.max(1, delay)));
    }

    public void tick() {
        currentTick++;
        // Every projectile launched since the last tick lands at once on the player's target
        // block, however far or fast, unlike Bukkit, where projectiles fly.
        List<Projectile> landing = new ArrayList<>(player.launched);
        player.launched.clear();
        for (Projectile projectile : landing) {
            projectile.teleport(player.getTargetBlock(null, 100).getLocation());
            System.out.println(projectile.getType() + " lands at " + projectile.getLocation());
            pluginManager.callEvent(new ProjectileHitEvent(projectile));
        }
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due() <= currentTick) {
                tasks.remove(task);
                task.task().run();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            switch (line.trim()) {
                case "" -> { }
                case "op", "deop" -> server.player.setOp(line.trim().equals("op"));
                case "sneak" -> server.player.setSneaking(!server.player.isSneaking());
                case "left" -> server.click(Action.LEFT_CLICK_AIR);
                case "right" -> server.click(Action.RIGHT_CLICK_AIR);
                default -> {
                    if (line.startsWith("/")) {
                        server.dispatchCommand(server.player, line.substring(1));
                    } else if (line.startsWith("wait ")) {
                        for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) {
                            server.tick();
                        }
                    } else {
                        server.dispatchCommand(server.console, line);
                    }
                }
            }
        }
        plugin.onDisable();
    }
}
