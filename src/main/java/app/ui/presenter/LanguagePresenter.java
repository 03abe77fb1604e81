/*
 * Builds one Language per entry in LocaleManager.LocaleHolder.locales, renames the first entry to
 * the default-language string, marks the saved selection and sends the list to a LanguageListView.
 * initData must run before initView, because initView clears and refills the list that initData
 * creates.
 */
package app.ui.presenter;

import android.os.Bundle;

import lib.locale.LocaleManager;
import app.locale.LanguageSettings;
import app.ui.base.FragmentSetup;
import app.ui.contract.LanguageListView;

import app.common.base.lib.core.kit.ui.UiUtils;

import com.obvano.memecreater.R;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.gallery.bean.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguagePresenter implements FragmentSetup {

    public LanguageListView view;

    public List<Language> languages;

    public LanguagePresenter(LanguageListView view) {
        this.view = view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        languages = new ArrayList<>();
    }

    @Override
    public void initView() {

        languages.clear();

        // A null locale list is treated like an empty one, and in that case the view is never
        // called.
        for (int i = 0; LocaleManager.LocaleHolder.locales != null && i < LocaleManager.LocaleHolder.locales.size(); i++) {

            languages.add(new Language(LocaleManager.LocaleHolder.locales.get(i)));
        }

        if (languages.size() > 0) {
            languages.get(0).setName(UiUtils.getString(R.string.default_language));

            int selectedLanguagePos = LanguageSettings.getInstance(MemeApplication.application).getSelectedLanguage();
            // An out-of-range saved position falls back to the first entry: with three locales, a
            // saved 5 or -1 selects index 0.
            selectedLanguagePos = selectedLanguagePos >= 0 && selectedLanguagePos < languages.size() ? selectedLanguagePos : 0;
            languages.get(selectedLanguagePos).setSelected(true);

            view.showLanguages(languages);
        }

    }

    @Override
    public void pause() {

    }
}
