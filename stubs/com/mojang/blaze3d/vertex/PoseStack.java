// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Quaternionf;

public class PoseStack extends Matrix4fStack {
    public PoseStack() { super(8); }

    public void pushPose() { pushMatrix(); }
    public void popPose() { popMatrix(); }
    /**
     * Unlike Minecraft, last() returns this matrix, not a Pose.
     */
    public Matrix4f last() { return this; }
    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void mulPose(Quaternionf rotation) { rotate(rotation); }
}
