// The host's part (FML, a Minecraft server and client): the start.
package org.raltadex.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.raltadex.Raltadex;
import org.raltadex.entity.WillieEntity;

/**
 * Runs the mod the way the loader would: load fills the three shared fields below, and main prints
 * what they hold, runs a server for 200 ticks and draws each living Willie through the renderer
 * the mod registered.
 */
public class RaltadexExample {

    /**
     * One RegisterEvent is posted per registry, in this order: sound events, entity types, then
     * items; main prints the same three.
     */
    private static final List<Registry<?>> REGISTRIES = List.of(Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.ITEM);
    /**
     * Keeps each posted tab event so its entries can be read after load, and doubles as the marker
     * that load has finished.
     */
    public static final List<BuildCreativeModeTabContentsEvent> TABS = new ArrayList<>();
    /**
     * A single shared event, so the renderer providers that subscribers add to it stay available
     * to render.
     */
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();

    // As FML does, once: build the @Mod class, register its subscribers on the buses they name, fire the set-up events.
    public static void load() throws Exception {
        // TABS fills only in the last steps, so a load that threw midway leaves it empty and the
        // next call starts over.
        if (!TABS.isEmpty()) return;
        IEventBus modBus = BusBuilder.builder().build();
        // Walking this path finds class files only when the code source is a directory; a jar path
        // would yield no entries.
        Path root = Path.of(Raltadex.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            // Turns a relative path such as org/raltadex/Raltadex.class into
            // org.raltadex.Raltadex; Class.forName also runs each class's static initialisers.
            classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.')));
        }
        for (Class<?> mod : classes) {
            if (!mod.isAnnotationPresent(Mod.class)) continue;
            // The @Mod class needs a public constructor taking the mod bus, or getConstructor
            // throws and load stops.
            mod.getConstructor(IEventBus.class).newInstance(modBus);
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // A subscriber is taken only when its modid matches this mod's @Mod value and its
                // sides include CLIENT; it is registered after the mod's constructor has run.
                if (subscriber != null && subscriber.modid().equals(mod.getAnnotation(Mod.class).value()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
        }
        // All registrations are posted before the attribute, tab and renderer events, so handlers
        // of those later events run after every RegisterEvent.
        for (Registry<?> registry : REGISTRIES) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        // post hands back the event it was given, so the list keeps each tab together with the
        // entries its handlers added.
        for (ResourceLocation tab : CreativeModeTabs.allTabs()) TABS.add(modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
        modBus.post(RENDERERS);
    }

    // A flat grass world at y = 0; the player joins at (0.5, 1, 0.5), facing south.
    public static ServerPlayer joinFlatWorld(MinecraftServer server) {
        // x and z each run from -24 to 24, so the floor is 49 by 49, 2401 grass blocks.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) server.overworld().setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.GRASS_BLOCK.defaultBlockState());
        }
        ServerPlayer player = new ServerPlayer(server.overworld());
        // y = 1 puts the player on top of the grass at y = 0.
        player.moveTo(0.5, 1, 0.5, 0, 0);
        server.placeNewPlayer(player);
        return player;
    }

    // A client frame: Willie's registered renderer draws it; returns its animation.
    public static String render(WillieEntity willie, MultiBufferSource bufferSource) {
        ((EntityRendererProvider<WillieEntity>) RENDERERS.getRenderers().get(willie.getType())).create(new EntityRendererProvider.Context()).render(willie, new PoseStack(), bufferSource);
        // Gives the name of stage 0 of the current animation of the controller named "controller".
        return willie.getAnimatableInstanceCache().getManager().getAnimationControllers().get("controller").getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    public static void main(String[] args) throws Exception {
        load();
        for (Registry<?> registry : REGISTRIES) {
            // Only ids in the mod's own namespace are printed.
            System.out.println("Registered: " + registry.keySet().stream().filter(id -> id.getNamespace().equals(Raltadex.MOD_ID)).toList());
        }
        for (BuildCreativeModeTabContentsEvent tab : TABS) {
            System.out.println("Tab " + tab.getTabKey() + ": " + tab.getEntries().stream().map(Registries.ITEM::getKey).toList());
        }
        MinecraftServer server = new MinecraftServer();
        joinFlatWorld(server);
        // At 20 ticks a second, 200 ticks are ten seconds of game time.
        for (int tick = 0; tick < 200; tick++) server.tickServer();
        for (WillieEntity willie : server.overworld().getEntities(Raltadex.WILLIE.get(), WillieEntity::isAlive)) {
            System.out.println("Willie at " + willie.blockPosition() + ", health " + willie.getHealth() + ", animation \"" + render(willie, new MultiBufferSource()) + "\"");
        }
    }
}
