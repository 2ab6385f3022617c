// Minecraft stand-in.
package net.minecraft.world.item;

/**
 * Only two values here; Minecraft's enum has more display contexts.
 */
public enum ItemDisplayContext { NONE, THIRD_PERSON_RIGHT_HAND }
