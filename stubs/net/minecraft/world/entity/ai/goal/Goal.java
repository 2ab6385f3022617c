// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public boolean canUse() { return false; }
}
