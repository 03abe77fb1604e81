/*
 * A Media subtype with no fields of its own that reports type 3.
 */
package com.obvano.memecreater.edit.bean.media;

public class StickerMedia extends Media {
    @Override
    public int getType() {
        return 3;
    }
}
