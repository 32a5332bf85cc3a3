/*
 * A Robolectric run of the whole app from its launcher entry. The backend and an optional login
 * come first, then the run follows each activity started by a finishing one. After a settling
 * pause, every window's texts are printed and drawn into one PNG. Nothing is asserted beyond the
 * TestApp timeouts. The qualifiers give a 720×1440 px screen, and native graphics mode makes
 * drawing produce real pixels.
 */
package com.ellevex.yykx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import backend.Backend;

/**
 * Starts the app as a phone would, against the backend replacement: MyApplication from the manifest, then its
 * launcher activity and the screens it hands on to. Prints the texts on screen and writes a PNG of it.
 * mvn -B -o test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.login=true] [-Dapp.png=FILE]
 * [-Damap.location=lat,lon[,address]]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        // Read before startBackend, which sets amap.location to NEAR_WH001. The value from the
        // command line is then put back over it.
        String location = System.getProperty("amap.location");
        Backend backend = TestApp.startBackend();
        if (location != null) System.setProperty("amap.location", location);
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted before launch, as on a phone where the user already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Boolean.getBoolean reads the system property app.login, and anything but true leaves the
        // app logged out.
        if (Boolean.getBoolean("app.login")) TestApp.login(backend);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = start(launcher);
        // While the current activity is finishing and has started another, the old one is paused,
        // stopped and destroyed, and the next is started. Intents without a component, such as
        // implicit ones, are skipped. The loop ends at the first screen that stays open or starts
        // nothing.
        for (Intent next; screen.get().isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue;
            screen.pause().stop().destroy();
            screen = start(next);
        }
        // Three more seconds of real time, with the looper idled throughout, let delayed work and
        // network replies settle.
        long settled = System.currentTimeMillis() + 3000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > settled);

        System.out.println("== " + screen.get().getClass().getName());
        List<View> windows = TestApp.windows();
        for (View root : windows) {
            System.out.println("-- " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
            printTexts(root);
        }
        File png = new File(System.getProperty("app.png", "target/app.png")).getAbsoluteFile();
        writePng(windows, png);
        System.out.println("== PNG " + png);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by its component name, so only explicit intents get here. setup
        // takes it through create, start, resume and visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, intent).setup();
        TestApp.idleUntil(() -> true);
        return activity;
    }

    /** Texts within the screen (an empty field shows its hint), in the order of the view tree. */
    private static void printTexts(View view) {
        // A view that is hidden or wholly outside the screen prints nothing, and its children are
        // skipped with it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            // Blank texts are left out, and line breaks become spaces so each view prints on one
            // line.
            if (shown != null && shown.toString().trim().length() > 0) {
                System.out.println("   " + shown.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Draws every window where it stands, bottom first, dimming behind those that ask for it. */
    private static void writePng(List<View> windows, File png) throws Exception {
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // For example, a dimAmount of 0.6 gives black at alpha 153 over everything drawn
                // so far.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            // Places the window as its gravity, size and x/y offsets say. A 200×100 window with
            // CENTER gravity in the 720×1440 picture lands at left 260, top 670.
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
