/*
 * Color swatch built from two images. Selection changes which drawable the selected image shows,
 * switching between the drawables captured from the layout, and setTint colors both of them.
 * initData has to run before setTint, because it is what captures those drawables.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomFramLayout;

public class ColorItemView extends BaseCustomFramLayout {
    public Drawable selectedDrawable;
    public Drawable normalDrawable;
    public ImageView mIvColorSelected;
    public ImageView mIvColorNormal;

    public ColorItemView(Context context) {
        super(context);
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_color_item;
    }

    @Override
    public void initData() {
        // Both drawables are captured once from the inflated images, and later calls reuse these
        // objects.
        normalDrawable = mIvColorNormal.getDrawable();
        selectedDrawable = mIvColorSelected.getDrawable();
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only mIvColorSelected changes; when not selected it shows the same drawable object as
        // mIvColorNormal.
        mIvColorSelected.setImageDrawable(selected ? selectedDrawable : normalDrawable);
    }

    public void setTint(int color) {
        // Tinting changes the shared drawable objects, so every image showing them takes the new
        // color.
        normalDrawable.setTint(color);
        selectedDrawable.setTint(color);
    }
}
