// Minecraft stand-in.
package net.minecraft.world.damagesource;

/**
 * Only two of Minecraft's damage types.
 */
public enum DamageTypes { GENERIC, DROWN }
