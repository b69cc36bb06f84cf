/*
 * Sends the app's HTTP calls through one shared OkHttp client whose requests pass through
 * HostRedirect, and turns each answer into BaseCallback calls. post_json and post_file only build
 * a Request. request fires onBeforeRequest on the caller's thread, enqueues the call, and reads
 * the body on OkHttp's worker thread before posting to the main thread. deliver then sorts the
 * answer into onSuccess or onError by HTTP status and the body's result field, and parses the body
 * into the callback's mType.
 */
package com.dorrivik.sqtg.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrivik.sqtg.GlobalBeans;
import com.dorrivik.sqtg.biz.EventCenter;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp封装. Callbacks run on the main thread: onBeforeRequest, then onFailure (no answer) or
 * onResponse followed by onSuccess (HTTP 2xx and result "0" or no result) or onError. A refused
 * answer's resultNote is shown after onError, so that the server's reason stays on screen.
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    private final OkHttpClient client = HostRedirect.apply(new OkHttpClient.Builder()).build();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the single instance on first use; synchronized so that two first callers cannot each
     * build a client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * Posts the map as a JSON body (null values are left out).
     */
    public <T> void post_json(Context ctx, String url, Map<String, Object> params, BaseCallback<T> cb) {
        request(new Request.Builder().url(url).post(RequestBody.create(gson.toJson(params), JSON)).build(), cb);
    }

    /**
     * Posts multipart form data, one part per file under its map key. With no file the body is
     * empty.
     */
    public <T> void post_file(Context ctx, String url, Map<String, List<File>> files, BaseCallback<T> cb) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                // A null media type leaves each part without its own Content-Type.
                b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, null));
                empty = false;
            }
        }
        // OkHttp's MultipartBody refuses to build with no parts, so an empty byte body is posted
        // when no file was added.
        request(new Request.Builder().url(url).post(empty ? RequestBody.create(new byte[0]) : b.build()).build(), cb);
    }

    private <T> void request(Request request, BaseCallback<T> cb) {
        cb.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> cb.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here on OkHttp's thread, not in deliver, so no network read
                    // happens on the main thread; a read error goes to onFailure like a lost
                    // connection.
                    String body = response.body().string();
                    handler.post(() -> deliver(response, body, cb));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private <T> void deliver(Response response, String body, BaseCallback<T> cb) {
        cb.onResponse(response);
        // A 401 also reports an invalid token app-wide, then still goes on to onError below
        // because it is not a 2xx.
        if (response.code() == 401) {
            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_TOKEN_INVALID);
        }
        T t;
        String note = null;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            JsonElement result = o.get("result");
            // Example: {"result":"5","resultNote":"x"} sets note to x and ends in onError and a
            // toast of x; {"result":"0"} or a body with no result is parsed into mType. A body
            // that is not a JSON object throws from getAsJsonObject and also ends in onError,
            // without a toast.
            if (result != null && !"0".equals(result.getAsString())) {
                JsonElement n = o.get("resultNote");
                note = n == null || n.isJsonNull() ? null : n.getAsString();
                throw new IOException("result " + result.getAsString());
            }
            t = gson.fromJson(o, cb.mType);
        } catch (Exception e) {
            cb.onError(response, response.code(), e);
            if (note != null) {
                ToastUtil.show(note);
            }
            return;
        }
        cb.onSuccess(response, t);
    }
}
