package com.obvano.memecreater.edit.bean.media;

/**
 * One element of the meme: position and size in px, rotation r in radians, alpha on the alpha
 * bar's 0 to 100 scale (fully opaque to start) and a background colour.
 */
public abstract class Media {
    public float x;
    public float y;
    public float w;
    public float h;
    public float r;
    public float alpha = 100;
    /**
     * Starts at 0, the ARGB int for fully transparent.
     */
    public int bgColor;

    /**
     * Each subclass reports its own kind.
     */
    public abstract int getType();

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getBgColor() {
        return bgColor;
    }
}
