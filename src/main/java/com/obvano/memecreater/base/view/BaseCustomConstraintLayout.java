/*
 * Base for compound views: every constructor chain ends in one that runs preInit, inflates the
 * subclass layout into this view, binds views, then calls initViews. Because these run inside the
 * superclass constructor, subclass field initialisers have not yet run when they are called.
 */
package com.obvano.memecreater.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.anim.SlideAnimator;

import butterknife.ButterKnife;

public abstract class BaseCustomConstraintLayout extends ConstraintLayout {

    public SlideAnimator helper = new SlideAnimator();

    public abstract int getLayoutId();

    public abstract void initViews();

    public BaseCustomConstraintLayout(Context context) {
        this(context, null);
    }

    public BaseCustomConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preInit();
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
        initViews();
    }

    public void preInit() {

    }

}
