/*
 * Presenter of the editor. It keeps the list of canvas items, the one currently selected, and the
 * listeners told about selection changes, and it forwards new text and image media to the host to
 * be placed. Static helpers serve the crop flow: resolveUri downloads a remote picture to a file
 * once and caches its Uri, ensureCacheDir creates the crop folder, and startCrop launches UCrop.
 * initData must run before items is used, because the list is created there.
 */
package app.editor.manager;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.edit.contract.EditHost;
import app.edit.contract.EditLifecycle;
import app.edit.touch.ElementListener;
import app.editor.item.EditItem;
import app.editor.item.ImageEditItem;
import app.rx.scheduler.SchedulerProvider;
import app.storage.StorageUtils;

import app.common.base.lib.core.kit.ui.UiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import com.obvano.memecreater.R;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.edit.bean.media.ImageMedia;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.libs.glide.ImageOptions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditManager implements EditLifecycle {
    public List<EditItem> items;
    public EditItem currentItem;
    public EditHost host;
    public SchedulerProvider scheduler;
    public CompositeDisposable disposables;
    public List<ElementListener> listeners;

    public EditManager(EditHost host) {
        this.host = host;
        scheduler = SchedulerProvider.getInstance();
        disposables = new CompositeDisposable();
        listeners = new ArrayList<>();
    }

    /**
     * get() blocks until the download finishes, so this belongs off the main thread. Only the
     * first call downloads; later calls return the Uri stored on the ImageInfo.
     */
    public static Uri resolveUri(AppCompatActivity activity, ImageInfo item) throws Exception {
        // 本地资源的链接和 uri 是相等的
        if (item.getUri() == null) {
            // SIZE_ORIGINAL for both sizes asks for the original size rather than a scaled one.
            File tempFile = Glide.with(activity).downloadOnly().load(item.getLink())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            Uri uri = Uri.fromFile(tempFile);
            item.setUri(uri);
            return uri;
        } else {
            return item.getUri();
        }
    }

    /**
     * Creates the crop folder and any missing parent folders when absent; an existing folder is
     * left as is.
     */
    public static void ensureCacheDir(AppCompatActivity activity, Uri uri) throws Exception {
        File dir = new File(StorageUtils.getCropPath(activity));
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Shows the same short loading-error toast whatever the throwable. It uses the application
     * context, so no activity is needed.
     */
    public static void onSaveError(Throwable throwable) throws Exception {
        Toast.makeText(MemeApplication.application, MemeApplication.application.getString(R.string.resource_loading_error), Toast.LENGTH_SHORT).show();
    }

    public static void startCrop(AppCompatActivity activity, Uri uri) throws Exception {
        // The file is named from the current time in milliseconds plus .jpg in the crop folder, so
        // successive crops do not overwrite each other.
        Uri dest = Uri.fromFile(new File(StorageUtils.getCropPath(activity) + File.separator
                + System.currentTimeMillis() + ".jpg"));
        // The output is capped at the canvas size, and the result returns to the activity under
        // request code 2.
        UCrop.of(uri, dest)
                .withMaxResultSize(UiUtils.canvasWidth, UiUtils.canvasHeight)
                .start(activity, 2);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        items = new ArrayList<>();
    }

    @Override
    public void pause() {
        // clear disposes pending subscriptions but leaves the container usable for later ones.
        disposables.clear();
    }

    /**
     * Returns whether anything was selected. Listeners are told before currentItem is nulled, and
     * they receive the old item.
     */
    public boolean clearCurrent() {
        if (currentItem != null) {
            currentItem.deselect();
            for (ElementListener listener : listeners) {
                listener.onElementMoved(currentItem);
            }
            currentItem = null;
            return true;
        }
        return false;
    }

    public void addTextMedia(String text) {
        TextMedia textMedia = new TextMedia();
        textMedia.setText(text);
        host.addText(textMedia);
    }

    public void addImageMedia(ImageInfo item) {
        ImageMedia item1 = new ImageMedia();
        item1.setImageInfo(item);
        host.addImage(item1);
    }

    public void onSaveSuccess(String path) throws Exception {
        host.onSaveSuccess(path);
    }

    /**
     * Turns the background picture by 90 degrees; the canvas follows the swapped aspect ratio.
     */
    public void rotateImage() {
        // Requires an image item in items, because getImageItem returns null otherwise.
        ImageEditItem item = getImageItem();
        ImageInfo info = item.media.getImageInfo();
        ImageOptions options = info.getImageOptionsBuilder().options;
        // Rotation wraps at 360, so 270 becomes 0. Width and height are swapped, so a 400×300
        // picture becomes 300×400 before refresh resizes the ruler and reloads.
        options.rotation = (options.rotation + 90) % 360;
        int width = info.getWidth();
        info.setWidth(info.getHeight());
        info.setHeight(width);
        item.refresh();
    }

    /**
     * Returns the first item with type 1, the background picture, or null when there is none.
     */
    public ImageEditItem getImageItem() {
        for (EditItem item : items) {
            if (item.getType() == 1) {
                return (ImageEditItem) item;
            }
        }
        return null;
    }
}
