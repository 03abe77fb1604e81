/*
 * View callback that receives a list of image categories to display.
 */
package app.ui.contract;

import app.ui.base.Marker;

import com.obvano.memecreater.gallery.bean.ImageCategory;

import java.util.List;

public interface CategoryListView extends Marker {

    void showCategories(List<ImageCategory> categories);

}
