/*
 * View callback that receives a list of images to display.
 */
package app.ui.contract;

import app.ui.base.Marker;

import com.obvano.memecreater.gallery.bean.ImageInfo;

import java.util.List;

public interface ImageListView extends Marker {

    void showImages(List<ImageInfo> images);

}
