/*
 * Connects TextEditViewHolder to its layout. Each of the three required buttons is found by id,
 * cast to EditStateButton and assigned to the matching holder field, and its clicks are forwarded
 * to the holder's onViewClicked. The found views are kept here so unbind can later clear their
 * click listeners and the holder's fields. The binding can be used only once: after unbind has
 * run, another unbind throws.
 */
package com.obvano.memecreater.edit.view.edit_type;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.view.EditStateButton;

public class TextEditViewHolder_ViewBinding implements Unbinder {
    public TextEditViewHolder target;

    public View addTextView;
    public View textColorView;
    public View textAlphaView;

    public TextEditViewHolder_ViewBinding(final TextEditViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and uses the description
        // string to name the field and method in the error.
        view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'mIvAddText' and method 'onViewClicked'");
        target.mIvAddText = Utils.castView(view, R.id.iv_add_text, "field 'mIvAddText'", EditStateButton.class);
        addTextView = view;
        // One holder method serves all three buttons and picks the action by switching on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_text_color, "field 'mIvTextColor' and method 'onViewClicked'");
        target.mIvTextColor = Utils.castView(view, R.id.iv_text_color, "field 'mIvTextColor'", EditStateButton.class);
        textColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_text_alpha, "field 'mIvTextAlpha' and method 'onViewClicked'");
        target.mIvTextAlpha = Utils.castView(view, R.id.iv_text_alpha, "field 'mIvTextAlpha'", EditStateButton.class);
        textAlphaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TextEditViewHolder target = this.target;
        // A repeat unbind finds target null and fails instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, setButtonsEnabled and onViewClicked would throw, so the
        // holder must not receive element events after unbinding.
        target.mIvAddText = null;
        target.mIvTextColor = null;
        target.mIvTextAlpha = null;

        addTextView.setOnClickListener(null);
        addTextView = null;
        textColorView.setOnClickListener(null);
        textColorView = null;
        textAlphaView.setOnClickListener(null);
        textAlphaView = null;
    }
}
