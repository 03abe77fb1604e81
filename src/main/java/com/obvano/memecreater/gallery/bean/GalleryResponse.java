/*
 * Holds a gallery listing as a list of image categories, read and written through one getter and
 * setter.
 */
package com.obvano.memecreater.gallery.bean;

import java.util.List;

public class GalleryResponse {
    public List<ImageCategory> memes;

    public List<ImageCategory> getMemes() {
        return memes;
    }

    public void setMemes(List<ImageCategory> memes) {
        this.memes = memes;
    }
}
