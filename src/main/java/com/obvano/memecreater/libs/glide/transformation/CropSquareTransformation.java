/*
 * Glide bitmap transformation that crops an image from its center to a square. The side of the
 * square is the smaller of the requested output dimensions. Equality, hash code and disk cache key
 * all come from size, and only transform sets it.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CropSquareTransformation extends BitmapTransformation {

    public static final int VERSION = 1;
    public static final String ID = "jp.wasabeef.glide.transformations.CropSquareTransformation." + VERSION;

    /**
     * Starts at 0 and is overwritten on each transform call, so equals, hashCode and the cache key
     * change after the first use.
     */
    public int size;

    @Override public boolean equals(Object o) {
        return o instanceof CropSquareTransformation &&
                ((CropSquareTransformation) o).size == size;
    }

    @Override public int hashCode() {
        // For size 200 this gives ID.hashCode() + 2000, so equal sizes give equal hashes, as
        // equals requires.
        return ID.hashCode() + size * 10;
    }

    @Override public String toString() {
        return "CropSquareTransformation(size=" + size + ")";
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform,
                            int outWidth, int outHeight) {
        // For a 300x200 target, size becomes 200 and the result is a 200x200 crop from the center.
        size = Math.min(outWidth, outHeight);
        return TransformationUtils.centerCrop(pool, toTransform, size, size);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + size).getBytes(Key.CHARSET));
    }
}
