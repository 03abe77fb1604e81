/*
 * Base for activities: puts each screen's layout inside a shared shell with a toolbar, applies the
 * full-screen preference and wraps the context with the chosen locale. onCreate fixes the order
 * that subclasses rely on: shell, toolbar, subclass layout, view binding, initViews, then
 * handleIntent with the launching intent.
 */
package com.obvano.memecreater.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PrefsManager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.R;

import lib.locale.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract void handleIntent(Intent intent);

    public abstract void initViews();

    public TabLayout inflateTabLayout() {
        // The stub replaces itself when it is inflated, so this works once per activity; later
        // calls find no stub.
        return (TabLayout) ((ViewStub) findViewById(R.id.stub_tab)).inflate();
    }

    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @ Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.LocaleHolder.wrap(newBase));
    }

    @ Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // Read on every creation; when the preference is absent, the window stays non-fullscreen.
        if (PrefsManager.getInstance().prefs.getBoolean("full_screen_mode", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Calls the superclass directly, because the override below looks for the container, and
        // the container exists only once this shell layout is set.
        super.setContentView(R.layout.layout_base_activity);
        initToolbar();
        // Goes through the override, so the subclass layout is added into the shell's container;
        // ButterKnife binds only after this so that it can find those views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        handleIntent(getIntent());
    }

    @ Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @ Override
    public void setContentView(View view) {
        LinearLayout linearLayout = findViewById(R.id.container);
        // Without the shell's container, the view is dropped and no error is raised.
        if (linearLayout == null) {
            return;
        }
        linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setToolbarBackListener(View.OnClickListener listener) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // toolbar is assigned in initToolbar, so this must run after it.
        toolbar.setNavigationOnClickListener(listener);
    }

    @ Override
    public void onResume() {
        super.onResume();
    }

}
