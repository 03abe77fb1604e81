/*
 * Hosts the main screen. A bottom navigation switches among three fragments in one container, each
 * created the first time its tab is shown, and the toolbar menu offers picking an image from the
 * camera or the gallery. onActivityResult passes the picked image's Uri to
 * ImagePickPresenter.loadImage, and showImage opens the editor with the resulting image info. The
 * presenter is created in handleIntent, refreshed in onResume and has its disposables cleared in
 * onPause. Pressing back can ask for confirmation, depending on a stored preference.
 */
package com.obvano.memecreater.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import app.ui.contract.ImageSelectedView;
import app.ui.presenter.ImagePickPresenter;
import app.prefs.PrefsManager;
import app.storage.StorageUtils;
import app.support.android.base.common.dialog.util.ActivityUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;
import com.obvano.memecreater.dialog.KotlinDialog;
import com.obvano.memecreater.edit.activity.EditActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.frament.DiscoverFragment;
import com.obvano.memecreater.gallery.frament.SettingFragment;
import com.obvano.memecreater.gallery.frament.WorksFragment;

import java.io.File;

public class MainActivity extends BaseActivity implements ImageSelectedView {

    public WorksFragment worksFragment;
    public DiscoverFragment discoverFragment;
    public SettingFragment settingFragment;

    public FrameLayout mFlMainContainer;
    public BottomNavigationView mBnvTabs;
    public TabLayout tabLayout;

    /**
     * Holds the Uri handed to the camera between starting the capture and receiving its result; it
     * is reset after every RESULT_OK result.
     */
    public Uri cameraImageUri;
    public ImagePickPresenter mainPresenter;

    @Override
    public void onBackPressed() {
        // confirm_exit defaults to true, so the dialog appears unless the preference was stored as
        // false.
        boolean showConfirm = PrefsManager.getInstance().prefs.getBoolean("confirm_exit", true);
        // If the activity is already destroyed, no dialog is built and the normal back handling
        // runs instead.
        if (showConfirm && !ActivityUtils.isDestroyed(this)) {
            KotlinDialog.Builder b = new KotlinDialog.Builder(this);
            b.title(R.string.exit_app);
            b.message(R.string.exit_message);
            b.positiveText(R.string.exit_button);
            b.onPositive(dialog -> {
                finish();
                // The builder's callback has to return a value, so null is returned after
                // finishing.
                return null;
            });
            b.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions held by the presenter are disposed whenever the activity leaves the
        // foreground.
        mainPresenter.disposables.clear();
    }

    public static void startFromActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity in the back stack by finishing every
        // activity above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows a non-Activity context to start this screen, and CLEAR_TASK makes
        // MainActivity the only activity in the new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void handleIntent(Intent intent) {
        mainPresenter = new ImagePickPresenter(this);
        mainPresenter.initData(intent.getExtras());
    }

    @Override
    public void showImage(ImageInfo imageInfo) {
        EditActivity.start(this, imageInfo);
    }

    @Override
    public void initViews() {
        tabLayout = inflateTabLayout();
        // -1 matches no resource id, so this first call never returns early, shows the discover
        // tab and hides nothing.
        switchTab(-1, R.id.tab_intime);
        mBnvTabs.setOnNavigationItemSelectedListener(item -> {
            // Inside this listener getSelectedItemId still reports the previous tab, because the
            // selection changes only after the listener returns true; this gives switchTab the tab
            // to hide.
            switchTab(mBnvTabs.getSelectedItemId(), item.getItemId());
            return true;
        });
    }

    /**
     * Example: going from tab_square to tab_setting adds or shows the settings fragment, hides the
     * works fragment, commits, sets the settings title, rebuilds the menu and hides the tab
     * layout. Fragments are hidden rather than removed, so each keeps its state once it has been
     * created.
     */
    public final void switchTab(int currentTab, int tab) {
        if (currentTab == tab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (tab) {
            case R.id.tab_intime:
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    discoverFragment.setArguments(bundle);
                    transaction.add(R.id.fl_main_container, discoverFragment);
                } else {
                    transaction.show(discoverFragment);
                }
                break;
            case R.id.tab_square:
                if (worksFragment == null) {
                    worksFragment = new WorksFragment();
                    transaction.add(R.id.fl_main_container, worksFragment);
                } else {
                    transaction.show(worksFragment);
                }
                break;
            case R.id.tab_setting:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.fl_main_container, settingFragment);
                } else {
                    transaction.show(settingFragment);
                }
                break;
            default:
        }
        // The outgoing tab's fragment already exists here, because it was created when that tab
        // was first shown.
        switch (currentTab) {
            case R.id.tab_intime:
                transaction.hide(discoverFragment);
                break;
            case R.id.tab_square:
                transaction.hide(worksFragment);
                break;
            case R.id.tab_setting:
                transaction.hide(settingFragment);
                break;
            default:
        }
        transaction.commit();
        switch (tab) {
            case R.id.tab_intime:
                toolbar.setTitle(R.string.title_discover);
                break;
            case R.id.tab_square:
                toolbar.setTitle(R.string.title_creations);
                break;
            case R.id.tab_setting:
                toolbar.setTitle(R.string.title_settings);
                break;
        }
        // Rebuilding the menu runs onCreateOptionsMenu again, which shows the pick-image action
        // only on the discover tab.
        invalidateOptionsMenu();
        // The tab layout inflated in initViews is visible only while the discover tab is shown.
        tabLayout.setVisibility(tab == R.id.tab_intime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here and leave cameraImageUri unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // For the camera, the photo was written to cameraImageUri, so that Uri is loaded
            // rather than anything in data.
            case 0x01:
                if (cameraImageUri != null) {
                    mainPresenter.loadImage(cameraImageUri);
                }
                break;
            // For the gallery, the chosen image's Uri comes back as the result intent's data.
            case 0x02:
                if (data != null && data.getData() != null) {
                    mainPresenter.loadImage(data.getData());
                }
                break;
            default:
        }
        cameraImageUri = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_pick_image);
        menuItem.setVisible(mBnvTabs.getSelectedItemId() == R.id.tab_intime);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The popup opens for any selected item and is anchored to the pick-image action's view.
        PopupMenu popupMenu = new PopupMenu(this, toolbar.findViewById(R.id.action_pick_image));
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_camera_album, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((fromMenuItem) -> {
            switch (fromMenuItem.getItemId()) {
                case R.id.camera:
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Capture starts only when some app can handle the intent and a temp file
                    // could be created; otherwise the tap does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        File file = StorageUtils.createTempImageFile();
                        if (file != null) {
                            // The authority string has to match the FileProvider the app declares,
                            // or getUriForFile fails.
                            cameraImageUri = FileProvider.getUriForFile(this,
                                    "com.obvano.memecreater.provider",
                                    file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            startActivityForResult(intent, 0x01);
                        }
                    }
                    break;
                case R.id.album:
                    // The intent variable is reused here for the gallery request.
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 0x02);
                    break;
                default:
            }
            return true;
        });
        popupMenu.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mainPresenter.initView();
    }

}
