// Minecraft stand-in.
package net.minecraft.world.phys;

import org.joml.Vector3d;

/**
 * Extends JOML's mutable Vector3d, so even ZERO can change, unlike Minecraft's Vec3 with final
 * fields.
 */
public class Vec3 extends Vector3d {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public Vec3(double x, double y, double z) { super(x, y, z); }

    public double distanceToSqr(Vec3 other) { return distanceSquared(other); }
    public double horizontalDistanceSqr() { return x * x + z * z; }
}
