// Minecraft 1.21.1 stand-in.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
