/*
 * Draws a solid rectangular frame of a set width and color around an image for Glide. transform
 * copies the source into a pooled ARGB_8888 bitmap of the same size and then strokes the full
 * bounds. equals, hashCode and updateDiskCacheKey are built from the same two fields, so cached
 * results differ for each width and color.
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

public final class BorderRectangleTransmation extends BitmapTransformation {

    public static final String ID = "com.example.memescreaterj.libs.glide.transformation.border.BorderRectangleTransmation";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final int borderWidth;
    public final int borderColor;

    public Lock mLock = new ReentrantLock();

    public BorderRectangleTransmation(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderRectangleTransmation) {
            BorderRectangleTransmation other = (BorderRectangleTransmation) o;
            // Equality uses width and color only, so two separately built instances with equal
            // settings share Glide cache entries.
            return borderColor == other.borderColor && borderWidth == other.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Util.hashCode(borderColor);
        result = 31 * result + borderWidth;
        result = 31 * result + ID.hashCode();
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source dimensions; the requested outWidth and outHeight are not
        // used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);

        RectF rectF = new RectF(0, 0, width, height);

        canvas.drawBitmap(toTransform, null, rectF,
                new Paint(Paint.ANTI_ALIAS_FLAG));

        Paint innerBorderPaint = new Paint();
        innerBorderPaint.setAntiAlias(true);
        innerBorderPaint.setStyle(Paint.Style.STROKE);//设置空心  画笔style
        // For a 200x100 image with borderWidth 5, the 10-pixel stroke runs from -5 to 5 across
        // each edge, so a 5-pixel band shows on all four sides.
        innerBorderPaint.setStrokeWidth(borderWidth * 2);//画笔线的宽度  双倍宽度 外边线与内边线一样的宽度
        innerBorderPaint.setColor(borderColor);
        canvas.drawRect(rectF, innerBorderPaint);//把此画笔绘制在矩形的外界周边 形成边框

        // Detaches the canvas from the bitmap before it is returned to Glide.
        canvas.setBitmap(null);

        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // This uses the same 8-byte layout as the circle border, width then color. The key differs
        // from that one only through this class's own ID bytes.
        byte[] data = ByteBuffer.allocate(8)
                .putInt(borderWidth).putInt(borderColor).array();
        messageDigest.update(ID_BYTES);
        messageDigest.update(data);
    }
}
