/*
 * View callback that receives the single ImageInfo to display.
 */
package app.ui.contract;

import app.ui.base.Marker;

import com.obvano.memecreater.gallery.bean.ImageInfo;

public interface ImageSelectedView extends Marker {

    void showImage(ImageInfo imageInfo);

}
