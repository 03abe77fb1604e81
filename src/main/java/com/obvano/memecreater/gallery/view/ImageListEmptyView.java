/*
 * Empty-state view for an image list that supplies its layout resource to the base class and
 * passes clicks from its two bound views to one optional refresh listener.
 */
package com.obvano.memecreater.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomRelativeLayout;

public class ImageListEmptyView extends BaseCustomRelativeLayout {

    /**
     * Null until set; while null, onViewClicked does nothing.
     */
    public View.OnClickListener refreshClickListener;

    public ImageListEmptyView(Context context) {
        super(context);
    }

    public ImageListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_image_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the field once into a local before the null check, and always passes null as the View,
     * so a listener must not rely on its argument.
     */
    public void onViewClicked() {
        View.OnClickListener listener = refreshClickListener;
        if (listener != null) {
            listener.onClick(null);
        }
    }

    public void setOnRefreshClickListener(View.OnClickListener clickListener) {
        refreshClickListener = clickListener;
    }
}
