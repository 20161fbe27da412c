/*
 * An OkHttp interceptor that puts one fixed User-Agent string, built once in the constructor, on
 * every request passing through it.
 */
package tv.melladex.app.melladex_tv.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the User-Agent header of every request.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String appName, String version) {
        // For example, ("App", "1.0") gives "App/1.0".
        this.userAgent = appName + "/" + version;
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any User-Agent the request already has instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
