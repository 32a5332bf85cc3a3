/*
 * Helpers the Robolectric tests share. startBackend brings up a backend on a loopback port and
 * resets static app state. login runs the real send-code and login calls and writes the session
 * into preferences. idleUntil drives the main looper while replies arrive on other threads.
 * windows, onScreen and find search every window's view tree. Tests call startBackend, then login
 * when they need a session, and only then start activities.
 */
package com.ellevex.yykx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;

import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared by the screen tests: the backend replacement, a logged-in driver, waiting for replies. */
public final class TestApp {

    /**
     * The seed's driver: login requests a code for this number and signs in with it.
     */
    public static final String DRIVER_PHONE = "13800000001";
    /** Beside warehouse WH001 of the seed (stubs/backend/seed.json). */
    public static final String NEAR_WH001 = "31.8601,117.2001";

    private TestApp() {
    }

    /**
     * A fresh backend on a loopback port; the app's RetrofitUilts and the location stand-in point at it. The statics
     * that a new app process would start without are cleared too: screens left open by earlier tests of this JVM
     * hear no events, FileProvider forgets their folders, no click counts as a repeat.
     */
    public static Backend startBackend() throws Exception {
        // Port 0 lets the backend take any free port, and url() is the address placed in
        // yykx.server.
        Backend backend = Backend.start(0);
        System.setProperty("yykx.server", backend.url());
        System.setProperty("amap.location", NEAR_WH001);
        // With the RetrofitUilts singleton cleared, the next getInstance builds a client for this
        // backend rather than an earlier test's port.
        setStatic(RetrofitUilts.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        setStatic(RepeatedClickUtil.class, "lastClickTime", 0L);
        return backend;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on that exact class, so a renamed field fails
        // here with NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs the seed's driver in through the API and stores the session as LoginViewModel does. */
    public static void login(Backend backend) {
        RetrofitUilts api = RetrofitUilts.getInstance(RuntimeEnvironment.getApplication());
        SendCodeReq send = new SendCodeReq();
        send.setPhoneNumbers(DRIVER_PHONE);
        send.setSysType("5");
        AtomicReference<Object> sent = new AtomicReference<>();
        // The code request must complete first, so the backend has a code to hand back through
        // lastCode.
        api.sendCode(send, new BaseObserver<>(callback(sent)));
        idleUntil(() -> sent.get() != null);
        LoginReq req = new LoginReq();
        req.setPrincipal(DRIVER_PHONE);
        req.setCode(backend.lastCode(DRIVER_PHONE));
        req.setSysType(5);
        req.setLoginType(2);
        AtomicReference<Object> login = new AtomicReference<>();
        api.login(req, new BaseObserver<>(callback(login)));
        idleUntil(() -> login.get() != null);
        LoginModel model = (LoginModel) login.get();
        // commit writes synchronously, so the session is stored before any activity started
        // afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("agreeApp", true)
                .putString("phone", DRIVER_PHONE)
                .putBoolean("login_status", true)
                .putString("login_token", model.getAccessToken())
                .putString("refreshToken", model.getRefreshToken())
                .commit();
    }

    private static <T> ResponseCallBack<T> callback(AtomicReference<Object> result) {
        return new ResponseCallBack<T>() {
            @Override
            public void onSuccess(T data, int resultId) {
                // A null body is stored as the empty string, so the waiting condition still ends.
                result.set(data == null ? "" : data);
            }

            @Override
            public void onFault(String errorNo, T desc, String errorMsg) {
                // Any fault fails the test with the server's error number and message.
                throw new AssertionError(errorNo + " " + errorMsg);
            }
        };
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is real time, not looper time, and assertTrue fails with "timed out" once it
        // passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what has been posted to the main looper, such as reply callbacks from
            // OkHttp threads. It then sleeps 10 ms so those threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final step posted, even when the condition held from the
        // start. That is why idleUntil(() -> true) amounts to a single idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root views of every window on screen (activities, dialogs, popups), bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            // Roots that are not shown, such as a hidden dialog, are left out.
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    /** The first shown view with this id in any window, the top one first; null when none. */
    public static <T extends View> T onScreen(int id) {
        List<View> roots = windows();
        // The search runs from the top window down, so a popup's view wins over a view with the
        // same id beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), id);
            if (view != null) return (T) view;
        }
        return null;
    }

    /** Walks every child: a popup's decor is a root namespace that findViewById does not enter. */
    private static View find(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
