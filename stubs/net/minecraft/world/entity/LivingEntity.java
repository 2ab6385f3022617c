// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private BlockPos sleepingPos;
    public int hurtTime;
    public int deathTime;
    public float yBodyRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = type.attributes != null ? type.attributes : new AttributeSupplier.Builder().build();
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attributes attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { health = Math.min(health + amount, getMaxHealth()); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * No invulnerability time here; Minecraft, for ten ticks after a hit, counts only damage above
     * the last.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        health = Math.max(0, health - amount);
        hurtTime = 10;
        playSound(isDeadOrDying() ? getDeathSound() : getHurtSound(source), 1.0F, 1.0F);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        if (isDeadOrDying()) tickDeath();
    }

    /**
     * Empty, unlike Minecraft, whose tickDeath removes the entity 20 ticks after death.
     */
    protected void tickDeath() {
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public void spawnAtLocation(ItemStack stack) {
        if (!stack.isEmpty()) level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
    }

    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }
    public boolean isSleeping() { return sleepingPos != null; }
    /**
     * Only records the spot; Minecraft also sets the sleeping pose and moves the entity onto it.
     */
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public void stopSleeping() { sleepingPos = null; }
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }
}
