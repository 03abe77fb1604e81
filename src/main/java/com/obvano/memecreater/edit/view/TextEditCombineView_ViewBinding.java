/*
 * ButterKnife binding for TextEditCombineView. The constructor finds the EditText, the two tab
 * icons, the color list and the alpha seek bar in the source view, assigns them to the target and
 * sends both tab clicks to onViewClicked. unbind nulls the target's fields and detaches the click
 * listeners, and may run only once.
 */
package com.obvano.memecreater.edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvano.memecreater.R;

public class TextEditCombineView_ViewBinding implements Unbinder {
    
    public TextEditCombineView target;
    
    public View colorTabView;
    public View alphaTabView;
    
    public TextEditCombineView_ViewBinding(final TextEditCombineView target, View source) {
        this.target = target;
        
        // Each findRequired lookup fails when the id is missing or the view has a different type,
        // so the layout must keep these ids and types.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        
        // The same view object is also kept in colorTabView so unbind can remove its listener
        // after the target field is cleared.
        View view = Utils.findRequiredView(source, R.id.iv_text_color, "field 'mIvTextColor' and method 'onViewClicked'");
        target.mIvTextColor = Utils.castView(view, R.id.iv_text_color, "field 'mIvTextColor'", ImageView.class);
        colorTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.iv_text_alpha, "field 'mIvTextAlpha' and method 'onViewClicked'");
        target.mIvTextAlpha = Utils.castView(view, R.id.iv_text_alpha, "field 'mIvTextAlpha'", ImageView.class);
        alphaTabView = view;
        // Debouncing ignores rapid repeat taps on the alpha tab, as on the color tab above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        target.mRvColors = Utils.findRequiredViewAsType(source, R.id.rv_colors, "field 'mRvColors'", RecyclerView.class);
        target.mSbAlpha = Utils.findRequiredViewAsType(source, R.id.sb_text_alpha, "field 'mSbAlpha'", SeekBar.class);
    }
    
    @Override
    public void unbind() {
        TextEditCombineView target = this.target;
        // The target is copied into a local and the field nulled first, so a second call throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mEditText = null;
        target.mIvTextColor = null;
        target.mIvTextAlpha = null;
        target.mRvColors = null;
        target.mSbAlpha = null;
        
        // Detaching the listeners stops the tab icons from holding this binding and its target.
        colorTabView.setOnClickListener(null);
        colorTabView = null;
        alphaTabView.setOnClickListener(null);
        alphaTabView = null;
    }
}
