/*
 * Glide transformation that copies the source into a pooled ARGB_8888 bitmap of the same size and
 * then blurs that copy with the fixed RADIUS. outWidth and outHeight are ignored. Since nothing
 * varies between instances, all of them are equal and share one hash and one disk-cache key built
 * from ID alone.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs a same-size ARGB_8888 copy of the source with FastBlur.
 */
public class BlurTransformation extends BitmapTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.BlurTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public static final int RADIUS = 25;

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing at 0,0 copies the source into the ARGB_8888 buffer pixel for pixel, whatever
        // config the source had, so the blur always works on one format.
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        return FastBlur.blur(bitmap, RADIUS, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
