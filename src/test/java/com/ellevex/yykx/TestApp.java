package com.ellevex.yykx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.ui.login.model.LoginModel;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared by the screen tests: the backend replacement, a logged-in driver, waiting for replies. */
public final class TestApp {

    public static final String DRIVER_PHONE = "13800000001";
    /** Beside warehouse WH001 of the seed (stubs/backend/seed.json). */
    public static final String NEAR_WH001 = "31.8601,117.2001";

    private TestApp() {
    }

    /** A fresh backend on a loopback port; the app's RetrofitUilts and the location stand-in point at it. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("yykx.server", backend.url());
        System.setProperty("amap.location", NEAR_WH001);
        Field instance = RetrofitUilts.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return backend;
    }

    /** Logs the seed's driver in through the API and stores the session as LoginViewModel does. */
    public static void login(Backend backend) {
        RetrofitUilts api = RetrofitUilts.getInstance(RuntimeEnvironment.getApplication());
        SendCodeReq send = new SendCodeReq();
        send.setPhoneNumbers(DRIVER_PHONE);
        send.setSysType("5");
        AtomicReference<Object> sent = new AtomicReference<>();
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
                result.set(data == null ? "" : data);
            }

            @Override
            public void onFault(String errorNo, T desc, String errorMsg) {
                throw new AssertionError(errorNo + " " + errorMsg);
            }
        };
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
