/*
 * Binds the edit screen's two views by id and later clears them. The constructor looks up the
 * ruler canvas and the bottom tool view in the source view and fails if either is missing or of
 * the wrong type. unbind nulls both fields and its own activity reference, so a second unbind
 * throws.
 */
package com.obvano.memecreater.edit.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.view.BottomEditView;
import com.obvano.memecreater.edit.view.RulerView;

public class EditActivity_ViewBinding implements Unbinder {

    public EditActivity activity;

    public EditActivity_ViewBinding(EditActivity activity, View source) {
        this.activity = activity;
        activity.mRulerView = Utils.findRequiredViewAsType(source, R.id.ruler_view, "field 'mRulerView'", RulerView.class);
        activity.mBottomEditView = Utils
                .findRequiredViewAsType(source, R.id.bottom_edit_view, "field 'mBottomEditView'", BottomEditView.class);
    }

    @ Override
    public void unbind() {
        EditActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mRulerView = null;
        activity.mBottomEditView = null;
    }

}
