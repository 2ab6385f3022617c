// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState.Property;

public class BedBlock extends Block {
    public static final Property<Direction> FACING = new Property<>(Direction.NORTH);

    public BedBlock() { super(0); }
}
