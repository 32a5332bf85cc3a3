// Stands for the delivery backend's data and business rules (accounts, SMS codes, tokens, drivers, vehicles,
// warehouses, lines and their orders, reports, uploads), held in memory and seeded from seed.json.
// Records are JSON objects in the shapes of the app's model classes. Used by Backend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

class Store {

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // line status: 0 to load, 1 to depart, 2 delivering, 3 done; order status: 6 to load, 1 loaded, 2 delivering, 3 done
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, JsonObject> applications = new HashMap<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<JsonObject> lines = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>(); // access token -> phone, refresh token, expiry
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> access token
    private final List<JsonObject> checkins = new ArrayList<>();
    private final List<JsonObject> trajectory = new ArrayList<>();
    private final List<JsonObject> errors = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("applications")) {
            applications.put(s(e.getAsJsonObject(), "phoneNumber"), e.getAsJsonObject());
        }
        seed.getAsJsonArray("vehicles").forEach(e -> vehicles.add(e.getAsJsonObject()));
        seed.getAsJsonArray("lines").forEach(e -> lines.add(e.getAsJsonObject()));
        seed.getAsJsonArray("orders").forEach(e -> orders.add(e.getAsJsonObject()));
        seed.getAsJsonObject("files").entrySet().forEach(e -> files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---- accounts ----

    JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        Backend.log("SMS to " + phone + ": 验证码 " + code);
        return obj("message", "验证码已发送");
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    JsonObject checkRegister(String phone, String code) {
        checkCode(phone, code);
        JsonObject app = applications.get(phone);
        JsonObject res = obj("code", app == null ? "-1" : s(app, "status"));
        if (app != null && i(app, "status") == 2) res.addProperty("message", s(app, "approveRemark"));
        return res;
    }

    JsonObject login(String phone, String code) {
        checkCode(phone, code);
        JsonObject app = applications.get(phone);
        if (app == null || i(app, "status") != 1) throw fail("账号未通过审核");
        codes.remove(phone);
        return issue(phone);
    }

    JsonObject refresh(String refreshToken) {
        String access = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (access == null) throw fail("refreshToken已失效");
        return issue(sessions.remove(access)[0]);
    }

    /** The phone of a live access token, else A00004. */
    String auth(String token) {
        String[] session = token == null ? null : sessions.get(token);
        if (session == null || Long.parseLong(session[2]) < System.currentTimeMillis()) {
            throw new Fail("A00004", "unauthorized");
        }
        return session[0];
    }

    private JsonObject issue(String phone) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() + seed.get("tokenMinutes").getAsLong() * 60_000;
        sessions.put(access, new String[]{phone, refresh, String.valueOf(expiry)});
        refreshTokens.put(refresh, access);
        JsonObject res = obj("accessToken", access);
        res.addProperty("refreshToken", refresh);
        return res;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw fail("验证码错误");
    }

    // ---- drivers, vehicles, registration, base data ----

    JsonObject driver(String phone) {
        JsonObject driver = applications.get(phone).deepCopy();
        driver.add("warehouseInfo", warehouse(s(driver, "warehouse")));
        return driver;
    }

    Object saveDriver(String phone, JsonObject body) {
        JsonObject driver = applications.get(phone);
        for (String key : body.keySet()) {
            if (!List.of("id", "userId", "phoneNumber", "status", "warehouseInfo").contains(key)) driver.add(key, body.get(key));
        }
        return null;
    }

    List<JsonObject> vehicles(String phone) {
        return vehicles.stream().filter(v -> phone.equals(s(v, "phoneNumber"))).collect(Collectors.toList());
    }

    Object saveVehicle(String phone, JsonObject body) {
        JsonObject vehicle = vehicles(phone).stream().filter(v -> i(v, "id") == i(body, "id")).findFirst().orElse(null);
        if (vehicle == null) {
            vehicle = new JsonObject();
            vehicles.add(vehicle);
            body.addProperty("id", nextId++);
        }
        for (String key : body.keySet()) vehicle.add(key, body.get(key));
        vehicle.addProperty("phoneNumber", phone);
        labelVehicleModel(vehicle);
        return null;
    }

    /** The record shows vehicleModel, the 车辆型号 label of the dictionary value the app sends in vehicleModelId. */
    private void labelVehicleModel(JsonObject record) {
        for (JsonElement entry : seed.getAsJsonObject("dicts").getAsJsonArray("vehicle_model")) {
            if (s(entry.getAsJsonObject(), "dictValue").equals(s(record, "vehicleModelId"))) {
                record.addProperty("vehicleModel", s(entry.getAsJsonObject(), "dictLabel"));
            }
        }
    }

    Object apply(JsonObject body) {
        String phone = s(body, "phoneNumber");
        if (phone == null || s(body, "name") == null) throw fail("请填写姓名和手机号");
        JsonObject old = applications.get(phone);
        if (old != null && i(old, "status") == 1) throw fail("该手机号已注册");
        JsonObject app = body.deepCopy();
        app.addProperty("id", old == null ? nextId++ : i(old, "id"));
        app.addProperty("status", 0);
        app.remove("approveRemark");
        app.addProperty("createAt", LocalDate.now().toString());
        labelVehicleModel(app);
        applications.put(phone, app);
        return null;
    }

    JsonObject application(String phone) {
        JsonObject app = phone == null ? null : applications.get(phone);
        if (app == null) throw fail("未找到申请信息");
        return app;
    }

    JsonElement dicts() {
        return seed.get("dicts");
    }

    JsonElement warehouses() {
        return seed.get("warehouses");
    }

    JsonObject warehouse(String code) {
        for (JsonElement w : seed.getAsJsonArray("warehouses")) {
            if (w.getAsJsonObject().get("warehouseCode").getAsString().equals(code)) return w.getAsJsonObject();
        }
        throw fail("仓库不存在");
    }

    JsonObject appVersion(String type) {
        JsonObject last = null;
        for (JsonElement e : seed.getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (s(v, "type").equals(type) && (last == null || i(v, "newVersion") > i(last, "newVersion"))) last = v;
        }
        return last;
    }

    // ---- lines ----

    JsonObject linePage(String phone, JsonObject req) {
        List<JsonObject> list = myLines(phone).stream()
                .filter(l -> !has(req, "lineStatus") || i(l, "lineStatus") == i(req, "lineStatus"))
                .filter(l -> inDates(l, req))
                .sorted(Comparator.comparing((JsonObject l) -> s(l, "createTime")).reversed())
                .map(this::lineView).collect(Collectors.toList());
        return page(list, req);
    }

    JsonObject running(String phone) {
        return myLines(phone).stream().filter(l -> i(l, "lineStatus") <= 2)
                .min(Comparator.comparing(l -> s(l, "createTime"))).map(this::lineView).orElse(null);
    }

    JsonObject line(String phone, String lineCode) {
        return lineView(myLine(phone, lineCode));
    }

    List<JsonObject> points(String phone, JsonObject req) {
        JsonObject line = myLine(phone, s(req, "lineCode"));
        if (has(req, "warehouseCode") && !s(req, "warehouseCode").equals(s(line, "warehouseCode"))) return new ArrayList<>();
        return ordersOf(s(line, "lineCode"));
    }

    List<JsonObject> loadOrder(String phone, String lineCode) {
        List<JsonObject> list = ordersOf(s(myLine(phone, lineCode), "lineCode")).stream()
                .filter(o -> i(o, "deliverStatus") == 6 || i(o, "deliverStatus") == 1).collect(Collectors.toList());
        Collections.reverse(list); // the last stop goes into the truck first
        return list;
    }

    /** Orders the open stops by nearest neighbour from the warehouse; done stops keep their places. */
    String generateRoutePlan(String phone, String lineCode) {
        JsonObject line = myLine(phone, lineCode);
        List<JsonObject> done = new ArrayList<>(), open = new ArrayList<>();
        for (JsonObject o : ordersOf(lineCode)) (i(o, "deliverStatus") >= 3 && i(o, "deliverStatus") <= 5 ? done : open).add(o);
        JsonObject warehouse = warehouse(s(line, "warehouseCode"));
        double lat = d(warehouse, "latitude"), lng = d(warehouse, "longitude"), metres = 0;
        while (!open.isEmpty()) {
            final double la = lat, ln = lng;
            JsonObject next = open.stream().min(Comparator.comparingDouble(o -> distance(la, ln, d(o, "latitude"), d(o, "longitude")))).get();
            metres += distance(lat, lng, d(next, "latitude"), d(next, "longitude"));
            lat = d(next, "latitude");
            lng = d(next, "longitude");
            open.remove(next);
            done.add(next);
        }
        for (int n = 0; n < done.size(); n++) done.get(n).addProperty("routeSequence", n + 1);
        line.addProperty("estimatedMileage", Math.round(metres));
        return lineCode;
    }

    Object modifyRoutePlan(String phone, JsonObject req) {
        String lineCode = s(myLine(phone, s(req, "lineCode")), "lineCode");
        List<JsonObject> route = new ArrayList<>();
        for (JsonElement id : req.has("deliverIds") ? req.getAsJsonArray("deliverIds") : new JsonArray()) {
            route.add(ordersOf(lineCode).stream().filter(o -> i(o, "id") == id.getAsInt()).findFirst()
                    .orElseThrow(() -> fail("运单不属于该线路: " + id)));
        }
        for (JsonObject o : ordersOf(lineCode)) if (!route.contains(o)) route.add(o);
        for (int n = 0; n < route.size(); n++) route.get(n).addProperty("routeSequence", n + 1);
        return null;
    }

    List<String> latestPlan(String phone, String lineCode) {
        JsonObject line = myLine(phone, lineCode);
        JsonObject warehouse = warehouse(s(line, "warehouseCode"));
        List<String> plan = new ArrayList<>();
        plan.add(s(warehouse, "longitude") + "," + s(warehouse, "latitude"));
        for (JsonObject o : ordersOf(lineCode)) {
            if (i(o, "deliverStatus") != 4 && i(o, "deliverStatus") != 5) plan.add(s(o, "longitude") + "," + s(o, "latitude"));
        }
        return plan;
    }

    Object startTransport(String phone, String lineCode) {
        JsonObject line = myLine(phone, lineCode);
        if (i(line, "lineStatus") == 0) throw fail("还有运单未装车");
        if (i(line, "lineStatus") != 1) throw fail("线路已发车");
        line.addProperty("lineStatus", 2);
        line.addProperty("startTrainTime", now());
        for (JsonObject o : ordersOf(lineCode)) if (i(o, "deliverStatus") == 1) o.addProperty("deliverStatus", 2);
        return null;
    }

    Integer addTrajectory(String phone, JsonObject req) {
        JsonObject point = req.deepCopy();
        point.addProperty("phoneNumber", phone);
        point.addProperty("time", now());
        String lineCode = s(req, "lineCode");
        JsonObject line = lineCode == null ? null : myLine(phone, lineCode);
        point.addProperty("lineStatus", line == null ? -1 : i(line, "lineStatus"));
        trajectory.add(point);
        return (int) trajectory.stream().filter(p -> lineCode != null && lineCode.equals(s(p, "lineCode"))).count();
    }

    /** The [lng, lat] points of a line; onlyDeliver keeps those sent while it was delivering. */
    List<List<String>> trajectory(String phone, String lineCode, boolean onlyDeliver) {
        myLine(phone, lineCode);
        return trajectory.stream().filter(p -> lineCode.equals(s(p, "lineCode")))
                .filter(p -> !onlyDeliver || i(p, "lineStatus") == 2)
                .map(p -> List.of(s(p, "longitude"), s(p, "latitude"))).collect(Collectors.toList());
    }

    /** Metres along a line's reported points, in the order they came. */
    private double trackLength(String lineCode) {
        List<JsonObject> points = trajectory.stream().filter(p -> lineCode.equals(s(p, "lineCode"))).collect(Collectors.toList());
        double metres = 0;
        for (int k = 1; k < points.size(); k++) {
            JsonObject a = points.get(k - 1), b = points.get(k);
            metres += distance(d(a, "latitude"), d(a, "longitude"), d(b, "latitude"), d(b, "longitude"));
        }
        return metres;
    }

    // ---- orders ----

    JsonObject orderPage(String phone, JsonObject req) {
        List<JsonObject> list = myOrders(phone).stream()
                .filter(o -> !has(req, "deliverStatus") || s(o, "deliverStatus").equals(s(req, "deliverStatus")))
                .filter(o -> !has(req, "storeName") || (s(o, "storeName") + s(o, "shopName")).contains(s(req, "storeName")))
                .filter(o -> inDates(o, req))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed().thenComparing(o -> i(o, "id")))
                .collect(Collectors.toList());
        return page(list, req);
    }

    JsonObject order(String phone, int id) {
        return myOrders(phone).stream().filter(o -> i(o, "id") == id).findFirst().orElseThrow(() -> fail("运单不存在"));
    }

    Object load(String phone, JsonArray deliverNos) {
        List<JsonObject> loaded = new ArrayList<>();
        for (JsonElement no : deliverNos) {
            JsonObject o = byDeliverNo(phone, no.getAsString());
            if (i(o, "deliverStatus") != 6) throw fail("运单" + no.getAsString() + "不是待装货状态");
            loaded.add(o);
        }
        for (JsonObject o : loaded) {
            o.addProperty("deliverStatus", 1);
            JsonObject line = myLine(phone, s(o, "lineCode"));
            if (i(line, "lineStatus") == 0 && ordersOf(s(line, "lineCode")).stream().noneMatch(x -> i(x, "deliverStatus") == 6)) {
                line.addProperty("lineStatus", 1);
                line.addProperty("loadTime", now());
            }
        }
        return null;
    }

    /** Signs the order, or with deliverNos (linked signing at one store) every order listed, with the same photos. */
    Object complete(String phone, JsonObject req) {
        List<JsonObject> signed = new ArrayList<>();
        if (req.has("deliverNos")) {
            for (JsonElement no : req.getAsJsonArray("deliverNos")) signed.add(byDeliverNo(phone, no.getAsString()));
        } else {
            signed.add(has(req, "id") ? order(phone, i(req, "id")) : byDeliverNo(phone, s(req, "deliverNo")));
        }
        for (JsonObject o : signed) if (i(o, "deliverStatus") != 2) throw fail("运单" + s(o, "deliverNo") + "不是配送中状态");
        for (JsonObject o : signed) {
            for (String key : List.of("receivePositionValue", "driverShopImg", "receiveImgs", "remoteMemo")) {
                if (has(req, key)) o.add(key, req.get(key));
            }
            o.addProperty("deliverStatus", 3);
            o.addProperty("signStatus", 1);
            o.addProperty("completeTime", now());
            JsonObject line = myLine(phone, s(o, "lineCode"));
            if (ordersOf(s(line, "lineCode")).stream().allMatch(x -> i(x, "deliverStatus") >= 3 && i(x, "deliverStatus") <= 5)) {
                line.addProperty("lineStatus", 3);
                line.addProperty("completeTime", now());
                line.addProperty("actualMileage", Math.round(trackLength(s(line, "lineCode"))));
            }
        }
        return null;
    }

    /** Abnormal, shop photo and location reports go into the order's abnormalList. */
    Object report(String phone, JsonObject req, String reason, String source) {
        JsonObject o = byDeliverNo(phone, s(req, "deliverNo"));
        JsonObject record = req.deepCopy();
        record.addProperty("id", nextId++);
        if (!has(record, "abnormalReason")) record.addProperty("abnormalReason", reason);
        if (!has(record, "abnormalSource")) record.addProperty("abnormalSource", source);
        if (!has(record, "imgUrls") && has(req, "pickShopPic")) record.addProperty("imgUrls", s(req, "pickShopPic") + "," + s(req, "pickPosPic"));
        record.addProperty("createTime", now());
        if (!o.has("abnormalList")) o.add("abnormalList", new JsonArray());
        o.getAsJsonArray("abnormalList").add(record);
        if ("refuse".equals(s(record, "abnormalSource"))) o.addProperty("deliverStatus", 5); // 无法签收
        return null;
    }

    JsonObject deliverGuide(String phone, String deliverNo) {
        JsonObject o = byDeliverNo(phone, deliverNo);
        return obj("updateGuideFlag", o.has("updateGuideFlag") && o.get("updateGuideFlag").getAsBoolean());
    }

    /** Other orders being delivered to the same store. */
    List<JsonObject> multiList(String phone, String deliverNo) {
        JsonObject o = byDeliverNo(phone, deliverNo);
        return myOrders(phone).stream().filter(x -> x != o && i(x, "deliverStatus") == 2)
                .filter(x -> s(x, "storeName").equals(s(o, "storeName")) && s(x, "address").equals(s(o, "address")))
                .collect(Collectors.toList());
    }

    // ---- check-in, errors, uploads ----

    boolean checkRange(String phone, JsonObject req) {
        String[] loc = has(req, "location") ? s(req, "location").split(",") : new String[0];
        if (loc.length != 2) return false;
        JsonObject target = has(req, "type") && i(req, "type") == 1
                ? byDeliverNo(phone, s(req, "deliverNo")) : warehouse(s(applications.get(phone), "warehouse"));
        String range = has(req, "type") && i(req, "type") == 1 ? "signRangeMeters" : "checkinRangeMeters";
        return distance(Double.parseDouble(loc[1]), Double.parseDouble(loc[0]), d(target, "latitude"), d(target, "longitude"))
                <= seed.get(range).getAsDouble();
    }

    Object checkin(String phone, JsonObject req) {
        req.remove("type");
        if (!checkRange(phone, req)) throw fail("不在打卡范围内");
        JsonObject record = obj("phoneNumber", phone);
        record.add("location", req.get("location"));
        record.addProperty("time", now());
        checkins.add(record);
        return null;
    }

    boolean checkInStatus(String phone) {
        String today = LocalDate.now().toString();
        return checkins.stream().anyMatch(c -> phone.equals(s(c, "phoneNumber")) && s(c, "time").startsWith(today));
    }

    Object appError(String phone, JsonObject req) {
        req.addProperty("phoneNumber", phone);
        req.addProperty("time", now());
        errors.add(req);
        Backend.log("app error: " + req);
        return null;
    }

    String upload(String name, byte[] content) {
        if (content == null) throw fail("请选择文件");
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String key = "oss/" + LocalDate.now().toString().replace("-", "") + "/" + UUID.randomUUID() + ext;
        files.put(key, content);
        return key;
    }

    // ---- helpers ----

    private List<JsonObject> myLines(String phone) {
        return lines.stream().filter(l -> phone.equals(s(l, "driverPhoneNumber"))).collect(Collectors.toList());
    }

    private JsonObject myLine(String phone, String lineCode) {
        return myLines(phone).stream().filter(l -> s(l, "lineCode").equals(lineCode)).findFirst().orElseThrow(() -> fail("线路不存在"));
    }

    private List<JsonObject> myOrders(String phone) {
        List<String> codes = myLines(phone).stream().map(l -> s(l, "lineCode")).collect(Collectors.toList());
        return orders.stream().filter(o -> codes.contains(s(o, "lineCode"))).collect(Collectors.toList());
    }

    private JsonObject byDeliverNo(String phone, String deliverNo) {
        return myOrders(phone).stream().filter(o -> s(o, "deliverNo").equals(deliverNo)).findFirst().orElseThrow(() -> fail("运单不存在"));
    }

    private List<JsonObject> ordersOf(String lineCode) {
        return orders.stream().filter(o -> s(o, "lineCode").equals(lineCode))
                .sorted(Comparator.comparingInt(o -> i(o, "routeSequence"))).collect(Collectors.toList());
    }

    private JsonObject lineView(JsonObject line) {
        JsonObject view = line.deepCopy();
        List<JsonObject> list = ordersOf(s(line, "lineCode"));
        view.addProperty("deliverCount", list.size());
        view.addProperty("pointCount", list.stream().map(o -> s(o, "address")).distinct().count());
        return view;
    }

    private static boolean inDates(JsonObject record, JsonObject req) {
        String day = s(record, "createTime").substring(0, 10);
        return (!has(req, "createTimeStart") || day.compareTo(s(req, "createTimeStart")) >= 0)
                && (!has(req, "createTimeEnd") || day.compareTo(s(req, "createTimeEnd")) <= 0);
    }

    private static JsonObject page(List<JsonObject> all, JsonObject req) {
        int size = has(req, "pageSize") ? Math.max(1, i(req, "pageSize")) : 10;
        int num = has(req, "pageNum") ? Math.max(1, i(req, "pageNum")) : 1;
        JsonArray list = new JsonArray();
        all.stream().skip((long) (num - 1) * size).limit(size).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.addProperty("hasNextPage", (long) num * size < all.size());
        return page;
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Fail fail(String msg) {
        return new Fail("A00001", msg);
    }

    private static boolean has(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int i(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsInt() : 0;
    }

    private static double d(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value)));
        return o;
    }
}
