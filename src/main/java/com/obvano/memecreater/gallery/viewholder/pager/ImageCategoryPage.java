/*
 * Vertical page that shows a list of images in a four-column grid. initData configures the
 * RecyclerView, setData wraps a list in a new ImageListAdapter, and setOnItemClickListener
 * attaches to the current adapter. Callers must call setData before setOnItemClickListener, and
 * again after every later setData.
 */
package com.obvano.memecreater.gallery.viewholder.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ImageListAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomLinearLayout;
import com.obvano.memecreater.gallery.bean.ImageInfo;

import java.util.List;

public class ImageCategoryPage extends BaseCustomLinearLayout {

    public RecyclerView mRvImages;

    public ImageListAdapter adapter;

    public ImageCategoryPage(Context context) {
        super(context);
    }

    public ImageCategoryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCategoryPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_image_category;
    }

    @Override
    public void initData() {
        // Needs mRvImages already assigned by the binding when initData runs. setHasFixedSize
        // tells the RecyclerView its own size does not depend on the adapter's contents.
        mRvImages.setHasFixedSize(true);
        mRvImages.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    @Override
    public int getLayoutOrientation() {
        return VERTICAL;
    }

    public void setData(List<ImageInfo> data) {
        // Each call builds a fresh adapter, so a listener set on the previous adapter is not
        // carried over.
        adapter = new ImageListAdapter(data);
        mRvImages.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Throws NullPointerException before the first setData, because adapter is still null.
        adapter.setOnItemClickListener(listener);
    }
}
