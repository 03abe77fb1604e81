/*
 * Butter Knife binder that looks up the pager, tab strip and detail panel in the inflated layout
 * and stores them in BottomEditView's fields; unbind clears them again.
 */
package com.obvano.memecreater.edit.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.R;

public class BottomEditView_ViewBinding implements Unbinder {
    public BottomEditView target;

    public BottomEditView_ViewBinding(BottomEditView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mVp2EditContent = Utils.findRequiredViewAsType(source, R.id.vp2EditContent, "field 'mVp2EditContent'", ViewPager2.class);
        target.mEditTabs = Utils.findRequiredViewAsType(source, R.id.editTabs, "field 'mEditTabs'", TabLayout.class);
        target.mDetailEditView = Utils.findRequiredViewAsType(source, R.id.detailEditView, "field 'mDetailEditView'", DetailEditView.class);
    }

    @Override
    public void unbind() {
        BottomEditView target = this.target;
        // The first unbind nulls target, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp2EditContent = null;
        target.mEditTabs = null;
        target.mDetailEditView = null;
    }
}
