/*
 * Binds SettingFragment's settings list field to the RecyclerView with id rv_settings, throwing if
 * that view is absent or of another type. unbind sets the field to null and throws
 * IllegalStateException if called a second time.
 */
package com.obvano.memecreater.gallery.frament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.mRvSettings = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'mRvSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSettings = null;
  }
}
