/*
 * Plain stand-in for the shop's backend (the maker's merchant, mall and campaign APIs), which the
 * app reaches over HTTP on hosts that cannot be reached here. A small local HTTP server that keeps
 * its data in memory, seeded from /backend/seed.json, and answers in the backend's envelope
 * {"code": <int>, "msg": <string>, "data": ...}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The backend server. Requests are matched by path only (any host), case-insensitively: a route
 * key such as "sv325/store/login" matches every path that ends with it, so
 * "/kkmnew/public/sv325/store/login" and "/api/public/sv325/Store/login" reach the same handler.
 * Each area of the API registers one handler per endpoint (see {@link StartApi}).
 */
public class ShopBackend {

    /** Success code of the envelope. */
    public static final int OK = 200;

    /** One endpoint: reads the request, answers a reply. */
    public interface Handler {
        Reply handle(Req req);
    }

    /** A request: its path and its parameters (query and form body together). */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        /** The path's segments after the route key, for a key registered with a trailing "/*". */
        public List<String> args = new ArrayList<>();

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /** The parameter, or "" when it was not sent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The parameter as an int, or def when it is missing or not a number. */
        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An answer in the envelope. */
    public static class Reply {
        public final int code;
        public final String msg;
        public final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** Rows of page "page" (from 1) of "size" rows; none past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int perPage = Math.max(1, size);
        int from = Math.max(0, (page - 1) * perPage);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + perPage)));
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final ShopData data;
    private HttpServer server;

    private ShopBackend(ShopData data) {
        this.data = data;
        new StartApi(data).register(this);
        new CampaignApi(data).register(this);
        new FlashSaleApi(data).register(this);
        new FriendHelpApi(data).register(this);
        new ProjectsApi(data).register(this);
        new StaffApi(data).register(this);
        new CustomApi(data).register(this);
        new OrdersApi(data).register(this);
        new HomeApi(data).register(this);
        new MeApi(data).register(this);
        new StoreApi(data).register(this);
        new MarketingApi(data).register(this);
        new MallApi(data).register(this);
        new BuyingApi(data).register(this);
        new AccountApi(data).register(this);
    }

    /**
     * Registers the handler of one endpoint under its path key, e.g. "sv325/store/login". A key
     * ending in "/*" also matches the paths that go on after it, which carry arguments.
     */
    public void route(String key, Handler handler) {
        routes.put(normalise(key), handler);
    }

    /**
     * Starts a server on 127.0.0.1 with a fresh copy of the seed data.
     *
     * @param port the port, 0 for any free one
     */
    public static ShopBackend start(int port) throws IOException {
        ShopBackend backend = new ShopBackend(ShopData.load());
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    /** The base URL, e.g. "http://127.0.0.1:8089". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The data the stand-in serves, kept between requests. */
    public ShopData data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ShopBackend backend = start(port);
        System.out.println(backend.url());
    }

    // ---------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (PICTURE.matcher(path).find()) {
                servePicture(exchange);
                return;
            }
            Req req = new Req(path, readParams(exchange));
            Handler handler = find(req);
            if (handler == null) {
                reply = fail(404, "接口不存在：" + path);
            } else {
                reply = handler.handle(req);
            }
        } catch (RuntimeException e) {
            reply = fail(500, "服务器错误：" + e);
        }
        if (reply.data instanceof byte[]) {
            // A file to download: its bytes as they are, not in the envelope.
            byte[] file = (byte[]) reply.data;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", reply.code);
        envelope.put("msg", reply.msg);
        envelope.put("data", reply.data);
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Paths of pictures (the app's image hosts, sent here by the backend setting). */
    private static final Pattern PICTURE = Pattern.compile("(?i)\\.(jpe?g|png|gif|webp)$");

    /**
     * Answers every picture with one plain placeholder, a small grey PNG: the stand-in has no
     * pictures of its own.
     */
    private static void servePicture(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * Tries the path's suffixes from the longest to the last two segments; then, dropping the
     * path's last segments one by one into the request's args, the "/*" keys (a page whose
     * parameters follow its address as segments, ".../newsCnt/id/3/userid/1").
     */
    private Handler find(Req req) {
        String[] segments = normalise(req.path).split("/");
        String[] original = req.path.replaceAll("^/+|/+$", "").split("/");
        for (int end = segments.length; end >= 2; end--) {
            for (int from = 0; from <= end - 2; from++) {
                StringBuilder key = new StringBuilder();
                for (int i = from; i < end; i++) {
                    if (key.length() > 0) key.append('/');
                    key.append(segments[i]);
                }
                Handler handler = routes.get(end == segments.length ? key.toString() : key + "/*");
                if (handler != null) {
                    req.args = Arrays.asList(original).subList(end, original.length);
                    return handler;
                }
            }
        }
        return null;
    }

    private static String normalise(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        } else if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), params);
        }
        return params;
    }

    /**
     * Reads a multipart/form-data body: text parts become parameters; a file part is stored in
     * the uploads folder and its parameter holds the stored name, "upload/<name>".
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = new String(part.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = headerValue(head, "name");
            if (name == null) continue;
            String file = headerValue(head, "filename");
            if (file == null) {
                into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String stored = System.nanoTime() + "_" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                java.nio.file.Path dir = UPLOADS.resolve("upload");
                java.nio.file.Files.createDirectories(dir);
                java.nio.file.Files.write(dir.resolve(stored), content.getBytes(StandardCharsets.ISO_8859_1));
                into.put(name, "upload/" + stored);
            }
        }
    }

    /** Where uploaded files are kept: the value of a file parameter resolved against it. */
    public static final java.nio.file.Path UPLOADS =
            java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "kekemeish-backend");

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
