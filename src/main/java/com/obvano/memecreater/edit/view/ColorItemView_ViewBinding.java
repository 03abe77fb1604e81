/*
 * Butter Knife binder that fills ColorItemView's two image fields from the layout and sets them
 * back to null on unbind.
 */
package com.obvano.memecreater.edit.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvano.memecreater.R;

public class ColorItemView_ViewBinding implements Unbinder {
    public ColorItemView target;

    public ColorItemView_ViewBinding(ColorItemView target, View source) {
        this.target = target;

        target.mIvColorSelected = Utils.findRequiredViewAsType(source, R.id.ivColorSelected, "field 'mIvColorSelected'", ImageView.class);
        target.mIvColorNormal = Utils.findRequiredViewAsType(source, R.id.ivColorNormal, "field 'mIvColorNormal'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColorItemView target = this.target;
        // target is cleared right after this check, so a repeated unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvColorSelected = null;
        target.mIvColorNormal = null;
    }
}
