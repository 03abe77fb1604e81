/*
 * Glide transformation that redraws the source through a zero-saturation colour matrix into a
 * pooled ARGB_8888 bitmap of the same size. Colours become grey and alpha is kept. outWidth and
 * outHeight are not used. The transformation has no parameters, so every instance is equal, and
 * the hash and the disk-cache key come from ID alone.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws a same-size ARGB_8888 copy of the source with its saturation taken to zero.
 */
public class GrayscaleTransformation extends BitmapTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.GrayscaleTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 sets R, G and B to the same weighted sum of the original channels, which is
        // what turns each pixel grey.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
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
