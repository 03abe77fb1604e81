/*
 * Lists recommended apps fetched over the network. onCreate starts a background fetch and then
 * binds the RecyclerView to the apps list. The callback hides the spinner and shows a network
 * error toast when the answer is empty, failed or unparseable. Otherwise it appends the parsed
 * apps on the main thread and refreshes the adapter. The back button finishes the activity.
 */
package com.bellalor.component.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recommend.adapter.AppListAdapter;
import app.recommend.adapter.AppListFetcher;
import app.recommend.adapter.FetchRunnable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import lib.locale.LocaleManager;

public class RecommendActivity extends Activity {

    /**
     * This is the same list object given to the adapter. It is only added to on the main thread,
     * and notifyDataSetChanged is called after each addition.
     */
    public List<AppBean> apps = new ArrayList<>();
    public AppListAdapter adapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public View backButton;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by whatever LocaleManager.LocaleHolder.wrap returns, before
        // any resources are read.
        super.attachBaseContext(LocaleManager.LocaleHolder.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);


        progressBar = findViewById(R.id.loading_view);
        backButton = findViewById(R.id.back_iv);
        AppListFetcher appListFetcher = new AppListFetcher(new AppListFetcher
                .ResultCallback() {

            @Override
            public void onSuccess(String content) {
                // Once the activity is finishing, the callback skips the spinner change, the toast
                // and the list update.
                if (isFinishing()) {
                    return;
                }
                // Posting to the progress bar runs the hide on the UI thread, whichever thread
                // delivers the callback.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                // This also covers null, since TextUtils.isEmpty treats null and empty the same
                // way.
                if (TextUtils.isEmpty(content)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RecommendActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                Gson gson = new GsonBuilder().create();
                ResponseBean responseBean;
                try {
                    responseBean = gson.fromJson(content, ResponseBean.class);
                } catch (JsonParseException e) {
                    // A body that is not the list is handled as no answer, not left to crash the
                    // fetch thread.
                    onSuccess("");
                    return;
                }
                // A null parse result leaves the spinner hidden and the list unchanged, with no
                // toast.
                if (responseBean == null) {
                    return;
                }
                // An empty apps array is handled like a missing one: nothing is added and no toast
                // is shown.
                if (responseBean.getApps() != null && responseBean.getApps().size() > 0) {
                    // The list is changed and the adapter told on the main thread, which runs this
                    // only after onCreate has set up the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RecommendActivity.this.apps.addAll(responseBean.getApps());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFailure(String message) {
                // No answer is handled as an empty one: the spinner hides and the toast shows.
                onSuccess("");
            }
        });
        // Nothing in the activity stops this thread. The isFinishing check in the callback covers
        // a screen that closes before the answer arrives.
        FetchRunnable fetchRunnable = new FetchRunnable(appListFetcher);
        new Thread(fetchRunnable).start();
        recyclerView = findViewById(R.id.app_rv);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AppListAdapter(this, apps);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, RecommendActivity.class);
        context.startActivity(starter);
    }

}
