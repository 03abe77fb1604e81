/*
 * Queries the device MediaStore for images whose file path contains any entry of
 * StorageUtils.storageFolders and turns each row into an ImageInfo holding width, height and a
 * FileProvider content URI. The whole scan runs synchronously inside getLocalImages, before the
 * Observable exists, so the returned Observable just emits the finished list once. Results are
 * grouped by folder in storageFolders order, and each group is sorted newest-modified first.
 */
package app.gallery.remote;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.storage.StorageUtils;

import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.gallery.bean.ImageInfo;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryRepository {
    public Observable<List<ImageInfo>> getLocalImages() {
        Context context = MemeApplication.application;
        ContentResolver contentResolver = context.getContentResolver();
        List<ImageInfo> imageList = new ArrayList<>();
        for (String folder : StorageUtils.storageFolders) {
            // The folder is wrapped in % wildcards, so any path containing it matches, and an
            // image matched by two folders is added once per matching folder.
            String[] selectionArgs = new String[]{"%" + folder + "%"};
            Cursor cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media.DATA + " like ? ",
                    selectionArgs,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // A null or empty DATA path is skipped because a File and a content URI can't
                    // be built from it.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }

                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    int lastModified = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)); //last modified time as seconds

                    String debug = "width: " + width + ", height: " + height + ", path: " + path;

                    // The authority is the package name plus ".provider", so it has to match a
                    // FileProvider declared with that authority; getUriForFile throws
                    // IllegalArgumentException for a path outside that provider's configured
                    // roots.
                    imageList.add(new ImageInfo(width, height, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path))));

                }
                // The cursor is closed after each folder's rows, before the next query opens a new
                // one.
                cursor.close();
            }
        }

        return Observable.just(imageList);
    }
}
