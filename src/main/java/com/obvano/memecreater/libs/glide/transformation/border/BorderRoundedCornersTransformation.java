package com.obvano.memecreater.libs.glide.transformation.border;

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
 * Rounds the corners that cornerType names, then draws a border of borderWidth and borderColor just
 * inside that shape; outWidth and outHeight are not used.
 */
public final class BorderRoundedCornersTransformation extends BitmapTransformation {

    public static final String ID = "com.obvano.memecreater.libs.glide.transformation.border.BorderRoundedCornersTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final int cornerRadius;
    public final int borderWidth;
    public final int borderColor;
    public final CornerType cornerType;

    public BorderRoundedCornersTransformation(int radius, int width, int color, CornerType cornerType) {
        this.cornerRadius = radius;
        this.borderWidth = width;
        this.borderColor = color;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), cornerType.radii(cornerRadius), Path.Direction.CW);
        canvas.drawPath(path, imagePaint);

        // The stroke is centred on its path, so the path is inset by half the width to keep the
        // whole border inside the rounded shape.
        float half = borderWidth / 2f;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        Path borderPath = new Path();
        borderPath.addRoundRect(new RectF(half, half, width - half, height - half),
                cornerType.radii(Math.max(cornerRadius - half, 0)), Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);

        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderRoundedCornersTransformation) {
            BorderRoundedCornersTransformation other = (BorderRoundedCornersTransformation) o;
            return cornerRadius == other.cornerRadius && borderColor == other.borderColor
                    && borderWidth == other.borderWidth && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Util.hashCode(cornerRadius);
        result = 31 * result + borderColor;
        result = 31 * result + borderWidth;
        result = 31 * result + cornerType.ordinal();
        result = 31 * result + ID.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        byte[] data = ByteBuffer.allocate(16)
                .putInt(cornerRadius).putInt(borderWidth).putInt(borderColor).putInt(cornerType.ordinal()).array();
        messageDigest.update(ID_BYTES);
        messageDigest.update(data);
    }
}
