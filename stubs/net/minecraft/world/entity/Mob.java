// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    protected final PathNavigation navigation = new PathNavigation();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }

    protected void registerGoals() {
    }

    protected void customServerAiStep() {
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && isAlive()) customServerAiStep();
    }

    public final InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public PathNavigation getNavigation() { return navigation; }
    /**
     * The target is discarded in this stub, unlike Minecraft, where setTarget stores it as the
     * mob's attack target for getTarget to return.
     */
    public void setTarget(LivingEntity target) {
    }

    public static class PathNavigation {
        public void stop() {
        }
    }
}
