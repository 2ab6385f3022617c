/*
 * Exercises the Willie entity end to end against small Minecraft classes: each test gets a fresh
 * server and flat world, and keeps the player and the first living Willie found there as fields.
 * Tests advance time only through tick, which runs whole server ticks. They act as the player only
 * through click, which puts a stack in the player's main hand and calls Willie's interact. Results
 * are read from entity state, from the sounds the level recorded in play order, from the placed
 * blocks, from the goals that could start right now and from the animation name the renderer
 * returns.
 */
package org.raltadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.raltadex.entity.WillieEntity;
import org.raltadex.example.RaltadexExample;

class WillieTest {
    /**
     * Stateless and shared by all tests; the stubbed hurt has no invulnerability window, so
     * repeated hits with it each land in full.
     */
    private static final DamageSource GENERIC = new DamageSource(DamageTypes.GENERIC);
    /**
     * Instance fields, so JUnit's default of one instance per test gives every test its own
     * server, level and entities, while the static registries persist from test to test.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player;
    private final WillieEntity willie;

    /**
     * Anything load() writes into the static registries is written again for each test, and the
     * stubbed Registry overwrites a repeated id. willies().get(0) throws if joining left no living
     * Willie, so every test starts with one.
     */
    WillieTest() throws Exception {
        RaltadexExample.load();
        player = RaltadexExample.joinFlatWorld(server);
        willie = willies().get(0);
    }

    @Test
    void loadingRegistersWillieItsSpawnEggAndSounds() {
        var egg = (SpawnEggItem) Raltadex.WILLIE_SPAWN_EGG.get();
        var type = egg.getType(null);
        // The egg colours are compared as plain ints; size and category come from the EntityType
        // the egg creates.
        assertEquals(List.of(MobCategory.CREATURE, 0.75F, 0.75F, 3034403, 8106798), List.of(type.getCategory(), type.getWidth(), type.getHeight(), egg.getColor(0), egg.getColor(1)));
        // The stubbed registries keep insertion order in a LinkedHashMap, so this string also
        // fixes the order in which the eight sounds were registered, and it allows no other sound
        // in SOUND_EVENT.
        assertEquals("raltadex:willie raltadex:willie_spawn_egg [raltadex:hurt, raltadex:williedie, raltadex:scare, raltadex:hug, raltadex:wakingup, raltadex:fallasleep, raltadex:williesleep, raltadex:eating]", Registries.ENTITY_TYPE.getKey(type) + " " + Registries.ITEM.getKey(egg) + " " + Registries.SOUND_EVENT.keySet());
    }

    @Test
    void willieStartsWithItsAttributesAtFullHealth() {
        // The stubbed LivingEntity sets health to MAX_HEALTH when it is built, so 20 here also
        // pins the maximum health.
        assertEquals(List.of(20.0F, 0.28, 64.0), List.of(willie.getHealth(), willie.getAttributeValue(Attributes.MOVEMENT_SPEED), willie.getAttributeValue(Attributes.FOLLOW_RANGE)));
    }

    @Test
    void theSpawnEggIsInTheSpawnEggsTabAlone() {
        for (var tab : RaltadexExample.TABS) {
            // Passes only when the spawn-egg tab's entries are exactly the one egg and no other
            // tab's entries equal that one-item list.
            assertEquals(tab.getTabKey() == CreativeModeTabs.SPAWN_EGGS, tab.getEntries().equals(List.of(Raltadex.WILLIE_SPAWN_EGG.get())));
        }
    }

    @Test
    void aJoiningPlayerGetsOneWillieFourBlocksAheadButNoneOverAir() {
        // A player built at the origin has yRot 0, which the stubbed Direction.fromYRot maps to
        // SOUTH, step +1 on z. So the one living Willie at (0, 1, 4) stands four blocks along the
        // way that player faces, one above the floor at y 0.
        server.placeNewPlayer(new ServerPlayer(level));
        assertEquals(List.of(new BlockPos(0, 1, 4)), willies().stream().map(WillieEntity::blockPosition).toList());
        // Discarding first leaves no living Willie, so an empty list after the next join can only
        // come from the air put at (0, 0, 4).
        willie.discard();
        level.setBlockAndUpdate(new BlockPos(0, 0, 4), Blocks.AIR.defaultBlockState());
        server.placeNewPlayer(new ServerPlayer(level));
        assertTrue(willies().isEmpty());
    }

    @Test
    void aNewWillieComes6000TicksAfterTheLastOneAndNotWhileOneLives() {
        // 20 damage takes all 20 health at tick 0; the dead Willie drops out of willies() at once
        // because the stubbed isAlive needs health above 0.
        willie.hurt(GENERIC, 20);
        tick(3000);
        // An egg Willie alive over tick 3001 restarts the wait. No Willie shows in the 6000 ticks
        // after its discard, and the very next tick brings one, whereas counting from the first
        // death alone would have brought one well before tick 9001.
        var fromEgg = Raltadex.WILLIE.get().create(level);
        level.addFreshEntity(fromEgg);
        tick(1);
        fromEgg.discard();
        tick(6000);
        assertTrue(willies().isEmpty());
        tick(1);
        assertEquals(1, willies().size());
    }

    @Test
    void aKilledWillieFakesItsDeathFor277Ticks() {
        // With no invulnerability in the stubbed hurt, 5 then 15 empties the 20 health: the first
        // call plays the hurt sound, the second the death sound.
        willie.hurt(GENERIC, 5);
        willie.hurt(GENERIC, 15);
        tick(276);
        // Exactly these two, so nothing else plays during the 276 ticks.
        assertEquals(List.of(WillieSoundRegister.HURT.get(), WillieSoundRegister.WILLIEDIE.get()), level.sounds);
        // The stub's die and tickDeath do nothing, so keeping the body until tick 277 and removing
        // it then is Willie's own handling.
        assertFalse(willie.isRemoved());
        tick(1);
        assertTrue(willie.isRemoved());
    }

    @Test
    void anySeedTamesAWildWillieAfter90TicksOrNotByACoinToss() {
        // An item from another namespace, registered with no properties; it stays in the static
        // item registry for later tests.
        var seeds = new ItemStack(Registries.ITEM.register(ResourceLocation.fromNamespaceAndPath("othermod", "rice_seeds"), new Item(null)), 64);
        List<WillieEntity> all = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            all.add(Raltadex.WILLIE.get().create(level));
            level.addFreshEntity(all.get(i));
        }
        tick(1150);
        all.forEach(each -> click(each, seeds));
        // 1150 + 90 = 1240 ticks is past the 1200 at which a wild Willie screams, which is why the
        // untamed row reads screaming.
        tick(90);
        // 64 − 40 = 24: one seed per click, whether it tamed or not. The next check must find
        // exactly two distinct rows, so both outcomes occurred among the 40 and every Willie shows
        // one of them.
        assertEquals(24, seeds.getCount());
        // owned, sitting, hand empty, screaming
        assertEquals(List.of("false false true true", "true true true false"), all.stream().map(each -> each.isOwnedBy(player) + " " + each.isSittingAnim() + " " + each.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty() + " " + each.isScreaming()).distinct().sorted().toList());
    }

    @Test
    void aSeedHealsATameWillieAndInCreativeModeIsKept() {
        willie.tame(player);
        // Health 20 − 5 = 15 before the seed.
        willie.hurt(GENERIC, 5);
        // Creative mode, so the seed held below must not be used up.
        player.getAbilities().instabuild = true;
        // The light goes in first, so the seed is given to a Willie that already holds a light.
        click(Items.TORCH);
        var seed = new ItemStack(Items.MELON_SEEDS);
        click(willie, seed);
        tick(60);
        // 15 rises to 17, so a seed heals 2, and instabuild keeps the seed stack at 1.
        assertEquals(List.of(17.0F, ItemStack.EMPTY, 1), List.of(willie.getHealth(), held(), seed.getCount()));
        tick(1);
        // One tick after the 60, Willie holds a light again.
        assertTrue(willie.isHoldingLight());
    }

    @Test
    void onlyTheOwnerGivesALightAndOnlyIntoAnEmptyHand() {
        willie.tame(player);
        var stranger = new ServerPlayer(level);
        stranger.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TORCH));
        // Not the owner, so the torch is refused.
        willie.interact(stranger, InteractionHand.MAIN_HAND);
        // The owner's glow berries go into the empty hand and count as a light; the torch after
        // them finds the hand taken.
        click(Items.GLOW_BERRIES);
        click(Items.TORCH);
        assertTrue(willie.isHoldingLight() && held().is(Items.GLOW_BERRIES));
    }

    @Test
    void sneakingTakesBackTheLightElseHugsUntilThePlayerJumps() {
        willie.tame(player);
        click(Items.TORCH);
        // One tick places the light block above Willie, which the check below expects gone again.
        tick(1);
        player.setShiftKeyDown(true);
        // A sneaking click with an empty hand returns the light to inventory slot 0 and clears the
        // block above.
        click(willie, ItemStack.EMPTY);
        assertTrue(player.getInventory().items.get(0).is(Items.TORCH) && level.getBlockState(willie.blockPosition().above()).isAir());
        assertFalse(willie.isHugging());
        // Shift is still down; with no light left to take back, the same click starts a hug.
        click(willie, ItemStack.EMPTY);
        tick(10);
        // distanceToSqr is squared, so the pair ends 0.65 apart: 0.65 × 0.65 = 0.4225.
        assertTrue(willie.isHugging() && Math.abs(player.distanceToSqr(willie) - 0.65 * 0.65) < 1.0E-9);
        // An upward push of 0.42, the usual jump speed, ends the hug on the next tick.
        player.setDeltaMovement(0, 0.42, 0);
        tick(1);
        assertFalse(willie.isHugging());
    }

    @Test
    void theOwnersPlainClickTogglesSitting() {
        willie.tame(player);
        click(willie, ItemStack.EMPTY);
        assertTrue(willie.isOrderedToSit() && willie.isInSittingPose() && willie.isSittingAnim());
        // The second plain click stands Willie up and starts a 10-tick get-up timer.
        click(willie, ItemStack.EMPTY);
        assertEquals(List.of(false, 10), List.of(willie.isSittingAnim(), willie.getGetUpTimer()));
    }

    @Test
    void aClickWakesWillieSleepingOverItsOwnersSpotOver140Ticks() {
        willie.tame(player);
        // The owner sleeps at its own block, not in a bed.
        player.startSleeping(player.blockPosition());
        tick(80);
        player.stopSleeping();
        // After 80 ticks Willie rests at (0, 2, 0) and stays there once the owner wakes.
        assertEquals(new BlockPos(0, 2, 0), willie.blockPosition());
        // The click starts waking: Willie still sleeps at tick 139, with the waking sound already
        // played, and is awake at tick 140.
        click(willie, ItemStack.EMPTY);
        tick(139);
        assertTrue(willie.isSleeping() && level.sounds.contains(WillieSoundRegister.WAKINGUP.get()));
        tick(1);
        assertFalse(willie.isSleeping());
    }

    @Test
    void aWildWillieScreamsAfter1200TicksIgnoresClicksAndVanishes() {
        tick(1200);
        // A screaming Willie takes no seed, so its hand stays empty.
        click(Items.WHEAT_SEEDS);
        assertTrue(level.sounds.contains(WillieSoundRegister.SCARE.get()) && held().isEmpty());
        tick(99);
        assertFalse(willie.isRemoved());
        // Removed at tick 1300, 100 ticks after the scream at 1200.
        tick(1);
        assertTrue(willie.isRemoved());
    }

    @Test
    void aHeldLightPutsALightBlockAboveWillieThatFollowsIt() {
        willie.tame(player);
        click(Items.TORCH);
        tick(1);
        var above = willie.blockPosition().above();
        // 15 is the full light level.
        assertEquals(15, level.getBlockState(above).getLightEmission());
        // The floor of (3.5, 1, 4.5) is (3, 1, 4), so on the next tick the light must move to (3,
        // 2, 4) and the old block turn to air.
        willie.teleportTo(3.5, 1, 4.5);
        tick(1);
        assertTrue(level.getBlockState(above).isAir() && level.getBlockState(willie.blockPosition().above()).is(Blocks.LIGHT));
        // After death, the block above the body is cleared on the next tick.
        willie.hurt(GENERIC, 20);
        tick(1);
        assertTrue(level.getBlockState(willie.blockPosition().above()).isAir());
    }

    @Test
    void whenTheOwnerSleepsInABedWillieSleepsAtItsFoot() {
        willie.tame(player);
        // A single bed block facing EAST; the stubbed Direction gives EAST's opposite as WEST,
        // step −1 on x.
        level.setBlockAndUpdate(new BlockPos(2, 1, 2), Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.EAST));
        player.startSleeping(new BlockPos(2, 1, 2));
        tick(79);
        // The block west of the bed, (1, 1, 2), has its centre at x 1.5, z 2.5. y 1.5625 is 9/16
        // above 1, the height of a bed's top. Yaw 270 is EAST's toYRot, ordinal 3 × 90. Willie is
        // not yet asleep at tick 79.
        assertEquals(List.of(1.5, 1.5625, 2.5, 270.0F, 270.0F, false), List.of(willie.getX(), willie.getY(), willie.getZ(), willie.getYRot(), willie.yBodyRot, willie.isSleeping()));
        // By tick 241 two sounds have played; the third, at tick 242, is the sleep sound.
        tick(162);
        assertEquals(2, level.sounds.size());
        tick(1);
        assertEquals(WillieSoundRegister.WILLIESLEEP.get(), level.sounds.get(2));
    }

    @Test
    void willieFallsAsleepWhenItsOwnerHasNotMovedFor6000Ticks() {
        willie.tame(player);
        tick(5000);
        // Moving the owner at tick 5000 restarts the 6000-tick count. 5000 ticks later Willie
        // neither sleeps nor has begun to fall asleep, and 6100 ticks after the move it sleeps.
        player.teleportTo(1.5, 1, 0.5);
        tick(5000);
        assertFalse(willie.isSleeping() || willie.getFallAsleepTimer() > 0);
        tick(1100);
        assertTrue(willie.isSleeping());
    }

    @Test
    void aTameWillieEatsASeedOnTheGroundAndTakesALightIntoAnEmptyHandOnly() {
        willie.tame(player);
        // The checks read the counts through these two stacks after they go into item entities.
        var torches = new ItemStack(Items.TORCH, 2);
        var seeds = new ItemStack(Items.BEETROOT_SEEDS, 2);
        level.addFreshEntity(new ItemEntity(level, 2.5, 1, 4.5, torches));
        // Within two ticks Willie takes one of the two torches and holds a light.
        tick(2);
        assertTrue(torches.getCount() == 1 && willie.isHoldingLight());
        level.addFreshEntity(new ItemEntity(level, 0.5, 1, 7, seeds));
        tick(1);
        // One seed eaten, an eat timer of 59 one tick after the seed lands, and one torch item
        // entity inside Willie's box.
        assertEquals(List.of(1, 59, 1), List.of(seeds.getCount(), willie.getEatAnimTimer(), level.getEntitiesOfClass(ItemEntity.class, willie.getBoundingBox(), item -> item.getItem().is(Items.TORCH)).size()));
    }

    @Test
    void aTameWillieZonesOutAndStopsFollowingButNeverWithALight() {
        willie.tame(player);
        // Alternating z between 14 and 15 moves the owner every tick, about ten blocks off, so the
        // still-owner sleep never starts; 30000 ticks bounds the wait.
        for (int i = 0; i < 30000 && !willie.isZoningOut(); i++) {
            player.teleportTo(0.5, 1, 14 + i % 2);
            tick(1);
        }
        // Once zoned out, only the stroll goal may start.
        assertEquals("00001", goals());
        // With a light in hand, 15000 more ticks never show a zone-out.
        click(Items.TORCH);
        for (int i = 0; i < 15000; i++) {
            tick(1);
            assertFalse(willie.isZoningOut());
        }
    }

    @Test
    void aTameWillieFarFromItsOwnerIsMovedToItButNotWhileSitting() {
        willie.tame(player);
        // Sitting first, so a Willie at z 4.5 stays put while the owner is 26 blocks off at 30.5.
        click(willie, ItemStack.EMPTY);
        player.teleportTo(0.5, 1, 30.5);
        tick(1);
        assertEquals(4.5, willie.getZ());
        click(willie, ItemStack.EMPTY);
        // Standing again, Willie is moved straight to the owner's z in one tick.
        tick(1);
        assertEquals(30.5, willie.getZ());
    }

    @Test
    void inWaterWillieFloatsUpAndDoesNotDrown() {
        // The stubbed isInWater checks only the block at blockPosition, so water in that one block
        // is enough.
        level.setBlockAndUpdate(willie.blockPosition(), Blocks.WATER.defaultBlockState());
        tick(1);
        // One tick gives an upward speed of 0.05. The stubbed hurt returns false only for the
        // dead, so false from a living Willie means it turns drowning damage away itself.
        assertEquals(List.of(0.05, false), List.of(willie.getDeltaMovement().y, willie.hurt(new DamageSource(DamageTypes.DROWN), 5)));
    }

    @Test
    void theGoalsItMayTakeFollowItsState() {
        // The owner is 8 blocks off (12.5 − 4.5).
        player.teleportTo(0.5, 1, 12.5);
        // Hurt but wild: only panic and stroll.
        willie.hurt(GENERIC, 1);
        assertEquals("10001", goals());
        // Tamed: panic drops out, and follow and stroll may start.
        willie.tame(player);
        assertEquals("00011", goals());
        // Holding a light leaves only the close follow.
        click(Items.TORCH);
        assertEquals("00100", goals());
        // While eating the seed, no goal may start.
        click(Items.WHEAT_SEEDS);
        assertEquals("00000", goals());
        tick(60);
        // After 60 ticks, a plain click orders a sit, leaving only the sit goal.
        click(willie, ItemStack.EMPTY);
        assertEquals("01000", goals());
    }

    @Test
    void theControllerPlaysTheAnimationOfWilliesState() {
        // A wild Willie that is never clicked and is read only at the end.
        var wild = Raltadex.WILLIE.get().create(level);
        level.addFreshEntity(wild);
        List<String> played = new ArrayList<>();
        // Each run records the animation for Willie's state at that moment, without ticking.
        Runnable see = () -> played.add(animation(willie));
        see.run();
        // Movement alone switches idle to walk.
        willie.setDeltaMovement(0.1, 0, 0);
        see.run();
        willie.tame(player);
        click(Items.TORCH);
        see.run();
        willie.setDeltaMovement(0, 0, 0);
        see.run();
        willie.setGetUpTimer(10);
        see.run();
        click(willie, ItemStack.EMPTY);
        see.run();
        willie.setHugging(true);
        see.run();
        // One tick after the owner lies down Willie is going to sleep, and 80 ticks in it sleeps,
        // as in the wake-up test.
        player.startSleeping(player.blockPosition());
        tick(1);
        see.run();
        tick(79);
        see.run();
        willie.triggerWakeUp();
        see.run();
        willie.setEatAnimTimer(5);
        see.run();
        willie.hurt(GENERIC, 20);
        tick(1);
        see.run();
        // 1 + 79 + 1 + 1200 = 1281 ticks of the wild Willie's life, past the 1200 at which it
        // screams.
        tick(1200);
        played.add(animation(wild));
        assertEquals(List.of("idle", "walk", "torch walk", " torch idle", "get up", "sit idle", "HUG", "going to sleep", "sleep", "waking up", "eating", "death", "scream"), played);
    }

    @Test
    void theRendererDrawsTheHeldItemOnTheHandBoneScalingOnlyBlockItems() {
        var buffers = new MultiBufferSource();
        willie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TORCH));
        // Each render is expected to add one draw, with item, display context and pose, to
        // buffers.drawn.
        RaltadexExample.render(willie, buffers);
        willie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GLOW_BERRIES));
        // transformDirection ignores translation, and rounding to tenths drops float error, so
        // −0.7 is a scale of 0.7 and −1.0 is none.
        RaltadexExample.render(willie, buffers);
        // turned -90 degrees about X, the item's up axis points to -Z; its length is the scale
        assertEquals(List.of("THIRD_PERSON_RIGHT_HAND -0.7", "THIRD_PERSON_RIGHT_HAND -1.0"), buffers.drawn.stream().map(drawn -> drawn.displayContext() + " " + Math.round(drawn.pose().transformDirection(new Vector3f(0, 1, 0)).z * 10) / 10.0F).toList());
    }

    /**
     * The stubbed isAlive also needs health above 0, so a Willie lying dead before its removal is
     * left out.
     */
    private List<WillieEntity> willies() { return level.getEntities(Raltadex.WILLIE.get(), WillieEntity::isAlive); }
    private ItemStack held() { return willie.getItemBySlot(EquipmentSlot.MAINHAND); }
    /**
     * A fresh buffer source on each call, so draws don't pile up.
     */
    private String animation(WillieEntity which) { return RaltadexExample.render(which, new MultiBufferSource()); }

    // Goals 1 to 5 (panic, sit, close follow, follow, stroll): 1 where it may start now.
    private String goals() {
        StringBuilder usable = new StringBuilder();
        // Priorities 0 and 6 or more are skipped. The string keeps the order getAvailableGoals
        // yields, and canUse is asked now, without ticking.
        willie.goalSelector.getAvailableGoals().stream().filter(g -> g.priority() > 0 && g.priority() < 6).forEach(g -> usable.append(g.goal().canUse() ? 1 : 0));
        return usable.toString();
    }

    private void tick(int ticks) {
        // Each round ticks every entity in the overworld, then posts ServerTickEvent.Post for the
        // tick handlers.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /**
     * A new stack every time, so the item never runs out.
     */
    private void click(Item item) { click(willie, new ItemStack(item)); }

    private void click(WillieEntity which, ItemStack stack) {
        // The stack goes in as is, so whatever Willie takes from the player's hand shrinks the
        // caller's stack, as the seed counts show.
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        which.interact(player, InteractionHand.MAIN_HAND);
    }
}
