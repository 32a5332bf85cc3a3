/*
 * Links the tab fragments, the photo flow and the session upkeep to MainViewModel through LiveData
 * and EventBus. initData builds the tab bar and popups, then asks the view model for the
 * fragments, which startObserver puts into the pager. A photo request stores its type and
 * watermark choice in the view model, then goes through a permission check to the camera or the
 * album. It ends in onActivityResult, which watermarks or compresses the photo and uploads it. The
 * uploaded key comes back through urlLiveData. cameraSavePath and uri carry the camera's target
 * from takePhoto to onActivityResult, so the camera result is read from fields, not from the
 * Intent.
 */
package com.ellevex.yykx.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.AppVersionDialog;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityMainBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.AgreeLocationPermissionEvent;
import com.ellevex.yykx.ui.event.PictureAndCameraEvent;
import com.ellevex.yykx.ui.event.PictureEvent;
import com.ellevex.yykx.ui.event.RefreshTokenEvent;
import com.ellevex.yykx.ui.event.SetPicToPopupEvent;
import com.ellevex.yykx.ui.location.LocationUtil;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.login.LoginActivity;
import com.ellevex.yykx.ui.main.adapter.FragmentAdapter;
import com.ellevex.yykx.ui.main.model.AppVersionBean;
import com.ellevex.yykx.ui.main.util.BitmapUtil;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.CameraPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DownLoadUtils;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LunchPhotoUtil;
import com.ellevex.yykx.utils.SPUtils;
import com.ellevex.yykx.utils.YYKXActivityUtil;
import com.ellevex.yykx.utils.camera.CameraUtils;
import com.ellevex.yykx.utils.camera.GetPhotoFromPhotoAlbum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Main screen: the map, line, order and my tabs over a bottom bar. It also serves the tabs: it
 * takes the photos their popups ask for (PictureEvent, PictureAndCameraEvent) and sends the
 * uploaded key back (SetPicToPopupEvent), refreshes the token when a reply says it expired, asks
 * for the location permission and offers a newer app version.
 */
public class MainActivity extends CyyBaseVMActivity<ActivityMainBinding, MainViewModel> {
    /**
     * File the camera writes to, created in takePhoto's location callback. Below Android Q its
     * path becomes photoPath in onActivityResult.
     */
    private File cameraSavePath;
    /**
     * Content uri that openCamera returned for cameraSavePath. From Q on the path is resolved from
     * it, and the bitmap is always decoded from it.
     */
    private Uri uri;
    /**
     * Last resolved photo path, set by both branches of onActivityResult. When it is empty the
     * flow stops before any upload.
     */
    private String photoPath;
    /**
     * Bottom bar labels in pager order: a click on index i opens page i, so this order must match
     * the fragment list from the view model.
     */
    private TextView[] tabs;
    /**
     * Both photo popups and the tip popup are built once in initPopup and reused, so a repeated
     * request never stacks windows.
     */
    private CameraPopup cameraPopup;
    private CameraAndChoosePhotoPopup cameraAndChoosePhotoPopup;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;
    private AppVersionDialog appVersionDialog;
    /**
     * The token a refresh was last asked for. Every reply to a request made with it reports the
     * expiry, so only the first report refreshes.
     */
    private String refreshedToken;

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * The order matters: tabs and popups must exist before the fragments arrive or a permission
     * prompt needs the tip popup.
     */
    @Override
    public void initData() {
        initTabs();
        initPopup();
        // The list comes back through fragmentLiveData and is put on the pager in startObserver.
        viewModel.initFragment();
        // Needs permissionTipPopup from initPopup above. Called any earlier, it would reach a null
        // popup.
        requestLocationPermission();
    }

    private void initTabs() {
        tabs = new TextView[]{binding.tvMap, binding.tvLine, binding.tvOrder, binding.tvMy};
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i, since a lambda can only capture an effectively final local.
            int position = i;
            // false switches pages without the scroll animation.
            tabs[i].setOnClickListener(v -> binding.viewPager.setCurrentItem(position, false));
        }
        // Tabs change only from the bottom bar; a swipe belongs to the map or the list.
        binding.viewPager.setUserInputEnabled(false);
        // The colours follow the selected page, not the click, so any setCurrentItem call also
        // updates the bar.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first tab at once, before the pager has any page to report.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one label gets M0 and every other W3. A position outside 0 to 3 leaves all
            // four W3.
            tabs[i].setTextColor(CyyColorUtil.getColor(i == position ? R.color.M0 : R.color.W3));
        }
    }

    private void initPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);

        //选择照片或拍照
        cameraPopup = new CameraPopup(mContext);
        // Either choice closes the popup first, then runs the permission check. The check opens
        // the source at once or waits for onRequestPermissionsResult.
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                requestAlbumPermission();
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                requestCameraPermission();
            }
        });

        //照片及拍照
        cameraAndChoosePhotoPopup = new CameraAndChoosePhotoPopup(mContext);
        // Wired the same way as cameraPopup. The two differ only in which event shows them, and so
        // in the watermark choice stored with it.
        cameraAndChoosePhotoPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraAndChoosePhotoPopup.dismiss();
                requestAlbumPermission();
            }

            @Override
            public void phone() {
                cameraAndChoosePhotoPopup.dismiss();
                requestCameraPermission();
            }
        });
    }

    private void requestAlbumPermission() {
        // From API 33 reading images needs READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE, and both use the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request33Permission();
        } else {
            requestPermission();
        }
    }

    private void showCameraPopup() {
        // Skips showing when the popup is already up, as when a second request event arrives.
        if (!cameraPopup.isShowing()) {
            cameraPopup.showPopupWindow();
        }
    }

    private void showCameraAndChoosePhotoPopup() {
        if (!cameraAndChoosePhotoPopup.isShowing()) {
            cameraAndChoosePhotoPopup.showPopupWindow();
        }
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * Code 300 is the camera, 1 the location, any other the album (API 33 and above) or files.
     */
    private void initPermissionDialog(int requestCode) {
        // A new dialog is built on every call and stored in the field, so onDestroy can only reach
        // the newest one.
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
        } else if (requestCode == SPConfig.LOCATION_PERMISSION_REQUEST_CODE) {
            permissionDialog.setTitle(getString(R.string.yykx_location_title));
            permissionDialog.setMessage(getString(R.string.yykx_location));
        } else {
            // Both album permissions share one request code, so the text is picked by API level,
            // the same test requestAlbumPermission makes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle(getString(R.string.yykx_album_title));
                permissionDialog.setMessage(getString(R.string.yykx_album));
            } else {
                permissionDialog.setTitle(getString(R.string.yykx_file_title));
                permissionDialog.setMessage(getString(R.string.yykx_file));
            }
        }
        // Only the text differs per code. Yes opens the app's settings, where a refused permission
        // can be turned on, and No just closes.
        permissionDialog.setNoOnclickListener("取消", () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(mContext);
        }).show();
    }

    /**
     * The map tab only checks the location permission; it is asked for here. A driver who
     * refused before is offered the settings instead.
     */
    private void requestLocationPermission() {
        // Nothing is done when LocationUtil reports the permission as not denied, so a start with
        // it granted shows nothing.
        if (!LocationUtil.isLocationPermissionDenied()) {
            return;
        }
        // The rationale flag is true after an earlier refusal, and that case gets the settings
        // dialog. The first request and a "don't ask again" both get the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initPermissionDialog(SPConfig.LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // The tip explains the reason while the system prompt is up.
            // onRequestPermissionsResult dismisses it on any answer.
            showPermissionTipPopup();
            permissionTipPopup.setView("定位权限使用说明", getString(R.string.yykx_location));
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, SPConfig.LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // Checked through the application context, since a permission is held or not for the whole
        // app.
        boolean hasCameraPermission = (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA));
        if (!hasCameraPermission) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA);
            if (showRationale) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            // Already granted: go straight on. The camera still waits for a location fix.
            takePhoto();
        }
    }

    /**
     * Android13专用的相册读取权限
     */
    private void request33Permission() {
        int sdPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES);
        if (sdPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            // The chosen image comes back to onActivityResult under REQUEST_OPEN_ALBUM.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        int sdPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (sdPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            // Same as the API 33 branch: the result arrives in onActivityResult under
            // REQUEST_OPEN_ALBUM.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer ends the explanation that was shown beside the system prompt.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        // Each request asks for one permission, so index 0 holds its answer. An empty array, as
        // when the prompt is interrupted, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == SPConfig.LOCATION_PERMISSION_REQUEST_CODE) {
            if (granted) {
                // Subscribers learn that the permission is now held. A refusal posts nothing and
                // shows no message.
                EventBus.getDefault().post(new AgreeLocationPermissionEvent());
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            if (granted) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (granted) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 拍照: the camera opens once a location fix is there, for the watermark.
     */
    private void takePhoto() {
        try {
            // The camera opens only inside the once-location callback, so it never opens without a
            // fix. Locating then runs until onActivityResult stops it after a photo.
            MyLocationManager.getInstance(GlobalUtils.getApplication()).startLocation(new MyLocationManager.OnceLocationCallBack() {
                @Override
                public void onceLocationCallBack(MyLocationManager.OnceLocationData onceLocationData) {
                    // Named by the current time in milliseconds, so each shot gets a new file in
                    // the external cache dir.
                    cameraSavePath = new File(mContext.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    // The authority string has to match the app's FileProvider declaration for a
                    // content uri to be handed to the camera.
                    uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider", cameraSavePath);
                }
            });
        } catch (Exception e) {
            // A failure to start locating is only logged: no camera opens and the driver sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * 调用拍照或相册结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album returns here, and nothing is uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
            //从相册选择的照片
            photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
            // An uri that cannot be resolved gives an empty path, and nothing is uploaded.
            if (!TextUtils.isEmpty(photoPath)) {
                lunch(photoPath);
            }
        } else if (requestCode == SPConfig.CAMERA_REQUEST) {
            //拍照
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q on the real path is resolved from the content uri. Below Q the file's own
                // path is used.
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, uri);
            } else {
                photoPath = String.valueOf(cameraSavePath);
            }
            if (TextUtils.isEmpty(photoPath)) {
                return;
            }
            try {
                // Stops the locating started in takePhoto, now that the photo exists.
                MyLocationManager.getInstance(GlobalUtils.getApplication()).stopLocation();
                // The bitmap is always decoded from uri, whichever branch set photoPath. photoPath
                // is only passed on to the upload.
                Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                saveBitmap(bitmap, photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加水印后上传
     */
    private void saveBitmap(Bitmap bitmap, String photoPath) {
        // A null bitmap or a failed watermark ends the flow without a message, and nothing is
        // uploaded.
        if (bitmap != null) {
            // isShowLocation was set by the event that asked for the photo and decides whether the
            // watermark shows the location.
            Bitmap watermarked = BitmapUtil.addImageWatermark(bitmap, viewModel.isShowLocation);
            if (watermarked != null) {
                // The watermarked bitmap goes up together with the path. The key it yields reaches
                // the popup through the urlLiveData observer.
                viewModel.upload(watermarked, photoPath);
            }
        }
    }

    /**
     * 照片压缩: an album photo is uploaded compressed, or as it is when compressing fails.
     */
    private void lunch(String photo) {
        // Album photos get no watermark and take this compression path instead.
        LunchPhotoUtil.getInstance().lunchPhotoPath(photo).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File file) {
                viewModel.upload(file.getPath());
            }

            @Override
            public void onFail() {
                // Falls back to the original path, so a failed compression still uploads.
                viewModel.upload(photo);
            }
        });
    }

    private void showVersionDialog(AppVersionBean bean) {
        // A new dialog on each call. The download starts only on Yes.
        appVersionDialog = new AppVersionDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        appVersionDialog.setData("发现新版本，是否立即更新？")
                .setNoOnclickListener(() -> appVersionDialog.dismiss())
                .setYesOnclickListener(() -> {
                    appVersionDialog.dismiss();
                    DownLoadUtils.downLoad(mContext, bean);
                });
        appVersionDialog.show();
    }

    /**
     * A popup asks for a photo: the camera or the album, watermarked with the location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureEvent(PictureEvent event) {
        // The type is stored before the popup shows, so the later upload key can be tagged for the
        // popup that asked.
        viewModel.type = event.getType();
        // PictureEvent always puts the location in the watermark.
        viewModel.isShowLocation = true;
        showCameraPopup();
    }

    /**
     * A popup asks for a photo, with or without the location in the watermark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pictureAndCameraEvent(PictureAndCameraEvent event) {
        viewModel.type = event.getType();
        viewModel.isShowLocation = event.isShowLocation();
        showCameraAndChoosePhotoPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTokenEvent(RefreshTokenEvent event) {
        // The token stored at login, or empty when none is stored.
        String token = SPUtils.getInstance("bsm_sp").getString("login_token", "");
        // Example: three replies made with token A report expiry. The first sets refreshedToken to
        // A and refreshes, and the other two return here. Once the stored token differs from A,
        // its expiry triggers a new refresh.
        if (token.equals(refreshedToken)) {
            return;
        }
        refreshedToken = token;
        viewModel.refreshToken();
    }

    @Override
    public void startObserver() {
        viewModel.fragmentLiveData.observe(this, fragments -> {
            // A null list means no fragments yet, and the pager stays empty.
            if (fragments == null) {
                return;
            }
            // All tabs stay alive, so the map keeps its state and every tab hears its events.
            binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
            // A new adapter on each emission. FragmentAdapter keeps this list itself, not a copy.
            binding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        });

        //图片链接: back to the popup that asked, by its type
        viewModel.urlLiveData.observe(this, url -> {
            // An empty url is dropped. viewModel.type is read when the key arrives, so it is the
            // value stored by the latest photo request.
            if (!TextUtils.isEmpty(url)) {
                EventBus.getDefault().post(new SetPicToPopupEvent(viewModel.type, url));
            }
        });

        // The refresh failed: log out as the my tab does and go to login.
        viewModel.refreshFail.observe(this, fail -> {
            // Null or false means there is no failure to act on.
            if (fail == null || !fail) {
                return;
            }
            SPUtils.getInstance("bsm_sp").put("login_status", false);
            SPUtils.getInstance("bsm_sp").put("driver", "");
            SPUtils.getInstance("bsm_sp").put("phone", "");
            // The token is emptied, so the next refreshTokenEvent compares against an empty token.
            SPUtils.getInstance("bsm_sp").put("login_token", "");
            Intent intent = new Intent(mContext, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK removes this activity and every other one from the
            // task, so Back cannot return to the tabs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        // A server version above the installed versionCode offers the download, as the my tab
        // compares them.
        viewModel.appVersionBeanMutableLiveData.observe(this, bean -> {
            if (bean == null) {
                return;
            }
            PackageInfo packageInfo = YYKXActivityUtil.getPackageInfo(GlobalUtils.getApplication());
            // Without package info there is nothing to compare against, and no dialog shows.
            if (packageInfo == null) {
                return;
            }
            try {
                // Example: newVersion "12" against an installed versionCode of 11 shows the
                // dialog. "11" shows nothing, and "12a" throws in parseInt and is caught below.
                if (Integer.parseInt(bean.getNewVersion()) > packageInfo.versionCode) {
                    showVersionDialog(bean);
                }
            } catch (Exception e) {
                // a version that is not a whole number offers nothing
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        // The three @Subscribe methods above rely on this returning true.
        return true;
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void onDestroy() {
        // Dismisses every window still showing, so none outlives the activity. Popups and dialogs
        // never built stay null and are skipped.
        super.onDestroy();
        if (cameraPopup != null && cameraPopup.isShowing()) {
            cameraPopup.dismiss();
        }
        if (cameraAndChoosePhotoPopup != null && cameraAndChoosePhotoPopup.isShowing()) {
            cameraAndChoosePhotoPopup.dismiss();
        }
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        if (appVersionDialog != null && appVersionDialog.isShowing()) {
            appVersionDialog.dismiss();
        }
    }
}
