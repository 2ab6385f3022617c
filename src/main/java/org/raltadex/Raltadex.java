/*
 * Registers the Willie entity type, its spawn egg and the mod's sound register, and keeps one
 * living Willie in the overworld. On the mod bus it supplies Willie's attributes and puts the egg
 * in the spawn-egg tab. On the game bus, a login with no living Willie spawns one near the joining
 * player. Each server tick rechecks the overworld and, while none is alive, counts up to 6000
 * ticks before spawning one near the first overworld player. The static respawnTimer and
 * willieIsAlive are shared by both handlers and startRespawnTimer.
 */
package org.raltadex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.raltadex.entity.WillieEntity;

@Mod(Raltadex.MOD_ID)
public class Raltadex {

    /**
     * Namespace for every registry entry and event subscriber in the mod.
     */
    public static final String MOD_ID = "raltadex";

    // Respawn: 300 seconds = 6000 ticks
    private static int respawnTimer = 0;
    private static boolean willieIsAlive = false;

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MOD_ID);

    /**
     * Hitbox is 0.75 blocks wide and 0.75 blocks tall; the builder runs only when the deferred
     * register fires.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WillieEntity>> WILLIE =
            ENTITIES.register("willie", () -> EntityType.Builder.of(
                            WillieEntity::new, MobCategory.CREATURE)
                    .sized(0.75f, 0.75f)
                    .build("willie"));

    /**
     * The two integers are the egg's base and spot colours as packed RGB; WILLIE.get() sits inside
     * the supplier so the entity type is looked up at registration time.
     */
    public static final DeferredItem<Item> WILLIE_SPAWN_EGG =
            ITEMS.register("willie_spawn_egg", () -> new SpawnEggItem(
                    WILLIE.get(),
                    3034403,
                    8106798,
                    new Item.Properties()
            ));

    /**
     * The three registers must be attached to the mod bus here, or their holders never resolve and
     * every later get() call fails.
     */
    public Raltadex(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
        ITEMS.register(modEventBus);
        WillieSoundRegister.REGISTRY.register(modEventBus);
    }

    // --- MOD BUS EVENTS ---

    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Every living entity type needs an attribute set before an instance can be created,
            // so this must run for WILLIE.
            event.put(WILLIE.get(), WillieEntity.setAttributes().build());
        }

        @SubscribeEvent
        public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
            // The event fires once per creative tab, so the egg is added only when the spawn-egg
            // tab is being built.
            if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
                event.accept(WILLIE_SPAWN_EGG.get());
            }
        }
    }

    // --- GAME BUS EVENTS ---

    @EventBusSubscriber(modid = MOD_ID)
    public static class GameBusEvents {

        @SubscribeEvent
        public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
            // Limits the check to server-side players, where the server and its overworld are
            // reachable.
            if (event.getEntity() instanceof ServerPlayer player) {
                ServerLevel overworld = player.getServer().overworld();
                // Counts only live Willies of this type among the overworld's loaded entities;
                // other dimensions are not searched.
                boolean foundWillie = !overworld.getEntities(WILLIE.get(), e -> e.isAlive()).isEmpty();
                if (!foundWillie) {
                    spawnWillieNearPlayer(overworld, player);
                    // Set even if the spawn helper placed nothing; the next tick recomputes the
                    // flag from the world anyway.
                    willieIsAlive = true;
                    respawnTimer = 0;
                }
            }
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            ServerLevel overworld = event.getServer().overworld();

            // Recomputed from the world on every tick, so the flag always reflects the overworld
            // rather than earlier events.
            willieIsAlive = !overworld.getEntities(WILLIE.get(), e -> e.isAlive()).isEmpty();

            if (willieIsAlive) {
                // Any living Willie clears the count, so the wait always restarts from zero after
                // a death.
                respawnTimer = 0;
                return;
            }

            // The counter goes 0 to 6000 over 6000 dead ticks and the spawn is tried on the
            // 6001st; with no players it holds at 6000 and spawns on the first tick a player is
            // present.
            if (respawnTimer < 6000) {
                respawnTimer++;
            } else {
                if (!overworld.players().isEmpty()) {
                    // Picks whichever player is first in the overworld's list.
                    spawnWillieNearPlayer(overworld, overworld.players().get(0));
                    // Reset even when the helper placed nothing, so a failed attempt waits another
                    // 6000 ticks.
                    respawnTimer = 0;
                }
            }
        }
    }

    // --- HELPERS ---

    private static void spawnWillieNearPlayer(ServerLevel world, ServerPlayer player) {
        BlockPos playerPos = player.blockPosition();
        // Aims four blocks ahead in the player's facing direction and takes the top
        // motion-blocking surface of that column.
        BlockPos spawnPos = world.getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING,
                playerPos.relative(player.getDirection(), 4));
        // When the block under that surface position is air, nothing spawns and the method returns
        // quietly.
        if (!world.getBlockState(spawnPos.below()).isAir()) {
            WillieEntity willie = WILLIE.get().create(world);
            if (willie != null) {
                // Adding 0.5 centres Willie in the block; yaw and pitch start at 0.
                willie.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);
                world.addFreshEntity(willie);
            }
        }
    }

    /**
     * Because onServerTick overwrites willieIsAlive on its next run, the counter reset is what
     * restarts the 6000-tick wait.
     */
    public static void startRespawnTimer() {
        willieIsAlive = false;
        respawnTimer = 0;
    }
}
