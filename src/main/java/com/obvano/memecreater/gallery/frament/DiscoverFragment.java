/*
 * Shows meme templates as one swipeable page per category, with tabs titled by category name.
 * MemePresenter loads the data each time the fragment is shown and calls back into showCategories,
 * which hands the list to the pager adapter. Hiding the fragment clears the presenter's pending
 * subscriptions. The status value read from the arguments decides what a tap on an image does: it
 * either opens the editor or returns the image to the calling activity as its result. initData
 * must run before initView, because the refresh listener uses the presenter.
 */
package com.obvano.memecreater.gallery.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseFragment;
import app.ui.contract.CategoryListView;
import app.ui.presenter.MemePresenter;

import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.activity.EditActivity;
import com.obvano.memecreater.gallery.bean.ImageCategory;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.view.ImageListEmptyView;
import com.obvano.memecreater.gallery.viewholder.pager.ImageCategoryPage;

import java.util.List;

public class DiscoverFragment extends BaseFragment
        implements CategoryListView {

    public ViewPager mVpImages;
    public ImageListEmptyView mImageEmptyView;

    public CategoryPagerAdapter categoryAdapter;
    public MemePresenter presenter;
    /**
     * Comes from the fragment arguments. A value of 1 makes a tap open the editor, 2 returns the
     * tapped image as the activity result, and any other value makes taps do nothing.
     */
    public int status;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initData(Bundle bundle) {
        // getInt returns 0 when the key is absent, so in that case taps on images have no effect.
        status = bundle.getInt("status");

        presenter = new MemePresenter(this);
        presenter.initData(bundle);
    }

    @Override
    public void initView() {
        // Lets the user retry the load from the empty view after an empty result.
        mImageEmptyView.setOnRefreshClickListener(v -> presenter.loadMemes());

        categoryAdapter = new CategoryPagerAdapter();
        mVpImages.setAdapter(categoryAdapter);
    }

    @Override
    public void onHidden() {
        presenter.disposables.clear();
    }

    @Override
    public void onShown() {
        presenter.loadMemes();
    }

    @Override
    public void showCategories(List<ImageCategory> categories) {
        // A null or empty list, or a fragment no longer attached to an activity, shows the empty
        // view and leaves the pager's current pages in place.
        if (categories == null || categories.isEmpty()
                || getActivity() == null) {
            mImageEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // The tab strip lives in the host activity's layout, not in this fragment's view. Linking
        // it to the pager makes the tabs follow getPageTitle.
        TabLayout mTabLayout = getActivity().findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mVpImages);

        mImageEmptyView.setVisibility(View.GONE);

        // Swapping the list and notifying, together with POSITION_NONE, makes the pager destroy
        // and rebuild every page.
        categoryAdapter.categories = categories;
        categoryAdapter.notifyDataSetChanged();
    }

    public class CategoryPagerAdapter extends PagerAdapter {
        public List<ImageCategory> categories;

        @Override
        public int getCount() {
            return (categories == null || categories.isEmpty())
                    ? 0 : categories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are built anew on every reload, so no old page keeps old categories.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new view built for the category at this position. The page is also
            // the key object returned to the pager, which is why isViewFromObject compares the two
            // by identity.
            ImageCategoryPage imageCategoryPage
                    = new ImageCategoryPage(DiscoverFragment.this.getContext());

            List<ImageInfo> datas = categories.get(position).getDatas();
            imageCategoryPage.setData(datas);

            // The listener captures this page's own datas list, so a tap indexes into the category
            // that built the page rather than the adapter's current list.
            imageCategoryPage.setOnItemClickListener((adapter, view, position1) -> {
                if (status == 1) {
                    EditActivity.start(DiscoverFragment.this.getContext(), datas.get(position1));
                } else if (status == 2) {
                    Intent intent = new Intent();
                    // The image is sent as a Parcelable extra under replace_image, so the cast
                    // throws if ImageInfo is not Parcelable.
                    intent.putExtra("replace_image", (Parcelable) datas.get(position1));
                    DiscoverFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    DiscoverFragment.this.getActivity().finish();
                }
            });

            // The pager expects instantiateItem to add the view to the container itself, and
            // destroyItem removes exactly this view.
            container.addView(imageCategoryPage);
            return imageCategoryPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
