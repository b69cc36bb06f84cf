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

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request r = chain.request();
        String s = System.getProperty(PROPERTY);
        if (s == null || s.isEmpty()) {
            return chain.proceed(r);
        }
        HttpUrl server = HttpUrl.get(s);
        HttpUrl url = r.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(r.newBuilder().url(url).build());
    }
}
