/*
 * View callback that receives the setting items to display and a position to show.
 */
package app.ui.contract;

import app.ui.base.Marker;

import com.obvano.memecreater.gallery.bean.SettingItem;

import java.util.List;

public interface SettingListView extends Marker {

    void showSettings(List<SettingItem> settings);

    void showPosition(int position);

}
