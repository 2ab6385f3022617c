// Stand-in for Minecraft 1.21.1 (not rebuilt).
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
