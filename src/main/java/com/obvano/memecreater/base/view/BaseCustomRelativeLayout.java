/*
 * Base for compound relative views, in the same order as the frame base: inflate the subclass
 * layout into this view, bind views, setupViews, then initData. All of this runs inside the
 * constructor, before subclass fields are initialised.
 */
package com.obvano.memecreater.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomRelativeLayout extends RelativeLayout {

    public abstract int getLayoutId();

    public abstract void initData();

    public void setupViews() {

    }

    public BaseCustomRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseCustomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
        setupViews();
        initData();
    }

}
