/*
 * Hooks a data-gathering handler onto the mod bus that adds no data providers.
 */
package org.raltadex.client;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.raltadex.Raltadex;

@EventBusSubscriber(modid = Raltadex.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class RaltadexDataGenerator {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
    }
}
