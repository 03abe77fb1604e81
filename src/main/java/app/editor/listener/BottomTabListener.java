/*
 * Switches the bottom edit pager to the tapped tab's page without animation and clears the
 * editor's current selection, so no element keeps its controls while another panel opens.
 */
package app.editor.listener;

import app.editor.manager.EditManager;

import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.edit.view.BottomEditView;

public class BottomTabListener implements TabLayout.OnTabSelectedListener {
    public final BottomEditView editView;

    public BottomTabListener(BottomEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        editView.mVp2EditContent.setCurrentItem(tab.getPosition(), false);
        ((EditManager) editView.presenter).clearCurrent();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
