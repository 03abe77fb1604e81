/*
 * Wires DiscoverFragment's pager and empty-view fields to views in its inflated layout. If an id
 * is missing or the view has the wrong type, it fails with the given field description. unbind
 * sets those fields to null and may run only once; a second call throws IllegalStateException.
 */
package com.obvano.memecreater.gallery.frament;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.view.ImageListEmptyView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.mVpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    target.mImageEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mImageEmptyView'", ImageListEmptyView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImages = null;
    target.mImageEmptyView = null;
  }
}
