// Minecraft stand-in.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    /**
     * Only XP exists; Minecraft's Axis also has XN, YP, YN, ZP, ZN.
     */
    Axis XP = radians -> new Quaternionf().rotationX(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
