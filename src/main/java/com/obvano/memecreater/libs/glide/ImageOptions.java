/*
 * Holds the settings for one image load as public mutable fields: source kind and value, sizes,
 * scaling, corner rounding, border, circle, grayscale, blur, cross-fade, rotation and disk cache
 * strategy. The constructor is private, so code outside gets an instance through the nested
 * Builder.
 */
package com.obvano.memecreater.libs.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载参数
 */
public class ImageOptions {
    public TYPE type = TYPE.URI;
    /**
     * Every int setting here defaults to -1.
     */
    public int placeholderResId = -1;
    public Drawable placeholderDrawable = null;
    public Bitmap bitmap = null;
    public String url = null;
    public Uri uri = null;
    public int width = -1;
    public int height = -1;
    public boolean centerCrop = false;
    public boolean fitCenter = false;
    public int radius = -1;
    public CornerType cornerType = CornerType.ALL;
    public int borderWidth = -1;
    public int borderColor = -1;
    public boolean circle = false;
    public boolean grayscale = false;
    public boolean blur = false;
    public boolean crossFade = false;
    public int sizeWidth = -1;
    public int sizeHeight = -1;
    /**
     * rotation, scaleType and diskCacheStrategy have no initializer, so they start as 0f, null and
     * null.
     */
    public float rotation;
    public ImageView.ScaleType scaleType;
    public DiskCacheStrategy diskCacheStrategy;

    private ImageOptions() {
    }

    public enum TYPE {
        REMOTE, FILE, DRAWABLE, RESOURCE, BITMAP, URI
    }


    public final static class Builder {

        public ImageOptions options = new ImageOptions();
    }
}
