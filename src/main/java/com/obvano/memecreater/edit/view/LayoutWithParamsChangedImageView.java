/*
 * Image view that copies each layout position into its FrameLayout margins, so its left and top
 * margins always match where the parent last placed it.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class LayoutWithParamsChangedImageView extends AppCompatImageView {
    public LayoutWithParamsChangedImageView(Context context) {
        super(context);
    }

    public LayoutWithParamsChangedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LayoutWithParamsChangedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin = l;
        ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = t;
        // The margins are written before layout runs. The cast requires FrameLayout.LayoutParams,
        // or a ClassCastException is thrown. For example, layout(40, 60, 200, 220) sets leftMargin
        // 40 and topMargin 60.
        super.layout(l, t, r, b);
    }
}
