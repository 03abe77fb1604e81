/*
 * Glide transformation that paints the source through a clamped BitmapShader onto one path: a
 * rectangle inset by margin on each side, rounded at the corners cornerType picks. The shader is
 * neither scaled nor shifted, so the margin crops the source's edges rather than shrinking the
 * image. equals, hashCode and the disk-cache key each cover radius, margin and corner type, so
 * changing any of them yields a separate cache entry.
 */
package com.obvano.memecreater.libs.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.obvano.memecreater.libs.glide.CornerType;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners that cornerType names with radius, inside margin pixels on each side; the rest
 * of a same-size ARGB_8888 bitmap stays transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.RoundedCornersTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marking the bitmap as having alpha keeps the area outside the path transparent when the
        // result is drawn.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // For example, a 200 by 100 source with margin 10 gives the rect 10,10 to 190,90. With
        // radius 20 and CornerType.TOP (bits 1 and 2), the radii are {20,20,20,20,0,0,0,0}, so
        // only the two top corners are rounded.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), cornerType.radii(radius), Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same class only, so a bordered subclass never equals a plain one.
        if (o != null && o.getClass() == getClass()) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Radius, margin, corner ordinal and the id are mixed in a fixed order. The disk key below
        // uses the same three ints.
        int result = Util.hashCode(radius);
        result = 31 * result + margin;
        result = 31 * result + cornerType.ordinal();
        result = 31 * result + ID.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The 12 bytes hold radius, margin and ordinal as three 4-byte ints in that order. Because
        // the ordinal is used, reordering the CornerType constants changes the keys already on
        // disk.
        byte[] data = ByteBuffer.allocate(12)
                .putInt(radius).putInt(margin).putInt(cornerType.ordinal()).array();
        messageDigest.update(ID_BYTES);
        messageDigest.update(data);
    }
}
