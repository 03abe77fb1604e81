/*
 * Collects resource ids, a positive-button callback and an optional custom view on a mutable
 * Builder. build then creates a MaterialDialog with the default behaviour and applies only the
 * parts that were set. A resource id of 0, the int field default, counts as unset, so every setter
 * is optional and they may be called in any order before build or show. customView has no setter
 * and is assigned on the field directly. Each call to show builds a new dialog.
 */
package com.obvano.memecreater.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a material-dialogs MaterialDialog from resource ids; unset parts are left out.
 */
public class KotlinDialog {

    public static class Builder {
        public final Context context;
        public int title;
        public int message;
        public int positiveText;
        public int negativeText;
        public Function1<MaterialDialog, Unit> onPositive;
        public View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public void title(int title) {
            this.title = title;
        }

        public void message(int message) {
            this.message = message;
        }

        public void positiveText(int positiveText) {
            this.positiveText = positiveText;
        }

        public void negativeText(int negativeText) {
            this.negativeText = negativeText;
        }

        public void onPositive(Function1<MaterialDialog, Unit> onPositive) {
            this.onPositive = onPositive;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            if (title != 0) {
                dialog.title(title, null);
            }
            if (message != 0) {
                dialog.message(message, null, null);
            }
            if (positiveText != 0) {
                // onPositive is passed as is and may be null. It is only attached when
                // positiveText is set, so a callback given without button text is never used.
                dialog.positiveButton(positiveText, null, onPositive);
            }
            if (negativeText != 0) {
                // The negative button gets no callback of its own.
                dialog.negativeButton(negativeText, null, null);
            }
            if (customView != null) {
                // The extension is called in its static Java form, with the dialog first. Passing
                // no layout resource makes the dialog use the given view object.
                DialogCustomViewExtKt.customView(dialog, null, customView, false, false, false, true);
            }
            return dialog;
        }

        public void show() {
            build().show();
        }
    }
}
