/*
 * Blurs a bitmap's red, green and blue channels and keeps each pixel's alpha. A row pass blurs pix
 * into the three channel arrays, then a column pass blurs those arrays and writes packed pixels
 * back. Both passes slide a window of 2*radius+1 triangular-weighted samples, updating running
 * sums so each step costs the same whatever the radius. Samples past an edge repeat the edge
 * pixel.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;

/**
 * Stack blur over the RGB channels: a horizontal pass followed by a vertical pass.
 */
public class FastBlur {
    /**
     * Returns null when radius is below 1. When canReuseInBitmap is true the caller's bitmap is
     * overwritten and must be mutable for setPixels; otherwise a mutable copy is blurred.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int widthSubOne = w - 1;
        int heightSubOne = h - 1;
        int radiusPlusRadiusPlusOne = radius + radius + 1;
        // These hold the row-blurred channel values, and the column pass reads only from them,
        // never from its own output.
        int[] redSum = new int[wh];
        int[] greenSum = new int[wh];
        int[] blueSum = new int[wh];
        // Caches clamped sample positions: column indexes in the row pass, then row offsets in the
        // column pass, so it is sized for the longer side.
        int[] horizontalTransparentImage = new int[Math.max(w, h)];
        // (2r+2)>>1 is r+1, so divisor is (r+1)^2, the total of the weights r+1-|i|. For radius 2
        // the weights are 1,2,3,2,1, which sum to 9.
        int divisor = ((radiusPlusRadiusPlusOne + 1) >> 1) * ((radiusPlusRadiusPlusOne + 1) >> 1);
        // Lets a table lookup take the place of a division when averaging; the largest sum, 255 *
        // divisor, maps to 255. The size grows with the square of the radius, about 2.6 million
        // ints at radius 100.
        int[] colorLookup = new int[256 * divisor];
        for (int i = 0; i < colorLookup.length; i++) {
            colorLookup[i] = i / divisor;
        }
        // Ring buffer of the window's RGB samples; stackIndex marks the center slot as it rotates.
        int[][] horizontalImageStack = new int[radiusPlusRadiusPlusOne][3];
        int stackIndex;
        int stackStart;
        int[] horizontalImageStackSlice;
        int colorClip;
        int colorOutput;
        int horizontalOffset = 0;
        int verticalOffset = 0;
        int radiusPlusOne = radius + 1;
        for (int y = 0; y < h; y++) {
            int horizontalRedOutputSum = 0;
            int horizontalGreenOutputSum = 0;
            int horizontalBlueOutputSum = 0;
            int horizontalRedInputSum = 0;
            int horizontalGreenInputSum = 0;
            int horizontalBlueInputSum = 0;
            int horizontalRedSum = 0;
            int horizontalGreenSum = 0;
            int horizontalBlueSum = 0;
            for (int x = -radius; x <= radius; x++) {
                // Positions below 0 clamp to the first pixel, so the window starts with radius
                // extra copies of it on the left.
                colorClip = pix[horizontalOffset + Math.min(widthSubOne, Math.max(x, 0))];
                horizontalImageStackSlice = horizontalImageStack[x + radius];
                horizontalImageStackSlice[0] = (colorClip & 0x00FF0000) >> 16;
                horizontalImageStackSlice[1] = (colorClip & 0x0000FF00) >> 8;
                horizontalImageStackSlice[2] = (colorClip & 0x000000FF);
                colorOutput = radiusPlusOne - Math.abs(x);
                horizontalRedSum += horizontalImageStackSlice[0] * colorOutput;
                horizontalGreenSum += horizontalImageStackSlice[1] * colorOutput;
                horizontalBlueSum += horizontalImageStackSlice[2] * colorOutput;
                // Output sums hold the center and left half, the samples moving away; input sums
                // hold the right half, the samples moving in.
                if (x > 0) {
                    horizontalRedInputSum += horizontalImageStackSlice[0];
                    horizontalGreenInputSum += horizontalImageStackSlice[1];
                    horizontalBlueInputSum += horizontalImageStackSlice[2];
                } else {
                    horizontalRedOutputSum += horizontalImageStackSlice[0];
                    horizontalGreenOutputSum += horizontalImageStackSlice[1];
                    horizontalBlueOutputSum += horizontalImageStackSlice[2];
                }
            }
            stackIndex = radius;
            for (int x = 0; x < w; x++) {
                redSum[horizontalOffset] = colorLookup[horizontalRedSum];
                greenSum[horizontalOffset] = colorLookup[horizontalGreenSum];
                blueSum[horizontalOffset] = colorLookup[horizontalBlueSum];
                horizontalRedSum -= horizontalRedOutputSum;
                horizontalGreenSum -= horizontalGreenOutputSum;
                horizontalBlueSum -= horizontalBlueOutputSum;
                // This is the slot of the leftmost sample, which is dropped and reused for the
                // incoming one; with radius 2 and stackIndex 2 it is slot 0.
                stackStart = stackIndex - radius + radiusPlusRadiusPlusOne;
                horizontalImageStackSlice = horizontalImageStack[stackStart % radiusPlusRadiusPlusOne];
                horizontalRedOutputSum -= horizontalImageStackSlice[0];
                horizontalGreenOutputSum -= horizontalImageStackSlice[1];
                horizontalBlueOutputSum -= horizontalImageStackSlice[2];

                // The incoming column x+radius+1 is clamped to the last column. It is computed on
                // the first row and reused, because it does not depend on y.
                if (y == 0) {
                    horizontalTransparentImage[x] = Math.min(x + radius + 1, widthSubOne);
                }
                colorClip = pix[verticalOffset + horizontalTransparentImage[x]];
                horizontalImageStackSlice[0] = (colorClip & 0x00FF0000) >> 16;
                horizontalImageStackSlice[1] = (colorClip & 0x0000FF00) >> 8;
                horizontalImageStackSlice[2] = (colorClip & 0x000000FF);
                horizontalRedInputSum += horizontalImageStackSlice[0];
                horizontalGreenInputSum += horizontalImageStackSlice[1];
                horizontalBlueInputSum += horizontalImageStackSlice[2];

                horizontalRedSum += horizontalRedInputSum;
                horizontalGreenSum += horizontalGreenInputSum;
                horizontalBlueSum += horizontalBlueInputSum;
                // The sample that just became the center moves from the input half to the output
                // half.
                stackIndex = (stackIndex + 1) % radiusPlusRadiusPlusOne;
                horizontalImageStackSlice = horizontalImageStack[stackIndex % radiusPlusRadiusPlusOne];
                horizontalRedOutputSum += horizontalImageStackSlice[0];
                horizontalGreenOutputSum += horizontalImageStackSlice[1];
                horizontalBlueOutputSum += horizontalImageStackSlice[2];
                horizontalRedInputSum -= horizontalImageStackSlice[0];
                horizontalGreenInputSum -= horizontalImageStackSlice[1];
                horizontalBlueInputSum -= horizontalImageStackSlice[2];
                horizontalOffset++;
            }
            verticalOffset += w;
        }
        int colorSum;
        // Starts radius rows above row 0; Math.max below clamps those rows to row 0.
        int colorLimit = -radius * w;
        for (int x = 0; x < w; x++) {
            int horizontalRedOutputSum = 0;
            int horizontalGreenOutputSum = 0;
            int horizontalBlueOutputSum = 0;
            int horizontalRedInputSum = 0;
            int horizontalGreenInputSum = 0;
            int horizontalBlueInputSum = 0;
            int horizontalRedSum = 0;
            int horizontalGreenSum = 0;
            int horizontalBlueSum = 0;
            verticalOffset = colorLimit;
            for (int y = -radius; y <= radius; y++) {
                int offsetX = x + Math.max(0, verticalOffset);
                horizontalImageStackSlice = horizontalImageStack[y + radius];
                horizontalImageStackSlice[0] = redSum[offsetX];
                horizontalImageStackSlice[1] = greenSum[offsetX];
                horizontalImageStackSlice[2] = blueSum[offsetX];
                colorSum = radiusPlusOne - Math.abs(y);
                horizontalRedSum += redSum[offsetX] * colorSum;
                horizontalGreenSum += greenSum[offsetX] * colorSum;
                horizontalBlueSum += blueSum[offsetX] * colorSum;
                if (y > 0) {
                    horizontalRedInputSum += horizontalImageStackSlice[0];
                    horizontalGreenInputSum += horizontalImageStackSlice[1];
                    horizontalBlueInputSum += horizontalImageStackSlice[2];
                } else {
                    horizontalRedOutputSum += horizontalImageStackSlice[0];
                    horizontalGreenOutputSum += horizontalImageStackSlice[1];
                    horizontalBlueOutputSum += horizontalImageStackSlice[2];
                }
                // Stops at the last row, so samples below the image repeat the bottom row, even
                // when radius exceeds the height.
                if (y < heightSubOne) {
                    verticalOffset += w;
                }
            }
            int verticalPixOffset = x;
            stackIndex = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and replaces red, green and blue.
                pix[verticalPixOffset] = (pix[verticalPixOffset] & 0xFF000000) | (colorLookup[horizontalRedSum]
                        << 16) | (colorLookup[horizontalGreenSum] << 8) | colorLookup[horizontalBlueSum];
                horizontalRedSum -= horizontalRedOutputSum;
                horizontalGreenSum -= horizontalGreenOutputSum;
                horizontalBlueSum -= horizontalBlueOutputSum;
                stackStart = stackIndex - radius + radiusPlusRadiusPlusOne;
                horizontalImageStackSlice = horizontalImageStack[stackStart % radiusPlusRadiusPlusOne];
                horizontalRedOutputSum -= horizontalImageStackSlice[0];
                horizontalGreenOutputSum -= horizontalImageStackSlice[1];
                horizontalBlueOutputSum -= horizontalImageStackSlice[2];
                if (x == 0) {
                    // Start offset of the incoming row, clamped to the last row; cached in the
                    // first column and reused.
                    horizontalTransparentImage[y] = Math.min(y + radiusPlusOne, heightSubOne) * w;
                }
                colorSum = x + horizontalTransparentImage[y];
                horizontalImageStackSlice[0] = redSum[colorSum];
                horizontalImageStackSlice[1] = greenSum[colorSum];
                horizontalImageStackSlice[2] = blueSum[colorSum];
                horizontalRedInputSum += horizontalImageStackSlice[0];
                horizontalGreenInputSum += horizontalImageStackSlice[1];
                horizontalBlueInputSum += horizontalImageStackSlice[2];
                horizontalRedSum += horizontalRedInputSum;
                horizontalGreenSum += horizontalGreenInputSum;
                horizontalBlueSum += horizontalBlueInputSum;

                stackIndex = (stackIndex + 1) % radiusPlusRadiusPlusOne;
                horizontalImageStackSlice = horizontalImageStack[stackIndex];
                horizontalRedOutputSum += horizontalImageStackSlice[0];
                horizontalGreenOutputSum += horizontalImageStackSlice[1];
                horizontalBlueOutputSum += horizontalImageStackSlice[2];
                horizontalRedInputSum -= horizontalImageStackSlice[0];
                horizontalGreenInputSum -= horizontalImageStackSlice[1];
                horizontalBlueInputSum -= horizontalImageStackSlice[2];
                verticalPixOffset += w;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
