package com.support.app.common.util.misc.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.support.android.base.common.dialog.util.OpenSettingsAction;

import com.obvano.memecreater.R;
import com.obvano.memecreater.dialog.KotlinDialog;

public class AppHelper {

    /**
     * Explains a permission denied for good and offers the app's settings; the fragment gets
     * requestCode back in onActivityResult.
     */
    public static void showPermissionDialog(Fragment fragment, int messageRes, int requestCode) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        KotlinDialog.Builder builder = new KotlinDialog.Builder(fragment.requireContext());
        builder.title(R.string.title_permission_denied);
        builder.message(messageRes);
        builder.positiveText(R.string.button_go_to_settings);
        builder.negativeText(R.string.cancel);
        // Built with the fragment, so the settings result returns to the fragment, not to its
        // activity.
        builder.onPositive(new OpenSettingsAction(fragment, requestCode));
        builder.show();
    }

    /**
     * Opens this app's store page in the store app, or its web page when no store app answers.
     */
    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // resolveActivity is null when no installed app handles the market scheme. If the https
        // page cannot be opened either, startActivity throws ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
