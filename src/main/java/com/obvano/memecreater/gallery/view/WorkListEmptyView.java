/*
 * Empty-state view for a work list that only names its layout resource; initData does nothing and
 * no click handling is wired.
 */
package com.obvano.memecreater.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomRelativeLayout;

public class WorkListEmptyView extends BaseCustomRelativeLayout {

    public WorkListEmptyView(Context context) {
        super(context);
    }

    public WorkListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the only thing that sets this view apart from ImageListEmptyView, which
        // also handles clicks.
        return R.layout.empty_work_list;
    }

    @Override
    public void initData() {

    }
}
