package com.dorrivik.sqtg.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.http.HostRedirect;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket; every text frame is posted on EventBus as a MessageWrap. With needReconnect a
 * closed or failed socket is opened again after a pause, until stopConnect.
 */
public class WsManager {
    private static final long RECONNECT_DELAY = 5000;
    private final OkHttpClient client;
    private final boolean needReconnect;
    private final String wsUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private volatile boolean stopped;

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket ws, String text) {
            EventBus.getDefault().post(MessageWrap.getInstance(text));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            reconnect();
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            reconnect();
        }
    };

    private WsManager(Builder builder) {
        client = HostRedirect.apply(builder.client.newBuilder()).build();
        needReconnect = builder.needReconnect;
        wsUrl = builder.wsUrl;
    }

    public void startConnect() {
        stopped = false;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), listener);
    }

    public void stopConnect() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    public boolean sendMessage(String msg) {
        return webSocket != null && webSocket.send(msg);
    }

    private void reconnect() {
        if (needReconnect && !stopped) {
            handler.postDelayed(() -> {
                if (!stopped) startConnect();
            }, RECONNECT_DELAY);
        }
    }

    public static class Builder {
        private OkHttpClient client;
        private boolean needReconnect;
        private String wsUrl;

        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
