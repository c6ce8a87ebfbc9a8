// Stand-in for the game's own server (not served here): a plain in-memory HTTP server on
// 127.0.0.1 (port 8089 unless told otherwise) that answers the app's API under R.string.base_url
// ("v1/...") and the loading tips under R.string.content_base_url ("content/v1/loadingTips.json"),
// and draws the images its answers point at ("content/img/*.png"). Bodies follow the app's
// request/response classes; every JSON answer carries "timestamp" (server time in seconds).
// Sign-in takes the Firebase stand-in's ID token "phone:<number>" (e.g. "phone:+447700900123").
//   in-process: GameServer.start(port) / GameServer.stop();  manual: java -cp ... standin.server.GameServer [port]
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class GameServer {

    public static final int DEFAULT_PORT = 8089;
    private static final String RUNNING = "standin.server.running";

    private static final Gson GSON = new Gson();
    private static ServerSocket server;
    private static ExecutorService executor;
    private static World world;
    private static volatile long clockOffsetSeconds;

    private GameServer() {
    }

    /** Starts a fresh, empty game (clock offset reset) on 127.0.0.1:port (0 picks a free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        clockOffsetSeconds = 0;
        world = new World();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        // a plain socket server: the JDK's HttpServer refuses the raw "{}" the app puts in query strings
        final ServerSocket listening = new ServerSocket();
        listening.setReuseAddress(true); // the last test's closed connections may still hold the port
        for (int tries = 0; ; tries++) { // a port just closed may take a moment to come free
            try {
                listening.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
                break;
            } catch (java.net.BindException e) {
                if (tries == 100) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
        server = listening;
        final ExecutorService pool = executor;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    pool.execute(() -> handle(socket));
                } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                    return;
                }
            }
        });
        System.getProperties().put(RUNNING, (java.io.Closeable) GameServer::stop);
        return listening.getLocalPort();
    }

    public static synchronized void stop() {
        // a copy of this class loaded by another class loader (each Robolectric sandbox has its own)
        // may still hold the port: the JVM-wide system properties carry its closing hook
        Object other = System.getProperties().remove(RUNNING);
        if (other instanceof java.io.Closeable) {
            try {
                ((java.io.Closeable) other).close();
            } catch (IOException ignored) {
            }
        }
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Moves the server clock forward (parcel locks, attacks, tools and check-ins run on it). */
    public static void advanceClock(long seconds) {
        clockOffsetSeconds += seconds;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.server.port", DEFAULT_PORT);
        System.out.println("Game server stand-in listening on http://127.0.0.1:" + start(port) + "/");
        Thread.currentThread().join();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L + clockOffsetSeconds;
    }

    /** One request as the rules see it. */
    static final class Req {
        String method;
        String[] seg;
        final Map<String, List<String>> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String token;
        /** e.g. "http://127.0.0.1:8089/", for the addresses put into answers */
        String base;
        final List<String> args = new ArrayList<>();

        /** Matches method and path; "*" takes one segment into args. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(seg[i]);
                else if (!p[i].equals(seg[i])) return false;
            }
            return true;
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    /** An answer in the app's error shape: {"error":{"code","message","info"}}. */
    static final class Fail extends RuntimeException {
        final int http;
        final int code;
        final JsonObject info;

        Fail(int http, int code, String message, JsonObject info) {
            super(message);
            this.http = http;
            this.code = code;
            this.info = info;
        }
    }

    static Fail fail(int http, int code, String message) {
        return new Fail(http, code, message, null);
    }

    /** One HTTP/1.1 request read off a connection, answered, then the connection closed. */
    private static final class Exchange {
        final Socket socket;
        String method;
        String rawPath;
        String rawQuery;
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        Exchange(Socket socket) throws IOException {
            this.socket = socket;
            InputStream in = new java.io.BufferedInputStream(socket.getInputStream());
            String[] line = readLine(in).split(" ");
            method = line[0];
            String target = line.length > 1 ? line[1] : "/";
            int q = target.indexOf('?');
            rawPath = q < 0 ? target : target.substring(0, q);
            rawQuery = q < 0 ? null : target.substring(q + 1);
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            String length = headers.get("content-length");
            body = new byte[length == null ? 0 : Integer.parseInt(length)];
            for (int off = 0, n; off < body.length && (n = in.read(body, off, body.length - off)) > 0; ) off += n;
        }

        private static String readLine(InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
                if (c != '\r') sb.append((char) c);
            }
            return sb.toString();
        }
    }

    private static void handle(Socket socket) {
        try (Socket s = socket) {
            handle(new Exchange(s));
        } catch (IOException | RuntimeException ignored) {
            // the client went away
        }
    }

    private static void handle(Exchange ex) throws IOException {
        {
            String path = ex.rawPath.replaceFirst("^/+", "");
            if (path.startsWith("content/img/") && path.endsWith(".png")) {
                send(ex, 200, png(path), "image/png");
                return;
            }
            int status = 200;
            JsonObject out;
            try {
                Req r = read(ex, path);
                World w = world;
                synchronized (w) {
                    out = w.dispatch(r);
                }
            } catch (Fail f) {
                status = f.http;
                out = obj("error", obj("code", f.code, "message", f.getMessage(),
                        "info", f.info == null ? new JsonObject() : f.info));
            } catch (RuntimeException e) {
                status = 500;
                out = obj("error", obj("code", 10503, "message", "Server error: " + e, "info", new JsonObject()));
            }
            out.addProperty("timestamp", now());
            send(ex, status, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static Req read(Exchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.method.toUpperCase();
        String[] seg = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i].replace("+", "%2B"));
        r.seg = seg;
        String rawQuery = ex.rawQuery;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        String auth = ex.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        String host = ex.headers.get("host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.socket.getLocalPort()) + "/";
        byte[] bytes = ex.body;
        if (bytes.length > 0) {
            try {
                r.body = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw fail(400, 11101, "The request body is not valid JSON");
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(Exchange ex, int status, byte[] body, String type) throws IOException {
        OutputStream os = ex.socket.getOutputStream();
        os.write(("HTTP/1.1 " + status + " " + (status < 400 ? "OK" : "Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        os.write(body);
        os.flush();
    }

    /** A small plain picture, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        int rgb = 0xFF000000 | (name.hashCode() & 0xFFFFFF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, (x < 4 || y < 4 || x > 59 || y > 59) ? 0xFF212121 : rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // JSON building ------------------------------------------------------------------------

    /** {k1: v1, k2: v2, ...}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
