/*
 * Holds two OkHttp interceptors for offline caching. One rewrites every response so it can be
 * cached for 60 seconds. The other checks connectivity and, when no network is active, forces the
 * request to be answered from the cache only, accepting entries up to 30 days stale. The static
 * client field is declared here but not built in this class.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvano.memecreater.application.MemeApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*

support offline cache

 */
public class HttpClientHolder {
    
    public static final Interceptor cacheRewriteInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + 60)
                    .build();
        }
    };

    public static final Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Context context = MemeApplication.application;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // isConnectedOrConnecting also counts a connection that is still being set up, so in
            // that state the request goes to the network unchanged.
            boolean isNetworkAvailable = info != null && info.isConnectedOrConnecting();

            String message = "OfflineCacheInterceptor isNetworkAvailable " + isNetworkAvailable;

            Request request = chain.request();

            if (!isNetworkAvailable) {
                // 60*60*24*30 = 2,592,000 seconds. With onlyIfCached, OkHttp answers from the
                // cache even if the entry is that stale, and returns a 504 response instead of
                // touching the network when nothing is cached.
                int maxStale = 60 * 60 * 24 * 30; // 离线时缓存保存30天
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder()
                                .maxStale(maxStale, TimeUnit.SECONDS)
                                .onlyIfCached()
                                .build())
                        .build();
            }

            return chain.proceed(request);
        }
    };



    public static OkHttpClient client;
}
