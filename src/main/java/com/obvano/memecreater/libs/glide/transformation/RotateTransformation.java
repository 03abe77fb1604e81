/*
 * Glide transformation that rotates the source by a fixed angle with a Matrix. Bitmap.createBitmap
 * sizes the result to the rotated bounds and filters the pixels. Equality, hash and disk-cache key
 * all include the angle, so two instances share a cache entry only when their angles are equal.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rotates the source clockwise by angle degrees; the output is the rotated bitmap's bounding box.
 */
public class RotateTransformation extends BitmapTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.RotateTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final float angle;

    public RotateTransformation(float angle) {
        this.angle = angle;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A 400 by 300 source rotated 90 degrees comes back 300 by 400. Rotated 45 degrees, its
        // bounds grow to about 495 by 495, since 400·cos45 + 300·sin45 ≈ 495.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).angle == angle;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(angle));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The angle's 4 float bytes follow the id, so 90f and 180f produce different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(angle).array());
    }
}
