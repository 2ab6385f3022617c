// Minecraft stand-in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() { return overworld; }

    public void placeNewPlayer(ServerPlayer player) {
        overworld.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void tickServer() {
        overworld.tick();
        // Posts no ServerTickEvent.Pre, which NeoForge posts before each tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
