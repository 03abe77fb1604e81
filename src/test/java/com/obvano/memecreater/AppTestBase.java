package com.obvano.memecreater;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.http.HttpClientHolder;
import app.locale.LanguageSettings;
import app.prefs.PrefsManager;
import app.storage.StorageUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import lib.locale.LocaleManager;

/**
 * Runs each test on a fresh application: the app's singletons outlive a test inside Robolectric's
 * sandbox, so they are cleared first (FileProvider's cached roots name the last test's folders);
 * pictures decode for real (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    @Before
    public void resetApp() {
        // Cleared so the next getInstance builds again against this test's application.
        PrefsManager.instance = null;
        LanguageSettings.instance = null;
        HttpClientHolder.client = null;
        // Null makes the first attach in a test notify its listener.
        LocaleManager.LocaleHolder.applied = null;
        // Storage starts again with the meme folder as the only folder.
        StorageUtils.storageDirectory = StorageUtils.memeDirectory;
        StorageUtils.storageFolders = new HashSet<>();
        StorageUtils.storageFolders.add(StorageUtils.memeDirectory);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    public static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Lets background work (OkHttp, Glide, RxJava io) finish while running what it posts to the
     * main thread.
     */
    public static void idle(long millis) throws InterruptedException {
        // Runs in 50 ms steps, rounding up: idle(120) waits 150 ms, and idle(0) does nothing.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
