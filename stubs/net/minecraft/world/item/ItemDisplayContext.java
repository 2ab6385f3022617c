// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, THIRD_PERSON_RIGHT_HAND }
