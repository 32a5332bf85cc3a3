/*
 * Drives the delivering (配送中) tab of MainActivity against the backend from OrderScreens.start and
 * follows cards through detail, navigation, signing, linked signing and abnormal reports. setUp
 * opens the order tab and waits until the resumed DeliveryOrderFragment lists at least three
 * cards, then caches that fragment. card and cards search the list again on every call, because
 * signing reloads it and old row views no longer match. Each test checks both what the screen
 * shows (toasts, card counts, started intents) and the order as the backend stored it. The tall
 * screen from @Config gives the list room to lay out all cards at once.
 */
package com.ellevex.yykx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.fragment.order.OrderFragment;
import com.ellevex.yykx.ui.fragment.order.activity.MultiOrderListActivity;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.fragment.DeliveryOrderFragment;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;

/** A card of the 配送中 list: detail, navigation, signing, linked signing, abnormal report, signing elsewhere. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderCardTest {

    private Backend backend;
    private MainActivity main;
    /**
     * Null while setUp is still waiting, which is why card looks the fragment up itself in that
     * case.
     */
    private DeliveryOrderFragment delivering;

    @Before
    public void setUp() throws Exception {
        backend = OrderScreens.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvOrder).performClick();
        // card(2) being non-null means the list already has at least three cards.
        TestApp.idleUntil(() -> delivering() != null && card(2) != null);
        delivering = delivering();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cardOpensDetailNavigatesAndSignsAtTheStore() throws Exception {
        // Row 2 holds order id 4, which the detail intent carries as the "id" extra.
        card(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
        // Navigation opens a map app's route URI whose destination uses the store's latitude,
        // longitude and URI-encoded address.
        OrderScreens.tap(card(2).findViewById(R.id.tvNavigation));
        Intent navigation = OrderScreens.started(main, Intent.ACTION_VIEW);
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("amapuri://route/plan")
                && navigation.getDataString().contains("&dlat=31.82&dlon=117.29&dname=" + android.net.Uri.encode("马鞍山路50号")));

        // Row 2 first shows the guide-changed dialog, which openSignPopup confirms.
        View sign = openSignPopup(2);
        // Places the device fix at the store, so no out-of-range warning appears. The stored
        // position comes back swapped, "31.82,117.29" turning into "117.29,31.82".
        System.setProperty("amap.location", "31.82,117.29,马鞍山路50号");
        OrderScreens.signPhotos(main, sign, R.id.recyclerView, true);
        OrderScreens.tap(sign.findViewById(R.id.tvSure));
        // A signed order leaves the list, so the card count drops from three to two.
        TestApp.idleUntil(() -> "签收成功".equals(OrderScreens.toast()) && cards() == 2);

        JsonObject signed = OrderScreens.order(backend, 4);
        assertEquals(3, signed.get("deliverStatus").getAsInt());
        assertEquals("117.29,31.82", signed.get("receivePositionValue").getAsString());
        // Three photos are stored, all under "oss/", and the first one doubles as the shop image.
        String[] photos = signed.get("receiveImgs").getAsString().split(",");
        assertEquals(3, photos.length);
        assertEquals(photos[0], signed.get("driverShopImg").getAsString());
        for (String photo : photos) assertTrue(photo, photo.startsWith("oss/"));
    }

    /** Away from the store (the device fix beside the warehouse) with a second order there: linked signing. */
    @Test
    public void secondOrderAtTheStoreIsSignedTogetherAndClosesThePopup() throws Exception {
        // No location is set here. The first dialog is therefore the out-of-range warning, and
        // only after confirming it does the same-store prompt appear.
        View sign = openSignPopup(0);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OrderScreens.signPhotos(main, sign, R.id.recyclerView, true);
        OrderScreens.tap(sign.findViewById(R.id.tvSure));
        TestApp.idleUntil(() -> OrderScreens.dialogShows("当前位置不在门店范围，谨慎签收！"));
        OrderScreens.dialog("确认");
        TestApp.idleUntil(() -> OrderScreens.dialogShows(OrderScreens.SAME_STORE));
        OrderScreens.dialog("确定");

        Intent linked = shadowOf(main).getNextStartedActivity();
        // The default of true makes the assertion fail when the extra is missing; in-store linked
        // signing must send false.
        assertFalse(linked.getBooleanExtra("isOtherSpace", true));
        MultiOrderListActivity multi = Robolectric.buildActivity(MultiOrderListActivity.class, linked).setup().get();
        assertEquals("当前您还有1个配送单为同一门店，可联动签收", ((TextView) multi.findViewById(R.id.tvOtherTip)).getText().toString());
        // Row 0 is order D202405010002, the same number OrderDetailTest reads for id 2.
        assertEquals("配送单编号：D202405010002", ((TextView) multi.findViewById(R.id.tvOrderNo)).getText().toString());
        RecyclerView others = multi.findViewById(R.id.rvList);
        // Selects the single other order at the store, order 3, so both are signed in one step.
        others.getChildAt(0).findViewById(R.id.ivSelect).performClick();
        multi.findViewById(R.id.tvSure).performClick();
        TestApp.idleUntil(multi::isFinishing);
        assertEquals("签收成功", OrderScreens.toast());
        // Finishing the linked list must also close the sign popup it came from.
        assertFalse(window.isShowing());

        JsonObject second = OrderScreens.order(backend, 2);
        JsonObject third = OrderScreens.order(backend, 3);
        assertEquals(3, second.get("deliverStatus").getAsInt());
        assertEquals(3, third.get("deliverStatus").getAsInt());
        // Linked signing gives both orders the same photo list.
        assertEquals(second.get("receiveImgs"), third.get("receiveImgs"));
    }

    /** Album photos only, so there is no location fix when signing elsewhere. */
    @Test
    public void abnormalReportThenSigningElsewhere() throws Exception {
        View sign = openSignPopup(2);
        OrderScreens.tap(sign.findViewById(R.id.tvAbnormal));
        View abnormal = OrderScreens.popupView();
        // Waits for the four dictionary reasons to bind before picking one by its text.
        TestApp.idleUntil(() -> ((RecyclerView) abnormal.findViewById(R.id.recyclerView)).getChildCount() == 4);
        OrderScreens.click(abnormal, "货物破损");
        ((EditText) abnormal.findViewById(R.id.etRemark)).setText("外箱压坏两件");
        // One album image is picked, and the counter reaching "1" shows it was attached before
        // submitting.
        OrderScreens.album(main, abnormal.findViewById(R.id.ivImage),
                () -> "1".contentEquals(((TextView) abnormal.findViewById(R.id.tvNum)).getText()));
        OrderScreens.tap(abnormal.findViewById(R.id.tvSure));
        TestApp.idleUntil(() -> "异常上报成功".equals(OrderScreens.toast()));
        JsonObject report = OrderScreens.order(backend, 4).getAsJsonArray("abnormalList").get(0).getAsJsonObject();
        assertEquals("货物破损", report.get("abnormalReason").getAsString());
        // Reports made from the sign popup are stored with source "receive"; the detail screen's
        // after-signing feedback uses "problem".
        assertEquals("receive", report.get("abnormalSource").getAsString());
        assertEquals("外箱压坏两件", report.get("remark").getAsString());
        assertTrue(report.get("imgUrls").getAsString().startsWith("oss/"));

        OrderScreens.tap(sign.findViewById(R.id.tvSignOther));
        View other = OrderScreens.popupView();
        // The sign-elsewhere popup keeps its photos in imgRecyclerView and is fed from the album
        // only. Its remark is stored as remoteMemo.
        OrderScreens.signPhotos(main, other, R.id.imgRecyclerView, false);
        ((EditText) other.findViewById(R.id.etRemark)).setText("门店临时搬迁到隔壁街道，店长在新址当面收货");
        OrderScreens.tap(other.findViewById(R.id.tvSure));
        TestApp.idleUntil(() -> "签收成功".equals(OrderScreens.toast()) && cards() == 2);
        JsonObject signed = OrderScreens.order(backend, 4);
        assertEquals(3, signed.get("deliverStatus").getAsInt());
        assertEquals("门店临时搬迁到隔壁街道，店长在新址当面收货", signed.get("remoteMemo").getAsString());
        assertEquals(3, signed.get("receiveImgs").getAsString().split(",").length);
    }

    /** Taps 签收 on the card; order 4's changed guide is told first. */
    private View openSignPopup(int row) {
        OrderScreens.tap(card(row).findViewById(R.id.tvStatus));
        View sign = OrderScreens.popupView();
        // Only order 4, in row 2, has a changed guide; other rows open the popup with no dialog.
        if (row == 2) {
            TestApp.idleUntil(() -> OrderScreens.dialogShows(OrderScreens.GUIDE_CHANGED));
            OrderScreens.dialog("确定");
        }
        return sign;
    }

    /**
     * Each card has exactly one tvShopName, so the count of those views equals the number of
     * cards.
     */
    private int cards() {
        RecyclerView list = delivering.getView().findViewById(R.id.srvOrdList);
        return OrderScreens.find(list, v -> v.getId() == R.id.tvShopName).size();
    }

    private View card(int row) {
        DeliveryOrderFragment page = delivering == null ? delivering() : delivering;
        RecyclerView list = page.getView().findViewById(R.id.srvOrdList);
        List<View> cards = OrderScreens.find(list, v -> v.getId() == R.id.tvShopName);
        // Climbs two parents from tvShopName to the card's root view. A row past the end returns
        // null, which the setUp wait relies on.
        return row < cards.size() ? (View) cards.get(row).getParent().getParent() : null;
    }

    /**
     * Walks the activity's fragments to the OrderFragment that has a view, then its child pages.
     * It returns the resumed DeliveryOrderFragment, and null until that page is showing.
     */
    private DeliveryOrderFragment delivering() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getView() != null) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof DeliveryOrderFragment && page.isResumed()) return (DeliveryOrderFragment) page;
                }
            }
        }
        return null;
    }
}
