// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * These seeds, berries and pod are plain items here; in Minecraft each is a block item that
     * places its plant.
     */
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds");
    public static final Item MELON_SEEDS = register("melon_seeds");
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds");
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds");
    public static final Item PITCHER_POD = register("pitcher_pod");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item TORCH = register("torch", new BlockItem(Blocks.TORCH, new Item.Properties()));

    private static Item register(String name) { return register(name, new Item(new Item.Properties())); }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
