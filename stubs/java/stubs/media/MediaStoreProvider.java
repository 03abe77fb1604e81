// Stand-in for Android's media store (authority "media"): answers image queries from the picture files under external storage.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Understands a selection of the form "column like ?" and an order of the form "column [asc|desc]".
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList(
            ImageColumns.DATA, ImageColumns.WIDTH, ImageColumns.HEIGHT, ImageColumns.DATE_MODIFIED);
    private static final Pattern LIKE = Pattern.compile("\\s*(\\w+)\\s+like\\s+\\?\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(asc|desc))?\\s*", Pattern.CASE_INSENSITIVE);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        // The shared storage root (under Robolectric getExternalStorageDirectory() is a cache folder).
        collect(Environment.getExternalStoragePublicDirectory(""), rows);
        if (selection != null) {
            Matcher m = LIKE.matcher(selection);
            if (!m.matches()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            int column = COLUMNS.indexOf(m.group(1));
            Pattern pattern = likePattern(selectionArgs[0]);
            rows.removeIf(row -> !pattern.matcher(String.valueOf(row[column])).matches());
        }
        if (sortOrder != null) {
            Matcher m = ORDER.matcher(sortOrder);
            if (!m.matches()) {
                throw new IllegalArgumentException("Unsupported order: " + sortOrder);
            }
            int column = COLUMNS.indexOf(m.group(1));
            @SuppressWarnings("unchecked")
            Comparator<Object[]> order = Comparator.comparing(row -> (Comparable<Object>) row[column]);
            rows.sort("desc".equalsIgnoreCase(m.group(2)) ? order.reversed() : order);
        }
        // The projection is ignored: every row carries all four columns, where the real media
        // store returns only the projected ones.
        MatrixCursor cursor = new MatrixCursor(COLUMNS.toArray(new String[0]));
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, rows);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                rows.add(new Object[]{file.getAbsolutePath(), options.outWidth, options.outHeight,
                        file.lastModified() / 1000});
            }
        }
    }

    /** SQL LIKE: % any run, _ any one character, case-insensitive. */
    private static Pattern likePattern(String like) {
        StringBuilder regex = new StringBuilder();
        for (char c : like.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Adds no row and gives null, while the media store inserts the row and returns its URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
