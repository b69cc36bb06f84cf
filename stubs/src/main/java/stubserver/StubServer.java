// Stand-in for the app's server: HTTP API, uploads, pages and the chat WebSocket, all on one loopback port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The public port reads the head of each new connection: a WebSocket upgrade (the app's
 * ws://app.example:8888?sid=..) is piped to the socket server, everything else to the HttpServer.
 */
public final class StubServer {
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    private final CountDownLatch wsStarted = new CountDownLatch(1);
    private volatile Api api = new Api(baseUrl());
    private final Chat chat = new Chat();

    private StubServer() throws IOException {
        http.createContext("/", this::http);
        http.setExecutor(pool);
        http.start();
        chat.setDaemon(true);
        chat.setReuseAddr(true);
        chat.start();
        try {
            wsStarted.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        pool.execute(this::accept);
    }

    public static StubServer start() throws IOException { return new StubServer(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public int port() { return front.getLocalPort(); }

    /** The last SMS code sent to this phone (also printed to stdout). */
    public String authCode(String mobile) { return api.authCode(mobile); }

    /** Starts the store afresh from data.json. */
    public void reset() throws IOException { api = new Api(baseUrl()); }

    public void stop() {
        try {
            front.close();
            chat.stop(100);
        } catch (IOException | InterruptedException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> pipe(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pipe(Socket c) {
        try (c) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, n = 0; n < 4 && (b = in.read()) >= 0; n = b == '\r' || b == '\n' ? n + 1 : 0) head.write(b);
            boolean ws = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
            try (Socket t = new Socket(InetAddress.getLoopbackAddress(), ws ? chat.getPort() : http.getAddress().getPort())) {
                t.getOutputStream().write(head.toByteArray());
                pool.execute(() -> copy(c, t));
                copy(t, c);
            }
        } catch (IOException ignored) {
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void http(HttpExchange x) throws IOException {
        Object[] r = api.handle(x.getRequestURI().getPath(), x.getRequestHeaders().getFirst("Content-Type"),
                x.getRequestHeaders().getFirst("sid"), x.getRequestHeaders().getFirst("token"), x.getRequestBody().readAllBytes());
        byte[] body = (byte[]) r[2];
        x.getResponseHeaders().set("Content-Type", (String) r[1]);
        x.sendResponseHeaders((Integer) r[0], body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private final class Chat extends WebSocketServer {
        Chat() { super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)); }

        @Override
        public void onStart() { wsStarted.countDown(); }

        @Override
        public void onOpen(WebSocket c, ClientHandshake h) {
            String q = h.getResourceDescriptor(), uid = q.contains("sid=") ? q.substring(q.indexOf("sid=") + 4).split("&")[0] : "";
            c.setAttachment(URLDecoder.decode(uid, StandardCharsets.UTF_8));
            for (String[] f : api.hello(c.getAttachment())) send(f);
        }

        @Override
        public void onMessage(WebSocket c, String text) {
            for (String[] f : api.socket(c.getAttachment(), text)) send(f);
        }

        private void send(String[] f) {
            for (WebSocket c : getConnections()) if (f[0].equals(c.getAttachment()) && c.isOpen()) c.send(f[1]);
        }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) { }

        @Override
        public void onError(WebSocket c, Exception e) {
            if (c == null) wsStarted.countDown();
        }
    }
}
