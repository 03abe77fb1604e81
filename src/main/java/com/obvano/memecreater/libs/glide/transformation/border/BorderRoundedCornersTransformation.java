/*
 * Builds on the plain rounded-corner transformation. super.transform produces the rounded bitmap
 * with transparent corners, with margin fixed at 0, and a second pass strokes a matching rounded
 * path onto that same bitmap. Equality, hashing and the disk key extend the parent's with
 * borderWidth and borderColor. Because the parent compares exact classes, a bordered and a plain
 * instance with the same radius are never equal and write different disk keys.
 */
package com.obvano.memecreater.libs.glide.transformation.border;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.obvano.memecreater.libs.glide.CornerType;
import com.obvano.memecreater.libs.glide.transformation.RoundedCornersTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners that cornerType names, then draws a border of borderWidth and borderColor just
 * inside that shape; outWidth and outHeight are not used.
 */
public final class BorderRoundedCornersTransformation extends RoundedCornersTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.border.BorderRoundedCornersTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final int borderWidth;
    public final int borderColor;

    public BorderRoundedCornersTransformation(int radius, int width, int color, CornerType cornerType) {
        // Margin is always 0 here, so the rounded shape fills the whole bitmap and the border runs
        // along its outer edge.
        super(radius, 0, cornerType);
        this.borderWidth = width;
        this.borderColor = color;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = super.transform(pool, toTransform, outWidth, outHeight);

        // The stroke is centred on its path, so the path is inset by half the width to keep the
        // whole border inside the rounded shape.
        float half = borderWidth / 2f;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        Path borderPath = new Path();
        borderPath.addRoundRect(new RectF(half, half, result.getWidth() - half, result.getHeight() - half),
                cornerType.radii(Math.max(radius - half, 0)), Path.Direction.CW);
        Canvas canvas = new Canvas(result);
        canvas.drawPath(borderPath, borderPaint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already matched the exact class, and && stops on false, so the casts
        // cannot fail.
        return super.equals(o) && borderWidth == ((BorderRoundedCornersTransformation) o).borderWidth
                && borderColor == ((BorderRoundedCornersTransformation) o).borderColor;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + borderWidth) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        super.updateDiskCacheKey(messageDigest);
        // The parent writes its id and three ints first. This class's id follows, then 8 bytes
        // holding the two border ints.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
