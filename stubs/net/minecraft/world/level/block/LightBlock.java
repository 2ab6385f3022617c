// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockState.Property;

public class LightBlock extends Block {
    public static final Property<Integer> LEVEL = new Property<>(15);

    public LightBlock() { super(0); }

    @Override public int getLightEmission(BlockState state) { return state.getValue(LEVEL); }
}
