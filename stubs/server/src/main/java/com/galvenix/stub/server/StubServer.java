/*
 * Stand-in for the app's backend (the company server behind ApiClient / ApiConfig.siteHost: /appMgr/..., the dispatcher
 * /apidisp/to/dispatcher and GET /appMgr/gjbUpdate.jsp). Core: HTTP transport, routing, parameter parsing, the
 * {code, msg, data[, page]} envelope and the oauthCode check. State lives in Store, endpoints in the *Endpoints classes.
 * The transport is a small HTTP/1.1 reader on a ServerSocket (one request per connection): the JDK's
 * com.sun.net.httpserver answers 400 to every request target that starts with "//", the form the app sends.
 *
 * Adding endpoints:
 * - Write a class implementing StubServer.Endpoints and add it to the list in start(), which calls register(s) on
 *   each in list order.
 * - In register: s.on("/appMgr/<ctrl>/<action>", r -> ...) per path (doubled slashes are collapsed before lookup, GET
 *   and POST alike). A dispatcher operation registers as "/apidisp/to/dispatcher#<key>". A path ending in "/*" matches
 *   by prefix.
 * - A handler reads r.p / r.need / r.i (all form, multipart and query fields; `sign` and the device fields are ignored),
 *   r.files (uploads), r.user() (the oauthCode's user, else code "-4"). It returns the payload sent as "data": send
 *   true for plain mutations (callers read data:null as failure), r.page(list) for paged lists (adds "page"),
 *   r.top(k, v) for other top-level fields, a Raw for non-JSON bodies. Refuse with throw new Refused(msg) ("-1") or
 *   new Refused(code, msg).
 * - Names follow the app's Gson models exactly (no @SerializedName): POJOs with the models' field names (transient
 *   for fields the app must not see), or JsonObject/Map. Ids the app reads through ReturnObject + Long.parseLong go
 *   as JSON strings.
 * - State: s.store. Seed data: store.arr/obj("<name>") reads resources/seed/<name>.json ("{host}" = this server);
 *   a class's own state: store.list("<name>") / store.map("<name>"), public so tests can assert it.
 * - Handlers run one at a time (synchronized on the store).
 */
package com.galvenix.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public interface Endpoints { void register(StubServer s); }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** A refused request: code "-1" (or the given code) with msg. */
    public static class Refused extends RuntimeException {
        public final String code;
        public Refused(String code, String msg) { super(msg); this.code = code; }
        public Refused(String msg) { this("-1", msg); }
    }

    /** A non-JSON answer (images, pages). */
    public static class Raw {
        final String type; final byte[] body;
        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** The fields both client stacks add to every request; handlers never need them. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList("uuid", "version_os", "createTime_", "clientVersion",
            "deviceName", "screen", "client", "terminal", "ip", "sign"));
    public static final Gson GSON = new Gson();

    /** A map of the pairs k1, v1, k2, v2, ... in their order. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private ServerSocket socket;
    private ExecutorService pool;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        s.store.host = "http://localhost:" + s.port();
        s.store.init();
        // generated picture for every image URL of the seed data
        s.on("/img/*", r -> {
            BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) im.setRGB(i % 16, i / 16, r.path.hashCode() | 0x404040);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(im, "png", o);
            return new Raw("image/png", o.toByteArray());
        });
        s.on("/upload/*", r -> {
            byte[] b = s.store.files.get(r.path.substring("/upload/".length()));
            if (b == null) throw new Refused("no such file");
            return new Raw("application/octet-stream", b);
        });
        for (Endpoints e : Arrays.asList(new StartEndpoints(), new AccountEndpoints(), new BrowseEndpoints(), new GoodsOrderEndpoints(),
                new BookingEndpoints(), new AfterPurchaseEndpoints(), new SolutionEndpoints(), new WalletEndpoints()))
            e.register(s);
        s.pool = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "stub-server"); t.setDaemon(true); return t; });
        s.pool.execute(() -> {
            while (!s.socket.isClosed()) {
                try {
                    Socket c = s.socket.accept();
                    s.pool.execute(() -> s.serve(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        s.store.log("listening on " + s.store.host);
        return s;
    }

    public int port() { return socket.getLocalPort(); }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    public void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("registered twice: " + path);
    }

    private Handler route(Req r) {
        Handler h = routes.get(r.path + "#" + r.p("key"));
        if (h == null) h = routes.get(r.path);
        for (Iterator<String> it = routes.keySet().iterator(); h == null && it.hasNext(); ) {
            String k = it.next();
            if (k.endsWith("/*") && r.path.startsWith(k.substring(0, k.length() - 1))) h = routes.get(k);
        }
        return h;
    }

    private void serve(Socket c) {
        try (Socket sock = c) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String line = line(in);
            if (line == null || line.isEmpty()) return;
            String[] rl = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; (h = line(in)) != null && !h.isEmpty(); )
                if (h.indexOf(':') > 0) headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) copy(in, body, n);
                for (String t; (t = line(in)) != null && !t.isEmpty(); ) { /* trailers */ }
            } else if (headers.containsKey("content-length")) {
                copy(in, body, Integer.parseInt(headers.get("content-length")));
            }
            serve(rl[0], rl.length > 1 ? rl[1] : "/", headers, body.toByteArray(), sock.getOutputStream());
        } catch (IOException | RuntimeException e) {
            store.log("broken request: " + e);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; b.write(ch)) if (ch < 0) return b.size() == 0 ? null : b.toString("UTF-8");
        return b.toString("UTF-8").replaceAll("\r$", "");
    }

    private static void copy(InputStream in, OutputStream out, int n) throws IOException {
        byte[] b = new byte[8192];
        for (int k; n > 0 && (k = in.read(b, 0, Math.min(n, b.length))) > 0; n -= k) out.write(b, 0, k);
    }

    private void serve(String method, String target, Map<String, String> headers, byte[] bytes, OutputStream os) throws IOException {
        Req r = null;
        Object out = null;
        String code = "0", msg = "";
        int status = 200;
        try {
            r = new Req(this, method, target, headers, bytes);
            Handler h = route(r);
            if (h == null) {
                status = 404;
                throw new Refused("no such endpoint: " + r.path);
            }
            synchronized (store) {
                out = h.handle(r);
            }
        } catch (Refused e) {
            code = e.code;
            msg = e.getMessage();
            out = null;
        } catch (Exception e) {
            status = 500;
            code = "-1";
            msg = String.valueOf(e);
            e.printStackTrace();
        }
        byte[] body;
        String type = "application/json;charset=UTF-8";
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("code", code);
            env.addProperty("msg", msg);
            if (out != null) env.add("data", GSON.toJsonTree(out));
            if ("0".equals(code) && r != null) for (Map.Entry<String, com.google.gson.JsonElement> e : r.top.entrySet()) env.add(e.getKey(), e.getValue());
            body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        store.log(method + " " + (r == null ? target : r.path + " " + r.fields()) + " -> " + status + " " + code + " " + msg);
        os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        os.write(body);
        os.flush();
    }

    /** One request: path with doubled slashes collapsed, and every query, form and multipart field. */
    public static class Req {
        public final StubServer server;
        public final Store store;
        public final String method, path;
        /** First value of each field (the GET update check carries its query twice). */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded parts: parts with a filename or a non-text content type. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Request headers, names in lower case. */
        public final Map<String, String> headers;
        final JsonObject top = new JsonObject();

        Req(StubServer server, String method, String target, Map<String, String> headers, byte[] body) throws IOException {
            this.server = server;
            this.store = server.store;
            this.method = method;
            this.headers = headers;
            target = target.replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
            form(q < 0 ? null : target.substring(q + 1));
            String type = String.valueOf(headers.get("content-type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.toLowerCase().startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                params.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 maps bytes 1:1, so binary parts survive the split
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = part.substring(0, he), val = part.substring(he + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (!n.find()) continue;
                byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
                boolean named = f.find(), file = named || (t.find() && !t.group(1).toLowerCase().startsWith("text/"));
                if (file) files.put(n.group(1), bytes);
                // a part without a filename is also a field (xUtils sends numbers as application/octet-stream)
                params.putIfAbsent(n.group(1), named ? "" : new String(bytes, StandardCharsets.UTF_8));
            }
        }

        /** The request's own fields, without the common device fields and `sign`. */
        public Map<String, String> fields() {
            Map<String, String> m = new LinkedHashMap<>(params);
            m.keySet().removeAll(COMMON);
            return m;
        }

        public String p(String k) { return params.get(k); }

        public boolean has(String k) { return p(k) != null && !p(k).trim().isEmpty(); }

        /** The trimmed field, or refused with "-1" when it is missing or blank. */
        public String need(String k) {
            if (!has(k)) throw new Refused("缺少参数 " + k);
            return p(k).trim();
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(p(k).trim()); } catch (RuntimeException e) { return def; }
        }

        public double d(String k, double def) {
            try { return Double.parseDouble(p(k).trim()); } catch (RuntimeException e) { return def; }
        }

        /** The logged-in user of `oauthCode`, or null. */
        public User userOrNull() { return has("oauthCode") ? store.sessions.get(p("oauthCode").trim()) : null; }

        /** The logged-in user of `oauthCode`; refused with "-4" when it is missing or unknown. */
        public User user() {
            User u = userOrNull();
            if (u == null) throw new Refused("-4", "请重新登录");
            return u;
        }

        /** Page `curPage` (from 1) of `pageCount` items; adds "page" {curPage, maxPage, pageCount, totalRecord}. */
        public <T> List<T> page(List<T> all) {
            int size = Math.max(1, i("pageCount", 10)), cur = Math.max(1, i("curPage", 1));
            JsonObject pg = new JsonObject();
            pg.addProperty("curPage", cur);
            pg.addProperty("maxPage", Math.max(1, (all.size() + size - 1) / size));
            pg.addProperty("pageCount", size);
            pg.addProperty("totalRecord", all.size());
            top.add("page", pg);
            int from = Math.min(all.size(), (cur - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        /** A top-level field beside code/msg/data (sent on success only). */
        public void top(String k, Object v) { top.add(k, GSON.toJsonTree(v)); }

        /** Keeps an uploaded file and returns the URL this server serves it under. */
        public String saveFile(byte[] b, String ext) {
            String name = store.nextId() + "." + ext;
            store.files.put(name, b);
            return store.host + "/upload/" + name;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on " + s.store.host + " (SMS codes are printed here). Ctrl-C stops it.");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
