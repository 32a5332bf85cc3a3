/*
 * Checks two map-area pieces under Robolectric. One test covers the map screen's input tips list,
 * filled from typed text, from a tap on the map, and from a point-less tip passed straight to
 * onGetInputtips. The other covers the location service's manifest entry and foreground
 * notification. No backend is started here, and the amap.location system property is set before
 * the map screen is built.
 */
package com.ellevex.yykx.mapsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.map.MapActivity;
import com.ellevex.yykx.ui.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchAndServiceTest {

    @Test
    public void typingAndTappingTheMapShowInputTips() throws Exception {
        System.setProperty("amap.location", TestApp.NEAR_WH001);
        Activity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        ListView tips = activity.findViewById(R.id.listView);
        ((EditText) activity.findViewById(R.id.inputEdittext)).setText("长江西路");
        // Typing alone must fill the list with exactly one row, which tip() then reads.
        TestApp.idleUntil(() -> tips.getChildCount() == 1);
        assertEquals("长江西路", tip(tips, R.id.poi_field_id));
        assertEquals("合肥", tip(tips, R.id.poi_value_id));

        View map = activity.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        // DOWN and UP at the same point 50 ms apart make a tap; afterwards the first tip must read
        // as two six-decimal numbers joined by a comma, such as 117.200100,31.860100.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        TestApp.idleUntil(() -> tip(tips, R.id.poi_field_id).matches("\\d+\\.\\d{6},\\d+\\.\\d{6}"));

        // A keyword or category suggestion comes without a point.
        Constructor<Tip> noPoint = Tip.class.getDeclaredConstructor(String.class, String.class, LatLonPoint.class);
        // The constructor taking two strings and a LatLonPoint is not public, so it is opened by
        // reflection to build a tip whose point is null.
        noPoint.setAccessible(true);
        ((MapActivity) activity).onGetInputtips(Collections.singletonList(noPoint.newInstance("长江", "合肥", null)), 1000);
        // The adapter item is checked rather than the row view, and its name entry must be the
        // tip's first string.
        assertEquals("长江", ((Map<?, ?>) tips.getAdapter().getItem(0)).get("name"));
    }

    @Test
    public void locationServiceIsDeclaredAndRunsInTheForeground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationService.class);
        // resolveService returns null unless the manifest declares the service.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
        // Runs create, then startCommand with flags 0 and start id 1; the foreground notification
        // and its id are read back from the service's shadow.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("yykx_channel", notification.getChannelId());
        assertEquals(6789, shadowOf(controller.get()).getLastForegroundNotificationId());
        controller.destroy();
    }

    /**
     * Reads a TextView in the list's first row and throws NullPointerException when there are no
     * rows, so it is called only after the list has filled.
     */
    private static String tip(ListView tips, int id) {
        return ((TextView) tips.getChildAt(0).findViewById(id)).getText().toString();
    }
}
