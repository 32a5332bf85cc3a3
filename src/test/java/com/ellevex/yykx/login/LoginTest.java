/*
 * Robolectric tests that drive the app from its launcher through login, registration, the
 * registration status screen and the web pages, against a backend started fresh for each test.
 * Tests and app share the "bsm_sp" preferences, and the test reads and seeds the server's data
 * over HTTP. Started intents are consumed strictly in order by awaitStarted, so every screen a
 * test causes to start must be taken before the next one is checked. Taps go through tap, which
 * clears the app's repeated-click guard and then idles the main looper so posted work runs before
 * the next assertion.
 */
package com.ellevex.yykx.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.ui.fragment.my.activity.person_information.PersonInformationActivity;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.ui.login.LoginViewModel;
import com.ellevex.yykx.ui.login.LunchActivity;
import com.ellevex.yykx.ui.login.MyWebViewActivity;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.ui.register.RegisterActivity;
import com.ellevex.yykx.ui.register.RegisterStatusActivity;
import com.ellevex.yykx.ui.register.RegisterViewModel;
import com.ellevex.yykx.ui.web_view.WebViewActivity;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Login, registration, the registration status screen and the web pages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Passes the app's phone-format check, yet the backend has it as unregistered, which is what
     * sends it to the registration dialog.
     */
    private static final String NEW_PHONE = "13900000009";
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * Kept so tearDown can take the login screen through pause, stop and destroy; stays null in
     * tests that never call openLogin.
     */
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, so codes, applications and stored files from one test never
        // reach another.
        backend = TestApp.startBackend();
        // With the agreement flag already set, the launcher goes on without asking for it, which
        // openLogin relies on.
        prefs().edit().putBoolean("agreeApp", true).commit();
    }

    @After
    public void tearDown() {
        // Clears any IO scheduler hook even when a test failed before resetting its own, so later
        // tests run on the real IO threads.
        RxJavaPlugins.setIoSchedulerHandler(null);
        if (login != null) {
            login.pause().stop().destroy();
        }
        // Stopped only after the activity is destroyed, so calls made while the screen closes
        // still find a server.
        backend.stop();
    }

    @Test
    public void openingLoginCachesDictionariesAndWarehouses() {
        openLogin();
        // Both caches arrive by separate requests, so the test waits for both keys before looking
        // anything up.
        TestApp.idleUntil(() -> prefs().contains("dictionary") && prefs().contains("warehouse"));
        // Dictionary entry "2" in the vehicle model category must resolve to the 6.8 m label, the
        // same one the registration pickers show.
        assertEquals("6.8米", DataUtils.getDictionaryData(DataUtils.getDictionary(), "2", "车辆型号"));
        assertEquals("城东仓", DataUtils.getWarehouse(DataUtils.getWarehouse(), "WH002"));
    }

    @Test
    public void sendCodeRefusesBadPhonesThenCountsDown() throws Exception {
        LoginActivity screen = openLogin();
        TextView send = screen.findViewById(R.id.tvSendCode);
        tap(send);
        assertToast("请输入手机号");
        // A number beginning with 128 fails the format check on the device, so no request goes out
        // and the backend holds no code for it.
        type(screen, R.id.etPhone, "12800000001");
        tap(send);
        assertToast("请输入正确的手机号");
        assertNull(backend.lastCode("12800000001"));
        type(screen, R.id.etPhone, NEW_PHONE);
        tap(send);
        // The button text changes to the 59-second countdown only after the server has answered,
        // so the test waits for that text.
        TestApp.idleUntil(() -> "重新获取(59s)".equals(send.getText().toString()));
        assertToast("验证码已发送");
        assertNotNull(backend.lastCode(NEW_PHONE));
        // The button stays unclickable while the countdown runs.
        assertFalse(send.isClickable());
    }

    @Test
    public void loginChecksInOrderThenApprovedDriverLogsIn() throws Exception {
        // Each tap reports only the first failing check, in order: empty phone, bad phone, empty
        // code, then the unticked agreement.
        LoginActivity screen = openLogin();
        View button = screen.findViewById(R.id.btLogin);
        tap(button);
        assertToast("请输入手机号");
        // Ten digits, one short of a valid phone number.
        type(screen, R.id.etPhone, "1380000000");
        tap(button);
        assertToast("请输入正确的手机号");
        type(screen, R.id.etPhone, TestApp.DRIVER_PHONE);
        tap(button);
        assertToast("请输入验证码");
        type(screen, R.id.etCode, "1");
        tap(button);
        assertToast("请勾选同意 用户协议与隐私政策");
        // Puts in the real code from the backend and ticks the agreement, so the login itself goes
        // through.
        signIn(screen, TestApp.DRIVER_PHONE);
        awaitStarted(MainActivity.class);
        // The login screen finishes once the main screen starts, and the session is left in the
        // shared preferences.
        assertTrue(screen.isFinishing());
        assertEquals(TestApp.DRIVER_PHONE, prefs().getString("phone", ""));
        assertTrue(prefs().getBoolean("login_status", false));
        assertFalse(prefs().getString("login_token", "").isEmpty());
        assertFalse(prefs().getString("refreshToken", "").isEmpty());
    }

    @Test
    public void checkRegisterRefusesAWrongCodeAndRoutesWaitingAndUnknownNumbers() throws Exception {
        LoginActivity screen = openLogin();
        // Ticked up front so each login tap gets past the local checks and reaches the server.
        tap(screen.findViewById(R.id.ivAgree));
        askCode(screen, "13800000002");
        type(screen, R.id.etCode, "x");
        tap(screen.findViewById(R.id.btLogin));
        // The wrong-code toast comes from the server's reply, so it is waited for rather than read
        // straight away.
        TestApp.idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(screen, R.id.etCode, backend.lastCode("13800000002"));
        tap(screen.findViewById(R.id.btLogin));
        // A number whose application is still under review goes to the status screen with type 1
        // and its phone number.
        Intent waiting = awaitStarted(RegisterStatusActivity.class);
        assertEquals(1, waiting.getIntExtra("type", 0));
        assertEquals("13800000002", waiting.getStringExtra("phone"));

        // The agreement is already ticked here, and signIn taps it only when isAgree is false, so
        // it stays ticked.
        signIn(screen, NEW_PHONE);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CyyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号未注册", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Confirming the unregistered-number dialog opens registration with type 0 for that
        // number.
        tap(dialog.findViewById(R.id.yes));
        Intent register = awaitStarted(RegisterActivity.class);
        assertEquals(NEW_PHONE, register.getStringExtra("phoneNumber"));
        assertEquals(0, register.getIntExtra("type", -1));
    }

    @Test
    public void protocolLinksOpenTitledWebPages() throws Exception {
        LoginActivity screen = openLogin();
        tap(screen.findViewById(R.id.tvYH));
        assertWebPage(MyWebViewActivity.class, "用户协议", "https://app.example/protocol?type=tms.user.app");
        tap(screen.findViewById(R.id.tvYs));
        assertWebPage(MyWebViewActivity.class, "隐私政策", "https://app.example/protocol?type=tms.app");
    }

    @Test
    public void contractOpensInThePdfPage() throws Exception {
        // With TestApp.login done for this backend, the launcher is expected to start the main
        // screen, which the next line takes.
        TestApp.login(backend);
        Robolectric.buildActivity(LunchActivity.class).setup();
        start(MainActivity.class);
        // The contract screen is opened only once the "driver" key is in the preferences.
        TestApp.idleUntil(() -> prefs().contains("driver"));
        // Built directly rather than from a started intent; only the page it launches is checked.
        PersonInformationActivity person = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        tap(person.findViewById(R.id.tvContract));
        // The contract link must open the bundled PDF page, with the PDF's address passed as the
        // page's query.
        assertWebPage(WebViewActivity.class, "合同详情",
                "file:///android_asset/pdf.html?https://cdn.store.example/seed/contract.pdf");
        // The page is only as good as its assets: the HTML must load the pdfjs script, and the
        // worker file must hold at least one byte.
        try (InputStream page = app.getAssets().open("pdf.html");
             InputStream renderer = app.getAssets().open("pdfjs/pdf.worker.min.js")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("src=\"pdfjs/pdf.min.js\""));
            assertTrue(renderer.read() >= 0);
        }
    }

    @Test
    public void registrationTakesFourStepsWithPickersAndPhotosThenApplies() throws Exception {
        LoginActivity screen = openLogin();
        // The warehouse and vehicle model pickers are filled from these cached lists, so both must
        // be in place before the form opens.
        TestApp.idleUntil(() -> prefs().contains("dictionary") && prefs().contains("warehouse"));
        // Granted beforehand so the photo popup goes straight to the album or camera without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // Only starts the intent; start takes it off the queue and builds the form from it.
        RegisterActivity.IntoRegisterActivity(screen, NEW_PHONE, 0);
        RegisterActivity form = start(RegisterActivity.class);
        View save = form.findViewById(R.id.tvSave);
        assertEquals(NEW_PHONE, text(form, R.id.etPhone));
        tap(save);
        assertToast("请输入姓名");
        type(form, R.id.etName, "孙师傅");
        tap(save);
        assertToast("请选择仓库");
        // Position 1 in the warehouse picker shows its name; the server later holds its code,
        // WH002.
        assertEquals("城东仓", pick(form, R.id.tvWarehouse, 1));
        // Position 0 of the cooperation picker reads 自营 on screen, but is stored as cooperateMode
        // "1".
        assertEquals("自营", pick(form, R.id.tvHzMs, 0));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // -1 keeps the date picker's default, which must be today in yyyy-MM-dd form.
        assertEquals(today, pick(form, R.id.tvHZYXQ, -1));
        // With name, warehouse, mode and date set, saving moves on to the certificate step.
        tap(save);
        assertEquals("证件信息", text(form, R.id.tvTop));
        // A 1400-pixel photo is larger than anything stored for it, which shows the upload is
        // shrunk; 64-pixel photos must be stored byte for byte.
        File big = image(1400);
        File small = image(64);
        photo(form, R.id.ivSFZZM, big);
        // A null file takes the camera path for the ID card back.
        photo(form, R.id.ivSFZFM, null);
        photo(form, R.id.ivJKZ, small);
        photo(form, R.id.ivJSZ, small);
        pick(form, R.id.tvZJCX, 0);
        tap(save);
        // Two saves: the second one, on the vehicle step with no plate number, must raise the
        // plate toast.
        tap(save);
        assertToast("请输入车牌号");
        type(form, R.id.etCPH, "皖C11111");
        // Position 1 in the vehicle model picker gives 6.8 m, which is stored as vehicleModelId 2.
        assertEquals("6.8米", pick(form, R.id.tvCLXH, 1));
        photo(form, R.id.ivXSZ, small);
        tap(save);
        assertEquals("保险信息", text(form, R.id.tvTop));
        // The insurance step first insists on the compulsory insurance expiry date.
        tap(save);
        assertToast("请选择强制险到期时间");
        pick(form, R.id.tvQZXSJ, -1);
        photo(form, R.id.ivQZX, small);
        photo(form, R.id.ivSYX, small);
        // The last save submits the application, starts the status screen and finishes the form.
        tap(save);
        RegisterStatusActivity waiting = start(RegisterStatusActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("等待审核", text(waiting, R.id.tvType));
        tap(waiting.findViewById(R.id.ivBack));
        assertTrue(waiting.isFinishing());
        // Going back from the status screen only finishes it and starts nothing else.
        assertNull(shadowOf(app).getNextStartedActivity());

        JsonObject applied = application(NEW_PHONE);
        assertEquals("孙师傅", applied.get("name").getAsString());
        assertEquals("WH002", applied.get("warehouse").getAsString());
        assertEquals("1", applied.get("cooperateMode").getAsString());
        assertEquals(2, applied.get("vehicleModelId").getAsInt());
        assertEquals(today, applied.get("compulsoryInsuranceLimit").getAsString());
        // The stored ID front is read back from the backend and must be smaller than the
        // 1400-pixel original.
        assertTrue(stored(applied, "idcardFrontUrl").length < big.length());
        // The camera shot is stored under a .jpg path and is not empty.
        assertTrue(applied.get("idcardBackUrl").getAsString().endsWith(".jpg"));
        assertTrue(stored(applied, "idcardBackUrl").length > 0);
        // Every slot filled from the 64-pixel album file must come back unchanged.
        for (String key : new String[]{"healthCertPicUrl", "licensePicUrl", "vehicleLicensePic", "compulsoryInsurancePicUrl", "insurancePicUrl"}) {
            assertArrayEquals(key, Files.readAllBytes(small.toPath()), stored(applied, key));
        }
    }

    @Test
    public void rejectedApplicantSeesTheReasonThenResubmitsTheRefilledForm() throws Exception {
        // This number's application was refused, so login leads to the status screen with the
        // refusal reason.
        signIn(openLogin(), "13800000003");
        RegisterStatusActivity status = start(RegisterStatusActivity.class);
        assertEquals("审核失败", text(status, R.id.tvType));
        assertEquals("身份证照片不清晰，请重新上传", text(status, R.id.tvReason));
        tap(status.findViewById(R.id.ivBack));
        assertTrue(status.isFinishing());
        // Two picture paths are added to the held application and posted back, so the refilled
        // form has every photo slot filled already.
        JsonObject withPictures = application("13800000003");
        withPictures.addProperty("vehicleLicensePic", "seed/vehicle-license.jpg");
        withPictures.addProperty("insurancePicUrl", "seed/insurance.jpg");
        post("digital-tms/baseinfo/ua/driver/apply", withPictures.toString());
        // Nothing cached, and the application comes back before the warehouses and the dictionary.
        prefs().edit().remove("dictionary").remove("warehouse").commit();
        List<Runnable> io = new ArrayList<>();
        // IO work is queued in the list instead of being run, so the test decides which reply
        // arrives first.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        RegisterActivity form = start(RegisterActivity.class);
        // The form queues exactly three IO tasks when it opens.
        assertEquals(3, io.size());
        // Running the last queued task first must fill in the name, so the application is loaded
        // while neither list is known yet.
        io.remove(2).run();
        TestApp.idleUntil(() -> "赵师傅".equals(text(form, R.id.etName)));
        io.remove(1).run();
        io.remove(0).run();
        // From here IO tasks run normally again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        RegisterViewModel model = new ViewModelProvider(form).get(RegisterViewModel.class);
        // Waits until both lists are in the view model and the warehouse list is not empty.
        TestApp.idleUntil(() -> model.dictionaryModelMutableLiveData.getValue() != null && model.warehouseModelMutableLiveData.getValue() != null
                && !model.warehouseModelMutableLiveData.getValue().isEmpty());
        // The lists arrived after the form was filled, yet the stored codes must still show as
        // names.
        assertEquals("城东仓", text(form, R.id.tvWarehouse));
        assertEquals("外包", text(form, R.id.tvHzMs));
        assertEquals("6.8米", text(form, R.id.tvCLXH));
        // Every step is already valid, so four saves walk through the form and submit it.
        for (int step = 0; step < 4; step++) {
            tap(form.findViewById(R.id.tvSave));
        }
        awaitStarted(RegisterStatusActivity.class);
        JsonObject applied = application("13800000003");
        // Resubmitting sets the application back to status 0.
        assertEquals(0, applied.get("status").getAsInt());
        assertEquals("WH002", applied.get("warehouse").getAsString());
        assertEquals(2, applied.get("vehicleModelId").getAsInt());
        assertEquals("seed/vehicle-license.jpg", applied.get("vehicleLicensePic").getAsString());
        assertEquals("seed/insurance.jpg", applied.get("insurancePicUrl").getAsString());
    }

    /**
     * The preferences file the app itself uses; tests read and seed it directly.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);
    }

    /** The launcher, with the agreement given and nobody logged in, opens the login screen. */
    private LoginActivity openLogin() {
        Robolectric.buildActivity(LunchActivity.class).setup();
        // The launcher's started intent is taken off the queue and used to build the login screen,
        // kept in login for tearDown.
        login = Robolectric.buildActivity(LoginActivity.class, awaitStarted(LoginActivity.class)).setup();
        return login.get();
    }

    private <T extends Activity> T start(Class<T> type) {
        // Builds the screen from the intent that was started next, failing if that intent is for
        // another class.
        return Robolectric.buildActivity(type, awaitStarted(type)).setup().get();
    }

    private Intent awaitStarted(Class<? extends Activity> type) {
        // Any started screen ends the wait; getNextStartedActivity then removes it, so each intent
        // is checked once and in order.
        TestApp.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void askCode(LoginActivity screen, String phone) throws Exception {
        type(screen, R.id.etPhone, phone);
        // The toast count is recorded first, so an older toast with the same text can't end the
        // wait early.
        int shown = ShadowToast.shownToastCount();
        tap(screen.findViewById(R.id.tvSendCode));
        TestApp.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertToast("验证码已发送");
        // The code is read from the backend after the send toast, so it is the one just issued.
        type(screen, R.id.etCode, backend.lastCode(phone));
    }

    private void signIn(LoginActivity screen, String phone) throws Exception {
        askCode(screen, phone);
        // Taps the agreement only when isAgree is false, so an agreement given earlier is left as
        // it is.
        if (!(Boolean) new ViewModelProvider(screen).get(LoginViewModel.class).isAgree.getValue()) {
            tap(screen.findViewById(R.id.ivAgree));
        }
        tap(screen.findViewById(R.id.btLogin));
    }

    private void assertWebPage(Class<? extends Activity> type, String title, String url) {
        Activity page = start(type);
        assertEquals(title, text(page, R.id.centerText));
        // The title comes from the page's centre text, and the address from the last URL the
        // WebView loaded.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Taps a view as the driver would (RepeatedClickUtil refuses a second tap on a view within 1.5 s). */
    private static void tap(View view) throws Exception {
        // The guard's last tap time is a static field; setting it to 0 via reflection makes every
        // tap count as the first.
        Field last = RepeatedClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // performClick returns true only if the view has a click listener, so this also checks the
        // view reacts to taps.
        assertTrue(view.performClick());
        // Idling the main looper runs the work the tap posted before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        // String.valueOf makes a missing toast compare as "null" instead of throwing.
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a field, picks the option at position in the picker dialog (-1: its default) and confirms. */
    private static String pick(Activity screen, int id, int position) throws Exception {
        tap(screen.findViewById(id));
        // The picker is the latest dialog shown, searched from its window's root view.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (position >= 0) {
            ((NumberPicker) find(root, v -> v instanceof NumberPicker)).setValue(position);
        }
        // The confirm button is found by its text, depth first, and its tap writes the choice back
        // into the field.
        tap(find(root, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        return text(screen, id);
    }

    private static View find(View view, Predicate<View> match) {
        // Depth-first, parent before children; returns the first match, or null when nothing in
        // the tree matches.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a photo slot, then the album (the file is picked) or, for a null file, the camera (a shot is
     * written where the camera was told); waits for the upload.
     */
    private void photo(RegisterActivity form, int slot, File album) throws Exception {
        RegisterViewModel model = new ViewModelProvider(form).get(RegisterViewModel.class);
        // The URL before the tap; the wait below ends only when the upload yields a different one.
        String before = model.urlLiveData.getValue();
        tap(form.findViewById(slot));
        // The photo slot opens a popup window offering the album or the camera.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(album != null ? R.id.tvChoose : R.id.tvPhone));
        ShadowActivity shadow = shadowOf(form);
        // The request is recorded both as a result request and as a started activity; it is taken
        // from both, so awaitStarted later sees only screens started after it.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(request, shadowOf(app).getNextStartedActivity());
        if (album != null) {
            // The album result carries the picked file's Uri as its data.
            shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        } else {
            // The camera result has no data, so the shot is first written to the Uri the request
            // named in EXTRA_OUTPUT.
            try (OutputStream out = app.getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(Files.readAllBytes(image(64).toPath()));
            }
            shadow.receiveResult(request, Activity.RESULT_OK, null);
        }
        TestApp.idleUntil(() -> model.urlLiveData.getValue() != null && !model.urlLiveData.getValue().equals(before));
    }

    private File image(int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeded with the side length, so the same size always gives the same pixels; random noise
        // keeps the JPEG large, far beyond 64 pixels at 1400.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        // Written to the app's cache directory as a temporary JPEG.
        File file = File.createTempFile("photo", ".jpg", app.getCacheDir());
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The application the server holds for a phone (its apply/info endpoint). */
    private JsonObject application(String phone) throws Exception {
        // The phone number goes straight into the JSON body; the reply's "data" object is the
        // application.
        return post("digital-tms/baseinfo/ua/apply/info", "{\"phoneNumber\":\"" + phone + "\"}").getAsJsonObject("data");
    }

    /** Posts JSON to an API path of the backend and returns its reply envelope. */
    private JsonObject post(String path, String json) throws Exception {
        // Every API path sits under online-api/ on the backend's base URL.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + "online-api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a refused request fails the test.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private byte[] stored(JsonObject application, String key) throws Exception {
        // The picture field holds a path relative to the backend's base URL; its stored bytes are
        // returned whole.
        try (InputStream in = new URL(backend.url() + application.get(key).getAsString()).openStream()) {
            return in.readAllBytes();
        }
    }
}
