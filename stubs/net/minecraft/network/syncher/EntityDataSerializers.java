// Minecraft stand-in.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /**
     * Plain classes here, not Minecraft's serializer objects.
     */
    public static final Class<Boolean> BOOLEAN = Boolean.class;
    public static final Class<Integer> INT = Integer.class;
}
