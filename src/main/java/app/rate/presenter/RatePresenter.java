/*
 * Rating-screen presenter. It reads the saved image path from its arguments and decides when to
 * prompt for a rating. Both checks share one save counter, but they act on opposite values of the
 * rated flag, so only one of them ever advances it.
 */
package app.rate.presenter;

import android.os.Bundle;

import app.prefs.PrefsManager;
import app.rate.view.RatingView;
import app.ui.base.FragmentSetup;

public class RatePresenter implements FragmentSetup {
    public RatePresenter(RatingView view){

    }

    public String bitmapPath;
    @Override
    public void pause() {

    }

    @Override
    public void initData(Bundle arguments) {
        // The arguments must not be null. If the key is missing, bitmapPath stays null.
        bitmapPath = arguments.getString("bitmap_path");

    }

    @Override
    public void initView() {

    }

    public boolean shouldPromptIfRated(){
        String key = "save_count";
        if (PrefsManager.getInstance().prefs.getBoolean("rated_app",false)){
            int count = PrefsManager.getInstance().prefs.getInt(key,1);
            // This compares the stored value before the increment. Stored 1 saves 2, stored 2
            // saves 3, and stored 3 removes the key and returns true. So every third call prompts,
            // and the count restarts at the default of 1.
            if (count++ == 3) {
                PrefsManager.getInstance().prefs.edit().remove(key).apply();
                return true;
            }else {
                PrefsManager.getInstance().prefs.edit().putInt(key,count).apply();
            }
        }
        return false;
    }
    public boolean shouldPromptIfNotRated(){
        String key = "save_count";
        if (!PrefsManager.getInstance().prefs.getBoolean("rated_app",false)){
            int count = PrefsManager.getInstance().prefs.getInt(key,1);
            if (count++ == 3) {
                PrefsManager.getInstance().prefs.edit().remove(key).apply();
                return true;
            }else {
                PrefsManager.getInstance().prefs.edit().putInt(key,count).apply();
            }
        }
        return false;
    }
}
