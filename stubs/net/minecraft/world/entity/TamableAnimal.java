// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends AgeableMob {
    private LivingEntity owner;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    /**
     * Tameness here only means an owner is set, unlike Minecraft, which keeps a separate tamed
     * flag.
     */
    public boolean isTame() { return owner != null; }
    public void tame(Player player) { owner = player; }
    public LivingEntity getOwner() { return owner; }
    public boolean isOwnedBy(LivingEntity entity) { return entity == owner; }
    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean orderedToSit) { this.orderedToSit = orderedToSit; }
    public boolean isInSittingPose() { return inSittingPose; }
    public void setInSittingPose(boolean inSittingPose) { this.inSittingPose = inSittingPose; }
}
