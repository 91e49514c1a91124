// Stand-in for the Bukkit API.
package org.bukkit;

public record Color(int rgb) {
    public static final Color BLACK = new Color(0x000000);
    public static final Color PURPLE = new Color(0x800080);
}
