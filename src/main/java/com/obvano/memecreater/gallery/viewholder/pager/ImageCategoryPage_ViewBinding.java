/*
 * Finds the view with id rv_images in source, checks it is a RecyclerView, and stores it in the
 * page's mRvImages. unbind clears that field and throws if called a second time.
 */
package com.obvano.memecreater.gallery.viewholder.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class ImageCategoryPage_ViewBinding implements Unbinder {
    public ImageCategoryPage target;

    public ImageCategoryPage_ViewBinding(ImageCategoryPage target, View source) {
        this.target = target;

        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageCategoryPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvImages = null;
    }
}
