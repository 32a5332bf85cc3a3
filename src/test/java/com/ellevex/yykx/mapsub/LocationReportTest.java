/*
 * Drives the delivery location report screens under Robolectric, against a backend that setUp
 * starts and logs into and tearDown stops. The main test opens the upload screen for one delivery
 * number and reaches the location picker through a for-result launch. It pans the picker's map,
 * hands the picker's result back and supplies a camera photo through the output URI. It then
 * confirms saving and reads the order back over HTTP to check the stored report. The second test
 * checks that both screens keep working with no location fix or with location services off.
 */
package com.ellevex.yykx.mapsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.ui.map.MapLocationSelectActivity;
import com.ellevex.yykx.ui.map.MapLocationUploadActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    /**
     * Passed to the upload screen as the deliverNo extra and expected back on the saved report
     * that order(2) returns.
     */
    private static final String DELIVER_NO = "D202405010002";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(backend);
        // Both permissions are granted before any screen is built, so the map and camera steps
        // find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pickPositionTakePhotoAndReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationUploadActivity.class).putExtra("deliverNo", DELIVER_NO);
        Activity upload = Robolectric.buildActivity(MapLocationUploadActivity.class, intent).setup().get();
        MapView uploadMap = upload.findViewById(R.id.mapView);
        // Waits until the map is visible before any step reads its camera or sends it touches.
        TestApp.idleUntil(() -> uploadMap.getVisibility() == View.VISIBLE);

        upload.findViewById(R.id.tvModify).performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue;
        // 3000 is the request code the result must come back under.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(3000, pick.requestCode);
        // The picker is built from that same intent, so it sees whatever extras the upload screen
        // passed.
        Activity select = Robolectric.buildActivity(MapLocationSelectActivity.class, pick.intent).setup().get();
        MapView selectMap = select.findViewById(R.id.mapView);
        TestApp.idleUntil(() -> selectMap.getVisibility() == View.VISIBLE);
        // Drags 60 px left and 40 px up; the next assertion only requires the target longitude to
        // end up more than 1e-4 away from 117.2001, the value the report's locationPos must keep.
        pan(selectMap, -60, -40);
        CameraPosition picked = camera(selectMap);
        assertTrue(Math.abs(picked.target.longitude - 117.2001) > 1e-4);
        select.findViewById(R.id.tvSure).performClick();
        assertTrue(select.isFinishing());
        // Hands the picker's own result code and intent back to the upload screen under the
        // original request, as the system would after the picker finishes.
        shadowOf(upload).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The condition always holds, so this only idles pending work before the camera is
        // compared.
        TestApp.idleUntil(() -> true);
        // The upload map must now be centred on the picked latitude, to within 1e-9.
        assertEquals(picked.target.latitude, camera(uploadMap).target.latitude, 1e-9);

        upload.findViewById(R.id.llPicBox).performClick();
        // The photo slot opens a popup window, and its tvPhone entry chooses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPhone).performClick();
        TestApp.idleUntil(() -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        // The camera is asked to write into this URI, so the test writes the picture there itself
        // before reporting success.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = upload.getContentResolver().openOutputStream(photo)) {
            // An 800 x 600 bitmap compressed as JPEG at quality 90 becomes the shot's content.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Result data is null, so the screen must read the photo from the output URI rather than
        // from the returned intent.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestApp.idleUntil(() -> upload.findViewById(R.id.ivPic).getVisibility() == View.VISIBLE);

        // Saving opens a CyyDialog whose yes button submits; the test then waits for the screen to
        // finish and checks the success toast.
        upload.findViewById(R.id.tvSave).performClick();
        CyyDialog dialog = (CyyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        TestApp.idleUntil(upload::isFinishing);
        assertEquals("异常上报成功", ShadowToast.getTextOfLatestToast());

        // Reads order 2 from the server and takes the last entry of abnormalList as the report
        // just saved.
        JsonArray reports = order(2).getAsJsonArray("abnormalList");
        JsonObject report = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(DELIVER_NO, report.get("deliverNo").getAsString());
        // locationPos must hold the device fix, while pickPos holds the panned position; both are
        // compared to 2e-6.
        assertPosition(117.2001, 31.8601, report.get("locationPos").getAsString());
        assertPosition(picked.target.longitude, picked.target.latitude, report.get("pickPos").getAsString());
        // pickShopPos is compared as exact text with six decimals each, so longitude 117.2001 must
        // be written as 117.200100.
        assertEquals("117.200100,31.860100", report.get("pickShopPos").getAsString());
        // The shop picture must be stored as an oss/ key and the position picture as a .jpg name.
        assertTrue(report.get("pickShopPic").getAsString().startsWith("oss/"));
        assertTrue(report.get("pickPosPic").getAsString().endsWith(".jpg"));
    }

    @Test
    public void screensWithoutAFixOrLocationServiceStayUp() throws Exception {
        // With amap.location cleared, confirming on the picker must leave it open.
        System.clearProperty("amap.location");
        Activity select = Robolectric.buildActivity(MapLocationSelectActivity.class).setup().get();
        TestApp.idleUntil(() -> true);
        select.findViewById(R.id.tvSure).performClick();
        assertFalse(select.isFinishing());
        // Puts the property back for the rest of this test.
        System.setProperty("amap.location", TestApp.NEAR_WH001);

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location services off, the upload screen opens a dialog at start, which is
        // dismissed here with its no button.
        shadowOf(locations).setLocationEnabled(false);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapLocationUploadActivity.class).putExtra("deliverNo", DELIVER_NO);
            Activity upload = Robolectric.buildActivity(MapLocationUploadActivity.class, intent).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
            upload.findViewById(R.id.tvModify).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
            // The picker's result is made up here from lat and lon extras, so the upload screen's
            // result handling is checked without running the picker.
            shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 31.87).putExtra("lon", 117.21));
            TestApp.idleUntil(() -> true);
            assertEquals(31.87, camera(upload.findViewById(R.id.mapView)).target.latitude, 1e-9);
        } finally {
            // Re-enabled in finally, so a failed assertion cannot leave location services off.
            shadowOf(locations).setLocationEnabled(true);
        }
    }

    /**
     * Splits a "lon,lat" string and compares each half to 2e-6, so "117.200100,31.860100" gives
     * 117.2001 and 31.8601. A string with fewer than two parts throws
     * ArrayIndexOutOfBoundsException, and extra parts go unchecked.
     */
    private static void assertPosition(double lon, double lat, String lonLat) {
        String[] parts = lonLat.split(",");
        assertEquals(lon, Double.parseDouble(parts[0]), 2e-6);
        assertEquals(lat, Double.parseDouble(parts[1]), 2e-6);
    }

    /** A finger drag across the map by dx, dy pixels. */
    private static void pan(View map, float dx, float dy) {
        // Starts at the view's centre and moves in four equal steps 20 ms apart before lifting at
        // t+100; with dx -60 the MOVE events land at x-15, x-30, x-45 and x-60.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idles afterwards so the map has handled the gesture before the caller reads its camera.
        TestApp.idleUntil(() -> true);
    }

    private static CameraPosition camera(MapView map) throws Exception {
        // Reads the private camera field of the object getMap returns by reflection;
        // getDeclaredField throws NoSuchFieldException if that class declares no such field.
        Field f = map.getMap().getClass().getDeclaredField("camera");
        f.setAccessible(true);
        return (CameraPosition) f.get(map.getMap());
    }

    /** The order as the server holds it now. */
    private JsonObject order(int id) throws Exception {
        // Sends a GET to the deliver detail endpoint with the stored login_token header, or an
        // empty one when none is stored, and returns the reply's data object; getInputStream
        // throws IOException on an error status.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "online-api/digital-tms/transport/deliver/detail?id=" + id).openConnection();
        c.setRequestProperty("login_token", RuntimeEnvironment.getApplication()
                .getSharedPreferences("bsm_sp", Context.MODE_PRIVATE).getString("login_token", ""));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
