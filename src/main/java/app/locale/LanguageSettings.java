/*
 * Creates, on first use, one shared holder for the app's language preference, backed by the
 * private "language_setting" preferences file, plus a Locale kept only in memory.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSettings {
    public static volatile LanguageSettings instance;
public LanguageSettings(Context context){
    prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);

}
/**
 * Uses double-checked locking on the volatile field. Only the first caller's context opens the
 * preferences, and later contexts are ignored.
 */
public static LanguageSettings getInstance(Context context){
    if (instance==null){
        synchronized (LanguageSettings.class){
            if (instance==null) {
                instance = new LanguageSettings(context);
            }
        }
    }
    return instance;
}
public int getSelectedLanguage(){
return     prefs.getInt("language_select", 0);
}
public void setLocale(Locale l){
    locale=l;
}
public Locale locale = Locale.ENGLISH;

    public final SharedPreferences prefs;
}
