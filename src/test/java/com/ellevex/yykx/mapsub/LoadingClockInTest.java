/*
 * Runs the loading and clock-in screens under Robolectric against a local backend. The first test
 * loads one selected stop, then the rest, departs, and follows the prompt to clock in, checking
 * that the driver name and warehouse address from the intent reach the clock-in screen. The second
 * test drives the clock-in screen's location polling by setting the amap.location property and
 * advancing the main looper five seconds per fix. It checks the in-range and out-of-range text and
 * a successful check-in.
 */
package com.ellevex.yykx.mapsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.ui.fragment.map.activity.ClockInActivity;
import com.ellevex.yykx.ui.fragment.map.activity.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoadingClockInTest {

    /**
     * Passed as intent extras, and expected back unchanged on the clock-in screen.
     */
    private static final String DRIVER = "王师傅";
    private static final String WAREHOUSE_ADDRESS = "长江西路100号";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The tall screen lets all three rows lay out at once, since getChildCount counts only
     * attached views.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void loadSelectedThenAllThenDepartAndGoToClockIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)
                .putExtra("lineCode", "L20240502001").putExtra("name", DRIVER).putExtra("address", WAREHOUSE_ADDRESS);
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView num = activity.findViewById(R.id.tvNum);
        TextView all = activity.findViewById(R.id.tvAllNum);
        TextView button = activity.findViewById(R.id.tvZC);
        TestApp.idleUntil(() -> list.getChildCount() == 3);
        // The counter is split across two views: the selected count, and a slash with the total.
        assertEquals("0/2", "" + num.getText() + all.getText());
        button.performClick();
        // Loading with nothing selected is refused with a toast.
        assertEquals("请选择配送单", ShadowToast.getTextOfLatestToast());

        row(list, "02").performClick();
        assertEquals("1/2", "" + num.getText() + all.getText());
        button.performClick();
        // After the selected stop loads, the total drops to one once the response arrives.
        TestApp.idleUntil(() -> "/1".contentEquals(all.getText()));
        activity.findViewById(R.id.ivSelectAll).performClick();
        assertEquals("1/1", "" + num.getText() + all.getText());
        button.performClick();
        // With every stop loaded, the same button becomes the departure confirmation and the
        // selection bar hides.
        TestApp.idleUntil(() -> "发车确认".contentEquals(button.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.llSelect).getVisibility());

        button.performClick();
        tapYes();
        // Confirming departure leads to a new CyyDialog asking to clock in, which appears
        // asynchronously.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CyyDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您还未签到打卡,是否立即打卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        Thread.sleep(1600); // both confirm buttons share an id: two taps within 1.5 s count as one double tap
        tapYes();
        // Accepting finishes the loading screen and requests ClockInActivity, which the test
        // builds from the captured intent.
        assertTrue(activity.isFinishing());
        ActivityController<ClockInActivity> clockIn = Robolectric.buildActivity(ClockInActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(DRIVER, ((TextView) clockIn.get().findViewById(R.id.tvName)).getText().toString());
        assertEquals(WAREHOUSE_ADDRESS, ((TextView) clockIn.get().findViewById(R.id.tvAddress)).getText().toString());
        clockIn.pause().stop().destroy();
    }

    /**
     * The fixes below are written with dots, so the range check runs under a comma-decimal locale.
     */
    @Test
    @Config(qualifiers = "de") // a locale that writes decimals with a comma
    public void clockInChecksRangeEveryFewSecondsAndChecksIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockInActivity.class)
                .putExtra("name", DRIVER).putExtra("address", WAREHOUSE_ADDRESS);
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class, intent).setup();
        Activity activity = controller.get();
        TextView state = activity.findViewById(R.id.text);
        View button = activity.findViewById(R.id.clDk);
        // The first fix already places the device within range.
        TestApp.idleUntil(() -> "已进入打卡范围".contentEquals(state.getText()));

        System.setProperty("amap.location", "31.9000,117.3000");
        nextFix();
        TestApp.idleUntil(() -> "不在打卡范围内".contentEquals(state.getText()));
        // This tap is made out of range; the text next returns to in-range rather than success, so
        // it did not check in.
        button.performClick();
        System.setProperty("amap.location", TestApp.NEAR_WH001);
        nextFix();
        TestApp.idleUntil(() -> "已进入打卡范围".contentEquals(state.getText()));
        button.performClick();
        TestApp.idleUntil(() -> "打卡成功".contentEquals(state.getText()));
        // After a successful check-in, the button hides and the picture shows.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPic).getVisibility());
        controller.pause().stop().destroy();
    }

    /** The location client's next fix, five seconds on. */
    private static void nextFix() {
        // Moving the looper clock forward five seconds lets the periodic location request fire
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void tapYes() {
        // Assumes the top dialog is a CyyDialog.
        CyyDialog dialog = (CyyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
    }

    private static View row(RecyclerView list, String serial) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (serial.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvLineNo)).getText())) {
                return list.getChildAt(i);
            }
        }
        // The serial must match exactly, and the row must be attached; otherwise the failure names
        // the missing serial.
        throw new AssertionError("no row " + serial);
    }
}
