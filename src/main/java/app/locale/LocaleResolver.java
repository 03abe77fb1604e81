/*
 * A contract for anything that picks a Locale for a given Context.
 */
package app.locale;

import android.content.Context;

import java.util.Locale;

public interface LocaleResolver {
    Locale getLocale(Context context);
}
