// Minecraft stand-in.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> serializer) { return new EntityDataAccessor<>(); }

    public <T> T get(EntityDataAccessor<T> accessor) { return (T) values.get(accessor); }
    /**
     * Notifies no entity of changes, unlike Minecraft's set.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) { values.put(accessor, value); }

    public static class Builder extends SynchedEntityData {
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            set(accessor, value);
            return this;
        }
    }
}
