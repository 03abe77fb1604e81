/*
 * Fetches the meme gallery over HTTP and shows its memes in a CategoryListView. initView calls
 * loadMemes, which on first use builds the shared OkHttp client and a Retrofit MemeApi stored on
 * the repository, then subscribes to fetchGallery. Both pause and each new load dispose the
 * previous request.
 */
package app.ui.presenter;

import android.os.Bundle;

import app.gallery.remote.MemeApi;
import app.gallery.remote.MemeRepository;
import app.http.HttpClientHolder;
import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.CategoryListView;

import com.google.gson.Gson;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.gallery.bean.GalleryResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MemePresenter implements FragmentSetup {

    public CategoryListView view;

    public MemeRepository memeApi;
    public SchedulerProvider scheduler;
    public CompositeDisposable disposables;

    public MemePresenter(CategoryListView view) {
        this.view = view;
        memeApi = new MemeRepository();
        scheduler = SchedulerProvider.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        loadMemes();
    }

    @Override
    public void pause() {
        disposables.clear();
    }


    public void loadMemes() {

        // Disposes any earlier request, so only the newest fetch updates the view.
        disposables.clear();

        // the API proxy is built lazily on first use, together with the shared OkHttp client
        if (memeApi.api == null) {
            // The client lives in a static holder; it is built only while HttpClientHolder.client
            // is still null and is reused by later loads.
            if (HttpClientHolder.client == null) {
                File cacheDir = MemeApplication.application.getCacheDir();
                File cacheFile = new File(cacheDir, "okhttpCache");
                // The disk cache sits in okhttpCache under the app cache directory and is capped
                // at 10485760 bytes, which is 10 MiB.
                Cache cache = new Cache(cacheFile, 10485760);
                // Connect and read timeouts are 10 seconds each. offlineCacheInterceptor runs as
                // an application interceptor, which also sees cached answers, while
                // cacheRewriteInterceptor runs only on calls that reach the network.
                HttpClientHolder.client = new OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(HttpClientHolder.offlineCacheInterceptor)
                        .addNetworkInterceptor(HttpClientHolder.cacheRewriteInterceptor)
                        .cache(cache)
                        .build();
            }
            // The meme.server system property can override the base URL; bodies are parsed with
            // Gson, and calls are returned as RxJava 2 types.
            memeApi.api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("meme.server", "https://raw.githubusercontent.com/"))
                    .client(HttpClientHolder.client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MemeApi.class);
        }

        // The response is reduced to its memes list before delivery, and failures are only
        // printed.
        Disposable subscribe = memeApi.api
                .fetchGallery()
                .map(GalleryResponse::getMemes)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
                .subscribe(view::showCategories, Throwable::printStackTrace);

        disposables.add(subscribe);

    }

}
