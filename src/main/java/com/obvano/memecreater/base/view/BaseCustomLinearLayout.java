/*
 * Base for compound linear views. Unlike the other bases, setupViews runs before the layout is
 * inflated and bound, so bound views are still null there. initData runs last, after the
 * orientation is set from getLayoutOrientation. The context field keeps the constructor's context
 * for subclasses.
 */
package com.obvano.memecreater.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomLinearLayout extends LinearLayout {

    public Context context;

    public abstract int getLayoutOrientation();

    public abstract int getLayoutId();

    public abstract void initData();

    public void setupViews() {

    }

    public BaseCustomLinearLayout(Context context) {
        this(context, null);
    }

    public BaseCustomLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
        setOrientation(getLayoutOrientation());
        initData();
    }

}
