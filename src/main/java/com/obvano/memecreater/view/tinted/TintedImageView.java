package com.obvano.memecreater.view.tinted;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.tint.TintedImageHelper;

/**
 * Image view tinted with the colour its tint list gives for the current drawable state.
 */
public class TintedImageView extends AppCompatImageView implements TintedImageHelper.TintableView {
    public TintedImageHelper helper;

    public TintedImageView(Context context) {
        this(context, null);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // helper is only set after super returns, yet EditStateButton reads helper.tintList right
        // after this constructor.
        helper = new TintedImageHelper(this, attrs, defStyleAttr);
    }

    public void setTint(ColorStateList tintList) {
        helper.setTintList(tintList);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The super constructor may change the state before the helper exists.
        if (helper != null) {
            helper.applyTint();
        }
    }
}
