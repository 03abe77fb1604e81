package app.ui.presenter;

import android.os.Bundle;

import app.net.HttpClientHolder;
import app.repository.MemeApi;
import app.repository.MemeRepository;
import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.CategoryListView;

import c.g.c.x.n;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.gallery.bean.GalleryResponse;

import d.b.o.c_2;
import d.b.o.d_2;

import h.a0;
import h.e0;
import h.v;
import h.z;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Loads the meme gallery and hands its categories to the view; owns the subscriptions it starts.
 */
public class MemePresenter implements FragmentSetup {

    public CategoryListView view;

    public MemeRepository memeApi;
    public SchedulerProvider scheduler;
    public d.b.n.a_2 disposables;

    public MemePresenter(CategoryListView view) {
        this.view = view;
        memeApi = new MemeRepository();
        scheduler = SchedulerProvider.getInstance();
        disposables = new d.b.n.a_2();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        loadMemes();
    }

    @Override
    public void getLayoutId() {
        // Clears pending subscriptions so a result cannot reach the view after teardown.
        disposables.a();
    }


    public void loadMemes() {

        // Drops any earlier request so only the latest load delivers to the view.
        disposables.a();

        // the API proxy is built lazily on first use, together with the shared OkHttp client
        if (memeApi.api == null) {
            v platform = v.a;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();
            e0.a("https://raw.githubusercontent.com/", "baseUrl == null");
            HttpUrl baseUrl = HttpUrl.get("https://raw.githubusercontent.com/");
            e0.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments();
            // A URL ending in "/" has an empty last path segment; without it relative endpoint
            // paths would replace the last segment instead of appending.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }

            // The client is shared process-wide and built once; later presenters reuse it with its
            // cache.
            if (HttpClientHolder.client == null) {
                File cacheDir = MemeApplication.application.getCacheDir();
                File cacheFile = new File(cacheDir, "okhttpCache");
                // Disk cache of 10485760 bytes, that is 10 * 1024 * 1024 = 10 MiB.
                Cache cache = new Cache(cacheFile, 10485760);
                HttpClientHolder.client = new OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(HttpClientHolder.interceptor)
                        .addNetworkInterceptor(HttpClientHolder.networkInterceptor)
                        .cache(cache)
                        .build();
            }
            OkHttpClient client = HttpClientHolder.client;
            e0.a(client, "client == null");
            e0.a(client, "factory == null");

            c.g.c.i gson = new c.g.c.i(n.h, FieldNamingPolicy.IDENTITY, Collections.emptyMap(), false, false, false, true,
                    false, false, false, LongSerializationPolicy.DEFAULT, null, 2, 2, Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList());
            h.g0.a.a_2 converterFactory = new h.g0.a.a_2(gson);
            e0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            h.f0.a.g_2 callAdapterFactory = new h.f0.a.g_2(null, false);
            e0.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);

            // The platform callback executor and its default adapters go after the explicit
            // adapter factory, so the explicit one is tried first.
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            // One extra slot for the built-in converter added first, plus the platform converters;
            // e.g. 1 factory gives 2 + platform count.
            int converterCount = converterFactories.size() + 1;
            int capacity = platform.c() + converterCount;
            List converters = new ArrayList<>(capacity);
            // The built-in converter goes first so it is consulted before the JSON converter.
            converters.add(new h.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.b());
            List unmodifiableConverters = Collections.unmodifiableList(converters);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            a0 retrofit = new a0(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);

            e0.a(MemeApi.class);
            // When the eager flag is set, every non-default, non-static interface method is parsed
            // now instead of on first call.
            if (retrofit.f) {
                v currentPlatform = v.a;
                for (Method method : MemeApi.class.getDeclaredMethods()) {
                    if (!currentPlatform.a(method) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }
            // Stored on the repository, so later calls skip this whole setup.
            memeApi.api = (MemeApi) Proxy.newProxyInstance(MemeApi.class.getClassLoader(), new Class[]{MemeApi.class},
                    new z(retrofit, MemeApi.class));
        }

        // Fetch runs on the io scheduler, results arrive on the main thread; errors are only
        // printed and the view gets nothing.
        d.b.n.b_2 subscribe = memeApi.api
                .fetchGallery()
                .a((d_2<GalleryResponse, List>) GalleryResponse::getMemes)
                .b(scheduler.ioScheduler())
                .a(scheduler.mainThreadScheduler())
                .a(view::showCategories, (c_2<Throwable>) Throwable::printStackTrace);

        disposables.c(subscribe);

    }

}
