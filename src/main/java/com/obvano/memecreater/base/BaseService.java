/*
 * Services that extend this get their context wrapped with the app's chosen locale, like the
 * activities.
 */
package com.obvano.memecreater.base;

import android.app.Service;
import android.content.Context;

import lib.locale.LocaleManager;

public abstract class BaseService extends Service {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.LocaleHolder.wrap(newBase));
    }

}
