/*
 * Tests two kinds of Glide transformations. For keys, equals, hashCode and the disk cache key
 * digest must agree when two keys are built with the same parameters and differ when one parameter
 * changes. FastBlur must mix neighbouring colours, keep alpha and reuse its input bitmap only when
 * asked to.
 */
package com.obvano.memecreater.libs.glide;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.Key;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.libs.glide.transformation.FastBlur;
import com.obvano.memecreater.libs.glide.transformation.RotateTransformation;
import com.obvano.memecreater.libs.glide.transformation.RoundedCornersTransformation;
import com.obvano.memecreater.libs.glide.transformation.border.BorderRoundedCornersTransformation;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.Arrays;

public class TransformationTest extends AppTestBase {

    /**
     * Digests whatever updateDiskCacheKey writes; MD5 only serves as a fixed hash to compare those
     * bytes.
     */
    static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void cacheKeysFollowTheParameters() throws Exception {
        // Each row holds two keys built alike and a third that differs in one parameter: the angle
        // or the corner type.
        Key[][] sameSameOther = {
                {new RotateTransformation(90), new RotateTransformation(90), new RotateTransformation(180)},
                {new RoundedCornersTransformation(8, 0, CornerType.TOP), new RoundedCornersTransformation(8, 0, CornerType.TOP),
                        new RoundedCornersTransformation(8, 0, CornerType.LEFT)},
                {new BorderRoundedCornersTransformation(8, 2, Color.GREEN, CornerType.TOP),
                        new BorderRoundedCornersTransformation(8, 2, Color.GREEN, CornerType.TOP),
                        new BorderRoundedCornersTransformation(8, 2, Color.GREEN, CornerType.BOTTOM)}};
        for (Key[] k : sameSameOther) {
            assertEquals(k[0], k[1]);
            assertEquals(k[0].hashCode(), k[1].hashCode());
            assertArrayEquals(digest(k[0]), digest(k[1]));
            assertNotEquals(k[0], k[2]);
            assertFalse(Arrays.equals(digest(k[0]), digest(k[2])));
        }
    }

    @Test
    public void fastBlurMixesColoursKeepsAlphaAndCopiesUnlessReused() {
        Bitmap in = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Fills 20x10 pixels row by row, with i/20 as the row and i%20 as the column. Row 0 is
        // half-transparent white; below it, columns 0 to 9 are red and 10 to 19 blue.
        for (int i = 0; i < 200; i++) {
            in.setPixel(i % 20, i / 20, i < 20 ? 0x80FFFFFF : i % 20 < 10 ? Color.RED : Color.BLUE);
        }
        assertNull(FastBlur.blur(in, 0, false));
        Bitmap out = FastBlur.blur(in, 3, false);
        // With reuse off, the input bitmap is left unchanged.
        assertEquals(Color.RED, in.getPixel(9, 5));
        // Pixel (9,5) is red but next to the blue edge at column 10, so a radius of 3 must pull in
        // blue as well.
        int mixed = out.getPixel(9, 5);
        assertTrue(Color.red(mixed) > 60 && Color.blue(mixed) > 60);
        // Row 0 started at alpha 0x80, and the blur keeps it.
        assertEquals(0x80, Color.alpha(out.getPixel(9, 0)));
        assertSame(in, FastBlur.blur(in, 3, true));
    }
}
