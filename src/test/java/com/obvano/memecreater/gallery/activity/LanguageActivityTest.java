/*
 * Tests the language screen that settings row 4 opens. It checks that the screen lists eight
 * languages with exactly one marked, and that choosing one saves its index and restarts the app in
 * a cleared task, where the titles appear in the new language. A stored index outside the list
 * falls back to the first entry and to English texts. The helpers openFromSettings, subtitle,
 * openTab and screenshot come from static imports and the base class.
 */
package com.obvano.memecreater.gallery.activity;

import static com.obvano.memecreater.gallery.frament.SettingFragmentTest.*;
import static com.obvano.memecreater.gallery.frament.WorksFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.locale.LanguageSettings;

import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LanguageActivityTest extends AppTestBase {

    static LanguageActivity openLanguages() throws Exception {
        return openFromSettings(4, LanguageActivity.class);
    }

    /** The position of the one marked row, -2 when more than one is marked. */
    static int marked(LanguageActivity activity) {
        RecyclerView list = activity.mRvLanguages;
        // Starts at -1 for none marked; the first visible check stores its row, and any further
        // one turns the result to -2, which then stays. For example, checks on rows 0 and 3 give
        // -1, then 0, then -2. Only laid-out children are counted, so a row is a child index.
        int marked = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ivCheck).getVisibility() == View.VISIBLE) {
                marked = marked == -1 ? i : -2;
            }
        }
        return marked;
    }

    @Test
    public void choosingALanguageRestartsTheAppInIt() throws Exception {
        LanguageActivity activity = openLanguages();
        // Eight languages are listed, and the first row is marked by default.
        assertEquals(8, activity.mRvLanguages.getAdapter().getItemCount());
        assertEquals(0, marked(activity));

        // Child 4 is Español, so the saved selection becomes index 4.
        activity.mRvLanguages.getChildAt(4).performClick();
        assertEquals(4, LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).getSelectedLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The flags are compared exactly, so any extra flag on the restart intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        main.mBnvTabs.setSelectedItemId(R.id.tab_setting);
        idle(300);
        screenshot(main.getWindow().getDecorView(), "language-es");
        // The restarted MainActivity is built from the restart intent, and its settings title and
        // row 4 subtitle are expected in Spanish.
        assertEquals("Ajustes", main.toolbar.getTitle().toString());
        assertEquals("Español", subtitle(main, 4));
        assertEquals(4, marked(openLanguages()));
    }

    @Test
    public void anOutOfRangeSavedLanguageFallsBack() throws Exception {
        // Writes 12 straight to the language_select key, past the last index of 7, bypassing the
        // screen.
        LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putInt("language_select", 12).commit();
        assertEquals(0, marked(openLanguages()));
        MainActivity main = openTab(R.id.tab_setting);
        assertEquals("English", subtitle(main, 4));
        assertEquals("Settings", main.toolbar.getTitle().toString());
    }
}
