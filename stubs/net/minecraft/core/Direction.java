// Minecraft stand-in.
package net.minecraft.core;

public enum Direction {
    /**
     * No UP or DOWN here, unlike Minecraft.
     */
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    final int stepX;
    final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static Direction fromYRot(double yRot) { return values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
    public Direction getOpposite() { return values()[(ordinal() + 2) % 4]; }
    public float toYRot() { return ordinal() * 90; }
}
