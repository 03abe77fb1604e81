/*
 * Builds the settings list for a SettingListView: three checkable options read from shared
 * preferences, the storage directory and current language shown as subtitles, and plain entries
 * for version, rating, follow, privacy policy, more apps, share and open source. All the work
 * happens in initView; initData and pause do nothing.
 */
package app.ui.presenter;

import android.os.Bundle;

import lib.locale.LocaleManager;
import app.locale.LanguageSettings;
import app.prefs.PrefsManager;
import app.storage.StorageUtils;
import app.ui.contract.SettingListPresenter;
import app.ui.contract.SettingListView;

import com.obvano.memecreater.R;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.gallery.bean.SettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingPresenter implements SettingListPresenter {

    public SettingListView view;
    public SettingItem storageItem;

    public SettingPresenter(SettingListView view) {
        this.view = view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // When a preference is missing, both confirmations default to on and full screen mode
        // defaults to off.
        boolean showConfirm = PrefsManager.getInstance().prefs.getBoolean("confirm_exit", true);
        boolean showCancelConfirm = PrefsManager.getInstance().prefs.getBoolean("confirm_cancel_edit", true);
        boolean fullScreen = PrefsManager.getInstance().prefs.getBoolean("full_screen_mode", false);

        List<SettingItem> settings = new ArrayList<>();
        // Rows appear in the order they are added, and each of these first three passes its stored
        // preference value as the last argument.
        settings.add(new SettingItem(R.id.layout_confirm_exit,
                R.string.exit_confirm, R.string.exit_confirm_message, true, showConfirm));
        settings.add(new SettingItem(R.id.layout_confirm_cancel_edit,
                R.string.cancel_edit_confirm, R.string.cancel_edit_confirm_message, true, showCancelConfirm));
        settings.add(new SettingItem(R.id.layout_full_screen_mode,
                R.string.full_screen_mode, true, fullScreen));
        // storageItem is kept so its subtitle can be updated.
        settings.add(storageItem = new SettingItem(R.id.layout_storage,
                R.string.storage_directory));

        // StorageUtils supplies the directory text each time initView rebuilds the list.
        storageItem.setSubtitle(StorageUtils.getStorageDirectory());

        SettingItem languageItem = new SettingItem(R.id.layout_language,
                R.string.language);
        // The subtitle is the locale name for the saved selection, or English's display name when
        // the lookup fails.
        languageItem.setSubtitle(getSelectedLanguage());
        settings.add(languageItem);
        settings.add(new SettingItem(R.id.version,
                R.string.version));
        settings.add(new SettingItem(R.id.layout_rate,
                R.string.rate_this_app));
        settings.add(new SettingItem(R.id.layout_followus, R.string.settings_follow_us));
        settings.add(new SettingItem(R.id.layout_privacy_policy, R.string.settings_privacy_policy));
        settings.add(new SettingItem(R.id.layout_more_apps, R.string.settings_more_apps));
        settings.add(new SettingItem(R.id.share,
                R.string.share));
        settings.add(new SettingItem(R.id.open_source,
                R.string.open_source));

        view.showSettings(settings);

    }

    /**
     * Looks up the name stored under the saved language position in
     * LocaleManager.LocaleHolder.localeNames, passing English's display name as the fallback, and
     * any exception thrown during the lookup also yields that name.
     * Locale.ENGLISH.getDisplayName() is rendered in the device's default locale, so the fallback
     * text follows the device language.
     */
    private String getSelectedLanguage() {
        String lang;
        try {
            int langPos = LanguageSettings.getInstance(MemeApplication.application).getSelectedLanguage();
            lang = LocaleManager.LocaleHolder.localeNames.get(langPos, Locale.ENGLISH.getDisplayName());
        } catch (Exception e) {
            lang = Locale.ENGLISH.getDisplayName();
        }
        return lang;
    }

    @Override
    public void pause() {

    }
}
