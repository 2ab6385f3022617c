// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
