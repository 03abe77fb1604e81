/*
 * Lets the user pick a picture for the caller. It is started for a result with the caller's
 * request code, shows a tab strip under the toolbar and hosts a DiscoverFragment with status 2 in
 * its arguments.
 */
package com.obvano.memecreater.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;
import com.obvano.memecreater.gallery.frament.DiscoverFragment;

public class SelectImageActivity extends BaseActivity {

    public DiscoverFragment fragment;

    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SelectImageActivity.class),
                requestCode);
    }

    @ Override
    public int getLayoutId() {
        return R.layout.layout_fragment_base;
    }

    @ Override
    public void handleIntent(Intent intent) {

    }

    @ Override
    public void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.select_a_picture);
        // The tab layout comes from the shell's one-shot stub, so this screen inflates it here
        // exactly once.
        inflateTabLayout();
        setToolbarBackListener(view -> finish());
    }

    @ Override
    public void initViews() {
        // After recreation the restored fragment is kept instead of stacking a second one on it.
        fragment = (DiscoverFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            return;
        }
        fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", 2);
        fragment.setArguments(bundle);
        // commit is asynchronous, so the fragment is attached after this method returns, not
        // during it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment).commit();
    }

}
