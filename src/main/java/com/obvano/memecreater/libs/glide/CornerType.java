package com.obvano.memecreater.libs.glide;

/**
 * Which corners a rounded-corner transformation rounds.
 */
public enum CornerType {
    /**
     * Combined values are sums of single corners: TOP is 1 + 2 = 3, LEFT is 1 + 8 = 9, and ALL is
     * 15.
     */
    ALL(15), TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_RIGHT(4), BOTTOM_LEFT(8), TOP(3), RIGHT(6), BOTTOM(12), LEFT(9);

    // Bit i set rounds corner i, in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left.
    public final int corners;

    CornerType(int corners) {
        this.corners = corners;
    }

    /**
     * The 8 radii Path.addRoundRect takes, radius for the rounded corners and 0 for the others.
     */
    public float[] radii(float radius) {
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            if ((corners & (1 << i)) != 0) {
                // Each corner takes an x and y radius pair; TOP with radius 10 gives
                // {10,10,10,10,0,0,0,0}.
                radii[2 * i] = radius;
                radii[2 * i + 1] = radius;
            }
        }
        return radii;
    }
}
