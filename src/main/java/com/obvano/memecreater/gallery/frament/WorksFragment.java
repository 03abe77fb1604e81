/*
 * Shows the user's saved images in a four-column grid and shares a tapped image through the system
 * chooser. Loading waits on storage permission: each time the fragment is shown it asks for
 * permission, and only after a grant does CategoryPresenter load the images and pass them back
 * through showImages. Hiding the fragment clears the presenter's pending subscriptions. After a
 * never-ask-again denial, a permission dialog opens with code 101, and when it returns
 * onActivityResult asks again.
 */
package com.obvano.memecreater.gallery.frament;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.ui.adapter.ImageListAdapter;
import app.ui.contract.ImageListView;
import app.ui.presenter.CategoryPresenter;
import com.support.app.common.util.misc.ui.AppHelper;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.view.WorkListEmptyView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class WorksFragment extends BaseFragment
        implements ImageListView {

    public RecyclerView mRvImages;
    public ImageListAdapter worksAdapter;
    public CategoryPresenter presenter;
    public RxPermissions permissions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_images;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new CategoryPresenter(this);
        presenter.initData(bundle);
    }

    @Override
    public void initView() {
        mRvImages.setHasFixedSize(true);
        mRvImages.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter starts with no data, so the empty view is shown until showImages supplies a
        // list.
        worksAdapter = new ImageListAdapter(null);
        worksAdapter.setEmptyView(new WorkListEmptyView(getContext()));

        worksAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item makes the tap do nothing.
            ImageInfo item = (ImageInfo) adapter.getItem(position);
            if (item != null) {
                Context context = WorksFragment.this.getContext();
                Uri uri = item.getUri();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The share intent is wrapped in a chooser, so the user picks the receiving app on
                // every tap.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.text_share_image)));
            }
        });

        mRvImages.setAdapter(worksAdapter);
    }

    @Override
    public void onShown() {
        requestImages();
    }

    @Override
    public void onHidden() {
        presenter.disposables.clear();
    }

    /**
     * The returned subscription is not kept, which is what the suppressed lint check reports.
     */
    @SuppressLint("CheckResult")
    public final void requestImages() {
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        presenter.initView();
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        AppHelper.showPermissionDialog(WorksFragment.this, R.string.permission_denied,
                                101);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with code 101 retries after 300 ms whatever the result code is. Posting
        // through the grid view runs the retry later on the main thread, not inside this callback.
        if (requestCode == 101)
            mRvImages.postDelayed(this::requestImages, 300);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        permissions = new RxPermissions(this);
    }

    @Override
    public void showImages(List<ImageInfo> list) {
        // Replaces the grid's contents with the list from the presenter.
        worksAdapter.setNewData(list);
    }
}
