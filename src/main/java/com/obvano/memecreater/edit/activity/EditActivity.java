/*
 * Hosts the meme editor screen. It builds an EditManager as the presenter from the launching
 * intent and hands it to the ruler canvas and the bottom tool view; the presenter's type calls
 * back through the EditHost methods to add or remove image and text items. Saving asks for storage
 * permission, renders the canvas into a bitmap, writes it on an IO thread, then opens the share
 * screen. Results from request codes 1 and 2 replace the current image item, and a return from app
 * settings retries the save.
 */
package com.obvano.memecreater.edit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import app.prefs.PrefsManager;
import app.edit.contract.EditHost;
import app.edit.contract.EditLifecycle;
import app.editor.item.EditItem;
import app.editor.item.ImageEditItem;
import app.editor.item.TextEditItem;
import app.editor.manager.EditManager;
import app.storage.StorageUtils;
import app.support.android.base.common.dialog.util.ActivityUtils;
import app.support.android.base.common.dialog.util.OpenSettingsAction;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;
import com.obvano.memecreater.dialog.KotlinDialog;
import com.obvano.memecreater.edit.bean.media.ImageMedia;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.edit.view.BottomEditView;
import com.obvano.memecreater.edit.view.RulerView;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.share.activity.ShareActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class EditActivity extends BaseActivity implements EditHost {

    public final RxPermissions rxPermissions = new RxPermissions(this);

    public EditLifecycle presenter;

    public RulerView mRulerView;

    public BottomEditView mBottomEditView;

    /**
     * The image travels as a parcelable extra; handleIntent reads it back under the same key and
     * adds it to the canvas.
     */
    public static void start(Context context, ImageInfo imageInfo) {
        Intent intent = new Intent();
        intent.putExtra("background_image", imageInfo);
        intent.setClass(context, EditActivity.class);
        context.startActivity(intent);
    }

    @ Override
    public int getLayoutId() {
        return R.layout.activity_edit_meme;
    }

    @ Override
    public void initViews() {

    }

    @ Override
    public void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.edit_meme);
        setToolbarBackListener(view -> finish());
    }

    @ Override
    public void handleIntent(Intent intent) {
        // Runs from BaseActivity.onCreate after view binding, so both views are already set here,
        // and presenter is ready before onResume calls initView.
        presenter = new EditManager(this);
        presenter.initData(intent.getExtras());
        mRulerView.setPresenter(presenter);
        mBottomEditView.setPresenter(presenter);
        ImageInfo imageInfo = intent.getParcelableExtra("background_image");
        if (imageInfo != null) {
            ((EditManager) presenter).addImageMedia(imageInfo);
        }
    }

    @ Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @ Override
    public boolean onOptionsItemSelected(MenuItem item) {
        requestPermissionAndSave();
        return true;
    }

    @SuppressLint ("CheckResult")
    public final void requestPermissionAndSave() {
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        EditManager editManager = (EditManager) presenter;
                        editManager.clearCurrent();
                        // Render the edited meme into a bitmap, then save it off the main thread
                        mRulerView.showEditTips();
                        // The bitmap matches the canvas view's current size, and the view draws
                        // itself into it while the edit tips are shown; the tips are hidden again
                        // right afterwards.
                        Bitmap bitmap = Bitmap.createBitmap(mRulerView.getWidth(), mRulerView.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        mRulerView.draw(new Canvas(bitmap));
                        mRulerView.hideEditTips();
                        // Cancels any save still running from an earlier tap before a new one
                        // starts.
                        editManager.disposables.clear();
                        // Observable.just evaluates its argument at once, so the file name is
                        // generated on the calling thread; only the write runs on the IO
                        // scheduler, and the result comes back on the main thread.
                        Disposable disposable = Observable.just(StorageUtils.generateMemeFileName())
                                .map(path -> StorageUtils.saveBitmap(bitmap, path))
                                .subscribeOn(editManager.scheduler.ioScheduler())
                                .observeOn(editManager.scheduler.mainThreadScheduler())
                                .subscribe(path -> editManager.onSaveSuccess(path), EditManager::onSaveError);
                        editManager.disposables.add(disposable);
                    } else {
                        // After the user has chosen not to be asked again, the rationale flag is
                        // false and only the settings screen is left, opened with request code
                        // 100. Nothing is shown if the activity is already destroyed.
                        if (!permission.shouldShowRequestPermissionRationale && !ActivityUtils.isDestroyed(EditActivity.this)) {
                            KotlinDialog.Builder builder = new KotlinDialog.Builder(this);
                            builder.title(R.string.title_permission_denied);
                            builder.message(R.string.message_go_to_settings);
                            builder.positiveText(R.string.button_go_to_settings);
                            builder.negativeText(R.string.cancel);
                            builder.onPositive(new OpenSettingsAction(EditActivity.this, 100));
                            builder.show();
                        }
                    }
                });
    }

    @ Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageInfo imageInfo;
        // Request code 1 returns a replacement image in the replace_image extra, code 2 returns a
        // crop output Uri, and code 100 means the user is back from settings.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                imageInfo = data.getParcelableExtra("replace_image");
                if (imageInfo == null) {
                    return;
                }
                break;
            case 2:
                // A cancelled crop does not return RESULT_OK, so only a successful result with
                // data goes on.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                Uri cropResultUri = UCrop.getOutput(data);
                imageInfo = ImageInfo.newInstance(cropResultUri);
                break;
            case 100:
                // Back from the app settings screen, try saving again
                mRulerView.postDelayed(EditActivity.this::requestPermissionAndSave, 300);
                return;
            default:
                return;
        }

        // When the manager has no image item, the returned image is ignored.
        ImageEditItem imageItem = ((EditManager) presenter).getImageItem();
        if (imageItem != null) {
            imageItem.media.setImageInfo(imageInfo);
            imageItem.refresh();
        }

    }

    @ Override
    public void onBackPressed() {
        // Confirmation is on unless the preference turns it off, and the destroyed check keeps the
        // dialog off an activity that is already gone.
        if (PrefsManager.getInstance().prefs.getBoolean("confirm_cancel_edit", true)
                && !ActivityUtils.isDestroyed(this)) {
            KotlinDialog.Builder builder = new KotlinDialog.Builder(this);
            builder.message(R.string.message_cancel_edit);
            builder.positiveText(R.string.button_yes);
            builder.negativeText(R.string.button_no);
            builder.onPositive((dialog) -> {
                finish();
                // The builder's callback must return a value, so null is returned after finish.
                return null;
            });
            builder.show();
        } else {
            super.onBackPressed();
        }

    }

    @ Override
    public void addImage(ImageMedia imageMedia) {
        // The canvas is resized to the image before the item is added, so the item is placed
        // against the new size.
        mRulerView.resizeToImage(imageMedia.getImageInfo());
        mRulerView.addItem(new ImageEditItem(this, imageMedia, presenter));
    }

    @ Override
    public void addText(TextMedia textMedia) {
        TextEditItem item = new TextEditItem(this, textMedia, presenter);
        mRulerView.addItem(item);
        // Posted so that the controls appear only after the item has been added to the canvas and
        // this call has returned.
        mRulerView.post(item::showControls);
    }

    @ Override
    public void removeElement(EditItem item) {
        mRulerView.removeItem(item);
    }

    @ Override
    public void onSaveSuccess(String path) {
        ShareActivity.start(this, mRulerView, path);
        // Scanning registers the saved file with the media store, so other apps can find it.
        StorageUtils.scanMediaFile(this, path);
    }

    @ Override
    public void onPause() {
        super.onPause();
        // Pairs with initView in onResume, so the presenter is paused and set up again on each
        // pause and resume cycle.
        presenter.pause();
    }

    @ Override
    public void onResume() {
        super.onResume();
        presenter.initView();
    }

}
