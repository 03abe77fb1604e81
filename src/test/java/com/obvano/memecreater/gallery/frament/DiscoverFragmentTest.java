/*
 * Tests the Discover page of the gallery against the stub server. Loaded categories become tabs
 * and pages of a four-column picture grid, and tapping a cell opens the editor with that picture.
 * An unreachable server, no active network or an empty category list show the empty view instead,
 * and its refresh button loads again. start() builds MainActivity and waits so that the loading
 * can run before the assertions.
 */
package com.obvano.memecreater.gallery.frament;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.StubServer;
import com.obvano.memecreater.gallery.activity.MainActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.viewholder.pager.ImageCategoryPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

public class DiscoverFragmentTest extends AppTestBase {

    MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        return activity;
    }

    @Test
    public void galleryShowsCategoriesAndTapOpensEditor() throws Exception {
        // The stub server has to run before the activity is built, since loading starts during
        // setup.
        StubServer.start();
        MainActivity activity = start();
        DiscoverFragment discover = activity.discoverFragment;
        assertEquals(View.GONE, discover.mImageEmptyView.getVisibility());
        // The stub serves three categories, so three tabs appear, and the second one is Reaction.
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Reaction", activity.tabLayout.getTabAt(1).getText().toString());

        ImageCategoryPage page = (ImageCategoryPage) discover.mVpImages.getChildAt(0);
        assertEquals(4, ((GridLayoutManager) page.mRvImages.getLayoutManager()).getSpanCount());
        View cell = page.mRvImages.findViewHolderForAdapterPosition(0).itemView;
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView)).getDrawable();
        // The first cell shows the downloaded classic_1; its top-left pixel is opaque ARGB
        // 0xffdc2828, a mostly red colour.
        assertEquals(0xffdc2828, picture.getBitmap().getPixel(1, 1));
        cell.performClick();
        ImageInfo info = shadowOf(activity).getNextStartedActivity().getParcelableExtra("background_image");
        assertEquals(StubServer.BASE + "pictures/classic_1.png", info.getLink());
        // Factor is width over height: 120/90 is about 1.333, with 0.02 tolerance.
        assertEquals(120 / 90f, info.getFactor(), 0.02f);
    }

    @Test
    public void serverDownShowsEmptyView() throws Exception {
        // Points the meme.server property at a local port where no stub server is started, so
        // every load fails.
        System.setProperty("meme.server", "http://127.0.0.1:9/");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.discoverFragment.mImageEmptyView.getVisibility());
        // No categories arrive, so no tabs are added.
        assertEquals(0, activity.tabLayout.getTabCount());
    }

    @Test
    public void offlineShowsEmptyViewAndRefreshLoadsAgain() throws Exception {
        StubServer.start();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored after the offline start.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity activity = start();
        DiscoverFragment discover = activity.discoverFragment;
        assertEquals(View.VISIBLE, discover.mImageEmptyView.getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        // Refresh in the empty view loads again, now online, and the three category tabs appear.
        discover.mImageEmptyView.findViewById(R.id.tv_refresh).performClick();
        idle(1000);
        assertEquals(View.GONE, discover.mImageEmptyView.getVisibility());
        assertEquals(3, activity.tabLayout.getTabCount());

        // An empty category list also brings back the empty view, just like a failed load.
        discover.showCategories(new ArrayList<>());
        assertEquals(View.VISIBLE, discover.mImageEmptyView.getVisibility());
    }
}
