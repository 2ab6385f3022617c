// Stand-in for NeoForge 21.1 (not rebuilt).
package net.neoforged.neoforge.data.event;

import net.neoforged.bus.api.Event;

public class GatherDataEvent extends Event {
}
