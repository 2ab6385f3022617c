// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
