// Stands for the delivery backend the app talks to (base URL https://service.example/ in RetrofitUilts): an HTTP
// server on the loopback interface answering every path of RetrofitService and RetrofitUploadService with the
// reply envelope {code, msg, data} ("00000" success, "A00004" not logged in). Its state lives in Store.
// Standalone: java -cp <classes>:<gson jar> backend.Backend PORT   (reads stubs/backend/seed.json, or -Dyykx.seed=FILE)
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Built only through start(). The constructor registers every route before starting the server, so
 * the route map is complete and never changes while requests run.
 */
public final class Backend {

    /** What a route gets from the request: the logged-in phone, the JSON body, the query and an uploaded file. */
    private static final class Call {
        /**
         * Set by handle only for routes that need a login; null for the rest.
         */
        String phone;
        /**
         * Starts empty so routes read missing keys as null; multipart requests keep it empty.
         */
        JsonObject body = new JsonObject();
        final Map<String, String> query = new HashMap<>();
        String fileName;
        byte[] file;

        String str(String key) {
            // The query wins over the body for the same key. A missing key or JSON null gives
            // null, and a nested object makes getAsString throw, which handle answers with status
            // 500.
            if (query.containsKey(key)) return query.get(key);
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private interface Route {
        Object handle(Call call);
    }

    /**
     * Route keys are relative to this prefix: "POST /online-api/digital-tms/checkin" looks up
     * "POST digital-tms/checkin".
     */
    private static final String PREFIX = "/online-api/";
    private final Gson gson = new Gson();
    private final Store store;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Volatile because the server thread writes it and the test thread reads it; only requests
     * that reach a route record their headers.
     */
    private volatile Map<String, List<String>> lastHeaders;

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        post("digital-auth/app/tms/ua/sendCode", c -> store.sendCode(c.str("phoneNumbers")));
        post("digital-auth/app/tms/ua/checkRegister", c -> store.checkRegister(c.str("phoneNumbers"), c.str("code")));
        post("digital-auth/app/tms/ua/login", c -> store.login(c.str("principal"), c.str("code")));
        post("digital-platform/ua/token/refresh", c -> store.refresh(c.str("refreshToken")));
        get("digital-tms/baseinfo/app/driver/info ", c -> store.driver(c.phone));
        post("digital-tms/baseinfo/driver/save", c -> store.saveDriver(c.phone, c.body));
        get("digital-tms/baseinfo/app/vehicle/info", c -> store.vehicles(c.phone));
        post("digital-tms/baseinfo/vehicle/save", c -> store.saveVehicle(c.phone, c.body));
        post("digital-tms/baseinfo/ua/driver/apply", c -> store.apply(c.body));
        post("digital-tms/baseinfo/ua/apply/info ", c -> store.application(c.str("phoneNumber")));
        get("digital-tms/baseinfo/ua/getDicts", c -> store.dicts());
        post("digital-tms/warehouse/ua/list", c -> store.warehouses());
        get("digital-tms/warehouse/detail", c -> store.warehouse(c.str("warehouseCode")));
        get("digital-tms/appversion/ua/findLastAppVersion", c -> store.appVersion(c.str("type")));
        post("digital-tms/line/app/page", c -> store.linePage(c.phone, c.body));
        get("digital-tms/line/running", c -> store.running(c.phone));
        get("digital-tms/line/detail", c -> store.line(c.phone, c.str("lineCode")));
        get("digital-tms/line/generateRoutePlan", c -> store.generateRoutePlan(c.phone, c.str("lineCode")));
        post("digital-tms/line/modifyRoutePlan", c -> store.modifyRoutePlan(c.phone, c.body));
        get("digital-tms/line/app/getLatestPlan", c -> store.latestPlan(c.phone, c.str("lineCode")));
        get("digital-tms/line/startTransport", c -> store.startTransport(c.phone, c.str("lineCode")));
        get("digital-tms/line/getLoadOrder", c -> store.loadOrder(c.phone, c.str("lineCode")));
        get("digital-tms/line/trajectory", c -> store.trajectory(c.phone, c.str("lineCode"), "true".equals(c.str("onlyDeliver"))));
        post("digital-tms/line/trajectory", c -> store.addTrajectory(c.phone, c.body));
        post("digital-tms/transport/deliver/page", c -> store.orderPage(c.phone, c.body));
        get("digital-tms/transport/deliver/detail", c -> store.order(c.phone, Integer.parseInt(c.str("id"))));
        put("digital-tms/transport/deliver/load", c -> store.load(c.phone, c.body.getAsJsonArray("deliverNos")));
        put("digital-tms/transport/deliver/complete", c -> store.complete(c.phone, c.body));
        post("digital-tms/transport/deliver/getPointByWarehouseCode", c -> store.points(c.phone, c.body));
        get("digital-tms/transport/deliver/checkDeliverGuide", c -> store.deliverGuide(c.phone, c.str("deliverNo")));
        get("digital-tms/transport/deliver/multi/list", c -> store.multiList(c.phone, c.str("deliverNo")));
        // These three routes share store.report, each with a fixed category and kind.
        post("digital-tms/deliver/abnormal/add", c -> store.report(c.phone, c.body, "其他", "receive"));
        post("digital-tms/deliver/abnormal/addShopImg", c -> store.report(c.phone, c.body, "门头照不正确", "shopImg"));
        post("digital-tms/location/abnormal/add", c -> store.report(c.phone, c.body, "定位异常", "location"));
        post("digital-tms/checkin", c -> store.checkin(c.phone, c.body));
        post("digital-tms/checkin/checkRange", c -> store.checkRange(c.phone, c.body));
        get("digital-tms/checkin/status", c -> store.checkInStatus(c.phone));
        post("digital-tms/app/error", c -> store.appError(c.phone, c.body));
        // uploads also serve the registration form, before any login
        post("digital-biz/oss/uploadOss", c -> store.upload(c.fileName, c.file));
        // Bound to loopback only. Port 0 takes a free port, which url() then reports, and a
        // backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) throws IOException {
        // A yykx.seed property set by the caller wins over the default seed file.
        String seed = Files.readString(Paths.get(System.getProperty("yykx.seed", "stubs/backend/seed.json")));
        Backend backend = new Backend(new Store(JsonParser.parseString(seed).getAsJsonObject()), port);
        log("listening on " + backend.url());
        return backend;
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to a phone, as the phone would show it. */
    public String lastCode(String phone) {
        // Takes the same lock as handle, since requests run on the server thread.
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** Headers of the last API request. */
    public Map<String, List<String>> lastHeaders() {
        return lastHeaders;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void get(String path, Route route) {
        routes.put("GET " + path.trim(), route);
    }

    private void post(String path, Route route) {
        routes.put("POST " + path.trim(), route);
    }

    private void put(String path, Route route) {
        routes.put("PUT " + path.trim(), route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] in = exchange.getRequestBody().readAllBytes();
        byte[] stored;
        synchronized (store) {
            // Stored files are looked up by path without the leading slash, so "/guide/door.jpg"
            // looks up "guide/door.jpg"; a GET of a stored name wins over any route.
            stored = store.files.get(path.substring(1));
        }
        if (stored != null && exchange.getRequestMethod().equals("GET")) {
            send(exchange, 200, "application/octet-stream", stored);
            return;
        }
        Route route = path.startsWith(PREFIX)
                ? routes.get(exchange.getRequestMethod() + " " + path.substring(PREFIX.length()).replaceAll("(%20)+$", "")) : null;
        if (route == null) {
            log(exchange.getRequestMethod() + " " + path + " -> 404");
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        lastHeaders = exchange.getRequestHeaders();
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            // read runs inside the try, so a malformed body becomes an error reply rather than a
            // dropped connection.
            Call call = read(exchange, in);
            synchronized (store) {
                // Paths containing /ua/ (login, codes, dicts, token refresh) and uploads skip the
                // token; for all others, store.auth maps the login_token header to the phone the
                // route gets.
                if (!path.contains("/ua/") && !path.endsWith("/oss/uploadOss")) {
                    call.phone = store.auth(exchange.getRequestHeaders().getFirst("login_token"));
                }
                // Auth and the route run under the same lock as lastCode, so changes to the store
                // never interleave.
                reply.add("data", gson.toJsonTree(route.handle(call)));
            }
            reply.addProperty("code", "00000");
            reply.addProperty("msg", "success");
        } catch (Store.Fail e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            // Any other failure gets status 500, code B00001 and the exception text.
            status = 500;
            reply.addProperty("code", "B00001");
            reply.addProperty("msg", String.valueOf(e));
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + reply.get("code").getAsString());
        send(exchange, status, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Call read(HttpExchange exchange, byte[] in) {
        Call call = new Call();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                // Each pair splits at its first "=", and both sides are URL-decoded; a key without
                // "=" gets "", and a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        // String.valueOf turns a missing header into "null", which is simply not multipart.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO_8859_1 maps each byte to one char and back, so file bytes survive the string
            // handling unchanged.
            for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                // Part headers end at the first blank line; a part without one gets empty headers
                // and never matches.
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find() && part.substring(0, split).contains("name=\"file\"")) {
                    call.fileName = name.group(1);
                    // The content runs from after the blank line (+4) to just before the CRLF (-2)
                    // that precedes the next delimiter.
                    call.file = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        } else if (in.length > 0) {
            try {
                // A body that is not a JSON object, such as a list, throws here and is answered
                // with the Fail below.
                call.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw Store.fail("请求参数格式错误");
            }
        }
        return call;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is set up front so the reply carries Content-Length; closing the stream ends
        // the exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
