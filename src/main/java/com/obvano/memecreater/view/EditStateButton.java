/*
 * The constructor picks a base colour: the helper's tint default when the layout supplied a tint,
 * else the theme's textColorPrimary, falling back to white. It wraps that colour in a three-state
 * list handed to the tint helper, and TintedImageView reapplies the list whenever the drawable
 * state changes. setTintColor swaps in a new base colour from a colour resource, and
 * toggleSelected flips the selected state that picks the full-colour entry.
 */
package com.obvano.memecreater.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.obvano.memecreater.view.tinted.TintedImageView;

/**
 * Button of the editor panels, tinted by state: full colour when selected, dimmed when enabled,
 * faint when disabled. The colour is the layout's tint, else the theme's primary text colour.
 */
public class EditStateButton extends TintedImageView {

    public EditStateButton(Context context) {
        this(context, null);
    }

    public EditStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color;
        if (helper.tintList != null) {
            color = helper.tintList.getDefaultColor();
        } else {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            color = a.getColor(0, Color.WHITE);
            a.recycle();
        }
        setStateColor(color);
    }

    public void setTintColor(int colorRes) {
        setStateColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void setStateColor(int color) {
        // Android takes the first state set that matches, so disabled wins over selected, and the
        // empty set catches everything else. With white as the base, disabled is 0x4DFFFFFF (about
        // 30% alpha) and enabled but unselected is 0xB3FFFFFF (about 70%).
        setTint(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
                new int[]{ColorUtils.setAlphaComponent(color, 0x4D), color, ColorUtils.setAlphaComponent(color, 0xB3)}));
    }

    public void toggleSelected() {
        setSelected(!isSelected());
    }
}
