// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * Only ITEM exists here.
     */
    public static final Registry<Item> ITEM = new Registry<>();
}
