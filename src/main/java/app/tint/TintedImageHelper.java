/*
 * Applies a ColorStateList tint to an ImageView as an SRC_IN colour filter; the tint comes from
 * the TintedImage_tint attribute or is set later. The view passed in must be an ImageView.
 * setTintList applies the tint right away only when the list changes. After a change of drawable
 * or state, call applyTint again to pick the colour for the new state.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvano.memecreater.R;

public class TintedImageHelper {
    public ImageView imageView;

    public TintedImageHelper(TintableView view, AttributeSet attrs, int defStyleAttr){
        imageView = (ImageView) view;
        if (attrs!=null) {
            TypedArray typedArray = imageView.getContext().obtainStyledAttributes(attrs, R.styleable.TintedImage,defStyleAttr, 0);


            ColorStateList tintList = typedArray.getColorStateList(R.styleable.TintedImage_tint);

            setTintList(tintList);

            typedArray.recycle();
        }
    }


    public ColorStateList tintList;
    public final void applyTint() {
        if (imageView.getDrawable()==null){
            return;
        }
        if (tintList == null){
            imageView.clearColorFilter();
        }else {
            // A state with no matching colour gives 0, which is fully transparent. SRC_IN keeps
            // the drawable's alpha and replaces its colours.
            int color = tintList.getColorForState(imageView.getDrawableState(),0);
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

    }

    public void setTintList( ColorStateList tintList) {
        if (this.tintList != tintList) {
            this.tintList = tintList;
        } else {
            return;
        }
        applyTint();
    }



    public interface TintableView {

    }
}
