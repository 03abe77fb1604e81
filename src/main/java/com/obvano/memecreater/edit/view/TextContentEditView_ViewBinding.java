/*
 * ButterKnife binding for TextContentEditView. The constructor finds the EditText and the close
 * and done buttons in the source view, stores them in the target's fields and routes both button
 * clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.obvano.memecreater.edit.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvano.memecreater.R;
import com.obvano.memecreater.view.EditStateButton;

public class TextContentEditView_ViewBinding implements Unbinder {
    
    public TextContentEditView target;
    
    public View closeView;
    public View doneView;
    
    public TextContentEditView_ViewBinding(final TextContentEditView target, View source) {
        this.target = target;
        
        // The findRequired lookups fail when the id is missing or the view has a different type,
        // so the layout must keep these ids.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", EditStateButton.class);
        closeView = view;
        // Debouncing drops rapid repeat taps, so one tap closes or submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_done, "field 'mIvDone' and method 'onViewClicked'");
        target.mIvDone = Utils.castView(view, R.id.iv_done, "field 'mIvDone'", EditStateButton.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        TextContentEditView target = this.target;
        // A second call throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mEtContent = null;
        target.mIvClose = null;
        target.mIvDone = null;
    
        // Removing the listeners stops the buttons from holding a reference to this binding and
        // its target.
        closeView.setOnClickListener(null);
        closeView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
