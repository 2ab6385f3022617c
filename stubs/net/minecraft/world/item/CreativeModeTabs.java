// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation BUILDING_BLOCKS = ResourceLocation.withDefaultNamespace("building_blocks");
    public static final ResourceLocation SPAWN_EGGS = ResourceLocation.withDefaultNamespace("spawn_eggs");

    /**
     * Only two tabs exist in this stub, while Minecraft has many more, so load posts just two tab
     * events.
     */
    public static List<ResourceLocation> allTabs() { return List.of(BUILDING_BLOCKS, SPAWN_EGGS); }
}
