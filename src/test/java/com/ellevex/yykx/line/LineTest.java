/*
 * Robolectric tests that drive the line tab, the line detail and the screens it opens, through
 * their real views, against a backend seeded from stubs/backend/seed.json. Each test starts a
 * fresh backend and logs in, optionally after editing a copy of the seed. It then taps views and
 * answers camera and album requests with generated JPEGs. It checks both the views and the
 * server's state, read back through the app's own API. All waiting goes through waitFor or
 * TestApp.idleUntil, which run the main looper until a condition holds or 10 s of real time pass.
 */
package com.ellevex.yykx.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.TrajectoryReq;
import com.ellevex.yykx.ui.fragment.line.LineFragment;
import com.ellevex.yykx.ui.fragment.line.activity.LineDetailActivity;
import com.ellevex.yykx.ui.fragment.line.activity.LineOrderActivity;
import com.ellevex.yykx.ui.fragment.line.activity.TrajectoryActivity;
import com.ellevex.yykx.ui.fragment.line.fragment.LineStatusFragment;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.model.AbnormalModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/** The line tab and the screens it opens, from the logged-in driver's start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LineTest {

    /**
     * The line most tests open. The seed gives it four orders, and only the first is listed as
     * finished.
     */
    private static final String LINE = "L20240501001";
    /**
     * Started anew in every test and stopped in tearDown.
     */
    private Backend backend;
    /**
     * Set by openLineTab once the fragment is resumed, and read by the line-tab helpers.
     */
    private LineFragment line;

    @After
    public void tearDown() {
        // Clears any seed copy that start named, so the next test's backend does not read this
        // test's edited seed.
        System.clearProperty("yykx.seed");
        if (backend != null) backend.stop();
    }

    @Test
    public void lineTabFiltersByStatusAndDatesAndOpensDetail() throws Exception {
        openLineTab(null);
        // Tab 0 is the unfiltered list, newest first. Each tab has a LineStatusFragment whose type
        // argument is one less than the tab index.
        assertShows(0, "L20240502001", LINE, "L20240428001");
        assertShows(1, "L20240502001");
        assertShows(3, LINE);
        // Returning to tab 0 must bring back the full list, so switching tabs leaves no filter
        // behind.
        assertShows(0, "L20240502001", LINE, "L20240428001");
        // A start day alone drops the oldest line from tab 0 and leaves tab 4 with only its
        // empty-list row.
        pickDate(R.id.tvStartTime, 2024, 5, 1);
        assertEquals("2024-05-01", text(line.getView(), R.id.tvStartTime));
        assertShows(0, "L20240502001", LINE);
        assertShows(4, "暂无线路");
        // With the end day equal to the start day, tab 3 and then tab 0 narrow to LINE alone.
        pickDate(R.id.tvEndTime, 2024, 5, 1);
        assertShows(3, LINE);
        assertShows(0, LINE);
        // Reset empties the start field, and the lists load again without a day range.
        click(line.getView().findViewById(R.id.tvReset));
        assertEquals("", text(line.getView(), R.id.tvStartTime));
        assertShows(4, "L20240428001");
        assertShows(0, "L20240502001", LINE, "L20240428001");

        // The second row of the unfiltered list is LINE. Tapping it must open the detail with
        // lineCode set to LINE.
        click(list(statusPage(0)).getChildAt(1));
        Intent next = shadowOf(line.getActivity()).getNextStartedActivity();
        assertEquals(LineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINE, next.getStringExtra("lineCode"));
    }

    @Test
    public void lineTabLoadsMorePagesAndRefreshesFromPageOne() throws Exception {
        openLineTab(seed -> {
            // Ten copies of the third seeded line, with code and create-time suffixes 11 to 20,
            // make thirteen lines in all, more than one page of ten.
            JsonArray lines = seed.getAsJsonArray("lines");
            for (int i = 1; i <= 10; i++) {
                JsonObject l = lines.get(2).getAsJsonObject().deepCopy();
                l.addProperty("lineCode", "L202403" + (10 + i) + "001");
                l.addProperty("createTime", "2024-03-" + (10 + i) + " 07:00:00");
                lines.add(l);
            }
        });
        // The first page holds ten lines, newest first: the three seeded lines, then the copies
        // numbered 20 down to 14.
        assertShows(0, "L20240502001", LINE, "L20240428001", "L20240320001", "L20240319001", "L20240318001",
                "L20240317001", "L20240316001", "L20240315001", "L20240314001");
        SmartRefreshLayout refresh = statusPage(0).getView().findViewById(R.id.srlStore);
        // autoLoadMore and autoRefresh are called only once the layout is back at None, not while
        // the first page is still loading.
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // The second page appends the remaining three, 13 down to 11, after the first ten.
        waitFor(() -> list(statusPage(0)).getAdapter().getItemCount() == 13);
        assertEquals(List.of("L20240313001", "L20240312001", "L20240311001"), codes(0).subList(10, 13));
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // A refresh loads page one again and replaces the list, so the count falls back to ten
        // with the newest line on top.
        waitFor(() -> list(statusPage(0)).getAdapter().getItemCount() == 10);
        assertEquals("L20240502001", codes(0).get(0));
    }

    @Test
    public void lineDetailShowsTheLineAndSignsAnOrderWithPhotos() throws Exception {
        LineDetailActivity detail = openDetail(null);
        // Header fields of LINE as the seed holds them. For this open line the arrival field shows
        // a duration.
        assertEquals("城西仓", text(detail, R.id.tvAddress));
        assertEquals("王师傅", text(detail, R.id.tvDriver));
        assertEquals("2024-05-01 07:30:00", text(detail, R.id.tvCreateTime));
        assertEquals(LINE, text(detail, R.id.tvOrderId));
        assertEquals("皖A12345", text(detail, R.id.tvDriverCode));
        assertEquals("2小时30分钟", text(detail, R.id.tvArriveTime));
        // Order 1 shows its status badge, while orders 2 to 4 still show their sign button.
        assertEquals(List.of("D202405010001 已完成", "D202405010002 签收", "D202405010003 签收", "D202405010004 签收"), orders(detail));

        // Signing order 4 asks for confirmation first, and findText looks for the confirm text in
        // whichever window shows it.
        click(signButton(detail, "D202405010004"));
        click(findText("确定"));
        // The photo slots of the sign form.
        RecyclerView slots = (RecyclerView) find(R.id.recyclerView);
        // The reported position moves before the photos are taken, and the signed order must carry
        // the new position, longitude first.
        System.setProperty("amap.location", "31.8210,117.2905");
        // Slot 0 goes through the camera: the slot's tap offers choices, and tvPhone starts the
        // capture that takePhoto answers.
        click(slots.getChildAt(0));
        click(find(R.id.tvPhone));
        // The slot counts as filled once its ivClose view shows.
        takePhoto(detail, () -> slots.getChildAt(0).findViewById(R.id.ivClose).getVisibility() == View.VISIBLE);
        // Slots 1 and 2 are filled from the album through tvChoose.
        for (int slot = 1; slot < 3; slot++) {
            click(slots.getChildAt(slot));
            click(find(R.id.tvChoose));
            // An effectively final copy of slot for the lambda below.
            int n = slot;
            pickPhoto(detail, () -> slots.getChildAt(n).findViewById(R.id.ivClose).getVisibility() == View.VISIBLE);
        }
        click(find(R.id.tvSure));
        // Submitting signs the order, and the row turns finished once the list reloads.
        waitFor(() -> orders(detail).contains("D202405010004 已完成"));
        assertEquals("签收成功", lastToast());
        OrderModel signed = serverOrder(4);
        // split with limit -1 keeps trailing empty parts, so a dangling comma would count as a
        // fourth image.
        assertEquals(3, signed.getReceiveImgs().split(",", -1).length);
        // The position is longitude then latitude, and the trailing zero of 31.8210 is gone.
        assertEquals("117.2905,31.821", signed.getReceivePositionValue());
    }

    @Test
    public void finishedLineDetailShowsItsMileageInKilometres() throws Exception {
        // start only, without the line tab; the detail is opened directly with the intent the line
        // tab would send.
        start(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class).putExtra("lineCode", "L20240428001");
        LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
        // For this finished line, both mileage fields show kilometres and the arrival field shows
        // a time. The first field is waited for while the detail loads.
        waitFor(() -> "8.0公里".equals(text(detail, R.id.tvMileage)));
        assertEquals("8.6公里", text(detail, R.id.tvSJMileage));
        assertEquals("2024-04-28 08:45:00", text(detail, R.id.tvArriveTime));
    }

    @Test
    public void lineFinishedAfterReportedFixesShowsTheDrivenTrackLength() throws Exception {
        // Orders 2 and 3 get deliverStatus 3 in the seed, and order 1 is finished already.
        // Completing order 4 through the API is then expected to finish the line.
        start(seed -> {
            for (JsonElement o : seed.getAsJsonArray("orders")) {
                int id = o.getAsJsonObject().get("id").getAsInt();
                if (id == 2 || id == 3) o.getAsJsonObject().addProperty("deliverStatus", 3);
            }
        });
        // On one meridian: 0.009° north, then 0.0045° back south; 1001 m + 500 m as driven.
        for (String latitude : new String[]{"31.8600", "31.8690", "31.8645"}) reportFix("117.2000", latitude);
        // Only the id is set before complete is called.
        OrderModel last = new OrderModel();
        last.setid(4);
        Object[] signed = {null};
        RetrofitUilts.getInstance(RuntimeEnvironment.getApplication()).complete(last, new BaseObserver<>(done(signed)));
        TestApp.idleUntil(() -> signed[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class).putExtra("lineCode", LINE);
        LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
        // The 1501 m driven shows as 1.501 with the kilometre unit.
        waitFor(() -> "1.501公里".equals(text(detail, R.id.tvSJMileage)));
    }

    @Test
    public void lineDetailReportsAnAbnormalOrder() throws Exception {
        LineDetailActivity detail = openDetail(null);
        // The abnormal form is reached from order 2's sign button.
        click(signButton(detail, "D202405010002"));
        click(find(R.id.tvAbnormal));
        ((TextView) find(R.id.etRemark)).setText("门店未开门");
        // One image from the album, after which tvNum must read 1.
        click(find(R.id.ivImage));
        click(find(R.id.tvChoose));
        pickPhoto(detail, () -> "1".contentEquals(((TextView) find(R.id.tvNum)).getText()));
        click(find(R.id.tvSure));
        waitFor(() -> "异常上报成功".equals(lastToast()));
        AbnormalModel report = serverOrder(2).getAbnormalList().get(0);
        // The test never picks a reason, so the asserted reason is the one the form submits
        // unchosen. The remark is the text typed above.
        assertEquals("门店关门", report.getAbnormalReason());
        assertEquals("门店未开门", report.getRemark());
        // The uploaded image is stored under the backend's oss/ prefix.
        assertTrue(report.getImgUrls().startsWith("oss/"));
    }

    @Test
    public void lineDetailSignsAnOrderElsewhere() throws Exception {
        LineDetailActivity detail = openDetail(null);
        click(signButton(detail, "D202405010004"));
        click(findText("确定"));
        // tvSignOther opens the second sign form, whose photo slots are in imgRecyclerView.
        click(find(R.id.tvSignOther));
        for (int slot = 0; slot < 3; slot++) {
            // Looked up again on each pass, after the previous photo has been added.
            RecyclerView slots = (RecyclerView) find(R.id.imgRecyclerView);
            click(slots.getChildAt(slot));
            click(find(R.id.tvChoose));
            int n = slot;
            pickPhoto(detail, () -> slots.getChildAt(n).findViewById(R.id.ivClose).getVisibility() == View.VISIBLE);
        }
        String memo = "门店搬迁到隔壁街道，收货人当面确认在新店址签收";
        ((TextView) find(R.id.etRemark)).setText(memo);
        click(find(R.id.tvSure));
        waitFor(() -> orders(detail).contains("D202405010004 已完成"));
        assertEquals("签收成功", lastToast());
        // The typed memo reaches the server unchanged as remoteMemo, together with three images.
        assertEquals(memo, serverOrder(4).getRemoteMemo());
        assertEquals(3, serverOrder(4).getReceiveImgs().split(",").length);
    }

    @Test
    public void lineOrdersOpenFromDetailAndLeadToOrderDetail() throws Exception {
        LineDetailActivity detail = openDetail(null);
        click(detail.findViewById(R.id.tvDetail));
        // The activity is built from the very intent that tvDetail started, so its extras come
        // along.
        LineOrderActivity orders = Robolectric.buildActivity(LineOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> orders(orders).size() == 4);
        assertEquals(List.of("D202405010001 已完成", "D202405010002 签收", "D202405010003 签收", "D202405010004 签收"), orders(orders));
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // The finished first row hides its navigation button.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tvNavigation).getVisibility());
        click(rows.getChildAt(2));
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The third row is the order with id 3, passed as the int extra "id".
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void trajectoryShowsStopsAndTheDrivenTrack() throws Exception {
        LineDetailActivity detail = openDetail(null);
        // Three fixes given as longitude and latitude pairs. The first lies beside warehouse
        // WH001.
        for (String[] p : new String[][]{{"117.2001", "31.8601"}, {"117.2100", "31.8500"}, {"117.2300", "31.8400"}}) {
            reportFix(p[0], p[1]);
        }
        AMap map = trajectory(detail);
        // Four stop markers plus one untitled start marker, and one polyline for the driven track.
        waitFor(() -> markers(map).size() == 5 && polylines(map).size() == 1);
        // Finished stop 01 gets the finished icon, open stops get their numbered icons, and the
        // last stop gets the end icon.
        assertIcon(marker(map, "01"), R.mipmap.ic_point_ywc_1);
        assertIcon(marker(map, "02"), R.mipmap.ic_point2);
        assertIcon(marker(map, "03"), R.mipmap.ic_point3);
        assertIcon(marker(map, "04"), R.mipmap.ic_map_end);
        assertEquals(31.8400, marker(map, "03").getPosition().latitude, 1e-9);
        // The untitled start marker sits at latitude 31.8601, the first fix's and NEAR_WH001's.
        assertIcon(marker(map, null), R.mipmap.ic_map_start);
        assertEquals(31.8601, marker(map, null).getPosition().latitude, 1e-9);
        PolylineOptions track = polylines(map).get(0);
        // The track holds the three fixes in order, the last at longitude 117.23, drawn in the
        // color 56,178,11.
        assertEquals(3, track.getPoints().size());
        assertEquals(117.23, track.getPoints().get(2).longitude, 1e-9);
        assertEquals(Color.argb(255, 56, 178, 11), track.getColor());
    }

    @Test
    public void trajectoryNumbersStopNinetyNine() throws Exception {
        LineDetailActivity detail = openDetail(seed -> {
            // The first two orders both get routeSequence 99.
            JsonArray orders = seed.getAsJsonArray("orders");
            orders.get(1).getAsJsonObject().addProperty("routeSequence", 99);
            orders.get(0).getAsJsonObject().addProperty("routeSequence", 99);
        });
        AMap map = trajectory(detail);
        waitFor(() -> markers(map).size() == 4);
        // Titles still count 01 and 02 by position, while the icons follow routeSequence, in the
        // finished and open variants of 99.
        assertIcon(marker(map, "01"), R.mipmap.ic_point_ywc_99);
        assertIcon(marker(map, "02"), R.mipmap.ic_point99);
    }

    // ---- the app's start ----

    private void start(Consumer<JsonObject> seedChange) throws Exception {
        // Without a change the backend keeps its usual seed. With one, the edited copy goes to a
        // temp file, deleted when the JVM exits, and is named in yykx.seed before the backend
        // starts.
        if (seedChange != null) {
            JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
            seedChange.accept(seed);
            File file = File.createTempFile("seed", ".json");
            file.deleteOnExit();
            Files.writeString(file.toPath(), seed.toString());
            System.setProperty("yykx.seed", file.getPath());
        }
        // Backend first, then login, so every test begins with a driver session in preferences.
        backend = TestApp.startBackend();
        TestApp.login(backend);
    }

    private void openLineTab(Consumer<JsonObject> seedChange) throws Exception {
        start(seedChange);
        // setup brings MainActivity to resumed, and tvLine then switches to the line tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleUntil(() -> true);
        main.findViewById(R.id.tvLine).performClick();
        // Waits until a resumed LineFragment is among the activity's fragments and keeps it in
        // line.
        TestApp.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LineFragment && f.isResumed()) line = (LineFragment) f;
            }
            return line != null;
        });
    }

    /** The detail of LINE, as the line tab opens it. */
    private LineDetailActivity openDetail(Consumer<JsonObject> seedChange) throws Exception {
        start(seedChange);
        // Granted so the camera and album steps run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class).putExtra("lineCode", LINE);
        LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
        // The detail is ready once all four orders of LINE are listed.
        waitFor(() -> orders(detail).size() == 4);
        return detail;
    }

    /** A position fix of LINE, sent as the map tab sends it. */
    private static void reportFix(String longitude, String latitude) {
        TrajectoryReq req = new TrajectoryReq();
        req.setLineCode(LINE);
        req.setLongitude(longitude);
        req.setLatitude(latitude);
        Object[] sent = {null};
        // Sent through the app's API, and the wait ends on the reply.
        RetrofitUilts.getInstance(RuntimeEnvironment.getApplication()).upLoadTrajectory(req, new BaseObserver<>(done(sent)));
        TestApp.idleUntil(() -> sent[0] != null);
    }

    private AMap trajectory(LineDetailActivity detail) {
        click(detail.findViewById(R.id.tvTrajectory));
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The trajectory screen must be opened for the line's warehouse, WH001.
        assertEquals("WH001", next.getStringExtra("warehouseCode"));
        TrajectoryActivity screen = Robolectric.buildActivity(TrajectoryActivity.class, next).setup().get();
        // The map behind the screen's MapView, whose marker and polyline lists the assertions
        // read.
        return ((MapView) screen.findViewById(R.id.mapView)).getMap();
    }

    // ---- the line tab ----

    private void pickDate(int field, int year, int month, int day) {
        line.getView().findViewById(field).performClick();
        // The date picker is the latest dialog. Its NumberPickers are taken in tree order as year,
        // month and day.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        for (View v : views(dialog.getWindow().getDecorView())) {
            // Clicks every view in the dialog whose text is the confirm text.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    /** Selects the tab and waits until its list shows these line codes (or the empty text). */
    private void assertShows(int tab, String... expected) {
        ((TabLayout) line.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        List<String> want = List.of(expected);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s without failing, so the assertEquals after it fails showing the list
        // actually on screen.
        while (!want.equals(codes(tab)) && System.currentTimeMillis() < end) {
            TestApp.idleUntil(() -> true);
        }
        assertEquals(want, codes(tab));
    }

    private List<String> codes(int tab) {
        List<String> codes = new ArrayList<>();
        LineStatusFragment page = statusPage(tab);
        // No page for the tab yet counts as an empty list, so assertShows keeps waiting.
        if (page == null) return codes;
        RecyclerView list = list(page);
        // Only laid-out rows are children, so the 4000 dp screen height is what lets every row of
        // a page be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.tvLineNo);
            // A row without tvLineNo is the empty-list row, recorded as its text.
            codes.add(no != null ? no.getText().toString() : "暂无线路");
        }
        return codes;
    }

    private LineStatusFragment statusPage(int tab) {
        for (Fragment f : line.getChildFragmentManager().getFragments()) {
            // Tab n holds the page whose type argument is n - 1: tab 0 has type -1 and tab 3 has
            // type 2. Pages whose view does not exist yet are skipped.
            if (f instanceof LineStatusFragment && f.getView() != null && f.getArguments().getInt("type") == tab - 1) {
                return (LineStatusFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.srvOrdList);
    }

    // ---- order lists, popups, photos ----

    /** Each order row as "deliverNo status", the status being the badge or the sign button. */
    private static List<String> orders(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String no = text(row, R.id.tvOrderNo);
            View sign = row.findViewById(R.id.tvSignFor);
            // The deliverNo is the part after the first ": " of the order-number text.
            shown.add(no.substring(no.indexOf(": ") + 2) + " "
                    + (sign.getVisibility() == View.VISIBLE ? "签收" : text(row, R.id.tvOrderStatus)));
        }
        return shown;
    }

    private static View signButton(Activity screen, String deliverNo) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by the end of their order-number text, and no match fails with the
            // deliverNo as the message.
            if (text(rows.getChildAt(i), R.id.tvOrderNo).endsWith(deliverNo)) {
                return rows.getChildAt(i).findViewById(R.id.tvSignFor);
            }
        }
        throw new AssertionError(deliverNo);
    }

    /** Answers the camera the screen opened with a picture in the file it asked for, then waits for its upload to show. */
    private void takePhoto(Activity screen, BooleanSupplier shown) throws Exception {
        // The camera request can come in a later looper pass, so it is waited for before it is
        // taken.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the JPEG through the content resolver into EXTRA_OUTPUT, the uri the screen
        // handed to the camera.
        writePicture(screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // An empty result intent, as a camera that wrote to EXTRA_OUTPUT returns.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(shown);
    }

    /** Answers the album the screen opened with a picture file, then waits for its upload to show. */
    private void pickPhoto(Activity screen, BooleanSupplier shown) throws Exception {
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picture = File.createTempFile("pick", ".jpg");
        picture.deleteOnExit();
        writePicture(Files.newOutputStream(picture.toPath()));
        // The album's answer carries a file: uri to the temporary JPEG.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(shown);
    }

    private static void writePicture(OutputStream out) throws Exception {
        try (out) {
            // A blank 640×480 image saved as JPEG at quality 90; try (out) closes the stream it
            // was given.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The topmost shown view with this id, in any window (screens, popups, dialogs), once it shows. */
    private static View find(int id) {
        // Waits for the view to show, then looks it up once more to return it.
        waitFor(() -> TestApp.onScreen(id) != null);
        return TestApp.onScreen(id);
    }

    private static View findText(String text) {
        View[] found = {null};
        waitFor(() -> {
            for (View root : TestApp.windows()) {
                for (View v : views(root)) {
                    // Later matches replace earlier ones, and windows come bottom first, so a
                    // dialog's confirm text wins over the same text on the screen beneath.
                    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) found[0] = v;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<View> views(View root) {
        List<View> views = new ArrayList<>(List.of(root));
        // Breadth-first: the list grows while it is walked, so the children appended at its end
        // are visited too.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) views.get(i);
                for (int c = 0; c < g.getChildCount(); c++) views.add(g.getChildAt(c));
            }
        }
        return views;
    }

    /** A tap, as long after the last one as a driver takes (past the app's double-tap guard). */
    private static void click(View v) {
        assertNotNull(v);
        // Zeroing the last click time makes the app's repeat-click guard accept every tap.
        ReflectionHelpers.setStaticField(RepeatedClickUtil.class, "lastClickTime", 0L);
        v.performClick();
        // One idle pass runs what the tap posted.
        TestApp.idleUntil(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String lastToast() {
        // Reads the toast's message TextView, or returns null when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.message);
    }

    /** Runs the main looper, its clock moving on (for animations), until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock on by 50 ms, running delayed posts and animations,
            // and idleUntil then runs what became due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TestApp.idleUntil(() -> true);
        }
    }

    // ---- the map stand-in ----

    private static List<Marker> markers(AMap map) {
        // The markers and polylines lists are private fields of the AMap instance, read by
        // reflection.
        return ReflectionHelpers.getField(map, "markers");
    }

    private static List<PolylineOptions> polylines(AMap map) {
        return ReflectionHelpers.getField(map, "polylines");
    }

    private static Marker marker(AMap map, String title) {
        for (Marker m : markers(map)) {
            if (Objects.equals(title, m.getTitle())) return m;
        }
        throw new AssertionError("no marker " + title);
    }

    private static void assertIcon(Marker marker, int icon) {
        Bitmap shown = marker.getIcon().getBitmap(RuntimeEnvironment.getApplication());
        // Compares the marker bitmap pixel by pixel with the decoded resource. The second check
        // ensures the icon is not the generic point icon, so a fallback icon can never pass.
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), icon)));
        assertFalse(shown.sameAs(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.ic_map_point)));
    }

    /** The order as the server now has it, through the app's own API. */
    private static OrderModel serverOrder(int id) {
        Object[] got = {null};
        // Fetched through getDeliverDetail, so the state checked is the server's rather than the
        // screen's.
        RetrofitUilts.getInstance(RuntimeEnvironment.getApplication()).getDeliverDetail(id, new BaseObserver<>(done(got)));
        TestApp.idleUntil(() -> got[0] != null);
        return (OrderModel) got[0];
    }

    private static <T> ResponseCallBack<T> done(Object[] result) {
        return new ResponseCallBack<T>() {
            @Override
            public void onSuccess(T data, int code) {
                // A null body becomes the empty string, so the waiting loop still ends.
                result[0] = data == null ? "" : data;
            }

            @Override
            public void onFault(String errorCode, T data, String msg) {
                // A fault fails the test with the server's message.
                throw new AssertionError(msg);
            }
        };
    }
}
