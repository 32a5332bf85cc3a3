/*
 * Drives the route-order adjustment screens under Robolectric against a locally started backend,
 * checking that dragging, auto-planning and saving reorder both the stop grid and the map markers.
 * Each test starts a fresh backend and logs in before opening any screen. Helpers read the visible
 * state back as strings, such as position plus serial or area name plus count, so that expected
 * orders compare as lists. A drag is simulated by feeding the ItemTouchHelper's callback one
 * adjacent onMove per step and then clearView, as a finished gesture would. A save is checked by
 * reopening the screen and reading the order the backend now returns.
 */
package com.ellevex.yykx.mapsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.ui.fragment.map.activity.AdjustOrderActivity;
import com.ellevex.yykx.ui.fragment.map.activity.AdjustOrderSimpleActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdjustOrderTest {

    /**
     * Icons expected by marker index: the first marker uses ic_point1, and so on. assertMarkers
     * indexes this array by position, so it covers at most three markers.
     */
    private static final int[] POINTS = {R.mipmap.ic_point1, R.mipmap.ic_point2, R.mipmap.ic_point3};

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Login needs the running backend, so it must follow startBackend. tearDown stops
        // whichever backend the field holds when the test ends.
        backend = TestApp.startBackend();
        TestApp.login(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mapAndGridDragAutoPlanAndSave() throws Exception {
        Activity activity = open(3);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Moving the third stop to the front gives 04, 02, 03. Positions are renumbered 1 to 3, so
        // a position label follows the place in the grid, not the stop.
        drag(grid, 2, 0);
        assertEquals(List.of("1.04", "2.02", "3.03"), serials(grid));
        assertMarkers(activity, "04", "02", "03");

        activity.findViewById(R.id.tvAuto).performClick();
        assertEquals("自动规划结果将立即生效,是否确认?", confirm());
        // The planned order arrives asynchronously, so the test polls until the grid reads 02, 03,
        // 04.
        TestApp.idleUntil(() -> serials(grid).equals(List.of("1.02", "2.03", "3.04")));
        assertMarkers(activity, "02", "03", "04");

        // Swapping the first two stops turns 02, 03, 04 into 03, 02, 04, which is the order the
        // reopened screen must show after saving.
        drag(grid, 0, 1);
        Thread.sleep(1600); // both confirm buttons share an id: two taps within 1.5 s count as one double tap
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("是否保存调整后路顺？", confirm());
        TestApp.idleUntil(() -> "修改路顺成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A new activity reloads its orders, so this proves the save persisted and not only the
        // grid's local state.
        assertEquals(List.of("1.03", "2.02", "3.04"), serials(open(3).findViewById(R.id.recyclerView)));
    }

    @Test
    public void simpleScreenAreaChipsAndAreaDrag() throws Exception {
        // The backend that setUp started is stopped and replaced by one with a fifth stop;
        // tearDown then stops the replacement.
        backend.stop();
        backend = startWithFifthStop();
        TestApp.login(backend);
        Activity adjust = open(4);
        adjust.findViewById(R.id.tvSimple).performClick();
        // The simple screen is only requested by intent, so the test builds it from the captured
        // intent.
        Intent simple = shadowOf(adjust).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(AdjustOrderSimpleActivity.class, simple).setup().get();
        RecyclerView areas = activity.findViewById(R.id.areaRecyclerView);
        RecyclerView grid = activity.findViewById(R.id.rvSmallOrder);
        // Four stops fall into three areas, and 蜀山区 holds two of them.
        TestApp.idleUntil(() -> areas.getChildCount() == 3 && grid.getChildCount() == 4);
        assertEquals(List.of("蜀山区2", "包河区1", "政务区1"), chips(areas));

        // Tapping the third chip opens a popup that names that chip's area.
        areas.getChildAt(2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("政务区", ((TextView) popup.getContentView().findViewById(R.id.tvArea)).getText().toString());
        popup.dismiss();

        // Swapping the first two chips moves whole groups: 包河区's stop 04 now leads, followed by
        // 蜀山区's 02 and 03. Moving stop 05 to the front of the grid then brings its area chip, 政务区,
        // to the front as well.
        drag(areas, 0, 1);
        assertEquals(List.of("包河区1", "蜀山区2", "政务区1"), chips(areas));
        assertEquals(List.of("04", "02", "03", "05"), serials(grid));
        drag(grid, 3, 0);
        assertEquals(List.of("政务区1", "包河区1", "蜀山区2"), chips(areas));

        activity.findViewById(R.id.rightText).performClick();
        assertEquals("是否保存调整后路顺？", confirm());
        TestApp.idleUntil(() -> "修改路顺成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The saved order 05, 04, 02, 03 is numbered 1 to 4 on the full screen.
        assertEquals(List.of("1.05", "2.04", "3.02", "4.03"), serials(open(4).findViewById(R.id.recyclerView)));
    }

    /** The seed with a fifth open stop on the running line, in a third area. */
    private static Backend startWithFifthStop() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        // The third seeded order serves as the template, so the new stop differs from it only in
        // the fields overwritten below.
        JsonObject stop = seed.getAsJsonArray("orders").get(2).getAsJsonObject().deepCopy();
        stop.addProperty("id", 99);
        stop.addProperty("deliverNo", "D202405010099");
        stop.addProperty("deliverySerial", "05");
        stop.addProperty("routeSequence", 5);
        stop.addProperty("area", "政务区");
        seed.getAsJsonArray("orders").add(stop);
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // The file must outlive this method while the backend runs, so it is removed only at JVM
        // exit.
        file.toFile().deleteOnExit();
        System.setProperty("yykx.seed", file.toString());
        try {
            return TestApp.startBackend();
        } finally {
            // Clearing the property in finally keeps the altered seed from reaching backends
            // started later in the same JVM.
            System.clearProperty("yykx.seed");
        }
    }

    private static List<String> chips(RecyclerView areas) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < areas.getChildCount(); i++) {
            View chip = areas.getChildAt(i);
            // Joins name and count with no separator, so "蜀山区" and "2" give "蜀山区2". Only attached
            // child views are read, so every chip must be on screen.
            out.add(((TextView) chip.findViewById(R.id.tvArea)).getText() + "" + ((TextView) chip.findViewById(R.id.tvNum)).getText());
        }
        return out;
    }

    /** The screen as MapFragment opens it for the running line, with its orders loaded. */
    private static Activity open(int stops) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustOrderActivity.class)
                .putExtra("lineCode", "L20240501001").putExtra("warehouseCode", "WH001");
        Activity activity = Robolectric.buildActivity(AdjustOrderActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Orders load asynchronously, so the screen is returned only once the grid holds exactly
        // the expected number of rows.
        TestApp.idleUntil(() -> grid.getChildCount() == stops);
        return activity;
    }

    /** Taps the confirm button of the dialog on top and gives back the message it asked. */
    private static String confirm() {
        CyyDialog dialog = (CyyDialog) ShadowDialog.getLatestDialog();
        // The message is read before the tap, since the tap may dismiss the dialog. The cast
        // assumes the top dialog is a CyyDialog.
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        dialog.findViewById(R.id.yes).performClick();
        return message;
    }

    /** Marker N carries grid item N: its title is that stop's serial and its icon the number N. */
    private static void assertMarkers(Activity activity, String... serials) throws Exception {
        List<Marker> markers = markers(activity);
        assertEquals(serials.length, markers.size());
        for (int i = 0; i < serials.length; i++) {
            assertEquals(serials[i], markers.get(i).getTitle());
            // The icon's resource is recovered from the shadow of the bitmap it was created from.
            assertEquals(POINTS[i], shadowOf(markers.get(i).getIcon().getBitmap(activity)).getCreatedFromResId());
        }
    }

    private static List<String> serials(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.tvLineNo);
            TextView pos = list.getChildAt(i).findViewById(R.id.tvPosition);
            // The simple screen's rows have no position view, so they yield the bare serial, such
            // as "04". Otherwise the position text prefixes the serial as it is shown.
            out.add((pos == null ? "" : pos.getText()) + "" + no.getText());
        }
        return out;
    }

    private static void drag(RecyclerView list, int from, int to) throws Exception {
        ItemTouchHelper helper = null;
        // If several ItemTouchHelpers are attached, the last one wins. If there is none, helper
        // stays null and the reflective read fails.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(helper);
        // The dragged holder is captured before any move, so clearView receives it even after it
        // has shifted.
        RecyclerView.ViewHolder source = list.findViewHolderForAdapterPosition(from);
        int step = to > from ? 1 : -1;
        // One adjacent swap per step, as a real drag delivers them. Idling after each step lets
        // the adapter change lay out before the next holders are looked up.
        for (int p = from; p != to; p += step) {
            callback.onMove(list, list.findViewHolderForAdapterPosition(p), list.findViewHolderForAdapterPosition(p + step));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        callback.clearView(list, source);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(Activity activity) throws Exception {
        AMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // The list order of the map's private markers field is taken as the markers' order.
        Field f = AMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }
}
