/*
 * Base for compound frame views: the three-argument constructor inflates the subclass layout into
 * this view, binds views, then calls setupViews and initData in that order. Subclass fields are
 * not yet initialised while these run.
 */
package com.obvano.memecreater.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomFramLayout extends FrameLayout {

    public abstract int getLayoutId();

    public abstract void initData();

    public void setupViews() {

    }

    public BaseCustomFramLayout(Context context) {
        this(context, null);
    }

    public BaseCustomFramLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomFramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
        setupViews();
        initData();
    }

}
