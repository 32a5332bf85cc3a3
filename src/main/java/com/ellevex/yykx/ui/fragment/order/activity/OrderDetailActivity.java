/*
 * Shows one delivery order's details and runs the driver's sign-for, abnormal-report and photo
 * flows from that screen. The view model loads the order into orderModelMutableLiveData; the
 * observer in startObserver fills the views from it, and the click handlers read the same live
 * value. A popup that needs a photo first stores a slot number in viewModel.type, then the camera
 * or album path runs through the permission checks, onActivityResult and an upload. urlLiveData
 * hands the returned address back to the popup that owns that slot. A sticky close event reloads
 * the order and dismisses the signing popups.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.custom_view.VerticalCenterBackgroundSpan;
import com.ellevex.yykx.databinding.ActivityOrderDetailBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.CloseSignAndClockEvent;
import com.ellevex.yykx.ui.fragment.order.adapter.AbnormalAdapter;
import com.ellevex.yykx.ui.fragment.order.adapter.GuideAdapter;
import com.ellevex.yykx.ui.fragment.order.adapter.SignPicAdapter;
import com.ellevex.yykx.ui.fragment.order.model.GuideDataModel;
import com.ellevex.yykx.ui.fragment.order.model.GuideModel;
import com.ellevex.yykx.ui.fragment.order.model.ImgModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.fragment.order.model.UrlModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.main.util.BitmapUtil;
import com.ellevex.yykx.ui.map.MapLocationUploadActivity;
import com.ellevex.yykx.ui.popup.AbnormalPopup;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.CameraPopup;
import com.ellevex.yykx.ui.popup.OrderDetailAbnormalPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.ui.popup.SignAndClockPopup;
import com.ellevex.yykx.ui.popup.SignOtherPlacePopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LocationPermissionHelper;
import com.ellevex.yykx.utils.LocationUtil;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.LunchPhotoUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.camera.CameraUtils;
import com.ellevex.yykx.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view binding and view model come from the generic base activity. This class only wires
 * views, popups, permissions and activity results around the view model's live data.
 */
public class OrderDetailActivity extends CyyBaseVMActivity<ActivityOrderDetailBinding, OrderDetailViewModel> {
    private SignPicAdapter signPicAdapter;
    private AbnormalAdapter adapter;
    private GuideAdapter guideAdapter;
    private AbnormalPopup abnormalPopup;
    private OrderDetailAbnormalPopup orderDetailAbnormalPopup;
    private CameraPopup cameraPopup;
    private CameraAndChoosePhotoPopup cameraAndChoosePhotoPopup;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;
    private SignOtherPlacePopup signOtherPlacePopup;
    private CyyDialog sureDialog;
    /**
     * Holds the sign popup most recently built by showPopup. It is replaced on every open, so
     * upload results and the close event always reach the newest instance.
     */
    private SignAndClockPopup popup;

    /**
     * The content address returned when the camera is opened. onActivityResult reads it back to
     * resolve the photo path on Android 10 and later, and to build the compressed bitmap.
     */
    private Uri uri;
    /**
     * The cache file handed to the camera. Below Android 10 its path string is used directly as
     * the photo path.
     */
    private File cameraSavePath;
    /**
     * The path of the last picked or taken photo. It is written in onActivityResult just before
     * that photo is compressed or watermarked and uploaded.
     */
    private String photoPath;
    /**
     * Set to 1 when the user picks the album and 2 when the user picks the camera, in either
     * chooser popup.
     */
    int picType = 0;

    /**
     * Opens the detail screen for one order. Only the order id travels, under the extra key "id".
     */
    public static void IntoOrderDetailActivity(Context context, int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the single-argument form, but also passes the isShowSign flag under its own key.
     */
    public static void IntoOrderDetailActivity(Context context, int id, boolean isShowSign) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("isShowSign", isShowSign);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityOrderDetailBinding getViewBinding() {
        return ActivityOrderDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        OverScrollDecoratorHelper.setUpOverScroll(binding.snBox);
        initListener();
        initAdapter();

        viewModel.getData(getIntent());
        initPopup();
        initPermissionTipPopup();

    }

    private void initListener() {
        // This back-only title bar holds until the first order arrives. The order observer then
        // rebuilds it with the same back action plus the right-side location entry.
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until an order has loaded. Any exception thrown while starting
                // the dialer is swallowed, so a failed launch leaves the screen unchanged.
                if (viewModel.orderModelMutableLiveData.getValue() != null) {
                    try {
                        callUI(viewModel.orderModelMutableLiveData.getValue().getTelephone());
                    } catch (Exception e) {

                    }
                }
            }
        });
        binding.tvSignFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the same view id in quick succession is dropped, so one gesture
                // cannot open the popup twice.
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {

                    return;
                }
                if (viewModel.orderModelMutableLiveData.getValue() != null) {
                    // Deliver status 2 opens the full sign popup. Status 3 or 5 opens the
                    // order-level abnormal popup loaded with this order. Any other status does
                    // nothing.
                    if (2 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus()) {
                        showPopup(viewModel.orderModelMutableLiveData.getValue());

                    } else if (5 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus() ||
                            3 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus()) {
                        orderDetailAbnormalPopup.setData(viewModel.orderModelMutableLiveData.getValue());
                        showOrderDetailAbnormalPopup();
                    }

                }

            }
        });
        // Opens the shop image in the image viewer as a one-item list starting at index 0. An
        // empty image name is ignored.
        binding.ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.orderModelMutableLiveData.getValue() != null) {
                    if (!TextUtils.isEmpty(viewModel.orderModelMutableLiveData.getValue().getShopImg())) {
                        List<String> list = new ArrayList<>();
                        list.add(viewModel.orderModelMutableLiveData.getValue().getShopImg());
                        if (list.size() != 0) {
                            ImageActivity.IntoImagePagerActivity(mContext, list, 0);
                        }
                    }
                }
            }
        });
        // Same as the shop image above, but for the driver's shop image field.
        binding.ivShop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.orderModelMutableLiveData.getValue() != null) {
                    if (!TextUtils.isEmpty(viewModel.orderModelMutableLiveData.getValue().getDriverShopImg())) {
                        List<String> list = new ArrayList<>();
                        list.add(viewModel.orderModelMutableLiveData.getValue().getDriverShopImg());
                        if (list.size() != 0) {
                            ImageActivity.IntoImagePagerActivity(mContext, list, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * 绝密件提示
     */
    private void initSureDialog() {
        // The dialog is created only once. The button listeners are reattached on every call, and
        // confirming repeats the same status routing as the sign button: status 2 goes to the sign
        // popup, status 3 or 5 to the abnormal popup.
        if (sureDialog == null) {
            sureDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).
                    setMessageStyle("此配送单为保密发货，请注意查看备注", 14, CyyColorUtil.getColor(R.color.W1), true);
        }
        sureDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
            sureDialog.dismiss();
            if (viewModel.orderModelMutableLiveData.getValue() != null) {
                if (2 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus()) {
                    showPopup(viewModel.orderModelMutableLiveData.getValue());

                } else if (5 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus() ||
                        3 == viewModel.orderModelMutableLiveData.getValue().getDeliverStatus()) {
                    orderDetailAbnormalPopup.setData(viewModel.orderModelMutableLiveData.getValue());
                    showOrderDetailAbnormalPopup();
                }

            }
        }).setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            sureDialog.dismiss();
        });
        sureDialog.show();
        sureDialog.setTitleVisibleOrGone(1);
    }

    private void callUI(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in from a tel: address. The
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void initAdapter() {
        // The abnormal list and the guide list are filled later by the order observer. Here they
        // are only attached to their recycler views.
        adapter = new AbnormalAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        guideAdapter = new GuideAdapter();
        guideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guide items of type 1 are images and open the image viewer. Every other type is
                // treated as a video: it opens the video screen with the stored name prefixed by
                // the same base address used for the shop images, and only if the name is not
                // empty.
                GuideDataModel model = guideAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                if (model.getType() == 1) {
                    List<String> list = new ArrayList<>();
                    list.add(model.getUrl());
                    if (list.size() != 0) {
                        ImageActivity.IntoImagePagerActivity(mContext, list, 0);
                    }
                } else {
                    if (!TextUtils.isEmpty(model.getUrl())) {
                        VideoActivity.IntoVideoActivity(mContext, "https://media.example/" + model.getUrl());
                    }
                }
            }
        });
        binding.rvGuide.setAdapter(guideAdapter);
        signPicAdapter = new SignPicAdapter();
        signPicAdapter.setType(1);
        signPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A sign photo opens on its own in the viewer. Entries with an empty address are
                // ignored.
                UrlModel model = signPicAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                if (!TextUtils.isEmpty(model.getUrl())) {
                    List<String> list = new ArrayList<>();
                    list.add(model.getUrl());
                    if (list.size() != 0) {
                        ImageActivity.IntoImagePagerActivity(mContext, list, 0);
                    }
                }
            }
        });
        binding.imgRecyclerView.setAdapter(signPicAdapter);

    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * The event is sticky and delivered on the main thread, so it can arrive right after
     * registration. Each popup is dismissed only if it exists and is showing. Linked signing has
     * signed the order elsewhere, so it is reloaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeSignAndClockEvent(CloseSignAndClockEvent event) {
        viewModel.getOrderModel();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (signOtherPlacePopup != null && signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.dismiss();
        }
    }


    /**
     * All popups are created once here and reused. Their callbacks either start an abnormal
     * upload, complete the order, or record a photo slot in viewModel.type and open a photo
     * chooser.
     */
    private void initPopup() {
        abnormalPopup = new AbnormalPopup(mContext);
        abnormalPopup.setUploadListener(new AbnormalPopup.UpLoadListener() {
            @Override
            public void save(int type, OrderModel model, String reason, String remark, String imgUrls) {
                // The popup closes before the null check, so even a missing order leaves it
                // dismissed.
                abnormalPopup.dismiss();
                if (model == null) {
                    return;
                }
                // Type 2 reports the abnormality under "receive". Type 1 also closes the sign
                // popup and reports it under "refuse". Any other type only closes the abnormal
                // popup.
                if (type == 2) {
                    viewModel.uploadAbnormal(model.getDeliverNo(), reason, remark, imgUrls, "receive");
                } else if (type == 1) {
                    popup.dismiss();
                    viewModel.uploadAbnormal(model.getDeliverNo(), reason, remark, imgUrls, "refuse");
                }


            }

            @Override
            public void getPic(int type) {
                // The slot number must be stored before the chooser opens, because the upload
                // result observer routes the returned address by viewModel.type.
                viewModel.type = type;
                showCameraPopup();
            }
        });
        orderDetailAbnormalPopup = new OrderDetailAbnormalPopup(mContext);
        orderDetailAbnormalPopup.setUploadListener(new OrderDetailAbnormalPopup.UpLoadListener() {
            @Override
            public void save(OrderModel model, String reason, String remark, String imgUrls) {
                orderDetailAbnormalPopup.dismiss();
                if (model == null) {
                    return;
                }
                // Order-level problems are always reported under "problem", whatever the reason
                // chosen.
                viewModel.uploadAbnormal(model.getDeliverNo(), reason, remark, imgUrls, "problem");

            }

            @Override
            public void getPic(int type) {
                viewModel.type = type;
                showCameraPopup();
            }
        });
        signOtherPlacePopup = new SignOtherPlacePopup(mContext);
        signOtherPlacePopup.setUploadListener(new SignOtherPlacePopup.UpLoadListener() {
            @Override
            public void getShop(int type) {
                // Signing elsewhere offers a chooser with both camera and album. The slot is still
                // stored first so the result returns to this popup.
                viewModel.type = type;
                showCameraAndChoosePhotoPopup();
            }

            @Override
            public void complete(OrderModel model) {
                signOtherPlacePopup.dismiss();
                if (model == null) {
                    return;
                }

                // The position comes from the last one-shot fix held by the location manager,
                // formatted as "longitude,latitude", for example "120.15,30.28". If there is no
                // fix or its error code is not a success, viewModel.location keeps whatever it
                // held before.
                MyLocationManager.OnceLocationData data = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
                if (data != null) {
                    AMapLocation location = data.getLocation();
                    if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        viewModel.location = location.getLongitude() + "," + location.getLatitude();
                    }
                }
                viewModel.orderComplete(model);

            }
        });
        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                picType = 1;
                cameraPopup.dismiss();
                // On API 33 (TIRAMISU) and later the album needs READ_MEDIA_IMAGES. Earlier
                // versions ask for READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {

                // The camera choice goes through the camera permission check, which ends in
                // takePhoto once access is granted.
                picType = 2;
                cameraPopup.dismiss();
                requestCameraPermission();
            }
        });

        cameraAndChoosePhotoPopup = new CameraAndChoosePhotoPopup(mContext);
        cameraAndChoosePhotoPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                picType = 1;
                cameraAndChoosePhotoPopup.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {

                picType = 2;
                cameraAndChoosePhotoPopup.dismiss();
                requestCameraPermission();
            }
        });
    }

    private void showCameraPopup() {
        // The show helpers all check isShowing first, so a repeated trigger does not stack a
        // second window.
        if (!cameraPopup.isShowing()) {
            cameraPopup.showPopupWindow();
        }
    }

    private void showCameraAndChoosePhotoPopup() {
        if (!cameraAndChoosePhotoPopup.isShowing()) {
            cameraAndChoosePhotoPopup.showPopupWindow();
        }
    }

    private void showSignOtherPlacePopup() {
        if (!signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.showPopupWindow();
        }
    }

    /**
     * 权限
     */
    private void initPermissionDialog(int requestCode) {
        // A new dialog is built on every call. The camera request code gets camera text. Any other
        // code gets album text on API 33 and later, or file text below it. "去打开" leads to the
        // app's settings page.
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle(getString(R.string.yykx_album_title));
                permissionDialog.setMessage(getString(R.string.yykx_album));
            } else {
                permissionDialog.setTitle(getString(R.string.yykx_file_title));
                permissionDialog.setMessage(getString(R.string.yykx_file));
            }

        }
        permissionDialog.setNoOnclickListener("取消", () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(mContext);
        }).show();

    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * If camera access is already granted, the photo starts at once. If the user denied it before,
     * the settings dialog is shown instead of the system prompt. Otherwise the tip popup is shown
     * next to the system request and closed again in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        // 检查相机权限是否已经被授予
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 权限尚未被授予，需要请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA)) {
                // 用户之前拒绝了权限申请，显示一个解释对话框或引导用户前往应用程序设置页面
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);

            } else {
                // 首次请求权限，显示权限请求提示
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA},
                        SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            // 摄像头权限已经被授予，可以执行相关操作
            takePhoto();
        }
    }

    /**
     * Follows the same three-way path as the camera request, but for READ_MEDIA_IMAGES, and ends
     * in the album picker under REQUEST_OPEN_ALBUM.
     */
    private void request33Permission() {
        // 检查相册权限是否已经被授予
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            // 权限尚未被授予，需要请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_MEDIA_IMAGES)) {
                // 用户之前拒绝了权限申请，显示一个解释对话框或引导用户前往应用程序设置页面
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);

            } else {
                // 首次请求权限，显示权限请求提示
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            // 相册权限已经被授予，可以执行相关操作
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * Used below API 33. It has the same flow, but checks READ_EXTERNAL_STORAGE while sharing
     * PERMISSIONS_REQUEST_PHOTO with the API 33 request, so one result branch serves both.
     */
    private void requestPermission() {
        // 检查存储权限是否已经被授予
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 权限尚未被授予，需要请求权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 用户之前拒绝了权限申请，显示一个解释对话框或引导用户前往应用程序设置页面
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);

            } else {
                // 首次请求权限，显示权限请求提示

                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));

                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            // 存储权限已经被授予，可以执行相关操作
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * Check if the Permission is granted, execute custom code based on the result
     *
     * @param requestCode  Request code
     * @param permissions  The requested permissions
     * @param grantResults The grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip shown next to the system request has done its job once the user answers.
        if (permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }

        // Each request asks for one permission, so only the first grant result is checked. An
        // empty result array counts as a denial and shows the warning toast.
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Agree to user authorization, trigger the opening of the album
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera is launched only inside the one-shot location callback, so the camera opens
        // after that location result is delivered. onActivityResult stops the location again after
        // a photo is returned. Exceptions while starting the location are printed and the photo
        // does not start.
        try {
            MyLocationManager.getInstance(GlobalUtils.getApplication()).startLocation(new MyLocationManager.OnceLocationCallBack() {
                @Override
                public void onceLocationCallBack(MyLocationManager.OnceLocationData onceLocationData) {
                    //创建File对象用于存储拍照的图片
                    cameraSavePath = new File(mContext.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    // The file is named after the current time in milliseconds with a .jpg ending,
                    // inside the external cache directory. The returned address is kept in uri for
                    // the result handler.
                    uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider", cameraSavePath);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback from the lower Activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Album results go through compression in lunch;
        // camera results go through watermarking in saveBitmap.
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // 从相册中选择了照片
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
                if (!TextUtils.isEmpty(photoPath)) {
                    lunch(photoPath);
                }
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                //拍摄了照片
                //针对 android 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 the path is resolved from the camera's content address.
                    // Older versions use the cache file path directly.
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, uri);
                } else {
                    photoPath = String.valueOf(cameraSavePath);
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    try {
                        MyLocationManager.getInstance(GlobalUtils.getApplication()).stopLocation();
                        // The compressed bitmap is built from uri, not from photoPath. Any failure
                        // here is printed and no upload happens.
                        saveBitmap(CameraUtils.getCompressedBitmap(mContext, uri, 4), photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Nothing is uploaded if the bitmap or its watermarked copy is null. Otherwise the watermarked
     * bitmap is passed to the view model together with the photo path.
     */
    public void saveBitmap(Bitmap b, String path) {
        //添加水印后上传
        if (b != null) {
            Bitmap bitmap = BitmapUtil.addImageWatermark(b, true);
            if (bitmap != null) {
                viewModel.upload(bitmap, path);
            }

        }

    }


    /**
     * The album photo is compressed first. On success the compressed file's path is uploaded, and
     * on failure the original path is uploaded, so a pick still leads to an upload either way.
     */
    private void lunch(String photo) {
        if (TextUtils.isEmpty(photo)) return;
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File file) {

                viewModel.upload(file.getPath());
            }

            @Override
            public void onFail() {
                viewModel.upload(photo);
            }
        });
    }

    private void showPopup(OrderModel order) {
        // A new sign popup is built for each open with the given order, so its state never carries
        // over from an earlier order or attempt.
        popup = null;
        popup = new SignAndClockPopup(mContext);
        popup.initData(order);
        popup.setUpLoadPhotoListener(new SignAndClockPopup.UpLoadPhotoListener() {
            @Override
            public void upLoadAbnormal(OrderModel model) {
                abnormalPopup.setData(model);
                showAbnormalPopup();
            }

            @Override
            public void getShop(int type) {
                // Same slot mechanism as the other popups: the type picks which photo field of
                // this popup receives the uploaded address.
                viewModel.type = type;
                showCameraPopup();
            }

            @Override
            public void complete(OrderModel order) {
                popup.dismiss();
                if (order == null) {
                    return;
                }
                // Unlike signing elsewhere, normal completion sends the order's own coordinates,
                // not the device's location.
                viewModel.location = order.getLongitude() + "," + order.getLatitude();
                viewModel.orderComplete(order);

            }

            @Override
            public void completeMulti(List<OrderModel> orderModels) {

            }

            @Override
            public void signOtherPlace(OrderModel model) {
                // Nothing opens if the order is missing. The sign-elsewhere popup sits on top of
                // the sign popup, which stays open.
                if (model != null && signOtherPlacePopup != null) {
                    signOtherPlacePopup.setData(model);
                    showSignOtherPlacePopup();
                }
            }
        });

        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }


    /**
     * 展示弹窗
     */
    private void showAbnormalPopup() {
        if (!abnormalPopup.isShowing()) {
            abnormalPopup.showPopupWindow();
        }
    }

    private void showOrderDetailAbnormalPopup() {
        if (!orderDetailAbnormalPopup.isShowing()) {
            orderDetailAbnormalPopup.showPopupWindow();
        }
    }

    @Override
    protected Class<OrderDetailViewModel> getViewModelClass() {
        return OrderDetailViewModel.class;
    }

    @Override
    public void startObserver() {
        // Empty addresses are ignored. Slot 3 goes to the abnormal popup; 2, 4, 5, 9 and 10 go to
        // the sign popup; 6, 7, 8, 11 and 12 go to the sign-elsewhere popup; 13 goes to the
        // order-level abnormal popup. For example, type 9 calls popup.setData(9, url). Any other
        // slot drops the address.
        viewModel.urlLiveData.observe(this, url -> {
            if (!TextUtils.isEmpty(url)) {
                if (viewModel.type == 3) {
                    if (abnormalPopup != null) {
                        abnormalPopup.setUrl(url);
                    }
                } else if (viewModel.type == 2 || viewModel.type == 4 || viewModel.type == 5 || viewModel.type == 9 || viewModel.type == 10) {
                    if (popup != null) {
                        popup.setData(viewModel.type, url);
                    }
                } else if (viewModel.type == 6 || viewModel.type == 7 || viewModel.type == 8 || viewModel.type == 11 || viewModel.type == 12) {
                    if (signOtherPlacePopup != null) {
                        signOtherPlacePopup.setUrl(viewModel.type, url);
                    }
                } else if (viewModel.type == 13) {
                    if (orderDetailAbnormalPopup != null) {
                        orderDetailAbnormalPopup.setUrl(url);
                    }
                }
            }


        });
        // Every emitted order rebuilds the title bar, the status badge, the guide and the photo
        // lists. A null value changes nothing.
        viewModel.orderModelMutableLiveData.observe(this, order -> {
            if (order != null) {
                binding.titleBar.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With location services off, a dialog offers the system location
                        // settings. A "never_ask_again" permission status sends the user to the
                        // app's settings. Only otherwise does the location upload map open for
                        // this delivery number.
                        if (!LocationUtil.isLocationEnabled()) {
                            CyyDialog dialog = new CyyDialog(OrderDetailActivity.this, R.style.cyy_basic_ui_MyDialog);
                            dialog.setMessage("未开启位置服务");
                            dialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
                                @Override
                                public void onYesOnclick() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, SPConfig.REQUEST_CHECK_SETTINGS);
                                }
                            });
                            dialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            String status = LocationPermissionHelper.getLocationPermissionStatus(OrderDetailActivity.this);
                            if (TextUtils.equals(status, "never_ask_again")) {
                                CyyDialog dialog = new CyyDialog(OrderDetailActivity.this, R.style.cyy_basic_ui_MyDialog);
                                dialog.setTitle(getString(R.string.yykx_location_title));
                                dialog.setMessage(getString(R.string.yykx_location));
                                dialog.setNoOnclickListener("取消", () -> {
                                    dialog.dismiss();
                                }).setYesOnclickListener("去打开", () -> {
                                    dialog.dismiss();
                                    JumpPermissionManagement.GoToSetting(OrderDetailActivity.this);
                                }).show();
                            } else {
                                MapLocationUploadActivity.IntoMapLocationUploadActivity(OrderDetailActivity.this, order.getDeliverNo());
                            }
                        }
                    }
                }).build();
                // Only orders with newFlag 1 get the styled title. "配送单详情 " is 6 characters, so
                // the dark grey span covers 0 to 6. "首次配送" is 4 characters, so its size, red
                // colour and rounded background spans all cover 6 to 10.
                if (order.getNewFlag() == 1) {
                    String titleText = "配送单详情 首次配送";
                    SpannableString spannableString = new SpannableString(titleText);

// 设置 "配送单详情 " 文字颜色为深灰色
                    ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                    spannableString.setSpan(blackColorSpan, 0, "配送单详情 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


// 设置 "首次配送" 字体大小为12sp
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                    spannableString.setSpan(sizeSpan, "配送单详情 ".length(), "配送单详情 ".length() + "首次配送".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


// 设置 "首次配送" 文字颜色为红色
                    ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#E2504C"));
                    spannableString.setSpan(redColorSpan, "配送单详情 ".length(), "配送单详情 ".length() + "首次配送".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置 "首次配送" 文字的背景圆角矩形
                    VerticalCenterBackgroundSpan verticalCenterBackgroundSpan = new VerticalCenterBackgroundSpan(Color.parseColor("#fff3f2"),
                            Color.parseColor("#E2504C"), CyyDimenUtil.dp2px(3f), CyyDimenUtil.dp2px(1f), CyyDimenUtil.dp2px(4f));
                    spannableString.setSpan(verticalCenterBackgroundSpan, "配送单详情 ".length(), "配送单详情 ".length() + "首次配送".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    binding.titleBar.setCenterSpanText(spannableString);
                }
                // The sign button and the right title entry are reset before the switch. Statuses
                // that do not set them again therefore show neither, even after an earlier order
                // state did.
                binding.tvSignFor.setVisibility(View.GONE);
                binding.titleBar.getRightTextView().setCompoundDrawables(null, null, null, null);
                binding.titleBar.setRightText("").build();
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_abnormal);
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied here once for every case below.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // ORDER_STATUS_PSZ shows the sign button only when viewModel.isShowSign is true.
                // YWC and WFQS always show the feedback button. YQX shows the location entry
                // without a button. DFC, DZP and DZC only set the badge. An unknown status leaves
                // the badge as it was.
                switch (order.getDeliverStatus()) {
                    case SPConfig.ORDER_STATUS_DFC:
                        binding.tvOrderStatus.setText("待发车");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_dzh);
                        break;
                    case SPConfig.ORDER_STATUS_DZP:
                        binding.tvOrderStatus.setText("待指派");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_dzh);
                        break;
                    case SPConfig.ORDER_STATUS_PSZ:
                        binding.titleBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
                        binding.titleBar.setRightText("定位异常");
                        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).build();
                        binding.tvSignFor.setVisibility(viewModel.isShowSign ? View.VISIBLE : View.GONE);
                        binding.tvSignFor.setBackgroundResource(R.mipmap.ic_sign_for);
                        binding.tvOrderStatus.setText("配送中");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.W_PS));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_psz);
                        break;
                    case SPConfig.ORDER_STATUS_YWC:
                        binding.titleBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
                        binding.titleBar.setRightText("定位异常");
                        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).build();
                        binding.tvSignFor.setVisibility(View.VISIBLE);
                        binding.tvSignFor.setBackgroundResource(R.mipmap.ic_sign_feedback);
                        binding.tvOrderStatus.setText("已完成");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.W_WC));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_ywc);
                        break;
                    case SPConfig.ORDER_STATUS_YQX:
                        binding.titleBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
                        binding.titleBar.setRightText("定位异常");
                        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).build();

                        binding.tvOrderStatus.setText("已取消");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_yqx);
                        break;
                    case SPConfig.ORDER_STATUS_WFQS:
                        binding.titleBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
                        binding.titleBar.setRightText("定位异常");
                        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).build();
                        binding.tvSignFor.setVisibility(View.VISIBLE);
                        binding.tvSignFor.setBackgroundResource(R.mipmap.ic_sign_feedback);
                        binding.tvOrderStatus.setText("无法签收");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.W_WFQS));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_wfqs);
                        break;
                    case SPConfig.ORDER_STATUS_DZC:
                        binding.tvOrderStatus.setText("待装货");
                        binding.tvOrderStatus.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.tvOrderStatus.setBackgroundResource(R.drawable.line_status_dzh);
                        break;
                    default:
                        break;

                }
                //基本信息
                binding.tvLineNo.setText(order.getDeliverySerial());
                binding.tvOrderNo.setText(order.getDeliverNo());
                //收货人信息
                binding.tvName.setText(order.getReceiver());
                binding.tvPhone.setText(order.getTelephone());
                binding.tvAddress.setText(order.getCity() + " " + order.getArea() + " " + order.getAddress());
                // An empty seller memo is shown as "无" rather than a blank line.
                binding.tvKfRemark.setText(TextUtils.isEmpty(order.getSellerMemo()) ? "无" : order.getSellerMemo());
                binding.tvShopName.setText(order.getStoreName());
                Glide.with(GlobalUtils.getApplication()).load("https://media.example/" + order.getShopImg()).
                        placeholder(R.mipmap.ic_default).into(binding.ivShop);
                Glide.with(GlobalUtils.getApplication()).load("https://media.example/" + order.getDriverShopImg()).into(binding.ivShop1);
                // The guide is stored as JSON text. Any exception while parsing or building it is
                // printed and the guide views keep their earlier content.
                if (!TextUtils.isEmpty(order.getDeliverGuide())) {
                    try {
                        GuideModel model = JsonUtils.toJavaBean(order.getDeliverGuide(), GuideModel.class);
                        // Text that parses to no model (e.g. "null") leaves the guide as it is;
                        // the abnormal list and sign photos below are refreshed all the same.
                        if (model != null) {
                            // "door" and "appoint" prefix a fixed label to the text. "inside" uses
                            // its subType: "noKey" and "key" get their own labels, and any other
                            // subType leaves the guide text unchanged. An unknown type shows the
                            // text alone.
                            if ("door".equals(model.getType())) {
                                binding.tvGuide.setText("放在店门口 " + model.getText());
                            } else if ("inside".equals(model.getType())) {
                                if ("noKey".equals(model.getSubType())) {
                                    binding.tvGuide.setText("放在店内-无钥匙，直接入内 " + model.getText());
                                } else if ("key".equals(model.getSubType())) {
                                    binding.tvGuide.setText("放在店内-需要钥匙才可入内 " + model.getText());
                                }
                            } else if ("appoint".equals(model.getType())) {
                                binding.tvGuide.setText("放在其他指定位置 " + model.getText());

                            } else {
                                binding.tvGuide.setText(model.getText());
                            }
                            // The image list is a JSON array nested inside the guide as a string,
                            // so it is parsed in a second step.
                            List<ImgModel> imgModelList = JsonUtils.fromJsonString(model.getImgs(), new TypeToken<List<ImgModel>>() {
                            }.getType());
                            List<GuideDataModel> modelList = new ArrayList<>();
                            if (!TextUtils.isEmpty(model.getVideos())) {
                                // A comma list of videos becomes one type-2 entry per name. For
                                // example, "a.mp4,b.mp4" gives two entries.
                                String[] vs = model.getVideos().split(",");
                                if (vs != null) {
                                    for (int i = 0; i < vs.length; i++) {
                                        GuideDataModel guideDataModel = new GuideDataModel();
                                        guideDataModel.setType(2);
                                        guideDataModel.setUrl(vs[i]);
                                        modelList.add(guideDataModel);
                                    }
                                }
                            }
                            // The single video field is used only when the comma list gave no
                            // entries, so it never duplicates them.
                            if (modelList.size() == 0 && !TextUtils.isEmpty(model.getVideo())) {
                                GuideDataModel guideDataModel = new GuideDataModel();
                                guideDataModel.setType(2);
                                guideDataModel.setUrl(model.getVideo());
                                modelList.add(guideDataModel);
                            }
                            // Images are appended after the videos. Two videos and two images
                            // therefore show as video, video, image, image.
                            if (imgModelList != null && imgModelList.size() > 0) {
                                for (ImgModel img : imgModelList) {
                                    GuideDataModel guideDataModel = new GuideDataModel();
                                    guideDataModel.setType(1);
                                    guideDataModel.setUrl(img.getImgUrl());
                                    modelList.add(guideDataModel);
                                }
                            }


                            guideAdapter.setList(modelList);

                            LogUtils.e("", "model=" + imgModelList.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The abnormal section is hidden for a null or empty list. Otherwise the adapter
                // gets the order's list as is.
                if (order.getAbnormalList() == null || order.getAbnormalList().size() == 0) {
                    binding.clAbnormal.setVisibility(View.GONE);
                } else {
                    binding.clAbnormal.setVisibility(View.VISIBLE);
                    adapter.setList(order.getAbnormalList());
                }
                if (!TextUtils.isEmpty(order.getReceiveImgs())) {
                    // Receive photos are a comma list stored on the view model. Position decides
                    // the label: index 0 is 门头照, 1 is 货品摆放照, 2 is 面单照, and every later one is 其他.
                    viewModel.imgS = order.getReceiveImgs().split(",");
                    List<UrlModel> urlModels = new ArrayList<>();
                    for (int i = 0; i < viewModel.imgS.length; i++) {
                        UrlModel urlModel = new UrlModel();
                        urlModel.setUrl(viewModel.imgS[i]);
                        if (i == 0) {
                            urlModel.setName("门头照");
                        } else if (i == 1) {
                            urlModel.setName("货品摆放照");
                        } else if (i == 2) {
                            urlModel.setName("面单照");
                        } else {
                            urlModel.setName("其他");
                        }

                        urlModels.add(urlModel);
                    }
                    // The photo grid is shown only with at least three photos; with fewer it is
                    // hidden. When receiveImgs is empty this block is skipped and the grid keeps
                    // its previous visibility.
                    if (urlModels.size() >= 3) {
                        binding.imgRecyclerView.setVisibility(View.VISIBLE);
                        signPicAdapter.setList(urlModels);
                    } else {
                        binding.imgRecyclerView.setVisibility(View.GONE);
                    }

                }

            }
        });
    }


}
