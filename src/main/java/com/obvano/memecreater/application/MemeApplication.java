/*
 * Sets up app-wide locale state and the image loader when the process starts. attachBaseContext
 * records the system language, fills the shared tables of locales and display names, and wraps the
 * base context. onCreate then builds the image loader and hooks up locale-change refreshes.
 * onConfigurationChanged records a new system language and wraps and attaches the application
 * context again. The static application field is set first, so it is available from the earliest
 * callback.
 */
package com.obvano.memecreater.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.util.SparseArray;

import app.image.loader.ImageLoader;
import app.locale.LanguageSettings;

import java.util.Locale;

import lib.locale.LocaleManager;

import com.obvano.memecreater.R;

public class MemeApplication extends Application {

    public static Application application;

    @ Override
    public void attachBaseContext(Context base) {
        application = this;
        // On API 24 (N) and above, the first entry of the default LocaleList is the system's
        // preferred language; older versions expose only one default Locale. This is stored before
        // index 0 below reads it back.
        LanguageSettings.getInstance(base)
                .setLocale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault());
        // Index 0 follows the system language, the others are fixed choices
        LocaleManager.LocaleHolder.locales = new SparseArray<>(8);
        LocaleManager.LocaleHolder.locales.put(0, LanguageSettings.getInstance(base).locale);
        LocaleManager.LocaleHolder.locales.put(1, Locale.ENGLISH);
        LocaleManager.LocaleHolder.locales.put(2, Locale.CHINA);
        LocaleManager.LocaleHolder.locales.put(3, new Locale("ar"));
        LocaleManager.LocaleHolder.locales.put(4, new Locale("es"));
        LocaleManager.LocaleHolder.locales.put(5, new Locale("hi"));
        LocaleManager.LocaleHolder.locales.put(6, new Locale("in"));
        LocaleManager.LocaleHolder.locales.put(7, new Locale("pt"));
        // Display names of the languages above, same indices
        LocaleManager.LocaleHolder.localeNames = new SparseArray<>(8);
        // Names are read from the base context before it is wrapped, so they come from resources
        // in the system's language.
        LocaleManager.LocaleHolder.localeNames.put(0, base.getString(R.string.language_auto));
        LocaleManager.LocaleHolder.localeNames.put(1, base.getString(R.string.language_en));
        LocaleManager.LocaleHolder.localeNames.put(2, base.getString(R.string.language_cn));
        LocaleManager.LocaleHolder.localeNames.put(3, base.getString(R.string.language_ar));
        LocaleManager.LocaleHolder.localeNames.put(4, base.getString(R.string.language_es));
        LocaleManager.LocaleHolder.localeNames.put(5, base.getString(R.string.language_hi));
        LocaleManager.LocaleHolder.localeNames.put(6, base.getString(R.string.language_in));
        LocaleManager.LocaleHolder.localeNames.put(7, base.getString(R.string.language_pt));
        // The wrap happens only after both tables are filled, so they already exist when the
        // application gets its first context.
        super.attachBaseContext(LocaleManager.LocaleHolder.wrap(base));
        LocaleManager.install(this);
    }

    public final void initLocale() {
        // Each locale-change notification is routed to refresh, and the listener is set before
        // attach so it is already in place while attaching.
        LocaleManager.LocaleHolder.onLocaleChangedListener = LocaleManager.LocaleHolder::refresh;
        LocaleManager.LocaleHolder.attach(this);
    }

    @ Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same API 24 split as attachBaseContext, but reads the new configuration, so the
        // recorded system language stays current after the user changes it.
        LanguageSettings.getInstance(getApplicationContext())
                .setLocale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? newConfig.getLocales().get(0) : newConfig.locale);
        Context applicationContext = getApplicationContext();
        LocaleManager.LocaleHolder.wrap(applicationContext);
        LocaleManager.LocaleHolder.attach(applicationContext);
    }

    @ Override
    public void onCreate() {
        super.onCreate();
        // Built before any image request, since it sets Glide's view tag id, which a request fixes.
        ImageLoader.getInstance();
        initLocale();
    }

}
