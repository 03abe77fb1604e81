/*
 * Binds WorksFragment's grid field to the RecyclerView with id rv_images, throwing if that view is
 * missing or of another type. unbind sets the field to null and throws IllegalStateException on a
 * second call.
 */
package com.obvano.memecreater.gallery.frament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class WorksFragment_ViewBinding implements Unbinder {
  public WorksFragment target;

  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImages = null;
  }
}
