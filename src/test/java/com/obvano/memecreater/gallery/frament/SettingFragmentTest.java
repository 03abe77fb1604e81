/*
 * Tests the settings list. The three switch rows must save their preferences, and full-screen mode
 * must reach screens opened later. The folder row must make the chosen folder the save folder used
 * by saves and by the Works tab. The link rows must open the store page, the follow-us page and
 * the privacy page either as web links or in installed apps. sharedStorage runs before each test.
 * The public static helpers are reused by other test classes through static imports; rows seen
 * here are 0 to 2 switches, 3 folder, 4 languages, 6 store, 7 follow-us and 8 privacy.
 */
package com.obvano.memecreater.gallery.frament;

import static com.obvano.memecreater.gallery.frament.WorksFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsManager;
import app.storage.StorageUtils;

import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.activity.MainActivity;
import com.obvano.memecreater.gallery.activity.WebViewActivity;
import com.obvano.memecreater.gallery.bean.SettingItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.List;

public class SettingFragmentTest extends AppTestBase {

    @Before
    public void storage() throws Exception {
        sharedStorage();
    }

    /** Taps the settings row at position and runs the screen it starts. */
    public static <T extends Activity> T openFromSettings(int position, Class<T> screen) throws Exception {
        // Opens the settings tab through openTab, which is statically imported from the Works
        // tests.
        MainActivity main = openTab(R.id.tab_setting);
        row(main, position).performClick();
        // The started screen is built with setup() from the exact intent that the row sent.
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(1000);
        return activity;
    }

    /** The settings row at position, scrolled into view. */
    public static View row(MainActivity activity, int position) {
        RecyclerView list = activity.settingFragment.mRvSettings;
        // scrollToPosition only asks for a scroll; measuring and laying out at the list's current
        // size applies it. Without that, findViewHolderForAdapterPosition returns null for rows
        // that are off screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String subtitle(MainActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvSubtitle)).getText().toString();
    }

    static CheckBox checkbox(MainActivity activity, int position) {
        return row(activity, position).findViewById(R.id.checkbox);
    }

    static boolean fullScreen(Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit of the window flags; other flags are ignored.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    static String nextPage(Activity activity) {
        // The data of the next started intent, here the page URL or URI; this throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Installs an app whose activity answers the intent. */
    public static void answer(Intent intent, String packageName) {
        // Registers both a resolving activity and an installed package, so that both intent
        // resolution and package lookups find the app.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        packages.addResolveInfoForIntent(intent, info);
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        packages.installPackage(app);
    }

    @Test
    public void switchesSaveTheirSettingsAndFullScreenReachesLaterScreens() throws Exception {
        MainActivity activity = openTab(R.id.tab_setting);
        screenshot(activity.getWindow().getDecorView(), "settings");
        // Taps the first three switches once each; by the assertions below, confirm-exit and
        // confirm-cancel default on and full screen defaults off.
        for (int i = 0; i < 3; i++) {
            checkbox(activity, i).performClick();
        }
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        assertFalse(prefs.getBoolean(SettingItem.CONFIRM_EXIT, true));
        assertFalse(prefs.getBoolean(SettingItem.CONFIRM_CANCEL_EDIT, true));
        assertTrue(prefs.getBoolean(SettingItem.FULL_SCREEN_MODE, false));
        assertTrue(fullScreen(activity));

        // A freshly built MainActivity reads full screen from the saved preference.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(fullScreen(activity));
        activity.mBnvTabs.setSelectedItemId(R.id.tab_setting);
        idle(300);
        // The two confirm switches come back unchecked, so their saved values survive the new
        // activity.
        assertFalse(checkbox(activity, 0).isChecked() || checkbox(activity, 1).isChecked());
        checkbox(activity, 2).performClick();
        assertFalse(fullScreen(activity));
        // With full screen switched off again, the privacy WebViewActivity opens without full
        // screen.
        row(activity, 8).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertFalse(fullScreen(Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get()));
    }

    @Test
    public void chosenFolderBecomesTheSaveFolderAndWorksListsIt() throws Exception {
        // Memes2 sits two levels above memeDirectory; it must exist before the chooser lists
        // folders.
        File chosen = new File(new File(StorageUtils.memeDirectory).getParentFile().getParentFile(), "Memes2");
        chosen.mkdirs();
        MainActivity activity = openTab(R.id.tab_setting);
        row(activity, 3).performClick();
        idle(100);
        // The storage root, then its folders by name.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        String path = chosen.getAbsolutePath();
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        assertEquals(path, StorageUtils.storageDirectory);
        assertEquals(path, prefs.getString("storage_chooser_path", null));
        // The saved folder set and the in-memory set must be equal and hold both the chosen folder
        // and memeDirectory.
        assertEquals(StorageUtils.storageFolders, prefs.getStringSet("folders_key", null));
        assertTrue(StorageUtils.storageFolders.containsAll(List.of(path, StorageUtils.memeDirectory)));
        assertEquals(path, subtitle(activity, 3));

        // saveBitmap writes into the current storageDirectory, so the file must land in Memes2 and
        // show up in the Works list.
        StorageUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), "MEME_1.jpg");
        activity.mBnvTabs.setSelectedItemId(R.id.tab_square);
        idle(400);
        assertEquals(List.of("MEME_1.jpg"), listed(activity));
        assertTrue(new File(chosen, "MEME_1.jpg").exists());
    }

    @Test
    public void linkRowsOpenStorePageFacebookPageAndPrivacyPolicy() throws Exception {
        MainActivity activity = openTab(R.id.tab_setting);
        row(activity, 6).performClick();
        // With no store app installed, the store row opens the https details page.
        assertEquals("https://play.google.com/store/apps/details?id=com.obvano.memecreater", nextPage(activity));
        row(activity, 7).performClick();
        assertEquals(SettingItem.FOLLOW_US_URL, nextPage(activity));
        row(activity, 8).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("Privacy policy", page.toolbar.getTitle().toString());
        assertEquals(SettingItem.PRIVACY_POLICY_URL, shadowOf(page.mWebview).getLastLoadedUrl());
    }

    @Test
    public void storeAndFacebookAppsOpenWhenInstalledAndEnabled() throws Exception {
        // With apps installed for both links, the store row uses the market URI and the follow-us
        // row wraps FOLLOW_US_URL in that app's own link form.
        String store = "market://details?id=com.obvano.memecreater";
        answer(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), "com.android.vending");
        answer(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingItem.FOLLOW_US_URL)), "com.facebook.katana");
        MainActivity activity = openTab(R.id.tab_setting);
        row(activity, 6).performClick();
        assertEquals(store, nextPage(activity));
        row(activity, 7).performClick();
        assertEquals("fb://facewebmodal/f?href=" + SettingItem.FOLLOW_US_URL, nextPage(activity));
        // Disabling the installed follow-us app makes the row fall back to the plain
        // FOLLOW_US_URL.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.facebook.katana")
                .applicationInfo.enabled = false;
        row(activity, 7).performClick();
        assertEquals(SettingItem.FOLLOW_US_URL, nextPage(activity));
    }
}
