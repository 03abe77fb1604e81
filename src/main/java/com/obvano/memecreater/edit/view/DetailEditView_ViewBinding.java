/*
 * Butter Knife binder that fills DetailEditView's close button, container, done button and text
 * editor fields and sends clicks on both buttons to onViewClicked. It keeps the two clickable
 * views in view and view2, so unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.obvano.memecreater.edit.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvano.memecreater.R;

public class DetailEditView_ViewBinding implements Unbinder {
    public DetailEditView target;

    public View view;
    public View view2;

    public DetailEditView_ViewBinding(DetailEditView target, View source) {
        this.target = target;

        // This local shadows the field of the same name and is reused for both buttons, so each
        // button is copied into its own field before the local is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        this.view = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'mFlContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDone, "field 'mIvDone' and method 'onViewClicked'");
        target.mIvDone = Utils.castView(view, R.id.ivDone, "field 'mIvDone'", ImageView.class);
        // view2 holds the done button, so both listeners can be removed on unbind.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextEditCombineView = Utils.findRequiredViewAsType(source, R.id.textEditCombineView, "field 'mTextEditCombineView'", TextEditCombineView.class);
    }

    @Override
    public void unbind() {
        DetailEditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mFlContainer = null;
        target.mIvDone = null;
        target.mTextEditCombineView = null;

        // Removing the listeners stops the buttons from calling into the unbound target.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
