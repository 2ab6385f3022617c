// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();

    public static final class EntityDataSerializer<T> {
    }
}
