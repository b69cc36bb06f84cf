package com.dorrivik.sqtg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivik.sqtg.http.HostRedirect;
import com.dorrivik.sqtg.utils.Md5;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The server stand-in for tests: one per run, the app pointed at it, a fresh store per test. */
public final class TestServer {
    public static final String PHONE = "13800000001", PASSWORD = "123456";
    private static StubServer server;

    public static StubServer fresh() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty(HostRedirect.PROPERTY, server.baseUrl());
        }
        server.reset();
        return server;
    }

    /** A fresh store and the stand-in's shop logged in, stored as the login screen stores it. */
    public static StubServer loggedIn() throws Exception {
        StubServer s = fresh();
        JsonObject q = new JsonObject();
        q.addProperty("mobile", PHONE);
        q.addProperty("password", Md5.encode(PASSWORD));
        String body = new OkHttpClient().newCall(new Request.Builder().url(s.baseUrl() + "/tuangou/api/service/shop/login")
                .post(RequestBody.create(q.toString(), MediaType.get("application/json"))).build()).execute().body().string();
        JsonObject r = JsonParser.parseString(body).getAsJsonObject();
        SharePrefUtil.saveString(HcbApp.getContext(), "uid", r.get("id").getAsString());
        SharePrefUtil.saveString(HcbApp.getContext(), "token", r.get("token").getAsString());
        SharePrefUtil.saveString(HcbApp.getContext(), "phone", PHONE);
        return s;
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Does the step while the app cannot reach the server (nothing listens on port 1), then points it back. */
    public static void offline(Step step) throws Exception {
        System.setProperty(HostRedirect.PROPERTY, "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty(HostRedirect.PROPERTY, server.baseUrl());
        }
    }

    /**
     * Does the step while the stand-in holds every answer (it answers under its Api's lock), then
     * lets the answers reach the app: they arrive after whatever the step closed.
     */
    public static void answersHeld(Step step) throws Exception {
        Field api = StubServer.class.getDeclaredField("api");
        api.setAccessible(true);
        synchronized (api.get(server)) {
            step.run();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
