/*
 * Frames an image with a rounded-rectangle border and cuts its corners to the same curve.
 * transform makes two passes over pooled ARGB_8888 bitmaps of the source size. The first pass
 * copies the source and strokes the rounded outline. The second paints that result through a
 * BitmapShader onto a fresh bitmap, filling only the rounded rectangle. cornerRadius, borderWidth
 * and borderColor drive both the drawing and the cache identity in equals, hashCode and
 * updateDiskCacheKey.
 */
package com.obvano.memecreater.libs.glide.transformation.border;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class BorderNormalRoundedCornersTransmation extends BitmapTransformation {

    public static final String ID = "com.example.memescreaterj.libs.glide.transformation.border.BorderRoundedCornersTransmation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);


    public final int borderWidth;
    public final int borderColor;
    public final int cornerRadius;

    public Lock mLock = new ReentrantLock();

    public BorderNormalRoundedCornersTransmation(int radius, int width, int color) {
        this.cornerRadius = radius;
        this.borderWidth = width;
        this.borderColor = color;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderNormalRoundedCornersTransmation) {
            BorderNormalRoundedCornersTransmation other = (BorderNormalRoundedCornersTransmation) o;
            return cornerRadius == other.cornerRadius && borderColor == other.borderColor && borderWidth == other.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Util.hashCode(cornerRadius);
        result = 31 * result + borderColor;
        result = 31 * result + borderWidth;
        result = 31 * result + ID.hashCode();
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas outsideBorderCanvas = new Canvas(result);

        RectF rectF = new RectF(0, 0, width, height);

        outsideBorderCanvas.drawBitmap(toTransform, null, rectF,
                new Paint(Paint.ANTI_ALIAS_FLAG));

        Paint outsidePaint = new Paint();
        outsidePaint.setAntiAlias(true);
        outsidePaint.setStyle(Paint.Style.STROKE);//设置空心  画笔style
        // The stroke straddles the bitmap edge, so its outer half is clipped: borderWidth 4 gives
        // an 8-pixel stroke from -4 to 4, of which only 0 to 4 shows.
        outsidePaint.setStrokeWidth(2 * borderWidth);//画笔线的宽度   双倍宽度 外边线与内边线一样的宽度
        outsidePaint.setColor(borderColor);
        outsideBorderCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, outsidePaint);//把此画笔绘制在圆角矩形的外界周边 形成边框
        outsideBorderCanvas.setBitmap(null);



        // The border pass still has square corners; this second bitmap receives only what lies
        // inside the rounded rectangle, so the area past each corner curve is never painted.
        Bitmap insideBorderResult = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas insideBorderCanvas = new Canvas(insideBorderResult);
        Paint insidePaint = new Paint();
        insidePaint.setAntiAlias(true);
        // Both bitmaps share the same size, so the shader maps result pixel for pixel; CLAMP only
        // affects samples past the edges.
        BitmapShader shader = new BitmapShader(result, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        insidePaint.setShader(shader);
        rectF = new RectF(0, 0, width, height);
        // Using the same cornerRadius as the stroke makes the outer edge of the visible band
        // follow the cut corners.
        insideBorderCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, insidePaint);

        return insideBorderResult;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Twelve big-endian bytes, radius then width then color, after the ID bytes; changing this
        // order changes every key, so earlier disk cache entries would no longer be found.
        byte[] data = ByteBuffer.allocate(12)
                .putInt(cornerRadius).putInt(borderWidth).putInt(borderColor).array();
        messageDigest.update(ID_BYTES);
        messageDigest.update(data);
    }

}
