/*
 * Runs MainActivity with its map tab against a fresh test backend and checks what the tab shows
 * and sends: line status, markers and route, check-in, panels, navigation, order rows, signing,
 * abnormal reports, signing elsewhere and position reports. start() can rewrite the seed JSON into
 * a temp file named by yykx.seed. It then copies stdout into serverLog, logs in, clears the
 * location utilities' cached managers and waits until the map fragment has a view. Most helpers
 * reach private state by reflection through field(): the map's marker and polyline lists, the
 * fragment's popups and adapter, and the click utility's last id. tearDown restores stdout and the
 * seed property so the next test starts from the default state.
 */
package com.ellevex.yykx.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.event.SetPicToPopupEvent;
import com.ellevex.yykx.ui.fragment.map.MapFragment;
import com.ellevex.yykx.ui.fragment.order.activity.MultiOrderListActivity;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import backend.Backend;
import razerdp.basepopup.BasePopupWindow;

/** The map tab (tab 0 of MainActivity) against the backend replacement and the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MapTabTest {

    /**
     * The line code the tab must show in tvOrderId; the trajectory query is made with it too.
     */
    private static final String LINE = "L20240501001";
    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MapFragment fragment;
    private View root;
    /**
     * Holds every byte written to stdout during a test; posts() searches these captured request
     * lines.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The original stdout, kept so the copying stream can echo to it and tearDown can put it back.
     */
    private final PrintStream stdout = System.out;

    @After
    public void tearDown() {
        // stdout is restored first, so output from the shutdown below is not added to serverLog.
        System.setOut(stdout);
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.stop();
        // Without this the next test's backend would be pointed at this test's edited seed file.
        System.clearProperty("yykx.seed");
    }

    /** Logs the driver in (on the seed, changed by {@code seed} when given) and opens the app on the map tab. */
    private void start(Consumer<JsonObject> seed) throws Exception {
        if (seed != null) {
            // A copy of the default seed is parsed, edited by the caller and written to a temp
            // file. The property is set before startBackend so the backend started below can pick
            // it up.
            JsonObject json = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
            seed.accept(json);
            Path file = Files.createTempFile("seed", ".json");
            Files.writeString(file, json.toString());
            System.setProperty("yykx.seed", file.toString());
        }
        // Every byte goes both to serverLog and to the real stdout, with autoflush. This stream is
        // installed before the backend starts, so the first request lines are captured.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                serverLog.write(b);
                stdout.write(b);
            }
        }, true));
        backend = TestApp.startBackend();
        TestApp.login(backend);
        // Both LocationUtil classes keep a static locationManager. Writing null drops any manager
        // kept from an earlier test in the same JVM.
        for (Class<?> util : new Class<?>[]{com.ellevex.yykx.utils.LocationUtil.class, com.ellevex.yykx.ui.location.LocationUtil.class}) {
            field(util, null, "locationManager", (Object) null);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragments are scanned on every poll. fragment and root are set once a MapFragment
        // has a view, which ends the wait.
        TestApp.idleUntil(() -> {
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MapFragment && f.getView() != null) {
                    fragment = (MapFragment) f;
                    root = f.getView();
                }
            }
            return fragment != null;
        });
    }

    /**
     * Finds a seed order by its id. It throws an AssertionError naming the id, so an edit aimed at
     * a missing order fails at once.
     */
    private static JsonObject order(JsonObject seed, int id) {
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) return o.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** Runs the main looper, with frames, until the condition holds. */
    private void until(java.util.function.BooleanSupplier condition) {
        TestApp.idleUntil(() -> {
            // Each poll advances the main looper 20 ms, so delayed posts and frame callbacks get
            // to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** A private field of the app's code (owner null: static), read or, with a value, written. */
    private static Object field(Class<?> type, Object owner, String name, Object... value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // The varargs separate a read from a write. A call such as field(util, null,
            // "locationManager", (Object) null) passes a one-element array and writes null,
            // whereas a bare null would make the array itself null and throw here.
            if (value.length > 0) f.set(owner, value[0]);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need no checked exceptions.
            throw new AssertionError(e);
        }
    }

    private void tap(View view) {
        // Resetting the static lastButtonId to -1 before every tap clears what RepeatedClickUtil
        // kept from the previous click, so back-to-back taps on one view are handled alike.
        // performClick must return true, meaning the view had a click listener.
        field(RepeatedClickUtil.class, null, "lastButtonId", -1);
        assertTrue(view.performClick());
        until(() -> true);
    }

    private void resume() {
        // A pause followed by a resume reruns the tab's resume work. Tests use it to reload after
        // changing data on the server.
        controller.pause().resume();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, so icons can be compared with R.mipmap
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private List<?> mapState(String name) {
        // Reads a private list of the map view's AMap by field name, such as "markers" or
        // "polylines".
        return (List<?>) field(AMap.class, ((MapView) root.findViewById(R.id.mapView)).getMap(), name);
    }

    private List<Integer> markerIcons() {
        List<Integer> icons = new ArrayList<>();
        for (Object m : mapState("markers")) {
            icons.add(shadowOf(((Marker) m).getIcon().getBitmap(root.getContext())).getCreatedFromResId());
        }
        // The ids are sorted, so a comparison ignores the order in which markers were added.
        Collections.sort(icons);
        return icons;
    }

    private static BasePopupWindow popup(Object owner, String name) {
        return (BasePopupWindow) field(owner.getClass(), owner, name);
    }

    private String dialogMessage() {
        Dialog dialog = messageDialog();
        // An empty string means no message dialog is showing, which lets polls compare without a
        // null check.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** The newest showing dialog with a message (a reload's loading dialog may be newer). */
    private static Dialog messageDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The list is walked from newest to oldest, and dialogs that were dismissed are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.message) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private void dialogAnswer(int button) {
        // Taps the button with this id in the newest message dialog. It throws if no such dialog
        // is showing.
        tap(messageDialog().findViewById(button));
    }

    private Intent started() {
        // Each call takes one intent from the queue, so two starts need two calls, made in order.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    /**
     * The order list, with the map and the status panel collapsed: under Robolectric the status panel's
     * wrap_content ConstraintLayout (line_status_layout) takes all the height and leaves the list none.
     */
    private RecyclerView rows() {
        while (shown(R.id.llStatus) == View.VISIBLE) tap(root.findViewById(R.id.llUpOrDown));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The wait ends when every adapter item has a bound child and there is at least one. Row
        // indices are then equal to child indices.
        until(() -> list.getChildCount() == list.getAdapter().getItemCount() && list.getChildCount() > 0);
        return list;
    }

    /** The order in the list's row, as the adapter holds it. */
    private OrderModel listed(int row) {
        // The row's order is read from the fragment's adapter, whose data reflects the tab's
        // latest reload.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<OrderModel, ?>) field(MapFragment.class, fragment, "lineOrderAdapter")).getItem(row);
    }

    /** Opens the sign popup of the row's order, as the driver's "签收" does. */
    private BasePopupWindow signPopup(int row) {
        // Taps the row's sign button and returns the instance kept in the fragment's "popup" field
        // once it shows.
        tap(rows().getChildAt(row).findViewById(R.id.tvSignFor));
        BasePopupWindow popup = popup(fragment, "popup");
        until(popup::isShowing);
        return popup;
    }

    /** The fix the camera takes before a photo (MainActivity.takePhoto), then photos a.jpg, b.jpg... back to the popups. */
    private void photos(int... types) {
        // Starts a one-shot fix with a no-op callback. The wait ends when getmOnceLocationData is
        // filled, because the photo flow expects a fix first.
        MyLocationManager.getInstance(RuntimeEnvironment.getApplication()).startLocation(data -> { });
        until(() -> MyLocationManager.getInstance(RuntimeEnvironment.getApplication()).getmOnceLocationData() != null);
        for (int i = 0; i < types.length; i++) {
            // Posts one photo event per type, with keys lettered in call order. For example
            // photos(2, 4, 5) sends type 2 with "oss/a.jpg", type 4 with "oss/b.jpg" and type 5
            // with "oss/c.jpg", which gives the order later seen in receiveImgs.
            EventBus.getDefault().post(new SetPicToPopupEvent(types[i], "oss/" + (char) ('a' + i) + ".jpg"));
        }
    }

    private JsonElement server(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "online-api/digital-tms/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        // The call is authenticated with the login token the app currently holds, so the server
        // treats it as this driver.
        c.setRequestProperty("login_token", RuntimeEnvironment.getApplication()
                .getSharedPreferences("bsm_sp", Context.MODE_PRIVATE).getString("login_token", ""));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than "00000" fails, with the whole reply as the message. Otherwise the
        // "data" element is returned.
        assertEquals(reply.toString(), "00000", reply.get("code").getAsString());
        return reply.get("data");
    }

    private JsonObject orderOnServer(int id) throws Exception {
        return server("GET", "transport/deliver/detail?id=" + id, null).getAsJsonObject();
    }

    private int posts(String path) {
        String log = serverLog.toString(StandardCharsets.UTF_8);
        String request = "POST /online-api/digital-tms/" + path + " ";
        int n = 0;
        // Counts occurrences of "POST /online-api/digital-tms/<path> " in the captured output,
        // restarting the search one character after each hit. The trailing space keeps
        // "line/trajectory" from matching a longer path or a query string.
        for (int i = log.indexOf(request); i >= 0; i = log.indexOf(request, i + 1)) n++;
        return n;
    }

    @Test
    public void loadShowsLineStatusStopsRouteAndCheckIn() throws Exception {
        // Orders 2 and 3 get statuses 4 and 5, and order 4 gets routeSequence 6. Two copies of
        // order 4 are added with sequence 99. For status 2 the copy has id 92 and deliverNo "D92";
        // for status 3 it has id 93 and "D93".
        start(seed -> {
            order(seed, 2).addProperty("deliverStatus", 4);
            order(seed, 3).addProperty("deliverStatus", 5);
            order(seed, 4).addProperty("routeSequence", 6);
            for (int status : new int[]{2, 3}) {
                JsonObject stop = order(seed, 4).deepCopy();
                stop.addProperty("id", 90 + status);
                stop.addProperty("deliverNo", "D9" + status);
                stop.addProperty("routeSequence", 99);
                stop.addProperty("deliverStatus", status);
                seed.getAsJsonArray("orders").add(stop);
            }
        });
        // The tab is ready once it has seven markers and one route polyline. Both sequence-99
        // copies appear in the expected icons as ic_point99 and ic_point_ywc_99.
        until(() -> markerIcons().size() == 7 && mapState("polylines").size() == 1);
        assertEquals(LINE, text(root, R.id.tvOrderId));
        assertEquals("皖A12345", text(root, R.id.tvDriverCode));
        assertEquals("安徽省 合肥市 蜀山区 长江西路", text(root, R.id.tvRegion));
        assertEquals(View.GONE, shown(R.id.llCk));
        assertEquals(R.mipmap.ic_select, icon(root.findViewById(R.id.ivDFC)));
        assertEquals(R.mipmap.ic_status_wait, icon(root.findViewById(R.id.ivPSZ)));
        assertEquals(R.mipmap.ic_status_not, icon(root.findViewById(R.id.ivYWC)));
        List<Integer> expected = Arrays.asList(R.mipmap.ic_map_start, R.mipmap.ic_point_ywc_1, R.mipmap.ic_map_cancel,
                R.mipmap.ic_map_close, R.mipmap.ic_map_end, R.mipmap.ic_point99, R.mipmap.ic_point_ywc_99);
        Collections.sort(expected);
        assertEquals(expected, markerIcons());
        PolylineOptions route = (PolylineOptions) mapState("polylines").get(0);
        // The route has five points, and the first is at latitude 31.86, longitude 117.2.
        assertEquals(5, route.getPoints().size());
        assertEquals(31.86, route.getPoints().get(0).latitude, 1e-9);
        assertEquals(117.2, route.getPoints().get(0).longitude, 1e-9);

        // The check-in icon shows until the server records a check-in. After posting one at
        // "117.2001,31.8601" (longitude first), a reload hides it.
        until(() -> shown(R.id.ivCheck) == View.VISIBLE);
        server("POST", "checkin", "{\"location\":\"117.2001,31.8601\"}");
        resume();
        until(() -> shown(R.id.ivCheck) == View.GONE);
    }

    @Test
    public void withoutLineOnlyTheCachedWarehouseAndCheckInShow() throws Exception {
        // lineStatus 3 on every line leaves the driver without a line for the tab to show.
        start(seed -> seed.getAsJsonArray("lines").forEach(l -> l.getAsJsonObject().addProperty("lineStatus", 3)));
        // The cached driver JSON is written while the activity is paused, so the tab reads it on
        // the following resume.
        controller.pause();
        RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE).edit().putString("driver",
                "{\"name\":\"王师傅\",\"warehouseInfo\":{\"address\":\"缓存仓地址\",\"latitude\":\"31.9\",\"longitude\":\"117.1\"}}").commit();
        controller.resume();
        until(() -> text(root, R.id.tvAddress).equals("缓存仓地址") && shown(R.id.llCk) == View.VISIBLE);
        // The only marker is the warehouse marker, placed at the cached latitude 31.9.
        until(() -> markerIcons().equals(Collections.singletonList(R.mipmap.ic_map_warehouse)));
        assertEquals(31.9, ((Marker) mapState("markers").get(0)).getPosition().latitude, 1e-9);
        assertEquals(View.GONE, shown(R.id.llStatus));
        assertEquals(View.GONE, shown(R.id.llOrder));
        assertEquals(View.GONE, shown(R.id.ivLine));
    }

    @Test
    public void panelsNavigationAndLocationBanner() throws Exception {
        start(null);
        until(() -> shown(R.id.llStatus) == View.VISIBLE);
        // llRight hides the line status layout and rlJd shows it again. llUpOrDown toggles the
        // map, and tvTip shows "展开" while the map is hidden and "收起" while it is shown.
        tap(root.findViewById(R.id.llRight));
        assertEquals(View.GONE, root.findViewById(R.id.lineStatusLayout).getVisibility());
        tap(root.findViewById(R.id.rlJd));
        assertEquals(View.VISIBLE, root.findViewById(R.id.lineStatusLayout).getVisibility());
        tap(root.findViewById(R.id.llUpOrDown));
        assertEquals(View.GONE, shown(R.id.clMap));
        assertEquals("展开", text(root, R.id.tvTip));
        tap(root.findViewById(R.id.llUpOrDown));
        assertEquals(View.VISIBLE, shown(R.id.clMap));
        assertEquals("收起", text(root, R.id.tvTip));

        until(() -> text(root, R.id.tvAddress).equals("长江西路100号"));
        tap(root.findViewById(R.id.tvNavigation));
        Intent navigation = started();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The navigation intent targets the map app's package and carries the destination as dlat,
        // dlon and a URI-encoded dname.
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("&dlat=31.86&dlon=117.2&dname=" + android.net.Uri.encode("长江西路100号")));
        // checkActivities(true) makes a start fail when no activity resolves the intent, which
        // leads to the "请安装高德地图" toast. It is turned off again so later starts are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(root.findViewById(R.id.tvNavigation));
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // With the permission denied, a reload shows the llLocation banner, and tapping it opens
        // this app's details settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        resume();
        assertEquals(View.VISIBLE, shown(R.id.llLocation));
        tap(root.findViewById(R.id.llLocation));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location services off, the banner tap shows a dialog first, and "yes" opens the
        // location source settings.
        shadowOf(locations).setLocationEnabled(false);
        tap(root.findViewById(R.id.llLocation));
        assertEquals("未开启位置服务", dialogMessage());
        dialogAnswer(R.id.yes);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission and location services both back, a reload hides the banner.
        resume();
        assertEquals(View.GONE, shown(R.id.llLocation));
    }

    @Test
    public void orderRowsOpenDetailNavigateAndSign() throws Exception {
        start(null);
        RecyclerView list = rows();
        // Row 0 opens OrderDetailActivity with id 1. Its navigation uses that row's own
        // coordinates and address, and it shows no sign button.
        tap(list.getChildAt(0));
        Intent detail = started();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        tap(list.getChildAt(0).findViewById(R.id.tvNavigation));
        assertTrue(started().getDataString().contains("&dlat=31.85&dlon=117.21&dname=" + android.net.Uri.encode("黄山路1号")));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvSignFor).getVisibility());
        assertEquals("放在仓库门口", text(list.getChildAt(1), R.id.tvRemark));
        BasePopupWindow popup = signPopup(3);
        assertEquals("放在店内", text(popup.getContentView(), R.id.tvProPositionRemark));
    }

    @Test
    public void signingChecksRangeCompletesAndOffersLinkedOrders() throws Exception {
        start(null);
        BasePopupWindow popup = signPopup(3);
        // Opening the sign popup of row 3 first shows the requirement-change dialog, which must be
        // answered before the slots are used.
        until(() -> "该订单的配送要求存在调整，请注意！".equals(dialogMessage()));
        dialogAnswer(R.id.yes);
        RecyclerView slots = popup.getContentView().findViewById(R.id.recyclerView);
        until(() -> slots.getChildCount() == 5);
        // Tapping a slot opens MainActivity's camera popup. It is dismissed because photos() feeds
        // the keys in directly.
        tap(slots.getChildAt(0));
        until(() -> popup(controller.get(), "cameraPopup").isShowing());
        popup(controller.get(), "cameraPopup").dismiss();
        photos(2, 4, 5);
        tap(popup.getContentView().findViewById(R.id.tvSure));
        // The current fix lies outside the store range, so signing asks for confirmation first.
        until(() -> "当前位置不在门店范围，谨慎签收！".equals(dialogMessage()));
        dialogAnswer(R.id.yes);
        until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 3 is order 4 on the server. It must have status 3, all three keys in the order they
        // were sent, "oss/a.jpg" (the type-2 key) as the shop photo, and the fix as
        // "longitude,latitude".
        JsonObject signed = orderOnServer(4);
        assertEquals(3, signed.get("deliverStatus").getAsInt());
        assertEquals("oss/a.jpg,oss/b.jpg,oss/c.jpg", signed.get("receiveImgs").getAsString());
        assertEquals("oss/a.jpg", signed.get("driverShopImg").getAsString());
        assertEquals("117.2001,31.8601", signed.get("receivePositionValue").getAsString());
        assertFalse(popup.isShowing());
        until(() -> listed(3).getDeliverStatus() == 3);

        BasePopupWindow linked = signPopup(1);
        photos(2, 4, 5);
        tap(linked.getContentView().findViewById(R.id.tvSure));
        until(() -> "当前位置不在门店范围，谨慎签收！".equals(dialogMessage()));
        dialogAnswer(R.id.yes);
        // Signing row 1 leads, after the range warning, to a prompt about linked orders. Accepting
        // it starts MultiOrderListActivity with the signed order and one other order.
        until(() -> "该门店存在多个待配送订单，是否进行联动签收".equals(dialogMessage()));
        dialogAnswer(R.id.yes);
        Intent multi = started();
        assertEquals(MultiOrderListActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals("D202405010002", ((OrderModel) multi.getSerializableExtra("curOrder")).getDeliverNo());
        assertEquals(1, ((List<?>) multi.getSerializableExtra("list")).size());
    }

    @Test
    public void abnormalReportReceiveThenRefuseClosesAndReloads() throws Exception {
        start(null);
        BasePopupWindow sign = signPopup(3);
        tap(sign.getContentView().findViewById(R.id.tvAbnormal));
        BasePopupWindow abnormal = popup(fragment, "abnormalPopup");
        until(abnormal::isShowing);
        View content = abnormal.getContentView();
        // The wait ends when the abnormal popup's reason list has four items. No reason is tapped,
        // so the report carries the reason the popup starts with.
        until(() -> ((RecyclerView) content.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        EventBus.getDefault().post(new SetPicToPopupEvent(3, "oss/x.jpg"));
        ((EditText) content.findViewById(R.id.etRemark)).setText(" 门口无人 ");
        tap(content.findViewById(R.id.tvSure));
        until(() -> "异常上报成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject report = orderOnServer(4).getAsJsonArray("abnormalList").get(0).getAsJsonObject();
        assertEquals("门店关门", report.get("abnormalReason").getAsString());
        assertEquals("oss/x.jpg", report.get("imgUrls").getAsString());
        assertEquals("门口无人", report.get("remark").getAsString());
        assertEquals("receive", report.get("abnormalSource").getAsString());
        // A "receive" report leaves the sign popup open.
        assertTrue(sign.isShowing());

        // Completing order 2 on the server changes what the next reload shows. ShadowToast.reset()
        // ensures the next wait sees a new toast and not the earlier one.
        server("PUT", "transport/deliver/complete", "{\"id\":2}");
        ShadowToast.reset();
        tap(sign.getContentView().findViewById(R.id.tvAbnormal));
        until(abnormal::isShowing);
        // tvCanNotSign makes the report a "refuse" one. That report closes the sign popup and
        // reloads the list, where row 1 shows status 3 and row 3 shows status 5.
        tap(content.findViewById(R.id.tvCanNotSign));
        tap(content.findViewById(R.id.tvSure));
        until(() -> "异常上报成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray reports = orderOnServer(4).getAsJsonArray("abnormalList");
        assertEquals("refuse", reports.get(1).getAsJsonObject().get("abnormalSource").getAsString());
        assertFalse(sign.isShowing());
        until(() -> listed(1).getDeliverStatus() == 3 && listed(3).getDeliverStatus() == 5);
        // The looper is run to idle so the reloaded rows are rebound before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法签收", ((TextView) rows().getChildAt(3).findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals(View.GONE, rows().getChildAt(3).findViewById(R.id.tvSignFor).getVisibility());
    }

    @Test
    public void signElsewhereSendsPhotosRemarkAndCurrentPosition() throws Exception {
        start(null);
        tap(signPopup(3).getContentView().findViewById(R.id.tvSignOther));
        BasePopupWindow other = popup(fragment, "signOtherPlacePopup");
        until(other::isShowing);
        // Choosing to sign elsewhere closes the sign popup and opens the fragment's
        // signOtherPlacePopup.
        assertFalse(popup(fragment, "popup").isShowing());
        RecyclerView slots = other.getContentView().findViewById(R.id.imgRecyclerView);
        until(() -> slots.getChildCount() == 5);
        tap(slots.getChildAt(0));
        until(() -> popup(controller.get(), "cameraAndChoosePhotoPopup").isShowing());
        popup(controller.get(), "cameraAndChoosePhotoPopup").dismiss();
        photos(6, 7, 8);
        EditText remark = other.getContentView().findViewById(R.id.etRemark);
        remark.setText("门店已搬迁");
        tap(other.getContentView().findViewById(R.id.tvSure));
        // The short remark is rejected with a toast and nothing is sent. The longer one passes,
        // and the server stores it as remoteMemo together with the photos and the current fix.
        assertEquals("补签说明不能少于20字", ShadowToast.getTextOfLatestToast());
        remark.setText("门店已搬迁到对面街道，店长确认在新址收货并签字");
        tap(other.getContentView().findViewById(R.id.tvSure));
        until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject signed = orderOnServer(4);
        assertEquals("oss/a.jpg,oss/b.jpg,oss/c.jpg", signed.get("receiveImgs").getAsString());
        assertEquals("117.2001,31.8601", signed.get("receivePositionValue").getAsString());
        assertEquals(remark.getText().toString(), signed.get("remoteMemo").getAsString());
    }

    @Test
    public void positionIsReportedOnceEvery30sWhileDeliveringOnly() throws Exception {
        // The second seeded line gets a different driver phone number.
        start(seed -> seed.getAsJsonArray("lines").get(1).getAsJsonObject().addProperty("driverPhoneNumber", "13800000002"));
        // Loading reports one position. The server stores it as a longitude, latitude pair with
        // six decimals.
        TestApp.idleUntil(() -> posts("line/trajectory") == 1);
        assertEquals("[[\"117.200100\",\"31.860100\"]]", server("GET", "line/trajectory?lineCode=" + LINE, null).toString());
        // Each reload adds exactly one report: two reloads bring the count to 3.
        for (int reloads = 1; reloads <= 2; reloads++) {
            int expected = 1 + reloads;
            resume();
            TestApp.idleUntil(() -> posts("line/trajectory") == expected);
        }
        // Thirty seconds of looper time bring one more report. The sleep gives requests from other
        // threads time to reach the server, and then the count must be exactly 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestApp.idleUntil(() -> posts("line/trajectory") >= 4);
        Thread.sleep(300);
        TestApp.idleUntil(() -> true);
        assertEquals(4, posts("line/trajectory"));

        // An empty amap.location makes the next 30-second cycle post one app/error instead of a
        // trajectory.
        System.setProperty("amap.location", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestApp.idleUntil(() -> posts("app/error") == 1);
        assertEquals(4, posts("line/trajectory"));

        System.setProperty("amap.location", TestApp.NEAR_WH001);
        // With orders 2 to 4 completed and the position restored, a reload shows the warehouse
        // check-in. Ninety more seconds must then add no trajectory report and no error.
        for (int id = 2; id <= 4; id++) server("PUT", "transport/deliver/complete", "{\"id\":" + id + "}");
        resume();
        TestApp.idleUntil(() -> shown(R.id.llCk) == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(300);
        TestApp.idleUntil(() -> true);
        assertEquals(4, posts("line/trajectory"));
        assertEquals(1, posts("app/error"));
    }
}
