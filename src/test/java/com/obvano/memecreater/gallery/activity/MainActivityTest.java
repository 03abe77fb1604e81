/*
 * Tests the main screen. It covers the three bottom tabs that show and hide the Discover, Works
 * and Settings fragments, along with the toolbar title, the category strip and the pick item that
 * go with each tab. It also covers back-press handling with and without exit confirmation, and the
 * pick popup whose camera and album rows start capture or content picking and then open the editor
 * with the picture's URI and size. start() runs before every test with the stub server up and the
 * write permission granted. Pictures are blank PNGs written by writePng, either into the capture
 * output URI or into the app's pictures folder behind the same file provider.
 */
package com.obvano.memecreater.gallery.activity;

import static com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import app.prefs.PrefsManager;
import app.ui.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.StubServer;
import com.obvano.memecreater.gallery.bean.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivityTest extends AppTestBase {
    /**
     * Rebuilt by start() before each test, so no state carries over between tests through it.
     */
    MainActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
    }

    /** The start (MemeApplication, then MainActivity): Discover, three bottom tabs, its title. */
    @Test
    public void opensOnDiscoverWithBottomTabsAndTitle() {
        assertEquals(3, activity.mBnvTabs.getMenu().size());
        assertEquals("Works", activity.mBnvTabs.getMenu().getItem(1).getTitle().toString());
        assertEquals(R.id.tab_intime, activity.mBnvTabs.getSelectedItemId());
        assertTrue(activity.discoverFragment.isVisible());
        assertEquals("Discover", activity.toolbar.getTitle().toString());
    }

    @Test
    public void tabsShowAndHideFragmentsWithTitleStripAndPickItem() throws Exception {
        activity.mBnvTabs.setSelectedItemId(R.id.tab_square);
        idle(100);
        assertTrue(activity.worksFragment.isVisible());
        assertTrue(activity.discoverFragment.isHidden());
        assertEquals("Works", activity.toolbar.getTitle().toString());
        // On the Works tab, the category strip is gone and the pick item is hidden.
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_pick_image).isVisible());

        activity.mBnvTabs.setSelectedItemId(R.id.tab_setting);
        idle(100);
        assertTrue(activity.settingFragment.isVisible());
        assertTrue(activity.worksFragment.isHidden());
        assertEquals("Settings", activity.toolbar.getTitle().toString());

        // Keeps the first Discover fragment so the check below can show that returning to the tab
        // reuses it rather than making a new one.
        Object discover = activity.discoverFragment;
        activity.mBnvTabs.setSelectedItemId(R.id.tab_intime);
        idle(100);
        assertTrue(activity.settingFragment.isHidden());
        assertTrue(activity.discoverFragment == discover && activity.discoverFragment.isVisible());
        // After a full round of tabs, exactly three BaseFragment instances exist, so switching
        // tabs adds none.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        assertEquals("Discover", activity.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_pick_image).isVisible());
    }

    @Test
    public void backAsksToConfirmAndYesCloses() {
        // With default settings, back only opens the confirm dialog; the activity finishes on the
        // positive button.
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAtOnceWhenConfirmIsOff() {
        // Turning confirm_exit off makes back finish the activity at once without any dialog.
        PrefsManager.getInstance().prefs.edit().putBoolean("confirm_exit", false).commit();
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPictureOpensEditor() throws Exception {
        // Registers a resolvable camera activity for ACTION_IMAGE_CAPTURE before the pick, so the
        // capture intent has a target.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowActivity.IntentForResult capture = pick(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.obvano.memecreater.provider", output.getAuthority());
        // Acts as the camera: it writes a 40x30 PNG to the provider URI and returns RESULT_OK with
        // no data, so the editor must take both the picture and its size from that URI.
        writePng(activity.getContentResolver().openOutputStream(output), 40, 30);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditorOpensWith(output, 40, 30);
    }

    @Test
    public void albumPictureOpensEditor() throws Exception {
        // A 50x20 PNG in the app's external pictures folder, exposed through the app's file
        // provider authority.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "album.png");
        writePng(new FileOutputStream(file), 50, 20);
        Uri uri = FileProvider.getUriForFile(activity, "com.obvano.memecreater.provider", file);
        ShadowActivity.IntentForResult album = pick(1);
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Album picking uses request code 2 and gets the content URI back as the result data.
        assertEquals(2, album.requestCode);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEditorOpensWith(uri, 50, 20);
    }

    /** Taps the toolbar's pick item, then the popup's row (0 camera, 1 album). */
    ShadowActivity.IntentForResult pick(int row) throws Exception {
        // The pick item opens a popup window; it is taken as the last view registered with the
        // window manager.
        activity.toolbar.findViewById(R.id.action_pick_image).performClick();
        idle(100);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ViewGroup popup = (ViewGroup) windows.get(windows.size() - 1);
        // Inside the popup, the ListView is the first child of its first child; rows are 0 for
        // camera and 1 for album.
        ListView list = (ListView) ((ViewGroup) popup.getChildAt(0)).getChildAt(0);
        list.performItemClick(list.getChildAt(row), row, row);
        // Returns the next activity started for a result, which is null if the row started
        // nothing.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static void writePng(OutputStream out, int width, int height) throws Exception {
        // Compresses a blank transparent bitmap of the given size to PNG, where the quality value
        // has no effect, and then closes the stream so the file or URI is complete before it is
        // read.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    void assertEditorOpensWith(Uri uri, int width, int height) throws Exception {
        idle(300);
        // The editor intent carries an ImageInfo under background_image, whose URI and size must
        // match the picked picture.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obvano.memecreater.edit.activity.EditActivity", edit.getComponent().getClassName());
        ImageInfo info = edit.getParcelableExtra("background_image");
        assertEquals(uri, info.getUri());
        assertEquals(width, info.getWidth());
        assertEquals(height, info.getHeight());
    }
}
