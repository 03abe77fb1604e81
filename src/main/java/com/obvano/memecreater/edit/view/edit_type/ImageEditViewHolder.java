/*
 * Provides the editor's image tool row, with three buttons whose clicks the companion binding
 * class routes into onViewClicked. A click opens image selection, asks the edit manager to rotate,
 * or starts cropping the current image. The holder's itemBinder is cast to EditManager, so the
 * rotate and crop buttons work only when the holder is bound to one. bind and the element
 * callbacks do nothing, so the buttons stay in the state initViews gives them.
 */
package com.obvano.memecreater.edit.view.edit_type;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.item.EditItem;
import app.editor.manager.EditManager;
import app.ui.holder.BaseItemHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.activity.SelectImageActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.view.EditStateButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ImageEditViewHolder extends BaseItemHolder {

    public EditStateButton mIvExchangeImage;
    public EditStateButton mIvCropImage;
    public EditStateButton mIvRotateImage;

    public ImageEditViewHolder(ViewGroup container) {
        super(container, R.layout.view_edit_image);
    }

    @Override
    public void bind(Object data) {

    }

    @Override
    public void initViews() {

        // All three buttons are switched on at setup, and nothing in this class turns them off
        // again.
        mIvExchangeImage.setEnabled(true);
        mIvCropImage.setEnabled(true);
        mIvRotateImage.setEnabled(true);
    }

    @Override
    public void onElementReleased(EditItem item) {

    }

    @Override
    public void onElementMoved(EditItem item) {

    }

    @Override
    public void onElementSelected(EditItem item) {

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_exchange_image:
                // The holder's context is cast to Activity, so the holder must sit inside an
                // Activity; request code 1 identifies the picker result to the receiving screen.
                SelectImageActivity.start((Activity) itemView.getContext(), 1);
                break;
            case R.id.iv_rotate_image:
                ((EditManager) itemBinder).rotateImage();
                break;
            case R.id.iv_crop_image: {
                AppCompatActivity context = (AppCompatActivity) v.getContext();
                EditManager manager = (EditManager) itemBinder;
                ImageInfo imageInfo = manager.getImageItem().media.getImageInfo();
                // Cropping is skipped without feedback when the current image item carries no
                // image info.
                if (imageInfo != null) {
                    // Clearing first drops a crop chain still pending from an earlier tap, along
                    // with any other subscription the manager holds.
                    manager.disposables.clear();
                    // convert the image to a Uri in the background, then open the cropper on the main thread
                    Disposable disposable = Observable.just(imageInfo)
                            .map(info -> EditManager.resolveUri(context, info))
                            .doOnNext(uri -> EditManager.ensureCacheDir(context, uri))
                            .subscribeOn(manager.scheduler.ioScheduler())
                            .observeOn(manager.scheduler.mainThreadScheduler())
                            .subscribe(uri -> EditManager.startCrop(context, uri));
                    // The subscription is stored in the manager so that a later clear can cancel
                    // it before the cropper opens.
                    manager.disposables.add(disposable);
                }
                break;
            }
            default:
        }
    }
}
