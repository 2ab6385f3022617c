// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final int lightEmission;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(int lightEmission) { this.lightEmission = lightEmission; }

    public BlockState defaultBlockState() { return defaultState; }
    public int getLightEmission(BlockState state) { return lightEmission; }
}
