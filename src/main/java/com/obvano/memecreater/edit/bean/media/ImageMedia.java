/*
 * A Media subtype that carries an ImageInfo and reports type 1 from getType.
 */
package com.obvano.memecreater.edit.bean.media;

import com.obvano.memecreater.gallery.bean.ImageInfo;

public class ImageMedia extends Media {
    public ImageInfo mImageInfo;

    public ImageInfo getImageInfo() {
        return this.mImageInfo;
    }

    @Override
    public int getType() {
        // The sibling media classes return 2 for text and 3 for stickers.
        return 1;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.mImageInfo = imageInfo;
    }
}
