/*
 * Fills MainActivity's container and bottom navigation fields from the layout, throwing if either
 * view is missing or of the wrong type.
 */
package com.obvano.memecreater.gallery.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvano.memecreater.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mFlMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container,
                "field 'mFlMainContainer'", FrameLayout.class);
        target.mBnvTabs = Utils.findRequiredViewAsType(source, R.id.bnv_tabs, "field 'mBnvTabs'",
                BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind has already cleared the fields, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlMainContainer = null;
        target.mBnvTabs = null;
    }
}
