package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for MissHome's back-end server, which can't be had here: one JDK HttpServer on this machine at the
 * app's api_base_url (http://127.0.0.1:18080/), its state in memory, seeded from stubs/server/data.json.
 * Each endpoint does the work from the request and the state (city, user, paging, filters) and answers in the
 * JSON shape of the app's models: {"resultList": [...], "infoMap": {"flag": "1", ...}}.
 */
public class MissHomeServer {

    public static final int PORT = 18080;

    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    /** What an endpoint does with a request. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** The query and form parameters of one request. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        public byte[] body;

        Request(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int otherwise) {
            try {
                return (int) Double.parseDouble(params.get(key));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }
    }

    private static final String GLOBAL_KEY = "misshome.server";

    /** The picture every image URL of the data answers with (1x1 grey PNG). */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AwAAzgDN1GaQsAAAAABJRU5ErkJggg==");

    public final JsonObject db;

    final Map<String, Endpoint> routes = new HashMap<>();

    private final HttpServer mHttp;

    private MissHomeServer(JsonObject db) throws IOException {
        this.db = db;
        HomeEndpoints.register(this);
        SharedEndpoints.register(this);
        AccountEndpoints.register(this);
        SearchEndpoints.register(this);
        GoodsEndpoints.register(this);
        CompanyEndpoints.register(this);
        ShowRoomEndpoints.register(this);
        DiaryEndpoints.register(this);
        NewsEndpoints.register(this);
        BmOrderEndpoints.register(this);
        DecorationOrderEndpoints.register(this);
        MineEndpoints.register(this);
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /**
     * Starts the server with the state of data.json, stopping one already running in this JVM
     * (Robolectric may load this class again in another sandbox).
     */
    public static synchronized MissHomeServer start() {
        Object old = System.getProperties().get(GLOBAL_KEY);
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        try {
            JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            MissHomeServer server = new MissHomeServer(db);
            System.getProperties().put(GLOBAL_KEY, server.mHttp);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        mHttp.stop(0);
        System.getProperties().remove(GLOBAL_KEY);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
        Request request = new Request(exchange.getRequestHeaders());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        Endpoint endpoint = path.startsWith("img/") ? r -> PNG : routes.get(path);
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Object answer = endpoint == null ? null : endpoint.answer(request);
            if (answer == null) {
                status = 404;
                out = ("{\"infoMap\":{\"flag\":\"0\",\"reason\":\"no such api: " + path + "\"}}").getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = "application/octet-stream";
            } else {
                out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"infoMap\":{\"flag\":\"0\",\"reason\":\"" + e + "\"}}").getBytes(StandardCharsets.UTF_8);
        }
        if (Boolean.getBoolean("misshome.log")) {
            System.out.println("   [server] " + exchange.getRequestMethod() + " " + path + " " + request.params + " -> " + status
                    + (status == 200 && out.length < 300 ? " " + new String(out, StandardCharsets.UTF_8) : ""));
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- answers in the app's ModelWrap shape ----

    public static JsonObject ok() {
        JsonObject infoMap = new JsonObject();
        infoMap.addProperty("flag", "1");
        infoMap.addProperty("reason", "success");
        JsonObject wrap = new JsonObject();
        wrap.add("infoMap", infoMap);
        wrap.add("resultList", new JsonArray());
        return wrap;
    }

    public static JsonObject fail(String reason) {
        JsonObject wrap = ok();
        wrap.getAsJsonObject("infoMap").addProperty("flag", "0");
        wrap.getAsJsonObject("infoMap").addProperty("reason", reason);
        return wrap;
    }

    /** One page (topage from 1, pagesize) of the items, with the paging fields the app reads. */
    public static JsonObject page(List<JsonObject> items, Request request) {
        int size = Math.max(1, request.num("pagesize", 10));
        int toPage = Math.max(1, request.num("topage", 1));
        JsonObject wrap = ok();
        JsonArray list = wrap.getAsJsonArray("resultList");
        for (int i = (toPage - 1) * size; i < Math.min(items.size(), toPage * size); i++) {
            list.add(items.get(i));
        }
        JsonObject infoMap = wrap.getAsJsonObject("infoMap");
        infoMap.addProperty("hasNextPage", toPage * size < items.size());
        infoMap.addProperty("nextPage", toPage + 1);
        infoMap.addProperty("totalRecords", items.size());
        infoMap.addProperty("pageSize", size);
        return wrap;
    }

    public static JsonObject all(List<JsonObject> items) {
        JsonObject wrap = ok();
        for (JsonObject item : items) {
            wrap.getAsJsonArray("resultList").add(item);
        }
        return wrap;
    }

    /** The objects of one collection of the state. */
    public List<JsonObject> table(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        for (JsonElement e : db.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    public String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        if (!db.has("tokens")) {
            db.add("tokens", new JsonArray());
        }
        db.getAsJsonArray("tokens").add(token);
        return token;
    }

    /** Sends an SMS code to the phone: the server keeps the last one it issued for each phone. */
    public String issueCode(String mobile) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        if (!db.has("sms_codes")) {
            db.add("sms_codes", new JsonObject());
        }
        db.getAsJsonObject("sms_codes").addProperty(mobile, code);
        return code;
    }

    /** The last SMS code issued for the phone (what the user reads on the phone), or null. */
    public String lastCode(String mobile) {
        JsonObject codes = db.getAsJsonObject("sms_codes");
        return codes == null || !codes.has(mobile) ? null : codes.get(mobile).getAsString();
    }

    public boolean checkCode(String mobile, String code) {
        return code != null && code.equals(lastCode(mobile));
    }

    /** The id of the user's collect of that kind and item, 0 when not collected. */
    public int collectId(int userId, int cType, int sourceId) {
        for (JsonObject c : table("collects")) {
            if (c.get("user_id").getAsInt() == userId && c.get("c_type").getAsInt() == cType
                    && c.get("source_id").getAsInt() == sourceId) {
                return c.get("collect_id").getAsInt();
            }
        }
        return 0;
    }

    /** The next free id of a collection's "id"-like field. */
    public int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject o : table(table)) {
            if (o.has(idField)) {
                max = Math.max(max, o.get(idField).getAsInt());
            }
        }
        return max + 1;
    }

    /** The user id of the logged-in user as the app sends it, 0 when logged out. */
    public static int userId(Request request) {
        return request.num("user_id", 0);
    }
}
