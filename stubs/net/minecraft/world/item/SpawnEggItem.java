// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<? extends Mob> defaultType;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * Ignores the stack and gives the default type; Minecraft first reads entity data stored on
     * the stack.
     */
    public EntityType<?> getType(ItemStack stack) { return defaultType; }
    public int getColor(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }
}
