// The host's part (FML loading the mod, a Minecraft server and client) in one short class: the start of this project.
package org.raltadex.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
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

public class RaltadexExample {

    public static final List<BuildCreativeModeTabContentsEvent> TABS = new ArrayList<>();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();

    // What FML and NeoForge do once at start-up: construct the mod, register its subscribers, fire the set-up events.
    public static synchronized void load() throws Exception {
        if (!TABS.isEmpty()) return;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        Path root = Path.of(Raltadex.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, Raltadex.class.getClassLoader()));
            }
        }
        for (Class<?> mod : classes) {
            if (!mod.isAnnotationPresent(Mod.class)) continue;
            mod.getConstructor(IEventBus.class).newInstance(modBus);
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(mod.getAnnotation(Mod.class).value()) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
        }
        for (Registry<?> registry : List.of(Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.ITEM)) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        for (ResourceLocation tab : CreativeModeTabs.allTabs()) TABS.add(modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
        modBus.post(RENDERERS);
    }

    // A flat world of grass at y = 0; the player joins standing on it at (0.5, 1, 0.5), facing south.
    public static ServerPlayer joinFlatWorld(MinecraftServer server) {
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) server.overworld().setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.GRASS_BLOCK.defaultBlockState());
        }
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.moveTo(0.5, 1, 0.5, 0, 0);
        server.placeNewPlayer(player);
        return player;
    }

    // What the client does each frame: the entity's registered renderer draws it; returns the animation it plays.
    public static <T extends Entity> String render(T entity, MultiBufferSource bufferSource) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) RENDERERS.getRenderers().get(entity.getType());
        provider.create(new EntityRendererProvider.Context()).render(entity, entity.getYRot(), 0, new PoseStack(), bufferSource, 0xF000F0);
        return entity instanceof WillieEntity willie ? willie.getAnimatableInstanceCache().getManager().getAnimationControllers()
                .get("controller").getCurrentRawAnimation().getAnimationStages().get(0).animationName() : null;
    }

    public static void main(String[] args) throws Exception {
        load();
        for (Registry<?> registry : List.of(Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.ITEM)) {
            System.out.println("Registered: " + registry.keySet().stream().filter(id -> id.getNamespace().equals(Raltadex.MOD_ID)).toList());
        }
        for (BuildCreativeModeTabContentsEvent tab : TABS) {
            System.out.println("Creative tab " + tab.getTabKey() + ": " + tab.getEntries().stream().map(BuiltInRegistries.ITEM::getKey).toList());
        }
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = joinFlatWorld(server);
        System.out.println("Player joined at " + player.blockPosition() + " facing " + player.getDirection());
        for (int tick = 0; tick < 200; tick++) server.tickServer();
        for (WillieEntity willie : server.overworld().getEntities(Raltadex.WILLIE.get(), Entity::isAlive)) {
            System.out.println("Willie at " + willie.blockPosition() + ", health " + willie.getHealth() + "/" + willie.getMaxHealth()
                    + ", animation \"" + render(willie, new MultiBufferSource()) + "\"");
        }
        System.out.println("Sounds played: " + server.overworld().sounds);
    }
}
