/*
 * Decides where memes are saved and writes them there. The save folder and the folder set are read
 * from preferences once, when the class is first used. If no folder is saved, it falls back to
 * JMemes under the public Pictures directory. saveBitmap writes a JPEG into that folder,
 * generateMemeFileName supplies timestamped names, and scanMediaFile tells the media scanner about
 * a file.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import app.prefs.PrefsManager;

import com.obvano.memecreater.application.MemeApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class StorageUtils {
    public static File createTempImageFile(){

        // createTempFile inserts random digits between this prefix and ".jpg", so two calls within
        // the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File ret = null;
        // getExternalFilesDir can return null when external storage is unavailable, and
        // createTempFile then uses the system temp directory. An IOException makes the method
        // return null.
        File storageDir = MemeApplication.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            ret = File.createTempFile(imageFileName,".jpg",storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }


    public static final String memeDirectory= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/JMemes";
    public static String storageDirectory;


    /**
     * The default set holds only the current storageDirectory and is used only when folders_key is
     * missing. A copy of the stored set, since the one preferences hand out must not be changed.
     */
    public static Set<String> storageFolders;
    static {
        String fromPref = PrefsManager.getInstance().prefs.getString("storage_chooser_path","");
        // An empty or missing saved path falls back to memeDirectory.
        storageDirectory = TextUtils.isEmpty(fromPref)?memeDirectory:fromPref;
        Set<String> defValue=new HashSet<>();
        defValue.add(storageDirectory);
        storageFolders = new HashSet<>(PrefsManager.getInstance().prefs.getStringSet("folders_key",defValue));
    }


    /**
     * 保存图片到本地
     * @param bitmap
     */
    public static String saveBitmap(Bitmap bitmap,String memeName){
        File folder = new File(storageDirectory);
        if (!folder.exists()){
            // The result of mkdirs is not checked. A folder that cannot be created surfaces as an
            // IOException when the file is opened below, and the method then returns null.
            folder.mkdirs();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is the least lossy JPEG setting. The whole image is encoded in memory before
        // any file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        File file = new File(folder.getAbsolutePath(), memeName);
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream truncates an existing file of the same name, so a repeated name
            // replaces the earlier meme.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A write that failed leaves the stream open; it is closed here.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }


    public static String getCropPath(Context context){
        // This only builds the path string; it does not create the crop directory.
        return context.getExternalFilesDir(null)+"/crop";
    }

    /**
     * 发送广播，通知相册更新
     * @param context
     * @param path
     */
    public static void scanMediaFile(Context context, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    public static String generateMemeFileName(){
             StringBuilder builder = new StringBuilder("MEME_");
        // Names have one-second resolution: MEME_, eight date digits, an underscore, six time
        // digits and .jpg. Two names made within the same second are equal.
        builder.append(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance()));
        builder.append(".jpg");
        return builder.toString();
    }

    public static String getStorageDirectory() {
        return storageDirectory;
    }
}
