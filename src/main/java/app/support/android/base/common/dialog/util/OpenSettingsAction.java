/*
 * Serves as a dialog button callback that opens this app's details page in system settings for a
 * result. When built from a fragment, the fragment's host activity is also stored, so activity is
 * set either way. The result goes to the fragment's onActivityResult under requestCode, otherwise
 * to the activity's.
 */
package app.support.android.base.common.dialog.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog action that opens this app's system settings; the result comes back under requestCode.
 */
public class OpenSettingsAction implements Function1<MaterialDialog, Unit> {
    public Activity activity;
    public Fragment fragment;
    public final int requestCode;

    public OpenSettingsAction(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public OpenSettingsAction(Fragment fragment, int requestCode) {
        this(fragment.requireActivity(), requestCode);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The fragment field is set only by the fragment constructor, so starting through the
        // fragment is what routes the result to it rather than to its host.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return null;
    }
}
