/*
 * Shows the list of languages and applies the one the user taps. handleIntent creates a
 * LanguagePresenter and passes it the intent extras, and the presenter delivers the languages
 * through showLanguages into the adapter that initViews set up. The presenter is paused in onPause
 * and asked to refresh the view in onResume. Tapping a row marks only that row selected, saves its
 * position under language_select, reattaches the locale and restarts MainActivity as a fresh task.
 */
package com.obvano.memecreater.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LanguageListAdapter;
import app.ui.contract.LanguageListView;
import app.ui.presenter.LanguagePresenter;
import app.locale.LanguageSettings;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;
import com.obvano.memecreater.gallery.bean.Language;

import java.util.List;

import lib.locale.LocaleManager;

public class LanguageActivity extends BaseActivity implements LanguageListView {

    public RecyclerView mRvLanguages;

    public LanguageListAdapter languageAdapter;
    public LanguagePresenter languagePresenter;


    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void handleIntent(Intent intent) {
        languagePresenter = new LanguagePresenter(this);
        languagePresenter.initData(intent.getExtras());
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.select_language);
        setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        mRvLanguages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvLanguages.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        languageAdapter = new LanguageListAdapter();
        mRvLanguages.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Walks every row so the earlier selection is cleared and only the tapped row ends up
            // selected; null items are skipped.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Language item = (Language) adapter.getItem(i);
                if (item != null) {
                    boolean selected = i == position;
                    item.setSelected(selected);
                }
            }
            // The whole list is refreshed so that both the old and the new selected row redraw.
            adapter.notifyDataSetChanged();
            Language language = (Language) adapter.getItem(position);
            if (language != null) {
                SharedPreferences.Editor editor = LanguageSettings.getInstance(LanguageActivity.this).prefs.edit();
                // The saved value is the list position, so reordering the list would change which
                // language a stored position refers to.
                editor.putInt("language_select", position);
                // commit writes synchronously, so the choice is saved before the locale is
                // reattached and the app restarts.
                editor.commit();
                LocaleManager.LocaleHolder.attach(getApplicationContext());
                // startFromContext uses NEW_TASK with CLEAR_TASK, so the current task, including
                // this screen, is replaced by a new MainActivity.
                MainActivity.startFromContext(LanguageActivity.this);
            }
        });

    }

    @Override
    public void showLanguages(List<Language> languages) {
        languageAdapter.setNewData(languages);
    }

    @Override
    public void onPause() {
        super.onPause();
        languagePresenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        languagePresenter.initView();
    }
}
