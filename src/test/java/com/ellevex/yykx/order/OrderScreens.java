/*
 * Helpers shared by the order-screen Robolectric tests. start() writes an edited seed to a
 * temporary file, boots the backend through TestApp, logs in, drops the cached MyLocationManager
 * and grants permissions. It must run before any screen is built, since server() and the app read
 * the login token it leaves in preferences. album() and camera() tap the asking view, pick an
 * option in the latest popup window, answer the started intent with a generated JPEG and idle
 * until the caller's condition holds; signPhotos() repeats this for three slots. find() walks a
 * view tree depth-first, and click(), dialog() and dialogShows() use it to locate views by their
 * exact text.
 */
package com.ellevex.yykx.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.Backend;

/** What the order screens' tests share: a backend with more orders, photos handed back, views found by text. */
final class OrderScreens {

    /**
     * Tests look for these messages with dialogShows, which matches a TextView's whole text, so
     * they must stay identical to what the app shows.
     */
    static final String GUIDE_CHANGED = "该订单的配送要求存在调整，请注意！";
    static final String SAME_STORE = "该门店存在多个待配送订单，是否进行联动签收";

    private OrderScreens() {
    }

    /**
     * A fresh app against the seed plus ten done orders of 2024-04-28 (a second page for 全部) and guide media on
     * order 2; the driver logged in, photos and location allowed, and no location fix left from earlier tests.
     */
    static Backend start() throws Exception {
        // The seed path is relative, so tests must run with the project root as working directory;
        // only the copy written below is edited, never seed.json itself.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        JsonArray orders = seed.getAsJsonArray("orders");
        for (int i = 0; i < 10; i++) {
            // Every copy comes from the eighth seed order, and deepCopy keeps the copies and the
            // template apart. Pass i=0 gives id 101 and D202404280110, and pass 9 gives id 110 and
            // D202404280119.
            JsonObject done = orders.get(7).getAsJsonObject().deepCopy();
            done.addProperty("id", 101 + i);
            done.addProperty("deliverNo", "D2024042801" + (10 + i));
            orders.add(done);
        }
        // deliverGuide is held as a JSON string, so it is parsed, edited and written back as a
        // string; imgs is itself an array in string form, while videos is a plain path.
        JsonObject guide = JsonParser.parseString(orders.get(1).getAsJsonObject().get("deliverGuide").getAsString()).getAsJsonObject();
        guide.addProperty("imgs", "[{\"imgUrl\":\"guide/door.jpg\"}]");
        guide.addProperty("videos", "guide/door.mp4");
        orders.get(1).getAsJsonObject().addProperty("deliverGuide", guide.toString());
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        // Backend.start reads this property. Clearing it in finally, even when starting fails,
        // keeps the edited seed from reaching later starts.
        System.setProperty("yykx.seed", file.getPath());
        Backend backend;
        try {
            backend = TestApp.startBackend();
        } finally {
            System.clearProperty("yykx.seed");
        }
        TestApp.login(backend);
        // Nulls the static instance field by reflection (the receiver is null because the field is
        // static), so the next use builds a fresh manager.
        Field fix = MyLocationManager.class.getDeclaredField("instance");
        fix.setAccessible(true);
        fix.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION);
        return backend;
    }

    /** Sends a request to the backend with the stored token and returns the reply's data. */
    static JsonObject server(Backend backend, String method, String path, String body) throws Exception {
        // backend.url() ends with a slash, and this prefix matches the keys Backend registers;
        // path may carry a query, as order() does.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "online-api/digital-tms/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("login_token", RuntimeEnvironment.getApplication()
                .getSharedPreferences("bsm_sp", Context.MODE_PRIVATE).getString("login_token", ""));
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here for an HTTP error status, so a backend 404 or 500 fails
        // the test. A Store failure arrives with status 200 and no data, and the reply's code is
        // not checked.
        try (InputStream in = connection.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Null when data is missing or is not an object.
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }

    static JsonObject order(Backend backend, int id) throws Exception {
        return server(backend, "GET", "transport/deliver/detail?id=" + id, null);
    }

    /** Taps what asks for a photo, picks the album in the host's photo popup and hands back a JPEG. */
    static void album(Activity host, View ask, BooleanSupplier arrived) throws Exception {
        // started() throws unless the tap launched a picker intent; receiveResult then hands back
        // a 64x48 JPEG as a file Uri.
        tap(ask);
        tap(popupView().findViewById(R.id.tvChoose));
        shadowOf(host).receiveResult(started(host, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(64, 48))));
        TestApp.idleUntil(arrived);
    }

    /** The same with the camera: the shot is written where the camera was told to put it. */
    static void camera(Activity host, View ask, BooleanSupplier arrived) throws Exception {
        tap(ask);
        tap(popupView().findViewById(R.id.tvPhone));
        // The capture intent carries the output Uri in EXTRA_OUTPUT. The 640x480 JPEG is written
        // there first, and the result comes back with no data Intent.
        Intent shot = started(host, MediaStore.ACTION_IMAGE_CAPTURE);
        try (OutputStream out = host.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(jpeg(640, 480).toPath()));
        }
        shadowOf(host).receiveResult(shot, Activity.RESULT_OK, null);
        TestApp.idleUntil(arrived);
    }

    /** Fills the first three photo slots of a sign popup's list: the first by the camera (a location fix) or the album. */
    static void signPhotos(Activity host, View popup, int list, boolean camera) throws Exception {
        RecyclerView slots = popup.findViewById(list);
        for (int i = 0; i < 3; i++) {
            // count is a fresh final copy on each pass for the lambda: pass 0 waits for one filled
            // slot, and pass 2 waits for three.
            int count = i + 1;
            BooleanSupplier arrived = () -> filled(popup, list) == count;
            if (i == 0 && camera) camera(host, slots.getChildAt(i), arrived);
            else album(host, slots.getChildAt(i), arrived);
        }
    }

    /** The next screen the host started for this action (others started before it are passed over). */
    static Intent started(Activity host, String action) {
        Intent next;
        // getNextStartedActivity consumes the queue, so intents skipped on the way are gone for
        // later calls.
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) return next;
        }
        throw new AssertionError("not started: " + action);
    }

    /** A tap after the driver touched something else, so the double-tap guard lets it through. */
    static void tap(View view) {
        // Registers a touch on another id first, so performClick is not taken as a fast repeat;
        // the idle afterwards runs whatever the click posted.
        RepeatedClickUtil.isFastDoubleClick(View.NO_ID);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup shown last. */
    static View popupView() {
        // Idling first lets a posted popup appear; if no popup was shown, getLatestPopupWindow
        // gives null and this throws.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Photo slots of a sign popup's list that hold a photo (their remove mark shows). */
    static int filled(View popup, int list) {
        return find(popup.findViewById(list), v -> v.getId() == R.id.ivClose && v.getVisibility() == View.VISIBLE).size();
    }

    /** Whether the dialog shown last is open with this message. */
    static boolean dialogShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was shown or it was dismissed; contentEquals compares the whole
        // text, so part of a message never matches.
        return dialog != null && dialog.isShowing()
                && !find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && message.contentEquals(((TextView) v).getText())).isEmpty();
    }

    /** Taps the button of the dialog shown last. */
    static void dialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), label);
    }

    /** Taps the view showing the label, or the list row holding it. */
    static void click(View root, String label) {
        // Takes the first match in find's order and throws IndexOutOfBoundsException if there is
        // none. The climb stops at a view with a click listener, at a direct child of a
        // RecyclerView (a row) or at the root, so a label inside a row's layout taps that layout.
        View view = find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())).get(0);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pre-order: the root first, then each child's subtree in child order, which callers rely on
     * when they take the first match or read views by position.
     */
    static List<View> find(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }

    static File jpeg(int width, int height) throws Exception {
        // RGB without alpha, which the JDK's JPEG writer accepts; the fixed seed 7 makes every
        // image of one size identical, though each call writes a new temp file.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt());
        }
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
