/*
 * Lazily creates one shared holder of the app's private "settings" SharedPreferences, using
 * double-checked locking.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvano.memecreater.application.MemeApplication;

public class PrefsManager {
    /**
     * MemeApplication.application must be set before the first getInstance call.
     */
    public final SharedPreferences prefs = MemeApplication.application.getSharedPreferences("settings", Context.MODE_PRIVATE);

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed. The
     * second null check inside the lock stops two threads from both creating one.
     */
    public volatile static PrefsManager instance;

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
