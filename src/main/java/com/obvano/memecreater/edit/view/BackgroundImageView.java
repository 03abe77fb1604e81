/*
 * An AppCompatImageView with no behavior of its own; its constructors only pass their arguments to
 * the superclass, so it can be built in code or inflated from XML.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BackgroundImageView extends AppCompatImageView {
    public BackgroundImageView(Context context) {
        super(context);
    }

    public BackgroundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BackgroundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
