/*
 * Walks the my tab and the screens it opens under Robolectric, against a backend started and
 * logged into before each test. Most tests begin at openMyTab, which builds MainActivity and keeps
 * its controller in main. From there, next takes the intent the current screen started, checks its
 * class and builds that screen from it. Permissions and photos are handed back through the shadows
 * with grant, pickFromAlbum and uploaded, and dialogs and pickers are driven by finding views by
 * their label. Saved data is checked by reading the server with the stored token through server
 * and fetch.
 */
package com.ellevex.yykx.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.ellevex.yykx.ui.fragment.my.MyFragment;
import com.ellevex.yykx.ui.fragment.my.activity.MyInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.feedback.FeedbackActivity;
import com.ellevex.yykx.ui.fragment.my.activity.logout.LogoutActivity;
import com.ellevex.yykx.ui.fragment.my.activity.logout.LogoutExplainActivity;
import com.ellevex.yykx.ui.fragment.my.activity.person_information.EditInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.person_information.EditInformationViewModel;
import com.ellevex.yykx.ui.fragment.my.activity.person_information.PersonInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.setting.SettingActivity;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.EditVehicleInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.EditVehicleViewModel;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.VehicleInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.VehicleViewModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.ui.login.MyWebViewActivity;
import com.ellevex.yykx.ui.main.MainActivity;
import com.ellevex.yykx.ui.web_view.WebViewActivity;
import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The my tab and its screens, from MainActivity's tab 3, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    /**
     * Started and logged into before each test, and stopped in tearDown.
     */
    private Backend backend;
    /**
     * Set by openMyTab; tests that build their screen directly leave it null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(backend);
    }

    @After
    public void tearDown() {
        // Reset before the backend stops, so a test that replaced the io scheduler cannot pass it
        // on to the next test, even when it failed.
        RxJavaPlugins.setIoSchedulerHandler(null);
        backend.stop();
    }

    @Test
    public void myTabShowsDriverAndVersionAndTheUpdateDownloads() {
        View my = openMyTab();
        // Besides the tab's own fields, the warehouse and dictionary entries must be cached in
        // bsm_sp.
        assertEquals("13800000001", text(my, R.id.tvPhone));
        assertTrue(prefs().getString("warehouse", "").contains("WH001"));
        assertTrue(prefs().getString("dictionary", "").contains("cooperate_mode"));
        assertEquals("v1.0", text(my, R.id.tvVersion));
        assertEquals("待更新", text(my, R.id.tvTip));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tvUpdate).getVisibility());

        // The download is stopped at proxy selection: a request for files.example records its URI
        // and throws, so no file is fetched, while every other host goes to the previous selector.
        ProxySelector system = ProxySelector.getDefault();
        AtomicReference<URI> asked = new AtomicReference<>();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!"files.example".equals(uri.getHost())) return system.select(uri);
                asked.set(uri);
                throw new IllegalArgumentException("offline");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            my.findViewById(R.id.tvUpdate).performClick();
            TestApp.idleUntil(() -> asked.get() != null);
        } finally {
            // Restored in finally so later tests in the same JVM get the normal selector.
            ProxySelector.setDefault(system);
        }
        assertEquals("https://files.example/apk/yykx-2.apk", asked.get().toString());
    }

    @Test
    public void myInformationShowsTheCachedDriverAndLogoutClearsTheSession() {
        View my = openMyTab();
        my.findViewById(R.id.clTop).performClick();
        MyInformationActivity info = next(main.get(), MyInformationActivity.class);
        assertEquals("王师傅", text(info, R.id.tvName));
        assertEquals("13800000001", text(info, R.id.tvPhone));
        info.findViewById(R.id.tvQuit).performClick();
        // Quitting from the information screen must start LoginActivity and clear the session, as
        // assertLoggedOut checks.
        assertLoggedOut(info);
    }

    @Test
    public void personInformationShowsTheProfileAndOpensPhotosContractAndEditing() {
        PersonInformationActivity person = openPerson();
        assertEquals("城西仓", text(person, R.id.tvWarehouse));
        assertEquals("自营", text(person, R.id.tvHZMS));
        assertEquals("C1", text(person, R.id.tvZJCX));
        assertEquals("340100199001011234", text(person, R.id.tvSFZH));
        assertEquals("2025-12-31", text(person, R.id.tvJKZYXQ));
        // Pairs by index: tapping photos[i] must open ImageActivity with a one-item images list
        // holding paths[i].
        int[] photos = {R.id.ivSFZZM, R.id.ivSFZFM, R.id.ivJSZ, R.id.ivJKZ};
        String[] paths = {"seed/idcard-front.jpg", "seed/idcard-back.jpg", "seed/license.jpg", "seed/health.jpg"};
        for (int i = 0; i < photos.length; i++) {
            person.findViewById(photos[i]).performClick();
            ImageActivity image = next(person, ImageActivity.class);
            assertEquals(Arrays.asList(paths[i]), image.getIntent().getStringArrayListExtra("images"));
        }
        person.findViewById(R.id.tvContract).performClick();
        assertEquals("seed/contract.pdf", started(person, WebViewActivity.class).getStringExtra("url"));
        // The title bar's right text opens the edit screen and finishes the profile screen.
        titleRight(person);
        started(person, EditInformationActivity.class);
        assertTrue(person.isFinishing());
    }

    @Test
    public void editInformationSavesThePickedValuesAndTheProfileShowsThemBack() {
        EditInformationActivity edit = openEditInformation();
        edit.findViewById(R.id.tvWarehouse).performClick();
        // Picks option index 1 on the warehouse and tvHZMS wheels and 2 on the tvZJCX wheel; the
        // rebuilt profile must later show the labels these indexes select.
        pick(1);
        edit.findViewById(R.id.tvHZMS).performClick();
        pick(1);
        edit.findViewById(R.id.tvZJCX).performClick();
        pick(2);
        String today = LocalDate.now().toString();
        // Each date field is confirmed without turning a wheel, so it must read LocalDate.now() in
        // yyyy-MM-dd form.
        for (int date : new int[]{R.id.tvHZYXQ, R.id.tvJSZYXQ, R.id.tvJKZYXQ}) {
            edit.findViewById(date).performClick();
            pick(-1);
            assertEquals(today, text(edit, date));
        }
        ((EditText) edit.findViewById(R.id.tvSFZH)).setText("340100199001019999");
        titleRight(edit);
        // Saving is complete once the success toast appears.
        TestApp.idleUntil(() -> "保存成功".equals(toast()));

        // MainActivity is restarted and resumed as it would be on return, and the test waits until
        // the cached driver JSON in prefs contains the new number before reopening the profile.
        edit.finish();
        main.restart().resume();
        TestApp.idleUntil(() -> prefs().getString("driver", "").contains("340100199001019999"));
        main.get().findViewById(R.id.llPerson).performClick();
        PersonInformationActivity person = next(main.get(), PersonInformationActivity.class);
        // The profile, built anew, must show the picked labels, the new number and today's date.
        assertEquals("城东仓", text(person, R.id.tvWarehouse));
        assertEquals("外包", text(person, R.id.tvHZMS));
        assertEquals("B2", text(person, R.id.tvZJCX));
        assertEquals("340100199001019999", text(person, R.id.tvSFZH));
        assertEquals(today, text(person, R.id.tvHZYXQ));
    }

    @Test
    public void editInformationUploadsACameraShotAndACompressedAlbumPhoto() throws Exception {
        EditInformationActivity edit = openEditInformation();
        edit.findViewById(R.id.ivSFZZM).performClick();
        popupClick(R.id.tvPhone);
        // Choosing the camera first shows a permission explanation popup, identified by its
        // tvTitle.
        assertEquals("相机权限使用说明", popupText(R.id.tvTitle));
        // The screen must ask for CAMERA under request code 300; granting it calls the screen's
        // result handler.
        grant(edit, 300, Manifest.permission.CAMERA);
        Intent camera = startedForResult(edit, MediaStore.ACTION_IMAGE_CAPTURE);
        byte[] shot = Files.readAllBytes(jpeg(200, 200).toPath());
        // The content resolver will serve the 200 x 200 JPEG's bytes for the capture's output URI,
        // so the screen reads a real picture from it.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                () -> new ByteArrayInputStream(shot));
        // Returns RESULT_OK with no data, then waits until the upload's loading dialog has closed.
        uploaded(() -> shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null));

        // 2600 px wide, so the album photo goes through the compression checked at the end.
        File big = jpeg(2600, 600);
        pickFromAlbum(edit, R.id.ivSFZFM, big);
        titleRight(edit);
        TestApp.idleUntil(() -> "保存成功".equals(toast()));
        // Reads the driver back from the server; both ID photo URLs must be oss/ keys that serve
        // bytes.
        JsonElement driver = server("digital-tms/baseinfo/app/driver/info");
        String front = driver.getAsJsonObject().get("idcardFrontUrl").getAsString();
        String back = driver.getAsJsonObject().get("idcardBackUrl").getAsString();
        assertTrue(front, front.startsWith("oss/"));
        assertTrue(fetch(front).length > 0);
        assertTrue(back, back.startsWith("oss/"));
        // The stored back photo must be 1300 px wide, half the 2600 px of the picked file.
        assertEquals(1300, ImageIO.read(new ByteArrayInputStream(fetch(back))).getWidth());
    }

    @Test
    public void editInformationTakesAWarehouseBeforeTheProfileHasLoaded() {
        // Built directly rather than from the profile screen, so it starts with no profile data.
        EditInformationActivity edit = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        // A ViewModelProvider on the activity returns the instance held in the activity's
        // ViewModelStore for this class.
        EditInformationViewModel model = new ViewModelProvider(edit).get(EditInformationViewModel.class);
        TestApp.idleUntil(() -> model.warehouseModelMutableLiveData.getValue() != null);
        // The warehouses have arrived while applyReq is still null, which is the state this test
        // needs.
        assertNull(model.applyReqMutableLiveData.getValue());
        edit.findViewById(R.id.tvWarehouse).performClick();
        pick(1);
        assertEquals("城东仓", text(edit, R.id.tvWarehouse));
    }

    @Test
    public void refusedPhotoPermissionsLeadToTheAppSettings() {
        EditInformationActivity edit = openEditInformation();
        edit.findViewById(R.id.ivJKZ).performClick();
        popupClick(R.id.tvPhone);
        // The denial is delivered straight to the screen's handler under request code 300.
        edit.onRequestPermissionsResult(300, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开相机权限", toast());
        // After a denial no capture intent may be started; startedForResult drains the queue
        // looking for one.
        assertNull(startedForResult(edit, MediaStore.ACTION_IMAGE_CAPTURE));

        // With a rationale to show for READ_MEDIA_IMAGES, choosing the album opens a dialog, and
        // the labelled button in it must lead to this app's details page in settings.
        shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        edit.findViewById(R.id.ivJSZ).performClick();
        popupClick(R.id.tvChoose);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打开");
        Intent settings = nextStarted(edit);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app's package as a package: URI.
        assertEquals("package:com.ellevex.yykx", settings.getDataString());
    }

    @Test
    public void vehicleInformationSwitchesVehiclesAndTheEditSavesOne() throws Exception {
        View my = openMyTab();
        my.findViewById(R.id.llCar).performClick();
        VehicleInformationActivity vehicle = next(main.get(), VehicleInformationActivity.class);
        // Waits for the first vehicle's plate before reading its other fields.
        TestApp.idleUntil(() -> "皖A12345".equals(text(vehicle, R.id.tvCPH)));
        assertEquals("自有", text(vehicle, R.id.tvCLLY));
        assertEquals(View.VISIBLE, vehicle.findViewById(R.id.tvChangeCar).getVisibility());
        vehicle.findViewById(R.id.tvChangeCar).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the second item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals("皖A67890", text(vehicle, R.id.tvCPH));
        assertEquals("租赁", text(vehicle, R.id.tvCLLY));

        titleRight(vehicle);
        // Editing finishes the information screen and opens the edit screen on the vehicle now
        // selected.
        assertTrue(vehicle.isFinishing());
        EditVehicleInformationActivity edit = next(vehicle, EditVehicleInformationActivity.class);
        assertEquals("皖A67890", text(edit, R.id.tvCPH));
        titleRight(edit);
        // Saving with the tvQZXDQSJ date still empty must be refused with a toast.
        assertEquals("请输入强制险到期时间", toast());
        edit.findViewById(R.id.tvCLLX).performClick();
        pick(0);
        // Choosing option 0 for tvCLLX must fill tvCLXH by itself.
        assertEquals("6.8米", text(edit, R.id.tvCLXH));
        edit.findViewById(R.id.tvCLXH).performClick();
        pick(0);
        edit.findViewById(R.id.tvQZXDQSJ).performClick();
        pick(-1);
        pickFromAlbum(edit, R.id.ivXSZ, jpeg(100, 100));
        titleRight(edit);
        TestApp.idleUntil(() -> "保存成功".equals(toast()));
        // Element 1 of the server's vehicle list is the vehicle that was edited.
        JsonElement saved = server("digital-tms/baseinfo/app/vehicle/info").getAsJsonArray().get(1);
        assertEquals("1", saved.getAsJsonObject().get("vehicleType").getAsString());
        assertEquals(LocalDate.now().toString(), saved.getAsJsonObject().get("compulsoryInsuranceLimit").getAsString());
        assertTrue(saved.getAsJsonObject().get("vehicleLicensePic").getAsString().startsWith("oss/"));
        // Reopening shows the first vehicle again; switching to the second must show its saved
        // tvCLXH value.
        my.findViewById(R.id.llCar).performClick();
        VehicleInformationActivity reloaded = next(main.get(), VehicleInformationActivity.class);
        TestApp.idleUntil(() -> "皖A12345".equals(text(reloaded, R.id.tvCPH)));
        reloaded.findViewById(R.id.tvChangeCar).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals("4.2米", text(reloaded, R.id.tvCLXH));
    }

    /** Nothing cached: the vehicles come back before the dictionary (io tasks run in the test's order). */
    @Test
    public void vehicleLabelsFollowADictionaryThatArrivesAfterTheVehicles() {
        List<Runnable> io = new ArrayList<>();
        // Every io task is queued in the list instead of run, so the test decides when each reply
        // arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        VehicleInformationActivity vehicle = Robolectric.buildActivity(VehicleInformationActivity.class).setup().get();
        // Setup must have queued exactly two io tasks.
        assertEquals(2, io.size());
        // Task 1 runs first; removing it shifts the remaining task to index 0, which the test runs
        // next.
        io.remove(1).run();
        TestApp.idleUntil(() -> "皖A12345".equals(text(vehicle, R.id.tvCPH)));
        io.remove(0).run();
        // Back to the normal io scheduler before later requests, such as those of the edit screen.
        RxJavaPlugins.setIoSchedulerHandler(null);
        TestApp.idleUntil(() -> new ViewModelProvider(vehicle).get(VehicleViewModel.class).dictionaryModelMutableLiveData.getValue() != null);
        // The labels looked up in the dictionary must show even though the dictionary arrived
        // after the vehicle.
        assertEquals("营运", text(vehicle, R.id.tvCLSYLX));
        assertEquals("自有", text(vehicle, R.id.tvCLLY));
        titleRight(vehicle);
        EditVehicleInformationActivity edit = next(vehicle, EditVehicleInformationActivity.class);
        TestApp.idleUntil(() -> new ViewModelProvider(edit).get(EditVehicleViewModel.class).dictionaryModelMutableLiveData.getValue() != null);
        assertEquals("自有", text(edit, R.id.tvCLLY));
    }

    @Test
    public void settingsOpenDocumentsAndAccountCancellationEndsTheLogin() {
        View my = openMyTab();
        my.findViewById(R.id.llSetting).performClick();
        SettingActivity setting = next(main.get(), SettingActivity.class);
        setting.findViewById(R.id.llSetting).performClick();
        // The first row opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(setting).getAction());
        // Each link must open MyWebViewActivity with the title at the same index and a URL under
        // the documents host.
        int[] links = {R.id.llQd, R.id.llSdk, R.id.llUser, R.id.llPrivacy};
        String[] titles = {"个人信息收集清单", "SDK共享清单", "用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            setting.findViewById(links[i]).performClick();
            Intent web = started(setting, MyWebViewActivity.class);
            assertEquals(titles[i], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").startsWith("https://docs.example/protocol"));
        }
        setting.findViewById(R.id.llCancel).performClick();
        LogoutExplainActivity explain = next(setting, LogoutExplainActivity.class);
        explain.findViewById(R.id.tvContinue).performClick();
        // Continuing without ticking the agreement gives a toast and starts nothing.
        assertEquals("请勾选同意", toast());
        assertNull(nextStarted(explain));
        explain.findViewById(R.id.ivAgree).performClick();
        explain.findViewById(R.id.tvContinue).performClick();

        // Built from the intent the explanation screen started, with the controller kept so the
        // screen can be taken down at the end.
        ActivityController<LogoutActivity> controller =
                Robolectric.buildActivity(LogoutActivity.class, started(explain, LogoutActivity.class)).setup();
        LogoutActivity logout = controller.get();
        // The phone is shown masked: 13800000001 appears as 138****0001.
        assertEquals("请验证手机号 138****0001", text(logout, R.id.tvPhone));
        logout.findViewById(R.id.tvSendCode).performClick();
        // Sending a code starts a countdown in tvSendCode and makes it unclickable, and the
        // backend must have recorded a code for the driver's phone.
        TestApp.idleUntil(() -> text(logout, R.id.tvSendCode).startsWith("重新获取("));
        assertFalse(logout.findViewById(R.id.tvSendCode).isClickable());
        assertEquals("验证码已发送", toast());
        assertNotNull(backend.lastCode(TestApp.DRIVER_PHONE));
        // Confirming must end the login, as assertLoggedOut checks.
        logout.findViewById(R.id.tvSure).performClick();
        assertLoggedOut(logout);
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackScreenOpensWhenStarted() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Built with no intent: the content field must be shown, and some TextView anywhere in the
        // window must carry the screen's title.
        assertTrue(feedback.findViewById(R.id.etContent).isShown());
        assertNotNull(find(feedback.getWindow().getDecorView(), v -> v instanceof TextView && "意见反馈".contentEquals(((TextView) v).getText())));
    }

    /** MainActivity on tab 3, once the my tab's four replies have arrived. */
    private View openMyTab() {
        // Kept in the field so later steps can start screens from MainActivity and restart it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tvMy).performClick();
        AtomicReference<View> view = new AtomicReference<>();
        // The fragment list is scanned again on every poll, because MyFragment may not exist or be
        // resumed when waiting starts. The wait ends only once the driver name, the tip text and
        // both cached prefs entries are present.
        TestApp.idleUntil(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isResumed()) view.set(f.requireView());
            }
            return view.get() != null && "王师傅".equals(text(view.get(), R.id.tvName)) && !text(view.get(), R.id.tvTip).isEmpty()
                    && prefs().contains("warehouse") && prefs().contains("dictionary");
        });
        return view.get();
    }

    private PersonInformationActivity openPerson() {
        openMyTab().findViewById(R.id.llPerson).performClick();
        // MainActivity is paused and stopped, as it would be behind the new screen.
        main.pause().stop();
        return next(main.get(), PersonInformationActivity.class);
    }

    private EditInformationActivity openEditInformation() {
        PersonInformationActivity person = openPerson();
        titleRight(person);
        return next(person, EditInformationActivity.class);
    }

    /** The screen that `from` started last, checked to be `type`, then set up. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // setup takes the new screen to resumed, and idling the main looper then runs work it
        // posted while starting.
        A activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        // Throws NullPointerException when nothing was started, because the intent is then null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started, passing over the system's permission prompts. */
    private static Intent nextStarted(Activity from) {
        Intent intent;
        // Activity.requestPermissions shows up as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so those entries are consumed and skipped; the result is
        // null once the queue is empty.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    private static Intent startedForResult(Activity from, String action) {
        // Consumes for-result starts in order until one has the action, discarding those before
        // it; returns null if none matches.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(started.intent.getAction())) return started.intent;
        }
        return null;
    }

    private static void assertLoggedOut(Activity from) {
        Intent login = started(from, LoginActivity.class);
        // The flags must equal exactly NEW_TASK | CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The default of true makes a missing login_status fail.
        assertFalse(prefs().getBoolean("login_status", true));
        for (String key : new String[]{"driver", "phone", "login_token"}) {
            // Each key must still exist and hold an empty string; the null default makes a removed
            // key fail.
            assertEquals(key, "", prefs().getString(key, null));
        }
    }

    /** Grants the permission that the screen asked for under the request code. */
    private static void grant(Activity activity, int requestCode, String permission) {
        // Only the latest request and its first permission are checked.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The grant is recorded in the shadow application before the result is delivered, so any
        // check inside the handler finds the permission held.
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Taps a photo slot, chooses the album, allows it and returns the file as the picked photo. */
    private static void pickFromAlbum(Activity activity, int slot, File photo) {
        activity.findViewById(slot).performClick();
        popupClick(R.id.tvChoose);
        // The album must ask for READ_MEDIA_IMAGES under request code 400.
        grant(activity, 400, Manifest.permission.READ_MEDIA_IMAGES);
        Intent album = startedForResult(activity, Intent.ACTION_PICK);
        // The photo comes back as a file URI in the result's data.
        uploaded(() -> shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))));
    }

    /** Runs what hands a photo back, then waits until its upload's loading dialog has come and gone. */
    private static void uploaded(Runnable handBack) {
        // Counts the shown dialogs first, so the wait needs a dialog shown after the hand-back and
        // the latest one hidden again.
        int shown = ShadowDialog.getShownDialogs().size();
        handBack.run();
        TestApp.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void popupClick(int id) {
        // Idles first so the popup opened by the preceding tap exists.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // Then advances main-looper time by one second so delayed work posted by the choice has
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String popupText(int id) {
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id)).getText().toString();
    }

    /** Confirms the open picker dialog, first turning its wheel to the option (none for a date: today). */
    private static void pick(int option) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first NumberPicker found depth first in the dialog is set.
        if (option >= 0) {
            ((NumberPicker) find(dialog, v -> v instanceof NumberPicker)).setValue(option);
        }
        click(dialog, "确定");
    }

    private static void click(View root, String label) {
        // Taps the first TextView whose text equals label exactly; a missing label throws
        // NullPointerException.
        find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, Predicate<View> match) {
        // Depth-first pre-order search in which the root is tested before its children and the
        // first match wins; returns null when nothing matches.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void titleRight(Activity activity) {
        ((CyyTitleBar) activity.findViewById(R.id.titleBar)).getRightTextView().performClick();
        // Idles so whatever the tap started or finished has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole decor view, not only the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null before any toast; otherwise the text of the message view inside the toast's view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static SharedPreferences prefs() {
        // The same bsm_sp file the app keeps its login, driver and cache entries in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);
    }

    /** A JPEG of random pixels (2600 x 600 is above the 500 KB floor and twice the 1280 px of the compression). */
    private static File jpeg(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeded with the width, so a given size always yields the same pixels; random pixels keep
        // the JPEG from compressing small.
        Random random = new Random(width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt());
        }
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** What the server holds now for the logged-in driver, read with the stored token. */
    private JsonElement server(String path) throws IOException {
        // The path is prefixed with online-api/ and sent with the stored login_token header;
        // returns the reply's data element, an object for driver info and an array for vehicle
        // info.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "online-api/" + path).openConnection();
        connection.setRequestProperty("login_token", prefs().getString("login_token", ""));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("data");
        }
    }

    private byte[] fetch(String key) throws IOException {
        // Reads a stored file by its key directly under the backend URL, with no token sent.
        try (InputStream in = new URL(backend.url() + key).openStream()) {
            return in.readAllBytes();
        }
    }
}
