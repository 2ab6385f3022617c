// Minecraft stand-in.
package net.minecraft.world.damagesource;

/**
 * Takes an enum; Minecraft's takes a damage type holder.
 */
public record DamageSource(DamageTypes type) {
    public boolean is(DamageTypes type) { return this.type == type; }
}
