/*
 * Client-only mod-bus subscriber that binds the Willie entity type to its GeckoLib renderer.
 */
package org.raltadex.client;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.raltadex.Raltadex;

@EventBusSubscriber(modid = Raltadex.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RaltadexClient {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each Willie is drawn by a WillieRenderer built from the renderer context.
        event.registerEntityRenderer(Raltadex.WILLIE.get(), WillieRenderer::new);
    }
}
