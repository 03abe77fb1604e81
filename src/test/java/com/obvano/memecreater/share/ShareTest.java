/*
 * Robolectric tests of the share screen and the rules behind saving. ShareActivity must show and
 * share the saved file. RatePresenter's save counter decides when to ask for a rating.
 * StorageUtils must produce the right file names and folders. The first test starts ShareActivity
 * three times from a plain activity through ShareActivity.start, so the third start brings up the
 * rate dialog.
 */
package com.obvano.memecreater.share;

import static com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import app.prefs.PrefsManager;
import app.rate.presenter.RatePresenter;
import app.storage.StorageUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.share.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 13, the share screen, and the rules under the save: file names and folders, the rate count. */
public class ShareTest extends AppTestBase {

    @Test
    public void shareShowsAndSharesTheMemeAndAsksToRateEveryThirdSave() throws Exception {
        // On a device the public Pictures folder is on external storage, where the FileProvider reaches
        StorageUtils.storageDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/JMemes").getPath();
        // A 40x30 bitmap, so the shown drawable's width to height ratio must be 4:3.
        String path = StorageUtils.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "MEME_1.jpg");
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity share = null;
        // Three starts stand for three saves: no dialog exists before any of them, and the third
        // leaves the rate dialog open.
        for (int save = 1; save <= 3; save++) {
            assertNull(ShadowDialog.getLatestDialog());
            ShareActivity.start(editor, editor.getWindow().getDecorView(), path);
            // The intent fired by ShareActivity.start is replayed into a real ShareActivity.
            share = Robolectric.buildActivity(ShareActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        }
        idle(500);
        ImageView shown = share.findViewById(R.id.iv_meme);
        assertEquals(4 / 3f, shown.getDrawable().getIntrinsicWidth() / (float) shown.getDrawable().getIntrinsicHeight(), 0.01f);
        // The positive button records rated_app and opens the store page for this package.
        getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertTrue(PrefsManager.getInstance().prefs.getBoolean("rated_app", false));
        assertTrue(shadowOf(share).getNextStartedActivity().getDataString().endsWith("details?id=com.obvano.memecreater"));
        // The share button sends the saved file under the FileProvider authority, and the uri path
        // ends with the file's name.
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obvano.memecreater.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void rateCountsBothWaysOnOneSaveCountAndRestartsAfterTheThird() {
        RatePresenter presenter = new RatePresenter(null);
        // Called while rated_app is still unset, the rated check gives false.
        assertFalse(presenter.shouldPromptIfRated());
        // Not rated: the first two counted saves give false and the third gives true, after which
        // the count starts over, so the next call is false again.
        assertFalse(presenter.shouldPromptIfNotRated());
        assertFalse(presenter.shouldPromptIfNotRated());
        assertTrue(presenter.shouldPromptIfNotRated());
        assertFalse(presenter.shouldPromptIfNotRated());
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        prefs.edit().putBoolean("rated_app", true).apply();
        // Once rated_app is true, the not-rated check no longer prompts.
        assertFalse(presenter.shouldPromptIfNotRated());
        // save_count stands at 2 from the not-rated count
        assertFalse(presenter.shouldPromptIfRated());
        assertTrue(presenter.shouldPromptIfRated());
        // After the rated prompt the save_count key is removed from the preferences altogether.
        assertFalse(prefs.contains("save_count"));
    }

    @Test
    public void fileNamesAndFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = StorageUtils.generateMemeFileName();
        // Names carry a date and time stamp: eight digits, an underscore, then six digits.
        assertTrue(name, name.matches("MEME_\\d{8}_\\d{6}\\.jpg"));
        File folder = new File(app.getCacheDir(), "chosen/JMemes");
        // saveBitmap writes into whatever storageDirectory holds at call time, and returns the
        // full path.
        StorageUtils.storageDirectory = folder.getPath();
        String path = StorageUtils.saveBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), name);
        assertEquals(new File(folder, name).getPath(), path);
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, jpeg);
        // Decoding reports the format, proving the file is written as JPEG.
        assertEquals("image/jpeg", jpeg.outMimeType);
        File temp = StorageUtils.createTempImageFile();
        // Temp files go to the app's own external Pictures folder, with an extra number after the
        // time stamp.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), temp.getParentFile());
        assertTrue(temp.getName(), temp.getName().matches("JPEG_\\d{8}_\\d{6}_\\d*\\.jpg"));
    }
}
