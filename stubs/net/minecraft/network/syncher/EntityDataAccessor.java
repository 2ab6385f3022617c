// Minecraft 1.21.1 stand-in.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
