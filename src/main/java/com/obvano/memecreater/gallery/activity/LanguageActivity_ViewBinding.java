/*
 * Finds the required language RecyclerView by id and assigns it to LanguageActivity's field;
 * unbind nulls that field and throws if called a second time.
 */
package com.obvano.memecreater.gallery.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class LanguageActivity_ViewBinding implements Unbinder {
    public LanguageActivity target;

    public LanguageActivity_ViewBinding(LanguageActivity target,
            View source) {
        this.target = target;

        // Throws when rv_languages is missing from the layout or is not a RecyclerView.
        target.mRvLanguages = Utils.findRequiredViewAsType(source, R.id.rv_languages, "field 'mRvLanguages'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        LanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLanguages = null;
    }
}
