/*
 * Draws a ring of a set width and color over an image as a Glide BitmapTransformation. transform
 * copies the source into a pooled ARGB_8888 bitmap of the same size and strokes a circle on top of
 * it; pixels outside the circle keep the source image. equals, hashCode and updateDiskCacheKey all
 * use the same two fields, so Glide's caches keep results for different widths or colors apart.
 */
package com.obvano.memecreater.libs.glide.transformation.border;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class BorderCirclerTransmation extends BitmapTransformation{

    public static final String ID = "com.example.memescreaterj.libs.glide.transformation.border.BorderCirclerTransmation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final int borderWidth;
    public final int borderColor;

    public Lock mLock = new ReentrantLock();

    public BorderCirclerTransmation(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when width and color both match, so separately built
        // transformations with equal settings share cached results.
        if (o instanceof BorderCirclerTransmation) {
            BorderCirclerTransmation other = (BorderCirclerTransmation) o;
            return borderColor == other.borderColor && borderWidth == other.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Util.hashCode(borderColor);
        result = 31 * result + borderWidth;
        // Mixing in the ID hash separates this from the rectangle border, whose hash is built from
        // the same width and color.
        result = 31 * result + ID.hashCode();
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);

        RectF rectF = new RectF(0, 0, width, height);

        canvas.drawBitmap(toTransform, null, rectF,
                new Paint(Paint.ANTI_ALIAS_FLAG));

        Paint innerBorderPaint = new Paint();
        innerBorderPaint.setAntiAlias(true);
        innerBorderPaint.setStyle(Paint.Style.STROKE);//设置空心  画笔style
        innerBorderPaint.setStrokeWidth(borderWidth);//画笔线的宽度
        innerBorderPaint.setColor(borderColor);
        // The stroke is centered on the circle, so a radius of (width - borderWidth)/2 puts its
        // outer edge at width/2: width 100 and borderWidth 10 give radius 45 and a ring from 40 to
        // 50. The diameter follows width only.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), (width - borderWidth ) / 2f, innerBorderPaint);

        canvas.setBitmap(null);;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Eight big-endian bytes, width then color, digested after the ID bytes.
        byte[] data = ByteBuffer.allocate(8)
                .putInt(borderWidth).putInt(borderColor).array();
        messageDigest.update(ID_BYTES);
        messageDigest.update(data);
    }
}
