/*
 * Exercises the app's Retrofit client and BaseObserver against a Backend started fresh for each
 * test. setUp puts that backend's URL into the "yykx.server" system property and then builds
 * RetrofitUilts. It also registers the test on the default EventBus so RefreshTokenEvent posts can
 * be counted. Each request hands a Result to a BaseObserver, and await pumps the Robolectric main
 * looper until one of its callbacks fires. storeToken and login write the token into the shared
 * preferences that later requests are checked against, so they decide which headers the backend
 * sees.
 */
package com.ellevex.yykx.nets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ellevex.yykx.nets.Intercepor.UnauthorizedInterceptor;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.DeliverReq;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.RefreshTokenEvent;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.ui.login.model.ScanCodeModel;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** RetrofitUilts and BaseObserver against the backend replacement (stubs/backend) on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Used both to request a code and to read that code back through backend.lastCode, so the two
     * must stay the same number.
     */
    private static final String PHONE = "13800000001";
    private Backend backend;
    private RetrofitUilts api;
    /**
     * Counted by onRefreshToken; atomic so a count made on whatever thread posts the event is seen
     * by the test thread.
     */
    private final AtomicInteger refreshEvents = new AtomicInteger();

    /** Records the one callback an observer makes. */
    private static final class Result implements ResponseCallBack<Object> {
        /**
         * Written by the callback and polled by await on another loop, hence volatile; each
         * callback sets it last, so the other fields are filled before await sees true.
         */
        volatile boolean done;
        boolean ok;
        String code;
        String msg;
        Object data;

        @Override
        public void onSuccess(Object data, int resultId) {
            // A success leaves code and msg null, which the fault tests rely on to tell the two
            // paths apart.
            ok = true;
            this.data = data;
            done = true;
        }

        @Override
        public void onFault(String errorNo, Object desc, String errorMsg) {
            // The fault description goes into data as well, and ok stays false.
            code = errorNo;
            data = desc;
            msg = errorMsg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new backend per test keeps issued codes, tokens and orders from carrying over between
        // tests.
        backend = Backend.start(0);
        // The property carries this backend's URL to the client, which is built only on the next
        // line.
        System.setProperty("yykx.server", backend.url());
        api = new RetrofitUilts(RuntimeEnvironment.getApplication());
        // Paired with the unregister in tearDown; without it the default bus would keep earlier
        // test instances and count their events too.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onRefreshToken(RefreshTokenEvent event) {
        refreshEvents.incrementAndGet();
    }

    /**
     * Waits up to 10 000 ms in 10 ms steps, so roughly 1000 rounds at most. Each round runs the
     * main-looper tasks the observer posts and then gives the network thread time. A silent call
     * fails with "no callback" instead of hanging.
     */
    private static Result await(Result result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        return result;
    }

    /**
     * commit writes synchronously, so the very next request already sees the new token.
     */
    private void storeToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE)
                .edit().putString("login_token", token).commit();
    }

    /**
     * The steps must run in this order: the code exists only after sendCode, and login reuses the
     * code that checkRegister accepted. The returned token is also stored, so later calls go out
     * authenticated.
     */
    private String login() throws InterruptedException {
        SendCodeReq send = new SendCodeReq();
        send.setPhoneNumbers(PHONE);
        send.setSysType("5");
        Result sent = new Result();
        api.sendCode(send, new BaseObserver<>(sent));
        assertTrue(await(sent).ok);

        send.setCode(backend.lastCode(PHONE));
        Result checked = new Result();
        api.checkRegister(send, new BaseObserver<>(checked));
        // checkRegister has to answer with code "1" before the test goes on to log in.
        assertEquals("1", ((ScanCodeModel) await(checked).data).getCode());

        LoginReq req = new LoginReq();
        req.setPrincipal(PHONE);
        req.setCode(send.getCode());
        // LoginReq takes sysType as an int, while SendCodeReq takes it as the string "5".
        req.setSysType(5);
        req.setLoginType(2);
        Result login = new Result();
        api.login(req, new BaseObserver<>(login));
        String token = ((LoginModel) await(login).data).getAccessToken();
        storeToken(token);
        return token;
    }

    @Test
    public void successGet() throws Exception {
        Result result = new Result();
        api.getDicts(new BaseObserver<>(result));
        assertTrue(await(result).ok);
        // The backend's dictionary holds four abnormal reasons; the abnormal popup in
        // OrderCardTest waits for the same four rows.
        assertEquals(4, ((AllDictionaryModel) result.data).getAbnormal_reason().size());
    }

    @Test
    public void headersWithoutAndWithToken() throws Exception {
        storeToken("");
        Result dicts = new Result();
        api.getDicts(new BaseObserver<>(dicts));
        await(dicts);
        // Without a stored token the header is absent, yet uuid and phoneModel are still sent with
        // non-empty values.
        assertNull(backend.lastHeaders().get("login_token"));
        assertFalse(backend.lastHeaders().get("uuid").get(0).isEmpty());
        assertFalse(backend.lastHeaders().get("phoneModel").get(0).isEmpty());

        // After login the stored token must arrive unchanged as login_token, together with the
        // loginType header.
        String token = login();
        Result driver = new Result();
        api.driverInfo(new BaseObserver<>(driver));
        assertEquals("王师傅", ((ApplyModel) await(driver).data).getName());
        assertEquals(token, backend.lastHeaders().get("login_token").get(0));
        assertEquals("az.app.cyy", backend.lastHeaders().get("loginType").get(0));
    }

    @Test
    public void unauthorizedPostsRefreshTokenEvent() throws Exception {
        // A token the backend never issued makes driverInfo fail. The observer gets fault A00004
        // and at least one RefreshTokenEvent is posted; the count is checked as more than zero,
        // not exactly one.
        storeToken("expired");
        Result result = new Result();
        api.driverInfo(new BaseObserver<>(result));
        await(result);
        assertEquals("A00004", result.code);
        assertEquals("登录失效，请重新登录", result.msg);
        assertTrue(refreshEvents.get() > 0);
    }

    @Test
    public void otherCodeIsAFault() throws Exception {
        SendCodeReq req = new SendCodeReq();
        req.setPhoneNumbers(PHONE);
        // A code that cannot match the issued one makes the backend answer A00001. This checks
        // that a non-success business code reaches onFault rather than onSuccess.
        req.setCode("000000x");
        Result result = new Result();
        api.checkRegister(req, new BaseObserver<>(result));
        await(result);
        assertFalse(result.ok);
        assertEquals("A00001", result.code);
        assertEquals("验证码错误", result.msg);

        login();
        Result list = new Result();
        // An unknown line id gives the same A00001 but a different message, so the message is what
        // tells the two faults apart.
        api.getLoadOrder("L-none", new BaseObserver<>(list));
        await(list);
        assertEquals("A00001", list.code);
        assertEquals("线路不存在", list.msg);
    }

    @Test
    public void putAndUpload() throws Exception {
        // deliverLoad and uploadImage both need the logged-in token.
        login();
        DeliverReq load = new DeliverReq();
        load.setDeliverNos(Collections.singletonList("D202405020001"));
        Result loaded = new Result();
        api.deliverLoad(load, new BaseObserver<>(loaded));
        assertTrue(await(loaded).ok);

        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        // A three-byte payload is enough to compare byte for byte after the round trip.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 3};
        Files.write(file.toPath(), photo);
        Result uploaded = new Result();
        api.uploadImage(file.getPath(), new BaseObserver<>(uploaded));
        // The upload answers with a key relative to the backend URL, which the read-back request
        // appends.
        String key = (String) await(uploaded).data;
        // read back through the app's reply interceptor: the bytes stay as they were
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UnauthorizedInterceptor()).build();
        // The reply interceptor must pass a non-JSON body through untouched, or the bytes would
        // differ.
        try (Response response = client.newCall(new Request.Builder().url(backend.url() + key).build()).execute()) {
            assertArrayEquals(photo, response.body().bytes());
        }

        // This name is never created. The upload must end in a fault, and the call must not create
        // the file on the way.
        File missing = new File(file.getParentFile(), "missing-" + file.getName());
        Result none = new Result();
        api.uploadImage(missing.getPath(), new BaseObserver<>(none));
        assertFalse(await(none).ok);
        assertFalse(missing.exists());
    }

    @Test
    public void aCutReplyIsNeitherAJsonObjectNorArray() {
        // Truncated replies must fail both JSON checks, so a cut body is never parsed as an object
        // or an array.
        assertTrue(JsonUtils.isJsonObject("{\"code\":\"00000\"}"));
        assertFalse(JsonUtils.isJsonObject("{\"code\":"));
        assertFalse(JsonUtils.isJsonArray("[{\"code\":"));
    }

    @Test
    public void transportErrorIsAFault() throws Exception {
        // Stopping the backend before the call makes it fail at transport level. The observer
        // reports that as "10002", with the message GlobalUtils keeps for that code.
        backend.stop();
        Result result = new Result();
        api.getDicts(new BaseObserver<>(result));
        await(result);
        assertEquals("10002", result.code);
        assertEquals(GlobalUtils.getErrorMsg("10002"), result.msg);
    }
}
