/*
 * Robolectric tests of MainActivity's works tab, which lists saved pictures found through the
 * media store. Before every test, storage runs sharedStorage, which empties the folder two levels
 * above StorageUtils.memeDirectory and makes it both the external and the public storage root.
 * Files that picture() writes there are then the ones MediaStoreProvider scans. Each test writes
 * pictures, opens the tab with openTab and reads the adapter's data back as file names through
 * listed. The tests cover newest-first order, the share chooser, the path through a denied
 * permission and which folders count.
 */
package com.obvano.memecreater.gallery.frament;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.StorageUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.StubServer;
import com.obvano.memecreater.gallery.activity.MainActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.view.WorkListEmptyView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.media.MediaStoreProvider;

public class WorksFragmentTest extends AppTestBase {

    @Before
    public void storage() throws Exception {
        sharedStorage();
    }

    /**
     * An empty storage with the media store on it, one as on a device: Robolectric gives each test
     * new folders apart (FileProvider's external-path, public folders) while memeDirectory stays.
     */
    public static void sharedStorage() throws Exception {
        StubServer.start();
        // Registered under "media", the MediaStore authority, so content queries on media store
        // uris are answered by MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // memeDirectory sits two levels under this root, so deleting the root clears pictures left
        // by earlier tests; picture() recreates the folders with mkdirs.
        File root = new File(StorageUtils.memeDirectory).getParentFile().getParentFile();
        delete(root);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // MediaStoreProvider scans the public directory, so it has to be the same root that
        // memeDirectory lies under, or saved pictures would not be found.
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        // Granted by default; the denied test revokes it itself before opening the tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth first: children are deleted before their folder, since File.delete does nothing on a
     * non-empty folder. A plain file gets an empty child array and is deleted directly.
     */
    static void delete(File file) {
        for (File child : file.isDirectory() ? file.listFiles() : new File[0]) {
            delete(child);
        }
        file.delete();
    }

    /** A picture saved into folder, last modified at the given second, coloured by it. */
    static File picture(String folder, String name, long second) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The second doubles as the colour: its low 24 bits become RGB and the alpha is forced
        // opaque, e.g. 0xff0000 gives opaque red and 0x0000ff opaque blue.
        bitmap.eraseColor((int) second | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // lastModified takes milliseconds; MediaStoreProvider divides by 1000 to get DATE_MODIFIED
        // in seconds, so a larger second sorts as newer.
        file.setLastModified(second * 1000);
        return file;
    }

    /**
     * Builds MainActivity through its full start-up, selects the tab by its bottom navigation item
     * id and calls idle(400) so the list is loaded before the caller reads it.
     */
    public static MainActivity openTab(int tab) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mBnvTabs.setSelectedItemId(tab);
        idle(400);
        return activity;
    }

    static List<String> listed(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the child views, so items that are off screen count
        // too; the last uri path segment is the file name.
        for (ImageInfo info : activity.worksFragment.worksAdapter.getData()) {
            names.add(info.getUri().getLastPathSegment());
        }
        return names;
    }

    public static void screenshot(View view, String name) throws Exception {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        save(bitmap, new File("target/" + name + ".png"));
    }

    @Test
    public void listsSavedPicturesNewestFirstAndSharesTheTappedOne() throws Exception {
        picture(StorageUtils.memeDirectory, "old.jpg", 0x0000ff);
        // Second 0xff0000 is later than 0x0000ff, so new.jpg must come first in the list.
        File newest = picture(StorageUtils.memeDirectory, "new.jpg", 0xff0000);
        MainActivity activity = openTab(R.id.tab_square);
        screenshot(activity.getWindow().getDecorView(), "works");
        RecyclerView list = activity.worksFragment.mRvImages;
        // The works grid has four columns.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(List.of("new.jpg", "old.jpg"), listed(activity));

        // The first cell holds the newest picture; tapping it must start a chooser whose SEND
        // intent carries that file's FileProvider uri.
        list.getChildAt(0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(activity, "com.obvano.memecreater.provider", newest),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deniedForGoodShowsEmptyOffersSettingsAndListsOnReturn() throws Exception {
        // Revoked before the activity starts, so the works tab meets the denied state on its first
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity activity = openTab(R.id.tab_square);
        // The empty view is nested inside the list's first child rather than being the child
        // itself.
        View empty = ((ViewGroup) activity.worksFragment.mRvImages.getChildAt(0)).getChildAt(0);
        assertTrue(empty instanceof WorkListEmptyView);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the settings screen for a result; receiveResult below plays
        // the return from it.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture and the grant are set up before the result arrives, so the reload on return
        // finds both.
        picture(StorageUtils.memeDirectory, "a.jpg", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(settings, 0, null);
        // Both waits come after the result so the reload has run before listed reads the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle(300);
        assertEquals(List.of("a.jpg"), listed(activity));
    }

    @Test
    public void listsThePicturesUnderEachStorageFolderOnly() throws Exception {
        // pictures is memeDirectory's parent; adding pictures/Other to storageFolders makes Other
        // a second scanned folder.
        String pictures = new File(StorageUtils.memeDirectory).getParent();
        StorageUtils.storageFolders.add(pictures + "/Other");
        picture(StorageUtils.memeDirectory, "meme.jpg", 1);
        picture(pictures + "/Other/sub", "other.png", 3);
        // Camera lies under the same parent but is not in storageFolders, so camera.jpg must be
        // left out, while other.png, one level deeper under Other, is found.
        picture(pictures + "/Camera", "camera.jpg", 2);
        List<String> listed = listed(openTab(R.id.tab_square));
        assertEquals(2, listed.size());
        assertTrue(listed.containsAll(List.of("meme.jpg", "other.png")));
    }
}
