/*
 * Shows the settings list and reacts to it. Toggle rows write their state to shared preferences,
 * and tapped rows open other screens, an outside page or a storage folder picker. SettingPresenter
 * builds the items and reaches the fragment through showSettings and showPosition; onResume asks
 * it to rebuild the view and onPause lets it pause. The RxPermissions helper is created in
 * onAttach, so it exists before any row click asks for storage permission.
 */
package com.obvano.memecreater.gallery.frament;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.prefs.PrefsManager;
import app.storage.StorageUtils;
import app.ui.adapter.SettingListAdapter;
import app.ui.contract.SettingListPresenter;
import app.ui.contract.SettingListView;
import app.ui.presenter.SettingPresenter;
import com.support.app.common.util.misc.ui.AppHelper;

import com.codekidlabs.storagechooser.StorageChooser;
import com.bellalor.component.recommend.RecommendActivity;
import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.activity.LanguageActivity;
import com.obvano.memecreater.gallery.activity.WebViewActivity;
import com.obvano.memecreater.gallery.bean.SettingItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Set;

public class SettingFragment extends BaseFragment
        implements SettingListView {

    public RecyclerView mRvSettings;

    public RxPermissions permissions;
    public SettingListAdapter settingsAdapter;
    public StorageChooser storageChooser;
    /**
     * Declared as the contract type but always created as SettingPresenter. The storage callback
     * relies on that when it casts the field to reach storageItem and view.
     */
    public SettingListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new SettingPresenter(this);
        presenter.initData(bundle);
    }

    @Override
    public void initView() {
        mRvSettings.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSettings.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));

        settingsAdapter = new SettingListAdapter();
        mRvSettings.setAdapter(settingsAdapter);

        settingsAdapter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggles are told apart by the id of their parent view, so each checkable row's
            // toggle must sit directly inside its row layout.
            switch (((View) buttonView.getParent()).getId()) {
                case R.id.layout_confirm_exit:
                    // apply saves the change asynchronously, so the toggle handler never waits on
                    // disk.
                    PrefsManager.getInstance().prefs.edit()
                            .putBoolean(SettingItem.CONFIRM_EXIT, isChecked).apply();
                    break;
                case R.id.layout_confirm_cancel_edit:
                    PrefsManager.getInstance().prefs.edit()
                            .putBoolean(SettingItem.CONFIRM_CANCEL_EDIT, isChecked).apply();
                    break;
                case R.id.layout_full_screen_mode:
                    // The window flag changes at once only while an activity is attached. The
                    // preference is saved either way.
                    if (getActivity() != null) {
                        Window window = getActivity().getWindow();
                        if (isChecked) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    }
                    PrefsManager.getInstance().prefs.edit()
                            .putBoolean(SettingItem.FULL_SCREEN_MODE, isChecked).apply();
                    break;
                default:
                    break;
            }
        });

        settingsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a position with no backing item is ignored.
            if (adapter.getItem(position) == null) return;

            // The clicked view's id chooses the action, so these ids must match the row layouts
            // that the adapter inflates.
            switch (view.getId()) {
                case R.id.layout_language:
                    LanguageActivity.start(getActivity());
                    break;
                case R.id.layout_storage:
                    SettingFragment.this.permissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    // The chooser is built on the first grant and reused on later
                                    // taps, so its select listener is set up only once.
                                    if (storageChooser == null) {
                                        StorageChooser.Content content = new StorageChooser.Content();
                                        content.title = getString(R.string.storage_choose_an_storage);

                                        // Storage chooser configuration
                                        StorageChooser.Config config = new StorageChooser.Config();
                                        FragmentActivity activity = getActivity();
                                        config.fragmentManager = getActivity().getFragmentManager();
                                        config.preferences = PrefsManager.getInstance().getPrefs();
                                        config.content = content;
                                        config.scheme = activity.getResources().getIntArray(
                                                com.codekidlabs.storagechooser.R.array.default_light);

                                        StorageChooser chooser = new StorageChooser(activity, config);
                                        // The picked path becomes the storage row's subtitle and
                                        // the current storage directory, and it is added to the
                                        // shared StorageUtils.storageFolders set. The whole set,
                                        // including folders added earlier, is then saved under
                                        // folders_key.
                                        chooser.setOnSelectListener(path -> {
                                            SettingPresenter settingPresenter = (SettingPresenter) presenter;
                                            settingPresenter.storageItem.setSubtitle(path);
                                            StorageUtils.storageDirectory = path;
                                            StorageUtils.storageFolders.add(path);
                                            PrefsManager prefsManager = PrefsManager.getInstance();
                                            Set<String> folders = StorageUtils.storageFolders;
                                            prefsManager.prefs.edit().putStringSet("folders_key", folders).apply();
                                            // Only adapter row 3 is refreshed. The storage item
                                            // must stay at that index in the presenter's list for
                                            // the new subtitle to appear.
                                            settingPresenter.view.showPosition(3);
                                        });
                                        storageChooser = chooser;
                                    }
                                    storageChooser.show();
                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    AppHelper.showPermissionDialog(SettingFragment.this, R.string.permission_denied,
                                            102);
                                }
                            });
                    break;
                case R.id.layout_rate:
                    AppHelper.rateApp(getContext());
                    break;
                case R.id.layout_followus:
                    // Any failure here, including no activity being able to handle the intent, is
                    // swallowed and the tap has no visible effect.
                    try {
                        Uri uri = Uri.parse(SettingItem.FOLLOW_US_URL);
                        Intent FBIntent = new Intent(Intent.ACTION_VIEW, uri);
                        final PackageManager packageManager = getActivity().getPackageManager();
                        List<ResolveInfo> list = packageManager.queryIntentActivities(FBIntent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        // When nothing can view the address, the intent keeps the plain web
                        // address, and the start below then fails into the catch.
                        if (list.size() == 0) {
                            FBIntent.setData(Uri.parse(SettingItem.FOLLOW_US_URL));
                        } else {
                            uri = Uri.parse(SettingItem.FOLLOW_US_URL);
                            try {
                                // If the app with the named package is installed and enabled, the
                                // address is wrapped in that app's own scheme so it opens there.
                                // Otherwise, including when the package is not found, the plain
                                // web address is used.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                                        "com.facebook.katana", 0);
                                if (applicationInfo.enabled) {
                                    uri = Uri.parse("fb://facewebmodal/f?href=" +
                                            SettingItem.FOLLOW_US_URL);
                                }
                            } catch (PackageManager.NameNotFoundException ignored) {
                            }
                            FBIntent = new Intent(Intent.ACTION_VIEW, uri);
                        }
                        startActivity(FBIntent);
                    } catch (Exception ignored) {
                    }
                    break;
                case R.id.layout_privacy_policy:
                    WebViewActivity.start(getContext(), SettingItem.PRIVACY_POLICY_URL,
                            getString(R.string.settings_privacy_policy));
                    break;
                case R.id.layout_more_apps:
                    RecommendActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void showSettings(List<SettingItem> settings) {
        // Replaces the adapter's whole list with the items the presenter built.
        settingsAdapter.setNewData(settings);
    }

    @Override
    public void showPosition(int pos) {
        // Redraws only the row at pos, for a change to a single item.
        settingsAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // RxPermissions is created from this fragment in onAttach, so it is ready before initView
        // installs the handlers that use it.
        permissions = new RxPermissions(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter rebuilds the view on every resume, not only on the first one, so returning
        // from a screen opened by a row gives it a chance to refresh the items.
        presenter.initView();
    }
}
