/*
 * Handles the mwand command. Players with op or the mwand.mainCommand permission get a help text
 * when they give no arguments, or a named golden hoe wand with "get". Any other first argument
 * gets a not-found message, and non-players are refused. Every branch returns true, so Bukkit
 * never shows the command's usage text.
 */
package nl.zennoria.murderousmagic.commands;

import java.util.ArrayList;
import java.util.List;

import nl.zennoria.murderousmagic.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MWandCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            // Operators pass even without the permission node, and this check runs before any
            // argument handling.
            if (!commandSender.isOp() && !commandSender.hasPermission("mwand.mainCommand")) {
                commandSender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command.");
                return true;
            }
            Player player = (Player) commandSender;
            if (args.length > 0) {
                // Matching is case-insensitive, so "GET" also works; only the first argument is
                // examined and any extra arguments are ignored.
                if (args[0].toLowerCase().equals("get")) {
                    ItemStack mwand = new ItemStack(Material.GOLDEN_HOE, 1);
                    ItemMeta mmeta = mwand.getItemMeta();
                    // The listener recognises a wand only by this exact colored display name, so a
                    // change here must be mirrored in RightClickListener.
                    mmeta.setDisplayName(ChatColor.GOLD + "Murderous Wand");
                    List<String> mlore = new ArrayList<String>();
                    // The first lore line holds the selected spell number, starting at 1, which
                    // the listener reads with Integer.parseInt.
                    mlore.add("1");
                    mmeta.setLore(mlore);
                    mwand.setItemMeta(mmeta);

                    player.getInventory().addItem(mwand);
                    return true;
                }


                commandSender.sendMessage(Main.getPrefix() + ChatColor.DARK_RED + "This command was not found, please try again!");
                return true;
            } else {
                commandSender.sendMessage(Main.getPrefix() + ChatColor.DARK_GREEN + "Wand Command");
                commandSender.sendMessage(Main.getPrefix() + "/get: " + ChatColor.GREEN + "Adds a wand to your inventory.");
                return true;
            }

        } else {
            commandSender.sendMessage(Main.getPrefix() + ChatColor.DARK_GREEN + "Murderous Magic Wand Command V1");
            commandSender.sendMessage(Main.getPrefix() + ChatColor.DARK_RED + "This command is only supported for players!");
            return true;
        }
    }
}
