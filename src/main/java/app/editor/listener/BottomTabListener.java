package app.editor.listener;

import app.editor.manager.EditManager;

import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.edit.view.BottomEditView;

/**
 * Tab selection handler for the bottom editor panel.
 */
public class BottomTabListener implements TabLayout.d_2 {
    public final BottomEditView editView;

    public BottomTabListener(BottomEditView editView) {
        this.editView = editView;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // Switches pages without animation and drops the canvas selection so the new tab starts
        // with nothing selected.
        editView.mVp2EditContent.a(tab.d, false);
        ((EditManager) editView.presenter).clearCurrent();
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }
}
