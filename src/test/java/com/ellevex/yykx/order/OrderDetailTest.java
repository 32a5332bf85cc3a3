/*
 * Opens OrderDetailActivity with an "id" extra, as a card does, and checks the order it shows and
 * the intents it starts. It also covers signing and after-signing feedback from this screen, and
 * tests ImageActivity and VideoActivity on their own. Each test gets a fresh backend from
 * OrderScreens.start. open waits for the order number to appear, so the detail fetch has returned
 * before anything is read. Signing uses the same OrderScreens popup helpers as the card tests and
 * reads the stored order back from the backend. The video test sets Robolectric's media-player
 * hooks so the player has a duration and its shadow can be inspected.
 */
package com.ellevex.yykx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevex.yykx.R;
import com.ellevex.yykx.TestApp;
import com.ellevex.yykx.custom_view.CyyTitleBar;
import com.ellevex.yykx.ui.fragment.order.activity.MultiOrderListActivity;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.activity.VideoActivity;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.map.MapLocationUploadActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;

import cn.jzvd.JZMediaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import backend.Backend;

/** The order detail screen as a card opens it (extra id), and the image viewer and video player it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderDetailTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderScreens.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void detailShowsTheOrderAndOpensDialerViewerVideoAndLocationReport() {
        // Order 2 is still being delivered: it has no abnormal report, so clAbnormal is hidden,
        // and it can still be signed.
        OrderDetailActivity detail = open(2);
        assertEquals("配送中", text(detail, R.id.tvOrderStatus));
        assertEquals("刘店长", text(detail, R.id.tvName));
        assertEquals("合肥市 蜀山区 望江西路8号", text(detail, R.id.tvAddress));
        assertEquals("放在仓库门口", text(detail, R.id.tvKfRemark));
        // The guide's texts are shown joined by a single space.
        assertEquals("放在店门口 放在店门左侧", text(detail, R.id.tvGuide));
        assertEquals(View.GONE, detail.findViewById(R.id.clAbnormal).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvSignFor).getVisibility());

        detail.findViewById(R.id.tvPhone).performClick();
        // The dial intent carries the store phone as a tel: URI.
        assertEquals("tel:13900000002", OrderScreens.started(detail, Intent.ACTION_DIAL).getDataString());
        detail.findViewById(R.id.ivShop).performClick();
        // shown consumes each started intent, so every check reads the intent from the click just
        // before it.
        assertEquals(List.of("seed/shop2.jpg"), shown(detail).getStringArrayListExtra("images"));
        RecyclerView guide = detail.findViewById(R.id.rvGuide);
        // Guide item 1 is an image and opens the viewer with an "images" list; item 0 is a video
        // and opens the player with a "url" extra.
        guide.getChildAt(1).performClick();
        assertEquals(List.of("guide/door.jpg"), shown(detail).getStringArrayListExtra("images"));
        guide.getChildAt(0).performClick();
        assertEquals("https://media.example/guide/door.mp4", shown(detail).getStringExtra("url"));
        ((CyyTitleBar) detail.findViewById(R.id.titleBar)).getRightTextView().performClick();
        // The title bar's right text opens the location report for this order's deliverNo.
        Intent report = shown(detail);
        assertEquals(MapLocationUploadActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("D202405010002", report.getStringExtra("deliverNo"));
    }

    @Test
    public void signsWithACameraShotAndAnAlbumPhotoThenSendsFeedback() throws Exception {
        // Order 4 shows the guide-changed dialog before the popup can be used.
        OrderDetailActivity detail = open(4);
        OrderScreens.tap(detail.findViewById(R.id.tvSignFor));
        View sign = OrderScreens.popupView();
        TestApp.idleUntil(() -> OrderScreens.dialogShows(OrderScreens.GUIDE_CHANGED));
        OrderScreens.dialog("确定");
        // The fix sits at the store, so signing goes through without the out-of-range warning.
        System.setProperty("amap.location", "31.82,117.29,马鞍山路50号");
        OrderScreens.signPhotos(detail, sign, R.id.recyclerView, true);
        OrderScreens.tap(sign.findViewById(R.id.tvSure));
        // After signing, the screen reloads: the status changes and the three stored photos appear
        // in imgRecyclerView.
        TestApp.idleUntil(() -> "已完成".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals("签收成功", OrderScreens.toast());
        RecyclerView photos = detail.findViewById(R.id.imgRecyclerView);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(3, photos.getAdapter().getItemCount());
        JsonObject signed = OrderScreens.order(backend, 4);
        assertEquals("117.29,31.82", signed.get("receivePositionValue").getAsString());
        // The stored shop image is fetched and decoded with ImageIO, so it must be a readable
        // image of the expected width.
        try (InputStream shot = new URL(backend.url() + signed.get("driverShopImg").getAsString()).openStream()) {
            assertEquals(160, ImageIO.read(new ByteArrayInputStream(shot.readAllBytes())).getWidth());
        }

        // On a signed order the same button opens the feedback popup instead of the sign popup.
        OrderScreens.tap(detail.findViewById(R.id.tvSignFor));
        View feedback = OrderScreens.popupView();
        OrderScreens.click(feedback, "联系不上收货人");
        ((EditText) feedback.findViewById(R.id.etRemark)).setText("签收后店长反馈少一箱");
        OrderScreens.album(detail, feedback.findViewById(R.id.ivImage),
                () -> "1".contentEquals(((TextView) feedback.findViewById(R.id.tvNum)).getText()));
        OrderScreens.tap(feedback.findViewById(R.id.tvSure));
        // The abnormal section becomes visible only once the detail reloads with the new report.
        TestApp.idleUntil(() -> detail.findViewById(R.id.clAbnormal).getVisibility() == View.VISIBLE);
        assertEquals("异常上报成功", OrderScreens.toast());
        // The reason must appear exactly once in the abnormal list.
        assertEquals(1, OrderScreens.find(detail.findViewById(R.id.recyclerView),
                v -> v instanceof TextView && "联系不上收货人".contentEquals(((TextView) v).getText())).size());
        JsonObject problem = OrderScreens.order(backend, 4).getAsJsonArray("abnormalList").get(0).getAsJsonObject();
        // Feedback after signing is stored with source "problem".
        assertEquals("problem", problem.get("abnormalSource").getAsString());
        assertEquals("签收后店长反馈少一箱", problem.get("remark").getAsString());
    }

    @Test
    public void linkedSigningFromTheDetailShowsTheOrderSigned() throws Exception {
        OrderDetailActivity detail = open(2);
        OrderScreens.tap(detail.findViewById(R.id.tvSignFor));
        View sign = OrderScreens.popupView();
        // With album photos only there is no location fix, and the test waits straight for the
        // same-store prompt.
        OrderScreens.signPhotos(detail, sign, R.id.recyclerView, false);
        OrderScreens.tap(sign.findViewById(R.id.tvSure));
        TestApp.idleUntil(() -> OrderScreens.dialogShows(OrderScreens.SAME_STORE));
        OrderScreens.dialog("确定");
        Intent linked = shadowOf(detail).getNextStartedActivity();
        MultiOrderListActivity multi = Robolectric.buildActivity(MultiOrderListActivity.class, linked).setup().get();
        // Confirms without selecting the other order. Order 2 is signed, while order 3 keeps
        // status 2.
        multi.findViewById(R.id.tvSure).performClick();
        TestApp.idleUntil(() -> "已完成".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals(2, OrderScreens.order(backend, 3).get("deliverStatus").getAsInt());
    }

    @Test
    public void aRemovedShopPhotoIsNotReportedAsTheNewShopImage() throws Exception {
        OrderDetailActivity detail = open(2);
        OrderScreens.tap(detail.findViewById(R.id.tvSignFor));
        View sign = OrderScreens.popupView();
        RecyclerView slots = sign.findViewById(R.id.recyclerView);
        // Fills the first slot from the album, then removes it again with its close button.
        OrderScreens.album(detail, slots.getChildAt(0), () -> OrderScreens.filled(sign, R.id.recyclerView) == 1);
        OrderScreens.tap(slots.getChildAt(0).findViewById(R.id.ivClose));
        TestApp.idleUntil(() -> OrderScreens.filled(sign, R.id.recyclerView) == 0);
        // With the shop slot empty, the shop-abnormal action only toasts a request for the photo
        // and never opens its confirmation dialog.
        OrderScreens.tap(sign.findViewById(R.id.tvShopAbnormal));
        assertFalse(OrderScreens.dialogShows("当前门头照不正确，提交新照片"));
        assertEquals("请上传门头照", OrderScreens.toast());
    }

    @Test
    public void imageViewerCountsPagesAndClosesOnATap() {
        // Position 1 is zero-based, so the counter reads "2/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(List.of("a.jpg", "b.jpg", "c.jpg"))).putExtra("position", 1);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertEquals("2/3", text(viewer, R.id.ltAddDot));
        ViewPager2 pager = viewer.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // Lets the pager settle on the new page before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(viewer, R.id.ltAddDot));
        // Pages keep their views, so the visible PhotoView is the one on the current page.
        View photo = OrderScreens.find(pager, v -> v instanceof PhotoView && v.isShown()).get(0);
        long now = SystemClock.uptimeMillis();
        // A single down and up at the centre, 50 ms apart. Idling a full second afterwards lets
        // the delayed tap handling run, and that is what finishes the viewer.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    /** The device gives the player its surface, and the media player (Robolectric's) knows the video. */
    @Test
    public void videoPlaysTheGuideUrlMutedAndTheButtonSwitchesSound() {
        String url = "https://media.example/guide/door.mp4";
        AtomicReference<ShadowMediaPlayer> media = new AtomicReference<>();
        // Every source reports a 60 000 ms duration with no preparation delay, so prepare
        // completes and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Captures the shadow of the player VideoActivity creates, so its state and volume can be
        // read.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media.set(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = controller.get();
        // Robolectric never creates the surface, so the test hands one to JZMediaManager itself,
        // which lets playback proceed.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 400, 300);
        TestApp.idleUntil(() -> media.get() != null && media.get().getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(url), media.get().getDataSource());
        // Playback starts muted. Each tap on volume toggles between 0 and 1 and swaps the icon to
        // match.
        assertEquals(0f, media.get().getLeftVolume(), 0f);
        ImageView volume = video.findViewById(R.id.volume);
        volume.performClick();
        assertEquals(1f, media.get().getLeftVolume(), 0f);
        assertEquals(R.mipmap.ic_volume_yes, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        assertEquals(0f, media.get().getLeftVolume(), 0f);
        assertEquals(R.mipmap.ic_volume_no, shadowOf(volume.getDrawable()).getCreatedFromResId());
        // Taking the activity to destroy must release the player, and its shadow then reaches END.
        controller.pause().stop().destroy();
        TestApp.idleUntil(() -> media.get().getState() == ShadowMediaPlayer.State.END);
    }

    private static OrderDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An empty tvOrderNo means the order has not loaded yet.
        TestApp.idleUntil(() -> text(detail, R.id.tvOrderNo).length() > 0);
        return detail;
    }

    private static Intent shown(OrderDetailActivity detail) {
        return shadowOf(detail).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
