/*
 * Keeps a WebSocket to wsUrl open and fans its text frames out over EventBus. startConnect opens
 * the socket and makes this the live manager. The listener runs on OkHttp's threads, while
 * reconnects are scheduled on a main-thread Handler. The volatile stopped flag is shared by both
 * sides: stopConnect sets it, cancels pending reconnects and closes the socket, and onMessage and
 * reconnect check it before acting.
 */
package com.dorrivik.sqtg.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.sqtg.bean.MessageWrap;
import com.dorrivik.sqtg.bean.SendmessageBean;
import com.dorrivik.sqtg.bean.SocketBean;
import com.dorrivik.sqtg.http.HostRedirect;
import com.dorrivik.sqtg.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket; every text frame is posted on EventBus as a MessageWrap, and a frame telling of a
 * new order (cmd 31) or a new after-sales request (cmd 32) also asks MainActivity for its sound. With
 * needReconnect a closed or failed socket is opened again after a pause, until stopConnect. The app
 * holds one live connection: a WsManager that starts stops the one before it.
 */
public class WsManager {
    private static final long RECONNECT_DELAY = 5000;
    /**
     * The manager whose startConnect ran last; static so that a new manager can stop the old one
     * before taking over.
     */
    private static WsManager live;
    private final OkHttpClient client;
    private final boolean needReconnect;
    private final String wsUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private volatile boolean stopped;

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket ws, String text) {
            if (stopped) {
                return;
            }
            EventBus.getDefault().post(MessageWrap.getInstance(text));
            // cmd 31 maps to the START sound and 32 to STARTTWO; any other cmd only gets the
            // MessageWrap posted above.
            String cmd = GsonUtil.parseJsonWithGson(text, SocketBean.class).cmd;
            if ("31".equals(cmd) || "32".equals(cmd)) {
                SendmessageBean sound = new SendmessageBean();
                sound.type = "31".equals(cmd) ? "START" : "STARTTWO";
                EventBus.getDefault().post(sound);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Answers the peer's close with a normal close so the handshake completes and onClosed
            // follows, which schedules a reconnect.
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
        // The builder's client must be set, because it is copied with newBuilder and given
        // HostRedirect, so socket addresses follow the same server setting as HTTP calls.
        client = HostRedirect.apply(builder.client.newBuilder()).build();
        needReconnect = builder.needReconnect;
        wsUrl = builder.wsUrl;
    }

    public void startConnect() {
        if (live != null && live != this) {
            live.stopConnect();
        }
        live = this;
        stopped = false;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), listener);
    }

    public void stopConnect() {
        stopped = true;
        // Drops any reconnect still waiting in the Handler; the close below then reaches onClosed
        // with stopped set, so nothing is rescheduled.
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    public boolean sendMessage(String msg) {
        // False when no socket was ever opened or when OkHttp refuses the frame because the socket
        // is closing or closed.
        return webSocket != null && webSocket.send(msg);
    }

    private void reconnect() {
        if (needReconnect && !stopped) {
            // Example: a failure at time t reopens at t + 5000 ms; stopped is checked again then,
            // since stopConnect may have run during the pause.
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
