/*
 * Plugin entry point: onEnable keeps the running instance in a static field for getMainClass, then
 * registers the mwand command executor and both event listeners. The spell name list is shared
 * state that the wand listener reads when cycling spells.
 */
package nl.zennoria.murderousmagic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.zennoria.murderousmagic.commands.MWandCommand;
import nl.zennoria.murderousmagic.listeners.OnProjectileHit;
import nl.zennoria.murderousmagic.listeners.RightClickListener;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main murderousmagic;
    /**
     * Order matters: the wand lore stores a 1-based number, and the name at index n-1 labels
     * switch case n in the listener, so Ring of Death is 1 and Explode is 9.
     */
    public List<String> spellNames = new ArrayList<String>(Arrays.asList("Ring of Death", "Wave of Explosions", "Arrow Storm", "Tar Throw", "Wither of Ruin", "Warning Shot", "Confuse", "Leap", "Explode"));

    @Override
    public void onEnable() {
        murderousmagic = this;
        System.out.println("Plugin started with v. " + this.getDescription().getVersion());
        getCommand("mwand").setExecutor(new MWandCommand());
        getServer().getPluginManager().registerEvents(new RightClickListener(), this);
        getServer().getPluginManager().registerEvents(new OnProjectileHit(), this);
    }


    @Override
    public void onDisable() {
    }

    public static String getPrefix(){
        return ChatColor.GOLD +"[Murderous Magic] ";
    }

    public static Main getMainClass(){
        return murderousmagic;
    }

    public List<String> getSpellNames() {
        return spellNames;
    }

    public void setSpellNames(List<String> spellNames) {
        this.spellNames = spellNames;
    }
}
