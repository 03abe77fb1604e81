/*
 * Binds ImageEditViewHolder to its inflated layout. The constructor finds the three required
 * buttons by id, stores them in the holder's fields and sends each button's clicks to the holder's
 * onViewClicked through a debouncing listener. The found views are also kept here so unbind can
 * detach their listeners. unbind may run only once: a second call throws, and afterwards the
 * holder's button fields are null.
 */
package com.obvano.memecreater.edit.view.edit_type;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.view.EditStateButton;

public class ImageEditViewHolder_ViewBinding implements Unbinder {
    public ImageEditViewHolder target;

    public View exchangeImageView;

    public View cropImageView;

    public View rotateImageView;

    /**
     * The holder's initViews dereferences the button fields, so this constructor has to run before
     * it; a missing id makes findRequiredView throw, naming the field and method from the
     * description string.
     */
    public ImageEditViewHolder_ViewBinding(final ImageEditViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_exchange_image, "field 'mIvExchangeImage' and method 'onViewClicked'");
        target.mIvExchangeImage = Utils.castView(view, R.id.iv_exchange_image, "field 'mIvExchangeImage'", EditStateButton.class);
        exchangeImageView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid
        // taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_crop_image, "field 'mIvCropImage' and method 'onViewClicked'");
        target.mIvCropImage = Utils.castView(view, R.id.iv_crop_image, "field 'mIvCropImage'", EditStateButton.class);
        cropImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rotate_image, "field 'mIvRotateImage' and method 'onViewClicked'");
        target.mIvRotateImage = Utils.castView(view, R.id.iv_rotate_image, "field 'mIvRotateImage'", EditStateButton.class);
        rotateImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ImageEditViewHolder target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvExchangeImage = null;
        target.mIvCropImage = null;
        target.mIvRotateImage = null;

        // Removing the listeners releases the anonymous listener objects, which hold a reference
        // to the holder.
        exchangeImageView.setOnClickListener(null);
        exchangeImageView = null;
        cropImageView.setOnClickListener(null);
        cropImageView = null;
        rotateImageView.setOnClickListener(null);
        rotateImageView = null;
    }
}
