/*
 * Implements a tameable mob whose behaviour runs as a set of server-side tick timers and flags
 * mirrored to clients through synced entity data, which the GeckoLib animation controller reads to
 * choose one animation. Interaction, the per-tick handlers and the AI goal conditions all read and
 * write the same flags (sleeping, hugging, sitting, eating, screaming, zoning out), so most
 * actions block the others. An untamed mob counts down a taming window, can be tamed by feeding it
 * seeds, and otherwise screams, flees and is discarded. A tamed mob follows its owner, eats and
 * heals from seeds, carries light items that place a moving light block, sleeps when its owner
 * sleeps or stays idle, and can hug a player.
 */
package org.raltadex.entity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.raltadex.WillieSoundRegister;
import org.raltadex.Raltadex;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Server code changes synced values with entityData.set, and clients only read them for animation,
 * so a new state that must show on screen needs its own accessor registered in defineSynchedData.
 */
public class WillieEntity extends TamableAnimal implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final EntityDataAccessor<Boolean> IS_HUGGING = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_SLEEPING = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> EAT_ANIM_TIMER = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> FAKE_DEATH = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_ZONING_OUT = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> FALL_ASLEEP_TIMER = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> WAKE_UP_TIMER = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> GET_UP_TIMER = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> IS_SITTING_ANIM = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_SCREAMING = SynchedEntityData.defineId(WillieEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Position of the light block this mob placed, or null when none is placed; removeLight clears
     * it.
     */
    private BlockPos lastLightPos = null;
    /**
     * Consecutive server ticks the owner has not moved; handleAfkLogic starts the fall-asleep
     * sequence at 6000.
     */
    private int ownerAfkTicks = 0;
    private Vec3 lastOwnerPos = Vec3.ZERO;
    private int zoneOutTimer = 0;
    private Player lastTamer = null;
    /**
     * Ticks left for an untamed mob to be tamed; at 20 ticks per second 1200 is one minute, after
     * which it starts screaming.
     */
    private int tameWindowTimer = 1200;

    /**
     * Counts ticks since screaming began: the mob is held still while this is below 18 and
     * discarded once it passes 100.
     */
    private int screamTicks = 0;

    private static final int HUG_DURATION_TICKS = 78;
    private Player huggingPlayer = null;
    private int hugTimer = 0;
    /**
     * The hugging player's yaw captured when the hug starts; handleHugTick uses it every tick to
     * place the player and turn this mob, so the pair stay put even if the player looks around.
     */
    private float lockedYaw = 0;

    // animação de morrer antes de remover a entidade (277 ticks)
    private int customDeathTicks = 0;

    public WillieEntity(EntityType<? extends TamableAnimal> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Attribute values registered for this entity type; the 64-block follow range is the distance
     * AI goals may search for targets and the owner.
     */
    public static AttributeSupplier.Builder setAttributes() {
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.FOLLOW_RANGE, 64.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Extra condition on top of PanicGoal's own: a tamed mob only panics while screaming,
        // while an untamed one may panic whenever the base goal allows.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.8) {
            @Override public boolean canUse() { return super.canUse() && (!WillieEntity.this.isTame() || WillieEntity.this.isScreaming()); }
        });

        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));

        // Follows closely (starts beyond 2 blocks, stops within 1) at higher speed only while
        // carrying a light item, so the light stays near the owner.
        this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.3, 2.0F, 1.0F) {
            @Override public boolean canUse() { return super.canUse() && WillieEntity.this.isHoldingLight() && !WillieEntity.this.isSleeping() && !WillieEntity.this.isHugging() && !WillieEntity.this.isSittingAnim() && WillieEntity.this.getEatAnimTimer() <= 0 && !WillieEntity.this.isScreaming(); }
        });

        // Follows at a looser 7/4-block range when not carrying a light, and also waits out zoning
        // out and the short get-up animation.
        this.goalSelector.addGoal(4, new FollowOwnerGoal(this, 1.1, 7.0F, 4.0F) {
            @Override public boolean canUse() { return super.canUse() && !WillieEntity.this.isHoldingLight() && !WillieEntity.this.isZoningOut() && !WillieEntity.this.isSleeping() && !WillieEntity.this.isHugging() && WillieEntity.this.getGetUpTimer() <= 0 && !WillieEntity.this.isSittingAnim() && WillieEntity.this.getEatAnimTimer() <= 0 && !WillieEntity.this.isScreaming(); }
        });

        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6) {
            @Override public boolean canUse() { return super.canUse() && !WillieEntity.this.isSleeping() && !WillieEntity.this.isHugging() && !WillieEntity.this.isHoldingLight() && !WillieEntity.this.isSittingAnim() && WillieEntity.this.getGetUpTimer() <= 0 && WillieEntity.this.getEatAnimTimer() <= 0 && !WillieEntity.this.isScreaming(); }
        });

        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    /**
     * Every synced accessor declared above must be defined here with its start value before it is
     * read or written.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_HUGGING, false);
        builder.define(IS_SLEEPING, false);
        builder.define(EAT_ANIM_TIMER, 0);
        builder.define(FAKE_DEATH, false);
        builder.define(IS_ZONING_OUT, false);
        builder.define(FALL_ASLEEP_TIMER, 0);
        builder.define(WAKE_UP_TIMER, 0);
        builder.define(GET_UP_TIMER, 0);
        builder.define(IS_SITTING_ANIM, false);
        builder.define(IS_SCREAMING, false);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Drowning damage is ignored; together with the upward push in customServerAiStep the mob
        // cannot drown.
        if (source.is(DamageTypes.DROWN)) return false;
        return super.hurt(source, amount);
    }

    @Override
    public void die(DamageSource damageSource) {
        // After the base death handling, the server starts the respawn countdown, which the client
        // must not do.
        super.die(damageSource);
        if (!this.level().isClientSide) {
            // inicia o timer de respawn
            Raltadex.startRespawnTimer();
        }
    }

    @Override
    protected void tickDeath() {
        // Replaces the base death countdown: deathTime is held at zero, FAKE_DEATH switches tick()
        // and the animator into the death state, and removal waits until customDeathTicks reaches
        // 277, about 13.85 seconds.
        this.deathTime = 0;
        if (!this.entityData.get(FAKE_DEATH)) this.entityData.set(FAKE_DEATH, true);
        this.customDeathTicks++;
        if (this.customDeathTicks >= 277) this.remove(Entity.RemovalReason.KILLED);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Setting vertical speed to 0.05 on every server AI step while in water keeps the mob
        // rising instead of sinking.
        if (this.isInWater()) {
            Vec3 velocity = this.getDeltaMovement();
            this.setDeltaMovement(velocity.x, 0.05, velocity.z);
        }
    }

    @Override protected SoundEvent getHurtSound(DamageSource source) { return WillieSoundRegister.HURT.get(); }
    @Override protected SoundEvent getDeathSound()                   { return WillieSoundRegister.WILLIEDIE.get(); }

    // qualquer semente vale pra pastar
    private boolean isAnySeed(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return stack.is(Items.WHEAT_SEEDS)
                || stack.is(Items.PUMPKIN_SEEDS)
                || stack.is(Items.MELON_SEEDS)
                || stack.is(Items.BEETROOT_SEEDS)
                || stack.is(Items.TORCHFLOWER_SEEDS)
                || stack.is(Items.PITCHER_POD)
                || BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().contains("seed"); // pega mod seeds também
    }

    public boolean isFood(ItemStack stack) { return isAnySeed(stack); }

    /**
     * The branches are tried in order and the first match wins: screaming ignores clicks, then
     * waking, feeding while untamed, feeding while tamed, shift-click with an empty hand, handing
     * over a light, and toggling sit. Each branch changes state only on the server but returns a
     * sided success on both sides.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (this.isScreaming()) return InteractionResult.PASS;

        // The wake-up timer check stops repeated clicks from restarting the 140-tick wake-up
        // animation that is already running.
        if (this.isSleeping() && this.getWakeUpTimer() == 0) {
            if (!this.level().isClientSide) this.triggerWakeUp();
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // Taming attempt: the seed is shown in hand for 90 ticks, the player is remembered as
        // lastTamer, and finishEating decides the outcome when the timer runs out.
        if (this.isAnySeed(stack) && !this.isTame() && this.getEatAnimTimer() <= 0) {
            if (!this.level().isClientSide) {
                this.setItemSlot(EquipmentSlot.MAINHAND, stack.copyWithCount(1));
                if (!player.getAbilities().instabuild) stack.shrink(1);
                this.setEatAnimTimer(90);
                this.lastTamer = player;
                this.playSound(WillieSoundRegister.EATING.get(), 1.0F, 1.0F);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        if (this.isTame() && this.isAnySeed(stack) && this.getEatAnimTimer() <= 0) {
            if (!this.level().isClientSide) {
                // Any item already held, such as a torch, is dropped into the world before the
                // seed replaces it; the light block then goes away because a seed never counts as
                // a light.
                this.spawnAtLocation(this.getItemBySlot(EquipmentSlot.MAINHAND));
                this.setItemSlot(EquipmentSlot.MAINHAND, stack.copyWithCount(1));
                if (this.getHealth() < this.getMaxHealth()) this.heal(2.0F);
                this.setEatAnimTimer(60);
                this.playSound(WillieSoundRegister.EATING.get(), 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) stack.shrink(1);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // Shift-clicking with an empty hand either takes back what the mob holds or, when its hand
        // is empty, starts a hug; both need the mob awake and not already falling asleep, waking,
        // hugging or eating.
        if (this.isTame() && !this.isSleeping() && this.getFallAsleepTimer() == 0 && this.getWakeUpTimer() == 0 && player.isShiftKeyDown() && stack.isEmpty() && !this.isHugging() && this.getEatAnimTimer() <= 0) {
            if (!this.level().isClientSide) {
                ItemStack willieHand = this.getItemBySlot(EquipmentSlot.MAINHAND);
                if (!willieHand.isEmpty()) {
                    player.getInventory().placeItemBackInInventory(willieHand);
                    this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                    // The light block has to be cleared here because the hand is now empty and no
                    // further light tracking will happen for the old position.
                    this.removeLight(lastLightPos);
                } else {
                    this.setHugging(true);
                    this.hugTimer = HUG_DURATION_TICKS;
                    this.huggingPlayer = player;
                    // Worked example: a player facing yaw 0 gives lockedYaw 0, so handleHugTick
                    // places them 0.65 blocks toward negative Z and turns the mob to yaw 180 to
                    // face them.
                    this.lockedYaw = player.getYRot();
                    this.navigation.stop();
                    this.playSound(WillieSoundRegister.HUG.get(), 1.0F, 1.0F);
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // Only the owner can give a light item, and only into an empty hand; giving one ends
        // zoning out at once.
        if (this.isTame() && this.isOwnedBy(player) && !this.isSleeping() && !this.isHugging() && isLightSource(stack) && this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            if (!this.level().isClientSide) {
                this.setItemSlot(EquipmentSlot.MAINHAND, stack.copyWithCount(1));
                if (!player.getAbilities().instabuild) stack.shrink(1);
                this.entityData.set(IS_ZONING_OUT, false);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        if (this.isTame() && this.isOwnedBy(player) && !player.isShiftKeyDown() && !this.isSleeping() && !this.isHugging() && this.getEatAnimTimer() <= 0) {
            if (!this.level().isClientSide) {
                // The toggle reads the synced sitting-animation flag, not the ordered-to-sit flag,
                // and keeps both in step. Standing up starts a 10-tick get-up timer that blocks
                // the stroll and follow goals and plays the get-up animation.
                boolean wasSitting = this.isSittingAnim();
                boolean nowSitting = !wasSitting;
                this.setOrderedToSit(nowSitting);
                this.setInSittingPose(nowSitting);
                this.entityData.set(IS_SITTING_ANIM, nowSitting);
                this.navigation.stop();
                this.entityData.set(IS_ZONING_OUT, false);
                this.setGetUpTimer(wasSitting ? 10 : 0);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public void tick() {
        super.tick();

        // During the fake death only horizontal motion is cancelled, and this branch runs on both
        // sides; the light is still updated so that, with the mob dead or dying,
        // handleDynamicLight removes any placed light block.
        if (this.entityData.get(FAKE_DEATH)) {
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            handleDynamicLight();
            return;
        }

        if (!this.level().isClientSide) {
            // The taming window counts down only while untamed and not yet screaming, so
            // startScreamingAndRun fires once.
            if (!this.isTame() && !this.isScreaming()) {
                this.tameWindowTimer--;
                if (this.tameWindowTimer <= 0) startScreamingAndRun();
            }

            if (this.isScreaming()) {
                this.screamTicks++;
                // For the first 17 ticks of screaming the mob stands still, and after that it is
                // free to move while screaming, until it is discarded after 100 ticks.
                if (this.screamTicks < 18) {
                    this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
                    this.getNavigation().stop();
                } else if (this.screamTicks > 100) {
                    this.discard();
                }
            }

            // The sleep sound plays at once when sleep begins and then every 161 ticks (160
            // countdown ticks plus the tick that plays it); waking up or not sleeping resets it so
            // the next sleep starts with the sound.
            if (this.isSleeping() && this.getWakeUpTimer() <= 0) {
                if (sleepSoundTimer <= 0) {
                    this.playSound(WillieSoundRegister.WILLIESLEEP.get(), 1.0F, 1.0F);
                    sleepSoundTimer = 160; // ~8s entre os sons de dormir
                } else {
                    sleepSoundTimer--;
                }
            } else {
                sleepSoundTimer = 0;
            }

            // The handlers run in a fixed order each server tick, so a seed picked up in
            // handleItemPickup is already in hand for the eating check below.
            handleDynamicLight();
            handleAfkLogic();
            handleOwnerSleep();
            handleItemPickup();
            handleZoningOut();

            ItemStack hand = this.getItemBySlot(EquipmentSlot.MAINHAND);
            // A tamed mob holding a seed with no eating timer running starts eating it, heals 2
            // health points if hurt, and the timer begins counting down in the same tick.
            if (this.isTame() && isAnySeed(hand) && this.getEatAnimTimer() <= 0 && !this.isSleeping()) {
                if (this.getHealth() < this.getMaxHealth()) this.heal(2.0F);
                this.setEatAnimTimer(60);
                this.playSound(WillieSoundRegister.EATING.get(), 1.0F, 1.0F);
            }

            if (this.getEatAnimTimer() > 0) {
                this.setEatAnimTimer(this.getEatAnimTimer() - 1);
                this.getNavigation().stop();
                this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
                // The timer counts down one per tick with the mob held still; the tick it reaches
                // zero clears the hand and resolves any taming attempt.
                if (this.getEatAnimTimer() == 0) finishEating();
            }

            if (this.getGetUpTimer() > 0) this.setGetUpTimer(this.getGetUpTimer() - 1);
            if (this.getFallAsleepTimer() > 0) handleFallAsleep();
            if (this.getWakeUpTimer() > 0) handleWakeUp();
            if (this.isHugging()) handleHugTick();

            // teleport de segurança se tiver muito longe
            if (this.isTame() && !this.isSittingAnim() && this.getOwner() != null && !this.isSleeping() && !this.isHugging()) {
                // A squared distance of 256 means the owner is more than 16 blocks away.
                if (this.distanceToSqr(this.getOwner()) > 256) {
                    LivingEntity owner = this.getOwner();
                    this.teleportTo(owner.getX(), owner.getY(), owner.getZ());
                }
            }

            // Final freeze after all handlers and goals have had their turn, so any busy state
            // leaves the mob in place even if a goal started moving it.
            if (this.isSleeping() || this.isSittingAnim() || this.isHugging() || this.getEatAnimTimer() > 0 || this.getFallAsleepTimer() > 0) {
                this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
                this.getNavigation().stop();
            }
        }
    }

    private void handleOwnerSleep() {
        if (this.isTame() && this.getOwner() instanceof Player owner) {
            // Runs only once per sleep because setting FALL_ASLEEP_TIMER to 80 makes the timer
            // guard fail until the mob is asleep, after which the sleeping guard fails.
            if (owner.isSleeping() && !this.isSleeping() && this.getFallAsleepTimer() <= 0) {
                Optional<BlockPos> sleepPos = owner.getSleepingPos();
                if (sleepPos.isPresent()) {
                    BlockPos pos = sleepPos.get();
                    BlockState state = this.level().getBlockState(pos);

                    if (state.getBlock() instanceof BedBlock) {
                        // The mob is moved one block from the sleeping position in the direction
                        // opposite the bed's facing, centred in that block and raised 9/16 of a
                        // block, and turned to the bed's facing.
                        Direction dir = state.getValue(BedBlock.FACING);
                        BlockPos footPos = pos.relative(dir.getOpposite());
                        this.teleportTo(footPos.getX() + 0.5, footPos.getY() + 0.5625, footPos.getZ() + 0.5);
                        this.setYRot(dir.toYRot());
                        this.setYBodyRot(dir.toYRot());
                    } else {
                        // sem cama: vai pra cima da posição onde o dono dorme
                        this.teleportTo(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
                    }

                    this.entityData.set(IS_SITTING_ANIM, false);
                    this.entityData.set(FALL_ASLEEP_TIMER, 80); // 4 segundos pra animar "indo dormir"
                    this.playSound(WillieSoundRegister.FALLASLEEP.get(), 1.0F, 1.0F);
                }
            }
        }
    }

    private void startScreamingAndRun() {
        this.entityData.set(IS_SCREAMING, true);
        this.screamTicks = 0;
        this.playSound(WillieSoundRegister.SCARE.get(), 2.0F, 1.0F);
        // Clears any attack target; movement while screaming comes from the panic goal, which is
        // allowed for a screaming mob.
        this.setTarget(null);
    }

    private void finishEating() {
        this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // Taming succeeds with a 50% chance from the random boolean; success clears screaming,
        // seats the mob and broadcasts one entity event, failure broadcasts a different one.
        // lastTamer is always cleared, so each seed gives one attempt.
        if (lastTamer != null && !this.isTame()) {
            if (this.random.nextBoolean()) {
                this.tame(lastTamer);
                this.entityData.set(IS_SCREAMING, false);
                this.setOrderedToSit(true);
                this.setInSittingPose(true);
                this.entityData.set(IS_SITTING_ANIM, true);
                this.level().broadcastEntityEvent(this, (byte)7);
            } else {
                this.level().broadcastEntityEvent(this, (byte)6);
            }
        }
        lastTamer = null;
    }

    private void handleHugTick() {
        // The hug ends when the player is gone or dead, moves upward faster than 0.1 blocks per
        // tick (for example by jumping), or the 78 ticks have run out.
        if (huggingPlayer != null && huggingPlayer.isAlive() && !(huggingPlayer.getDeltaMovement().y > 0.1) && hugTimer > 0) {
            hugTimer--;
            double rad = Math.toRadians(this.lockedYaw + 90.0F);
            double offsetX = -Math.cos(rad) * 0.65;
            double offsetZ = -Math.sin(rad) * 0.65;
            // The player is teleported every tick rather than once, which pins them in place in
            // front of the mob for the whole hug.
            huggingPlayer.teleportTo(this.getX() + offsetX, this.getY(), this.getZ() + offsetZ);
            this.setYRot(lockedYaw + 180.0F);
            this.setYBodyRot(lockedYaw + 180.0F);
        } else {
            this.setHugging(false);
            this.huggingPlayer = null;
        }
    }

    private void handleAfkLogic() {
        if (this.isTame() && this.getOwner() instanceof Player owner) {
            // Movement under a squared distance of 0.001 (about 0.03 blocks) counts as idle; since
            // lastOwnerPos starts at zero, the first check normally counts as a move and records
            // the real position.
            boolean moved = owner.position().distanceToSqr(lastOwnerPos) > 0.001;
            if (moved) {
                ownerAfkTicks = 0;
                lastOwnerPos = owner.position();
            } else {
                ownerAfkTicks++;
                // 6000 idle ticks is five minutes; the sequence is not started while the mob holds
                // a light or the owner is asleep, which handleOwnerSleep covers instead.
                if (ownerAfkTicks >= 6000 && !this.isSleeping() && this.getFallAsleepTimer() == 0 && !this.isSittingAnim() && !this.isHoldingLight() && !owner.isSleeping()) {
                    this.entityData.set(FALL_ASLEEP_TIMER, 80);
                    this.playSound(WillieSoundRegister.FALLASLEEP.get(), 1.0F, 1.0F);
                }
            }
        }
    }

    private void handleFallAsleep() {
        int t = this.getFallAsleepTimer();
        this.entityData.set(FALL_ASLEEP_TIMER, t - 1);
        // The test uses the value read before the decrement, so with a start of 80 the mob becomes
        // asleep on the 80th call, when the timer reaches 0.
        if (t <= 1) {
            this.entityData.set(IS_SLEEPING, true);
            this.entityData.set(IS_SITTING_ANIM, false);
        }
    }

    private void handleWakeUp() {
        int t = this.getWakeUpTimer();
        this.entityData.set(WAKE_UP_TIMER, t - 1);
        // Starting from 140, the first call reads 140, so the waking sound plays on the second
        // tick of the sequence; sleeping is cleared on the call that reads 1.
        if (t == 139) this.playSound(WillieSoundRegister.WAKINGUP.get(), 1.0F, 1.0F);
        if (t <= 1) this.entityData.set(IS_SLEEPING, false);
    }

    public void triggerWakeUp() { this.entityData.set(WAKE_UP_TIMER, 140); }

    private void handleDynamicLight() {
        // The light block is only placed where there is air one block above the mob; if that space
        // is filled nothing is placed, and a previous light at another position has already been
        // removed.
        if (!this.isSleeping() && !this.isDeadOrDying() && this.isHoldingLight()) {
            BlockPos currentPos = this.blockPosition().above();
            if (lastLightPos != null && !lastLightPos.equals(currentPos)) removeLight(lastLightPos);
            if (this.level().getBlockState(currentPos).isAir()) {
                this.level().setBlockAndUpdate(currentPos, Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, 15));
                lastLightPos = currentPos;
            }
        } else if (lastLightPos != null) {
            removeLight(lastLightPos);
        }
    }

    private void removeLight(BlockPos pos) {
        // Only clears the position if it still holds a light block, so a block placed there by
        // something else is left alone; the stored position is forgotten either way.
        if (pos != null && this.level().getBlockState(pos).is(Blocks.LIGHT)) this.level().setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        lastLightPos = null;
    }

    private void handleItemPickup() {
        if (this.isTame() && !this.isSleeping() && !this.isSittingAnim() && this.getEatAnimTimer() <= 0) {
            // Scans within 3 blocks around the bounding box and acts on the first match in list
            // order: a seed is always eaten, dropping whatever was held, while a light item is
            // only taken into an empty hand. One item is taken per tick at most, shrinking the
            // ground stack by one.
            List<ItemEntity> items = this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(3.0), e -> isLightSource(e.getItem()) || isAnySeed(e.getItem()));
            for (ItemEntity itemEntity : items) {
                ItemStack stack = itemEntity.getItem();
                if (isAnySeed(stack)) {
                    this.spawnAtLocation(this.getItemBySlot(EquipmentSlot.MAINHAND));
                    this.setItemSlot(EquipmentSlot.MAINHAND, stack.copyWithCount(1));
                    if (this.getHealth() < this.getMaxHealth()) this.heal(2.0F);
                    this.setEatAnimTimer(60);
                    this.playSound(WillieSoundRegister.EATING.get(), 1.0F, 1.0F);
                    stack.shrink(1);
                    return;
                }
                if (this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
                    this.setItemSlot(EquipmentSlot.MAINHAND, stack.copyWithCount(1));
                    stack.shrink(1);
                    return;
                }
            }
        }
    }

    private boolean isLightSource(ItemStack stack) {
        // Block items count when their block's default state emits light; other items count only
        // if they are glow berries.
        return (stack.getItem() instanceof BlockItem bi) ? bi.getBlock().defaultBlockState().getLightEmission() > 0 : stack.is(Items.GLOW_BERRIES);
    }

    public boolean isHoldingLight() {
        ItemStack hand = this.getItemBySlot(EquipmentSlot.MAINHAND);
        // Seeds are excluded first, so a seed can never count as a held light even if its item is
        // a block item.
        return !isAnySeed(hand) && isLightSource(hand);
    }

    private void handleZoningOut() {
        if (!this.isHoldingLight() && !this.isScreaming()) {
            // Starts a 100-tick zone-out with a chance of 1 in 1500 per tick while the mob is
            // otherwise idle.
            if (this.isTame() && !this.isSittingAnim() && !this.isSleeping() && !this.isZoningOut() && !this.isHugging() && this.getEatAnimTimer() <= 0 && this.random.nextInt(1500) == 0) {
                this.entityData.set(IS_ZONING_OUT, true);
                this.zoneOutTimer = 100;
            }
            if (this.isZoningOut() && this.zoneOutTimer > 0) {
                this.zoneOutTimer--;
                if (this.zoneOutTimer <= 0) this.entityData.set(IS_ZONING_OUT, false);
            }
        } else {
            // Holding a light or screaming ends zoning out at once, even mid-way.
            this.entityData.set(IS_ZONING_OUT, false);
        }
    }

    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The checks run in priority order and the first true one sets the animation, so screaming
        // outranks the fake death, and eating outranks waking, sleeping and the rest; the 5 is the
        // transition length in ticks.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.isScreaming()) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scream"));
            if (this.entityData.get(FAKE_DEATH)) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            if (this.getEatAnimTimer() > 0) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("eating"));
            if (this.getWakeUpTimer() > 0) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("waking up"));
            if (this.isSleeping()) return event.setAndContinue(RawAnimation.begin().thenLoop("sleep"));
            if (this.getFallAsleepTimer() > 0) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("going to sleep"));
            if (this.isHugging()) return event.setAndContinue(RawAnimation.begin().thenPlay("HUG"));
            if (this.isSittingAnim()) return event.setAndContinue(RawAnimation.begin().thenLoop("sit idle"));
            if (this.getGetUpTimer() > 0) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("get up"));
            return event.isMoving() ?
                    event.setAndContinue(RawAnimation.begin().thenLoop(this.isHoldingLight() ? "torch walk" : "walk")) :
                    event.setAndContinue(RawAnimation.begin().thenLoop(this.isHoldingLight() ? " torch idle" : "idle"));
        }));
    }

    /**
     * Returns null, so breeding never produces offspring.
     */
    @Override public @Nullable AgeableMob getBreedOffspring(ServerLevel world, AgeableMob entity) { return null; }
    public boolean isSleeping()        { return this.entityData.get(IS_SLEEPING); }
    public boolean isZoningOut()       { return this.entityData.get(IS_ZONING_OUT); }
    
    public boolean isHugging()         { return this.entityData.get(IS_HUGGING); }
    public void setHugging(boolean v)  { this.entityData.set(IS_HUGGING, v); }
    
    public boolean isSittingAnim()     { return this.entityData.get(IS_SITTING_ANIM); }
    public boolean isScreaming()       { return this.entityData.get(IS_SCREAMING); }
    public int getFallAsleepTimer()    { return this.entityData.get(FALL_ASLEEP_TIMER); }
    public int getWakeUpTimer()        { return this.entityData.get(WAKE_UP_TIMER); }
    public int getGetUpTimer()         { return this.entityData.get(GET_UP_TIMER); }
    public void setGetUpTimer(int v)   { this.entityData.set(GET_UP_TIMER, v); }
    public int getEatAnimTimer()       { return this.entityData.get(EAT_ANIM_TIMER); }
    public void setEatAnimTimer(int v) { this.entityData.set(EAT_ANIM_TIMER, v); }

    /**
     * Server-side countdown used only by the sleep-sound logic in tick().
     */
    private int sleepSoundTimer = 0;

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
