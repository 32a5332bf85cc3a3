/*
 * Exercises MainActivity after a login against a per-test backend. It covers tab switching, the
 * version prompt and apk download, the token refresh on an expired token, the camera round trip
 * into a popup, and the map-app package check. A static block installs an https handler, so the
 * app's downloads from the file host are answered by the server named in the yykx.server property.
 * open() keeps the ActivityController in a field so tearDown can pause, stop and destroy the
 * activity before stopping the backend. started() gathers every started intent in starts, because
 * the shadow's queue loses each intent once it has been read.
 */
package com.ellevex.yykx.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.AppVersionDialog;
import com.ellevex.yykx.ui.fragment.line.LineFragment;
import com.ellevex.yykx.ui.fragment.map.MapFragment;
import com.ellevex.yykx.ui.fragment.my.MyFragment;
import com.ellevex.yykx.ui.fragment.order.OrderFragment;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.ui.popup.AbnormalPopup;
import com.ellevex.yykx.utils.NavigationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The main screen: its tabs, the version prompt, the token refresh, the photo round trip and the map app check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Backend backend;
    private Application app;
    private SharedPreferences prefs;
    /**
     * Stays null when a test never calls open(), and tearDown then skips the lifecycle calls.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Keeps intents across calls to started(), because getNextStartedActivity removes each intent
     * it returns.
     */
    private final List<Intent> starts = new ArrayList<>();

    static {
        // The apk lies on the file host (DownLoadUtils); here the backend replacement serves it.
        try {
            // The factory returns null for every protocol but https, so the JVM keeps its default
            // handlers for all other schemes. Only https URLs pass through the handler below.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Only the file host is served. Any other https host fails as an
                    // UnknownHostException, so an unexpected request fails instead of leaving the
                    // machine.
                    if (!"files.example".equals(url.getHost())) throw new UnknownHostException(url.getHost());
                    // The leading slash is dropped and the rest is appended to the yykx.server
                    // value. For example, the file "/apk/yykx-2.apk" is fetched as that value
                    // followed by "apk/yykx-2.apk".
                    return new URL(System.getProperty("yykx.server") + url.getFile().substring(1)).openConnection();
                }
            });
        } catch (Error alreadySetInThisJvm) {
            // a second sandbox of the same JVM
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // Every test starts logged in, so MainActivity is opened with a stored login.
        TestApp.login(backend);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void tabsOpenTheirPagesAndANewerVersionIsDownloaded() throws Exception {
        MainActivity main = open();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tvMap, R.id.tvLine, R.id.tvOrder, R.id.tvMy};
        Class<?>[] pages = {MapFragment.class, LineFragment.class, OrderFragment.class, MyFragment.class};
        // Tabs are clicked from last to first, so every click moves the pager to a new page. The
        // map tab, index 0, is checked last.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            int page = i;
            // page is an effectively final copy of i for the lambda. The wait ends when the
            // resumed fragment is the class expected for that tab.
            TestApp.idleUntil(() -> pages[page].isInstance(resumedPage(main)));
            assertEquals(i, pager.getCurrentItem());
        }

        Dialog prompt = null;
        // The last AppVersionDialog among the dialogs shown so far is taken as the prompt. If none
        // was shown, prompt stays null and the next line throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AppVersionDialog) prompt = dialog;
        }
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tvUpdate).performClick();
        // The download ends with a VIEW intent. Each poll of started() drains new intents into
        // starts until one is found by its action.
        TestApp.idleUntil(() -> started().contains(Intent.ACTION_VIEW));
        Intent install = starts.get(started().indexOf(Intent.ACTION_VIEW));
        // The install intent carries the package-archive MIME type. The file in the app's external
        // Downloads directory must match the server's copy byte for byte.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yykx.apk");
        assertArrayEquals(fetch("apk/yykx-2.apk"), Files.readAllBytes(apk.toPath()));
        assertFalse(prompt.isShowing());
        // Once the download has finished, no notification may be left behind.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void aRequestAnsweredA00004RefreshesTheTokenOnceAndAFailedRefreshLogsOut() {
        MainActivity main = open();
        // The old refresh token is kept so the test can prove that the refresh replaced it.
        String refreshToken = prefs.getString("refreshToken", "");
        prefs.edit().putString("login_token", "expired").commit();
        main.findViewById(R.id.tvMy).performClick();
        // Opening the My tab sends a request with the expired token. The wait ends when the app
        // has stored a different login token, which shows the refresh ran.
        TestApp.idleUntil(() -> !"expired".equals(prefs.getString("login_token", "expired")));
        String token = prefs.getString("login_token", "");
        assertNotEquals(refreshToken, prefs.getString("refreshToken", ""));
        // Leaving the tab and coming back sends another request. The wait checks that the server
        // received the new token in its header, so the token was used and not refreshed again.
        main.findViewById(R.id.tvLine).performClick();
        main.findViewById(R.id.tvMy).performClick();
        TestApp.idleUntil(() -> List.of(token).equals(backend.lastHeaders().get("login_token")));
        assertEquals(token, prefs.getString("login_token", ""));
        assertFalse(started().contains(LoginActivity.class.getName()));

        // With both tokens unknown to the server the refresh fails. The app must then start
        // LoginActivity, set login_status to false and empty login_token.
        prefs.edit().putString("login_token", "revoked").putString("refreshToken", "unknown").commit();
        main.findViewById(R.id.tvLine).performClick();
        main.findViewById(R.id.tvMy).performClick();
        TestApp.idleUntil(() -> started().contains(LoginActivity.class.getName()));
        assertFalse(prefs.getBoolean("login_status", true));
        assertEquals("", prefs.getString("login_token", null));
    }

    @Test
    public void aPhotoTakenForAPopupComesBackAsTheUploadedKey() throws Exception {
        // Permissions are granted before the activity opens, so the map fragment and the camera
        // path run without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = open();
        TestApp.idleUntil(() -> resumedPage(main) instanceof MapFragment);
        // The popup is read from the map fragment's private field, because that fragment owns the
        // instance that receives the photo.
        AbnormalPopup popup = readField(resumedPage(main), "abnormalPopup");
        popup.showPopupWindow();
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.ivImage) != null);

        // Tapping the image slot and then tvPhone must end in startActivityForResult with the
        // image-capture action.
        TestApp.onScreen(R.id.ivImage).performClick();
        TestApp.idleUntil(() -> TestApp.onScreen(R.id.tvPhone) != null);
        TestApp.onScreen(R.id.tvPhone).performClick();
        ShadowActivity shadow = shadowOf(main);
        TestApp.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app supplies the output Uri. The test writes a 200x160 blue JPEG there, as a camera
        // would, and then returns RESULT_OK with a null data intent.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        TextView count = TestApp.onScreen(R.id.tvNum);
        // tvNum reads "1" once the photo has been handled and its key added to the popup's
        // urlList.
        TestApp.idleUntil(() -> "1".equals(count.getText().toString()));
        List<String> keys = readField(popup, "urlList");
        assertEquals(1, keys.size());
        // The stored object must begin with 0xFF 0xD8, the JPEG start-of-image marker, which shows
        // the uploaded bytes are the photo's JPEG.
        byte[] stored = fetch(keys.get(0));
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    @Test
    public void theMapAppCheckFindsTheAppThatNavigationOpens() {
        MainActivity main = open();
        // With nothing installed the check is false. Installing a PackageInfo under PN_GAODE_MAP,
        // with applicationInfo carrying the same package name, makes it true.
        assertFalse(NavigationUtil.isGdMapInstall(main));
        PackageInfo amap = new PackageInfo();
        amap.packageName = NavigationUtil.PN_GAODE_MAP;
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(app.getPackageManager()).installPackage(amap);
        assertTrue(NavigationUtil.isGdMapInstall(main));
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // An always-true condition lets TestApp.idleUntil process pending work once before the
        // activity is returned.
        TestApp.idleUntil(() -> true);
        return controller.get();
    }

    /** The activities started so far: class names, else actions. */
    private List<String> started() {
        // The shadow queue is drained into starts. Names are then built from the whole list, so an
        // intent seen in an earlier call still counts. An intent without a component, such as the
        // install intent, is listed by its action.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) starts.add(intent);
        List<String> names = new ArrayList<>();
        for (Intent intent : starts) {
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return names;
    }

    /**
     * Returns the first resumed fragment. It returns null while no page is resumed, for example
     * during a pager switch, so polls simply try again.
     */
    private static Fragment resumedPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f;
        }
        return null;
    }

    /**
     * getDeclaredField finds only fields declared on the owner's exact runtime class, not
     * inherited ones. A wrong T fails as a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T readField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private byte[] fetch(String key) throws IOException {
        // Reads the whole object stored under the key from the backend root into memory.
        try (InputStream in = new URL(backend.url() + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
