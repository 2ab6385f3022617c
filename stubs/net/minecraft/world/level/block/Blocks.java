// Minecraft stand-in.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(0);
    public static final Block GRASS_BLOCK = new Block(0);
    public static final Block WATER = new Block(0);
    public static final Block TORCH = new Block(14);
    public static final Block RED_BED = new BedBlock();
    public static final Block LIGHT = new LightBlock();
}
