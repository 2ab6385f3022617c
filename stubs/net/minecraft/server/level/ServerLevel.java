// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> e.getType() == type).map(e -> (T) e).filter(predicate).toList();
    }

    /**
     * Ticks entities only; Minecraft's ServerLevel.tick also advances time, weather and block
     * ticks.
     */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
