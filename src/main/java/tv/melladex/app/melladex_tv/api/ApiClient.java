/*
 * Lazily builds one Retrofit over an OkHttp client with a 10 MiB disk cache and then returns that
 * same instance to every caller. Application interceptors run in the order added: the offline
 * rewrite changes the request first, the next one stamps a one-year max-age on the response handed
 * back, and header logging and the user agent interceptor sit closest to the network. This client
 * has no TokenInterceptor, so RefreshToken and TokenInterceptor send their login calls through it
 * without re-entering token handling.
 */
package tv.melladex.app.melladex_tv.api;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.melladex.app.melladex_tv.helpers.AppStatus;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

public class ApiClient {
    /**
     * Retrofit needs the base URL to end with a slash so that relative endpoint paths are appended
     * to it.
     */
    private static final String BASE_URL = "https://api.streaming-backend.example/";

    public static Retrofit retrofit = null;
    public static Context context;

    /**
     * When online and the server sent no Cache-Control, or one that forbids reuse, the header is
     * replaced with a public 600-second max-age. Otherwise the response passes through unchanged.
     */
    public static Interceptor getOnlineInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originResponse = chain.proceed(chain.request());
                String cacheControl = originResponse.header("Cache-Control");
                AppStatus.getInstance(MyApplication.getInstance().getApplicationContext());
                // Example: online with "private, max-age=0" matches and is rewritten; online with
                // "max-age=300" is kept; offline, every header is kept.
                if (AppStatus.isOnline() && (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("must-revalidate") || cacheControl.contains("no-cache") || cacheControl.contains("max-age=0"))) {
                    return originResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 600) //10 dakika
                            .build();
                } else {
                    return originResponse;
                }

            }
        };
    }

    /**
     * Only the first call builds the client, and later calls return the stored instance, so a
     * changed melladex.api property has no effect after that.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            Dispatcher dispatcher = new Dispatcher();
            // Caps concurrently running enqueued calls at five; synchronous execute calls are not
            // throttled by this limit.
            dispatcher.setMaxRequests(5);


            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor("Melladex mobile", "2.2");

            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // HEADERS level logs every header, so Authorization is masked to keep tokens out of
            // the log.
            interceptor.redactHeader("Authorization");
            OkHttpClient client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .cache(new Cache(new File(MyApplication.getInstance().getCacheDir(), "ApiClient"), 10 * 1024 * 1024))
                    .addInterceptor(new OfflineResponseCacheInterceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response originalResponse = chain.proceed(chain.request());
                            // 60*60*24*365 = 31,536,000 seconds, one year, replacing whatever
                            // Cache-Control came back from below.
                            return originalResponse.newBuilder().header("Cache-Control", "max-age=" + 60 * 60 * 24 * 365).build();
                        }
                    })
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(userAgentInterceptor)
                    .build();


            // The melladex.api system property overrides BASE_URL. The RxJava2 adapter lets
            // service methods return Rx types as well as Call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("melladex.api", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();


        }

        return retrofit;

    }

    /**
     * Offline requests accept a cached copy up to 60*60*24*28 = 2,419,200 seconds (28 days) stale.
     * With only-if-cached and no usable entry, OkHttp answers 504 instead of using the network.
     */
    private static class OfflineResponseCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            AppStatus.getInstance(MyApplication.getInstance().getApplicationContext());
            // Offline requests are served from the cache only
            Request request = AppStatus.isOnline()
                    ? originalRequest
                    : originalRequest.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .build();
            return chain.proceed(request);
        }
    }


}
