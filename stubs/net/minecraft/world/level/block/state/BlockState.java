// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public int getLightEmission() { return getBlock.getLightEmission(this); }
    /**
     * An absent property gives its default here; Minecraft throws IllegalArgumentException for a
     * property the block lacks.
     */
    public <T> T getValue(Property<T> property) { return (T) values.getOrDefault(property, property.defaultValue); }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public static class Property<T> {
        private final T defaultValue;

        public Property(T defaultValue) { this.defaultValue = defaultValue; }
    }
}
