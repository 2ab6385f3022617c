// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final float startDistance;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.startDistance = startDistance;
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = tamable.getOwner();
        return owner != null && !tamable.isOrderedToSit() && tamable.distanceToSqr(owner) >= startDistance * startDistance;
    }
}
