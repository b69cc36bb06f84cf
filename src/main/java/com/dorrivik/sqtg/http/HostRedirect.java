package com.dorrivik.sqtg.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property sqtg.server is set (e.g. http://127.0.0.1:43210), sends every request
 * to that scheme, host and port instead. Unset, nothing changes.
 */
public class HostRedirect implements Interceptor {
    public static final String PROPERTY = "sqtg.server";

    public static OkHttpClient.Builder apply(OkHttpClient.Builder b) {
        return b.addInterceptor(new HostRedirect());
    }

    /** The url sent to the setting's scheme, host and port; unchanged when the setting is unset. */
    public static HttpUrl redirect(HttpUrl url) {
        String s = System.getProperty(PROPERTY);
        if (s == null || s.isEmpty()) {
            return url;
        }
        HttpUrl server = HttpUrl.get(s);
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request r = chain.request();
        return chain.proceed(r.newBuilder().url(redirect(r.url())).build());
    }
}
