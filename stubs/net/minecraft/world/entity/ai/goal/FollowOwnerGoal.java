// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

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
        // Minecraft also refuses when the owner is a spectator or the pet rides or is leashed.
        return tamable.getOwner() != null && !tamable.isOrderedToSit() && tamable.distanceToSqr(tamable.getOwner()) >= startDistance * startDistance;
    }
}
