package lib.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import app.locale.LanguageSettings;

import java.util.Locale;

/**
 * Applies the language chosen in LanguageSettings to contexts and their resources.
 */
public class LocaleManager {

    /**
     * Each call passes the context given to attach.
     */
    public interface OnLocaleChangedListener {
        void onLocaleChanged(Context context);
    }

    /**
     * Applies the chosen language to the application's resources and the process default.
     */
    public static void install(Application application) {
        LocaleHolder.refresh(application);
    }

    /**
     * Shared static state. locales must be set before current() reads any non-zero index, because
     * get is called on it directly.
     */
    public static class LocaleHolder {
        public static SparseArray<Locale> locales;
        public static SparseArray<String> localeNames;
        public static OnLocaleChangedListener onLocaleChangedListener;
        public static Locale applied;

        /**
         * Index 0, or an index with no locale, follows the system language.
         */
        public static Locale current(Context context) {
            LanguageSettings settings = LanguageSettings.getInstance(context);
            int index = settings.getSelectedLanguage();
            // For example, if index 3 has no entry, get returns settings.locale, the same as index
            // 0.
            return index == 0 ? settings.locale : locales.get(index, settings.locale);
        }

        public static Context wrap(Context base) {
            // The copy leaves base's own configuration unchanged, so only the returned context
            // gets the chosen locale.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(current(base));
            return base.createConfigurationContext(configuration);
        }

        /**
         * Tells the listener when the chosen language differs from the one last attached.
         */
        public static void attach(Context context) {
            Locale locale = current(context);
            // applied starts null and equals(null) is false, so the first attach always notifies
            // the listener.
            if (!locale.equals(applied)) {
                applied = locale;
                if (onLocaleChangedListener != null) {
                    onLocaleChangedListener.onLocaleChanged(context);
                }
            }
        }

        public static void refresh(Context context) {
            Locale locale = current(context);
            // This also sets the process default, so Locale-dependent formatting follows the
            // chosen language.
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // This changes the resources' shared Configuration in place; updateConfiguration then
            // applies it.
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
