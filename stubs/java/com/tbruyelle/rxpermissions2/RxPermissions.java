// Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions): runtime permission requests as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * A granted permission is reported at once. One that is not is requested, and its state is
 * reported as it stands when the request returns (the system's answer comes later, and a caller
 * asks again to see it).
 */
public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Permission> requestEach(String... permissions) {
        // Each permission gets its own request, one after another; RxPermissions asks for all
        // ungranted ones in a single request.
        return Observable.fromArray(permissions).map(this::request);
    }

    private Permission request(String permission) {
        FragmentActivity host = fragment != null ? fragment.requireActivity() : activity;
        if (ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED) {
            return new Permission(permission, true, false);
        }
        if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, 42);
        } else {
            ActivityCompat.requestPermissions(host, new String[]{permission}, 42);
        }
        boolean granted = ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
        return new Permission(permission, granted,
                ActivityCompat.shouldShowRequestPermissionRationale(host, permission));
    }
}
