// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class PanicGoal extends Goal {
    private final Mob mob;

    public PanicGoal(Mob mob, double speedModifier) { this.mob = mob; }

    /**
     * Minecraft panics instead when the mob was hurt by a mob or is freezing or burning.
     */
    @Override public boolean canUse() { return mob.hurtTime > 0; }
}
