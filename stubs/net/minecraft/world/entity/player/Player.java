// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }

    public static class Abilities {
        public boolean instabuild;
    }

    public static class Inventory {
        public final List<ItemStack> items = new ArrayList<>();

        /**
         * Always appends a new entry; Minecraft merges into matching slots and drops what does not
         * fit.
         */
        public void placeItemBackInInventory(ItemStack stack) { items.add(stack); }
    }
}
