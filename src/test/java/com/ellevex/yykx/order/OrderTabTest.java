/*
 * Robolectric tests of the order tab inside MainActivity, run against the backend that
 * OrderScreens.start() prepares. setUp builds the activity, taps tvOrder and waits until the
 * OrderFragment has a view; tearDown stops the backend. Rows are read from each tab's adapter data
 * rather than its views, and each tab's DeliveryOrderFragment is found by its status argument.
 * assertRows and settle poll until the data catches up with the asynchronous loads, and changes
 * made straight on the backend reach the screen only after a refresh.
 */
package com.ellevex.yykx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.fragment.order.OrderFragment;
import com.ellevex.yykx.ui.fragment.order.adapter.OrderAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.fragment.order.fragment.DeliveryOrderFragment;
import com.ellevex.yykx.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The order tab from the app's start: status tabs, paging, search, dates and reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderTabTest {

    /**
     * The status argument of each tab's page, by tab index in the order asserted below: index 0
     * (配送中) is 2 and index 4 (全部) is -1.
     */
    private static final int[] STATUS = {2, 6, 1, 3, -1};
    private Backend backend;
    private MainActivity main;
    private OrderFragment order;

    @Before
    public void setUp() throws Exception {
        backend = OrderScreens.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvOrder).performClick();
        // Both checks are needed, because the fragment can be registered before its view exists.
        TestApp.idleUntil(() -> orderFragment() != null && orderFragment().getView() != null);
        order = orderFragment();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void statusTabsLoadTenAtATimeWithRefreshAndLoadMore() throws Exception {
        TabLayout tabs = order.getView().findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("配送中", "待装货", "待发车", "已完成", "全部"), names);
        assertRows(0, "二号超市", "二号超市", "三号便利店");
        // Completes order 4 on the backend directly; the list drops that row only after the
        // pull-to-refresh below.
        OrderScreens.server(backend, "PUT", "transport/deliver/complete", "{\"id\":4}");
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.srlStore);
        refresh.autoRefresh();
        // Waits on the refresh state too, because the layout finishes animating after the data
        // arrives.
        settle(() -> rows(0).size() == 2 && refresh.getState() == RefreshState.None);
        assertRows(0, "二号超市", "二号超市");

        show(1);
        assertRows(1, "四号便利店", "五号超市");
        show(2);
        assertRows(2, "六号便利店");
        show(4);
        assertRows(4, "四号便利店", "五号超市", "六号便利店", "一号便利店", "二号超市", "二号超市", "三号便利店",
                "一号便利店", "一号便利店", "一号便利店");
        SmartRefreshLayout more = page(4).getView().findViewById(R.id.srlStore);
        // The first load-more brings the remaining eight (10 + 8 = 18); the second finds no more,
        // so the count must stay 18.
        for (int i = 0; i < 2; i++) {
            more.autoLoadMore();
            settle(() -> rows(4).size() == 18 && more.getState() == RefreshState.None);
        }
    }

    /** Filters set on 配送中 reach 全部 too; reset clears only the name. */
    @Test
    public void searchAndDatesFilterAndResetClearsOnlyTheName() {
        assertRows(0, "二号超市", "二号超市", "三号便利店");
        search("便利店");
        assertRows(0, "三号便利店");
        assertRows(4, "四号便利店", "六号便利店", "一号便利店", "三号便利店", "一号便利店", "一号便利店", "一号便利店",
                "一号便利店", "一号便利店", "一号便利店");
        // With a start date of 2024-05-02, 配送中 is left empty, and the earlier name filter still
        // applies on 全部.
        pickDate(R.id.tvStartTime, 2024, 5, 2);
        assertRows(0, "暂无配送单");
        assertRows(4, "四号便利店", "六号便利店");
        OrderScreens.tap(order.getView().findViewById(R.id.tvReset));
        assertEquals("", text(R.id.etSearch));
        // The start date survives the reset, so 全部 still shows only the three later orders.
        assertRows(4, "四号便利店", "五号超市", "六号便利店");
        pickDate(R.id.tvStartTime, 2024, 4, 28);
        assertRows(4, "四号便利店", "五号超市", "六号便利店", "一号便利店", "二号超市", "二号超市", "三号便利店",
                "一号便利店", "一号便利店", "一号便利店");
        pickDate(R.id.tvEndTime, 2024, 4, 28);
        // With start and end both set to 2024-04-28, exactly the ten orders added for that day
        // remain.
        assertRows(4, Collections.nCopies(10, "一号便利店").toArray(new String[0]));
    }

    /** Lets the main looper's clock run (the refresh layout animates and finishes late) until the condition holds. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Bounded by ten seconds of real time. Each pass advances the looper clock by 100 ms and
        // sleeps 10 ms so backend threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void search(String name) {
        EditText field = order.getView().findViewById(R.id.etSearch);
        field.setText(name);
        // Fires the field's editor action listener, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void pickDate(int field, int year, int month, int day) {
        order.getView().findViewById(field).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find's depth-first order yields the wheels as year, month and day; the month is used as
        // written, so 5 shows as "2024-05-02".
        List<View> wheels = OrderScreens.find(picker, v -> v instanceof NumberPicker);
        ((NumberPicker) wheels.get(0)).setValue(year);
        ((NumberPicker) wheels.get(1)).setValue(month);
        ((NumberPicker) wheels.get(2)).setValue(day);
        OrderScreens.click(picker, "确定");
        assertEquals(String.format("%d-%02d-%02d", year, month, day), text(field));
    }

    private String text(int id) {
        return ((TextView) order.getView().findViewById(id)).getText().toString();
    }

    private void show(int tab) {
        ((TabLayout) order.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
    }

    /** Waits until the tab's list shows these store names (or the empty text). */
    private void assertRows(int tab, String... expected) {
        List<String> want = List.of(expected);
        // Polls for up to five seconds of real time; each pass lets TestApp.idleUntil run pending
        // work once, because its condition is true at once.
        long end = System.currentTimeMillis() + 5000;
        while (!want.equals(rows(tab)) && System.currentTimeMillis() < end) {
            TestApp.idleUntil(() -> true);
        }
        assertEquals(want, rows(tab));
    }

    /** The store names the tab's list holds, or the empty view's text. */
    private List<String> rows(int tab) {
        List<String> shown = new ArrayList<>();
        DeliveryOrderFragment page = page(tab);
        // A page that isn't created yet yields an empty list, so assertRows keeps waiting instead
        // of failing.
        if (page == null) return shown;
        SwipeRecyclerView list = page.getView().findViewById(R.id.srvOrdList);
        // getOriginAdapter gives the list's own adapter, whose data also holds rows scrolled out
        // of view.
        for (OrderModel row : ((OrderAdapter) list.getOriginAdapter()).getData()) shown.add(row.getStoreName());
        if (shown.isEmpty() && !OrderScreens.find(list, v -> v instanceof TextView && "暂无配送单".contentEquals(((TextView) v).getText())).isEmpty()) {
            shown.add("暂无配送单");
        }
        return shown;
    }

    private DeliveryOrderFragment page(int tab) {
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            // A page counts only once its view exists, and its arguments must carry status.
            if (f instanceof DeliveryOrderFragment && f.getView() != null && f.getArguments().getInt("status") == STATUS[tab]) {
                return (DeliveryOrderFragment) f;
            }
        }
        return null;
    }

    private OrderFragment orderFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) return (OrderFragment) f;
        }
        return null;
    }
}
