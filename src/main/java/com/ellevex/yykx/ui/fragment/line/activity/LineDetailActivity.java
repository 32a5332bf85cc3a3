/*
 * Shows the detail of one delivery route, whose code arrives in the launch intent, and lists that
 * route's delivery orders. Each time the activity resumes and viewModel.lineCode is non-empty, it
 * reloads the route detail. The LiveData observers in startObserver draw the header and the status
 * progress, fill the order list, and pass each uploaded image URL to the popup chosen by
 * viewModel.type. Signing, off-site signing and exception reporting each run in a popup. A photo
 * button in one of these popups sets viewModel.type and isShowLocation, then opens a picker popup,
 * and that picker checks permissions before it launches the camera or the album. onActivityResult
 * compresses or watermarks the chosen picture and passes it to the view model's upload.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityLineDetailBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.CloseSignAndClockEvent;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderAdapter;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.main.util.BitmapUtil;
import com.ellevex.yykx.ui.popup.AbnormalPopup;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.CameraPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.ui.popup.SignAndClockPopup;
import com.ellevex.yykx.ui.popup.SignOtherPlacePopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.LunchPhotoUtil;
import com.ellevex.yykx.utils.NavigationUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.SpaceItemDecoration;
import com.ellevex.yykx.utils.camera.CameraUtils;
import com.ellevex.yykx.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineDetailActivity extends CyyBaseVMActivity<ActivityLineDetailBinding, LineDetailViewModel> {
    /**
     * File in the external cache directory that the camera writes to. It is set in the takePhoto
     * location callback, and on versions before Q, onActivityResult reads it back as the photo
     * path.
     */
    private File cameraSavePath;
    /**
     * Content URI returned by CameraUtils.openCamera. On Q and later it is resolved to the photo
     * path, and on every version it is the source of the compressed bitmap.
     */
    private Uri uri;
    /**
     * Path of the picture most recently picked or taken. lunch reads this field, not its own
     * parameter.
     */
    private String photoPath;
    public int picType = 0;
    /**
     * Sign popup for the order that is currently open. showPopup replaces it on each call, and the
     * sticky close event and an exception report with status 1 dismiss it.
     */
    private SignAndClockPopup popup;
    private SignOtherPlacePopup signOtherPlacePopup;
    private LineOrderAdapter lineOrderAdapter;
    private AbnormalPopup abnormalPopup;
    private CameraPopup cameraPopup;
    private CameraAndChoosePhotoPopup cameraAndChoosePhotoPopup;
    /**
     * permissionDialog is built again on every initPermissionDialog call. sureDialog is built once
     * and then reused.
     */
    private CyyDialog permissionDialog,sureDialog;
    private PermissionTipPopup permissionTipPopup;

    /**
     * Builds an explicit intent that carries the route code under "lineCode", which is the intent
     * that initData later passes to viewModel.getData.
     */
    public static void IntoLineDetailActivity(Context context, String lineCode) {
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.setClass(context, LineDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityLineDetailBinding getViewBinding() {
        return ActivityLineDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
        // The launch intent goes to the view model before any listener or popup is set up, and
        // onResume loads the detail only when viewModel.lineCode is non-empty.
        viewModel.getData(getIntent());
        initListener();
        initAdapter();
        initPopup();
        // The permission request methods call setView on permissionTipPopup without a null check,
        // so this must run before any picker can be opened.
        initPermissionTipPopup();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, the first one included, so the status and orders are fetched again
        // after returning from the order, line-order or trajectory screens. An empty code skips
        // the request.
        if(!TextUtils.isEmpty(viewModel.lineCode)){
            viewModel.getLineDetail();
        }
        super.onResume();
    }

    private void initAdapter(){

        //初始化配送单列表
        lineOrderAdapter = new LineOrderAdapter();
        lineOrderAdapter.setType(1);
        lineOrderAdapter.setListener(new LineOrderAdapter.OrderListener() {
            @Override
            public void navigation(OrderModel model) {
                // Any exception from launching navigation, such as the map app not being
                // installed, is caught and turned into a warning toast, so the tap cannot crash
                // the list.
                try{
                    NavigationUtil.openGaoDeNavi(mContext,0,0,null,model.getLatitude(), model.getLongitude(), model.getAddress());
                }catch (Exception e){
                    CyyIconToast.showWarn("请安装高德地图");
                }
            }

            @Override
            public void signFor(OrderModel model) {
                showPopup(model);
            }
        });
        lineOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap anywhere else on an item opens the order detail screen, keyed by the
                // order's id.
                OrderModel model = lineOrderAdapter.getItem(position);
                OrderDetailActivity.IntoOrderDetailActivity(mContext,model.getid());
            }
        });
        // Adds 12dp of spacing between list items. initAdapter runs only once from initData, so
        // the decoration is not stacked.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12f)));
        binding.recyclerView.setAdapter(lineOrderAdapter);
    }

    private void initSureDialog(OrderModel model){
        // The dialog and its message are created on the first call only. The button listeners are
        // set again on every call, so confirm always opens the sign popup for the model passed
        // most recently.
        if (sureDialog == null) {
            sureDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
            sureDialog.setMessageStyle("此配送单为保密发货，请注意查看备注", 14, CyyColorUtil.getColor(R.color.W1), true);
        }
        sureDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
            sureDialog.dismiss();
            showPopup(model);
        }).setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            sureDialog.dismiss();
        });
        // The cancel button is hidden after show(), so only the confirm button is visible.
        sureDialog.show();
        sureDialog.setNoBtnVisible(View.GONE);
    }

    private void initListener(){
        binding.titleBar.setBackListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();

        //配送单明细
        binding.tvDetail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A fast double tap on the same view id is ignored, so the order list screen is
                // not opened twice.
                if(RepeatedClickUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                // The warehouse code comes from the loaded route detail, so the tap does nothing
                // until the first detail has arrived.
                if(viewModel.lineDetailModelMutableLiveData.getValue()!=null){
                    LineOrderActivity.IntoLineOrderActivity(mContext,viewModel.lineCode,viewModel.lineDetailModelMutableLiveData.getValue().getWarehouseCode());
                }
            }
        });

        //配送轨迹
        binding.tvTrajectory.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The trajectory screen needs the same warehouse code, so a tap before the detail
                // has loaded is ignored here too.
                if(viewModel.lineDetailModelMutableLiveData.getValue()!=null){
                    TrajectoryActivity.IntoTrajectoryActivity(mContext,viewModel.lineCode,viewModel.lineDetailModelMutableLiveData.getValue().getWarehouseCode());
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered when it registers. MAIN delivery keeps the popup dismissals on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeSignAndClockEvent(CloseSignAndClockEvent event){
        if(popup!=null && popup.isShowing()){
            popup.dismiss();
        }
        if(signOtherPlacePopup!=null && signOtherPlacePopup.isShowing()){
            signOtherPlacePopup.dismiss();
        }
    }

    /**
     * Each popup here is created once and reused. Their callbacks feed the shared viewModel.type
     * and viewModel.isShowLocation, which the photo flow reads later.
     */
    private void initPopup() {
        //异常上报
        abnormalPopup = new AbnormalPopup(mContext);
        abnormalPopup.setUploadListener(new AbnormalPopup.UpLoadListener() {
            @Override
            public void save(int status, OrderModel model,String reason,String remark,String imgUrls) {
                // The abnormal popup closes on every save. Only status 2 (reported as "receive")
                // and status 1 (reported as "refuse") send a report; any other status just closes
                // the popup.
                abnormalPopup.dismiss();
                if(model!=null){
                    if(status == 2){
                        viewModel.uploadAbnormal(model.getDeliverNo(),reason,remark,imgUrls,"receive",status);
                    }else if(status == 1){//拒签
                        // popup is non-null here, because abnormalPopup is opened only from the
                        // sign popup's upLoadAbnormal callback. A refusal also closes the sign
                        // popup itself.
                        popup.dismiss();
                        viewModel.uploadAbnormal(model.getDeliverNo(),reason,remark,imgUrls,"refuse",status);
                    }


                }
            }

            @Override
            public void getPic(int type) {
                // type decides which popup the uploaded URL goes back to, and isShowLocation true
                // is passed to the watermark step. The camera-only picker then opens.
                viewModel.type = type;
                viewModel.isShowLocation = true;
                showCameraPopup();
            }
        });

        //异地签收
        signOtherPlacePopup = new SignOtherPlacePopup(mContext);
        signOtherPlacePopup.setUploadListener(new SignOtherPlacePopup.UpLoadListener() {
            @Override
            public void complete(OrderModel model) {
                signOtherPlacePopup.dismiss();
                if(model==null){
                    return;
                }
                // Off-site signing uses the location manager's last one-shot fix. If that fix is
                // missing or failed, viewModel.location keeps whatever value it had before
                // orderComplete runs.
                MyLocationManager.OnceLocationData onceLocationData = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
                if (onceLocationData != null) {
                    //获取到定位控制中心回调定位结果
                    AMapLocation amapLocation = onceLocationData.getLocation();
                    if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功回调信息，设置相关消息
                        viewModel.location = amapLocation.getLongitude()
                                + "," + amapLocation.getLatitude();
                    }
                }
                viewModel.orderComplete(model);
            }

            @Override
            public void getShop(int type) {
                viewModel.type = type;
                // Photos for off-site signing are watermarked with isShowLocation false, and the
                // user may pick from the album as well as take a picture.
                viewModel.isShowLocation = false;
                showCameraAndChoosePhotoPopup();
            }
        });

        //选择照片或拍照
        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                // picType 1 means album and 2 camera. This is separate from viewModel.type,
                // which routes the uploaded URL.
                picType = 1;
                cameraPopup.dismiss();
                // TIRAMISU is API 33. There, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for
                // reading images, so the album permission is checked by API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }
            @Override
            public void phone() {
                picType = 2;
                cameraPopup.dismiss();
                // Taking a picture always goes through the camera permission check first.
                // takePhoto runs only once the permission is granted.
                requestCameraPermission();
            }
        });

        //照片及拍照
        cameraAndChoosePhotoPopup = new CameraAndChoosePhotoPopup(mContext);
        // Same picker behaviour as cameraPopup, including the API-level split for the album. Only
        // the popup instance being dismissed differs.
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
        // Each show helper opens its popup only when it is not already visible, so repeated taps
        // do not stack windows.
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

    private void initPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        // The camera request code selects the camera texts. Any other code is treated as the album
        // request, worded for media images on API 33+ and for file access below that.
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
            // The positive button sends the user to the system settings screen, where a denied
            // permission can be turned on by hand.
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
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // If permission is already held, the camera opens at once. If the user denied it before
        // and the system offers a rationale, a dialog leads to settings instead. Otherwise the tip
        // popup is shown beside the system request, and the answer arrives in
        // onRequestPermissionsResult.
        boolean hasCameraPermission = (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), android.Manifest.permission.CAMERA));
        if (!hasCameraPermission) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.CAMERA);
            if (showRationale) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                // The tip content is filled in after showPopupWindow, so the popup must already
                // exist, which initPermissionTipPopup ensures.
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Android13专用的相册读取权限
     */
    private void request33Permission() {
        // Same three-way flow as the camera request, but for READ_MEDIA_IMAGES. On grant, the
        // album opens with REQUEST_OPEN_ALBUM, and that request code is matched again in
        // onActivityResult.
        int sdPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), android.Manifest.permission.READ_MEDIA_IMAGES);
        boolean hasSDPermission = (sdPermission == PackageManager.PERMISSION_GRANTED);
        if (!hasSDPermission) {
            //是否申请过相册读取权限
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.READ_MEDIA_IMAGES);
            if (showRationale) {
                //用户拒绝后我们提示跳转设置去开启权限
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //显示权限使用说明框
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                //Android13新权限
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        // Pre-API-33 path, checking READ_EXTERNAL_STORAGE. It shares PERMISSIONS_REQUEST_PHOTO
        // with the API 33 path, so one result branch covers both.
        int sdPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasSDPermission = (sdPermission == PackageManager.PERMISSION_GRANTED);
        if (!hasSDPermission) {
            //是否申请过文件读写权限
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (showRationale) {
                //用户拒绝后我们提示跳转设置去开启权限
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //显示权限使用说明框
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                //去申请文件读写权限
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip shown next to the system request has done its job once the user answers.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        // An empty grantResults array, as when the request is interrupted, falls into the denial
        // branch and shows the warning toast.
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            //相机权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                takePhoto();
            } else {
                //拒绝弹窗提示
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            //相册或文件权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //打开相册
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                //拒绝弹窗提示
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            // The camera is opened only inside the one-shot location callback, so a location
            // request has started before the picture is taken. If no callback arrives, the camera
            // never opens.
            MyLocationManager.getInstance(GlobalUtils.getApplication()).startLocation(new MyLocationManager.OnceLocationCallBack() {
                @Override
                public void onceLocationCallBack(MyLocationManager.OnceLocationData onceLocationData) {
                    // Each picture gets a new file named after the current millisecond time, in
                    // the form "<millis>.jpg", so earlier pictures are not overwritten.
                    cameraSavePath = new File(mContext.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    // The authority string has to match the FileProvider declared in the app
                    // manifest; otherwise building the content URI fails and the exception is only
                    // printed.
                    uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider", cameraSavePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用拍照或相册结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a result other than RESULT_OK, which is ignored
        // with no upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                //从相册选择的照片
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
                if (TextUtils.isEmpty(photoPath)) {
                    return;
                }else {
                    lunch(photoPath);
                }
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                //拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, uri);
                } else {
                    photoPath = String.valueOf(cameraSavePath);
                }
                if (TextUtils.isEmpty(photoPath)) {
                    return;
                }
                //通过uri获取压缩后的Bitmap
                try {
                    // Stops the location updates that takePhoto started, now that the picture
                    // exists.
                    MyLocationManager.getInstance(GlobalUtils.getApplication()).stopLocation();
                    // The compressed bitmap is read from the camera URI on every API level,
                    // whichever way photoPath was found.
                    Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                    saveBitmap(bitmap,photoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveBitmap(Bitmap bitmap,String photoPath) {
        //添加水印后上传
        if (bitmap != null) {
            // The watermark receives viewModel.isShowLocation as set by the popup that asked for
            // the picture. If either the bitmap or the watermarked result is null, nothing is
            // uploaded.
            Bitmap watermarked = BitmapUtil.addImageWatermark(bitmap,viewModel.isShowLocation);
            if (watermarked != null) {
                viewModel.upload(watermarked,photoPath);
            }
        }
    }


    /**
     * 照片压缩
     */
    private void lunch(String photo) {
        // photoPath has just been set by onActivityResult to the same value as photo, so
        // compressing the field handles the same picture.
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File file) {
                // A successful compression uploads the smaller file. If compression fails, the
                // original path is uploaded instead, so the pick still produces an upload.
                viewModel.upload(file.getPath());
            }

            @Override
            public void onFail() {
                viewModel.upload(photo);
            }
        });
    }

    private void showPopup(OrderModel model){
        // A new sign popup is built for each order, so photos and state from a previous order do
        // not carry over.
        popup = null;
        popup = new SignAndClockPopup(mContext);
        popup.initData(model);
        popup.setUpLoadPhotoListener(new SignAndClockPopup.UpLoadPhotoListener() {
            @Override
            public void getShop(int type) {
                viewModel.type = type;
                // Sign photos are watermarked with location and taken through the camera-only
                // picker.
                viewModel.isShowLocation = true;
                showCameraPopup();
            }

            @Override
            public void complete(OrderModel model) {
                popup.dismiss();
                if(model==null){
                    return;
                }
                // Normal signing records the order's own coordinates as "longitude,latitude".
                // Off-site signing uses the device fix instead.
                viewModel.location = model.getLongitude()+","+model.getLatitude();
                viewModel.orderComplete(model);
            }

            @Override
            public void signOtherPlace(OrderModel model) {
                // The off-site popup is filled with the order before it is shown, so its complete
                // callback gets the same model back.
                if(model!=null){
                    if(signOtherPlacePopup!=null){
                        signOtherPlacePopup.setData(model);
                        showSignOtherPlacePopup();
                    }
                }
            }

            @Override
            public void completeMulti(List<OrderModel> list) {

            }

            @Override
            public void upLoadAbnormal(OrderModel model) {
                // The abnormal popup gets this order first, so its save callback reports against
                // that order's delivery number.
                abnormalPopup.setData(model);
                showAbnormalPopup();
            }
        });
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void showAbnormalPopup() {
        if (!abnormalPopup.isShowing()) {
            abnormalPopup.showPopupWindow();
        }
    }

    @Override
    protected Class<LineDetailViewModel> getViewModelClass() {
        return LineDetailViewModel.class;
    }

    /**
     * time is taken as seconds. Zero clears the text. 3720 gives 1 hour and 2 minutes, "1小时2分钟".
     * 7200 gives "2小时", and 1800 gives "30分钟".
     */
    private void setTime(double time){
        if(time==0){
            binding.tvArriveTime.setText("");
        }else{
            if (time < 60) {
                binding.tvArriveTime.setText(time + "秒");
            } else {
                int hours = (int) (time / 3600);
                // The remainder after whole hours is converted to whole minutes, and any leftover
                // seconds are dropped.
                int minutes = (int) ((time % 3600) / 60);
                LogUtils.e("","hours="+hours+"minutes="+minutes);
                if(hours>0){
                    if(minutes==0){
                        binding.tvArriveTime.setText(hours + "小时");
                    }else{
                        binding.tvArriveTime.setText(hours + "小时" + minutes + "分钟");
                    }
                }else {
                    binding.tvArriveTime.setText(minutes + "分钟");
                }
            }
        }
    }

    @Override
    public void startObserver() {

        //路单详情
        viewModel.lineDetailModelMutableLiveData.observe(this, lineDetailModel -> {
                if(lineDetailModel!=null){
                    binding.tvAddress.setText(lineDetailModel.getWarehouseName());
                    binding.tvDriver.setText(lineDetailModel.getDriverName());
                    binding.tvCreateTime.setText(lineDetailModel.getCreateTime());
                    binding.tvZPR.setText(lineDetailModel.getSetDriverBy());

                    binding.lineStatusLayout.tvOrderId.setText(lineDetailModel.getLineCode());
                    binding.lineStatusLayout.tvDriverCode.setText(lineDetailModel.getVehicleCode());
                    binding.lineStatusLayout.tvStatus.setText("城配");
                    binding.lineStatusLayout.tvStatus.setTextColor(CyyColorUtil.getColor(R.color.W7));
                    binding.lineStatusLayout.tvStatus.setBackgroundResource(R.drawable.line_status_cp);
                    binding.tvTime.setText("预计送达: ");
                    // Shows the estimated duration. For a completed route, the branch below
                    // overwrites this label and text with the completion time.
                    setTime(lineDetailModel.getEstimatedDuration());

                    if(lineDetailModel.getLineStatus()==0){//待指派
                        viewModel.getPointByWarehouseCode(lineDetailModel.getLineCode(),lineDetailModel.getWarehouseCode());
                    }else if(lineDetailModel.getLineStatus()==1){//待发车
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        viewModel.getPointByWarehouseCode(lineDetailModel.getLineCode(),lineDetailModel.getWarehouseCode());
                    }else if(lineDetailModel.getLineStatus()==2){//正常配送
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivPSZ.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        viewModel.getPointByWarehouseCode(lineDetailModel.getLineCode(),lineDetailModel.getWarehouseCode());
                    }else if(lineDetailModel.getLineStatus()==3){//已完成
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivPSZ.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivYWC.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        // A completed route swaps the order list for the summary panel.
                        binding.clLineInfo.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                        viewModel.getPointByWarehouseCode(lineDetailModel.getLineCode(),lineDetailModel.getWarehouseCode());
                        //已完成
                        binding.tvLineNo.setText(lineDetailModel.getLineCode());
                        binding.tvSendTime.setText(lineDetailModel.getStartTrainTime());
                        binding.tvTime.setText("送达时间: ");
                        // Mileage arrives in metres and is shown in kilometres, so 12500 becomes
                        // "12.5公里".
                        binding.tvSJMileage.setText(lineDetailModel.getActualMileage()/1000.0+"公里");
                        binding.tvArriveTime.setText(lineDetailModel.getCompleteTime());
                        binding.tvEndTime.setText(lineDetailModel.getCompleteTime());
                        binding.tvNum.setText(lineDetailModel.getDeliverCount()+"");
                        binding.tvPointNum.setText(lineDetailModel.getPointCount()+"");
                        binding.tvMileage.setText(lineDetailModel.getEstimatedMileage()/1000.0+"公里");
                    }
                }

        });

        //配送单列表
        viewModel.lineList.observe(this, new Observer< List<OrderModel>>() {
            @Override
            public void onChanged( List<OrderModel> list) {
                // A null or empty list leaves the adapter's previous items in place instead of
                // clearing them.
                if(list!=null&&list.size()!=0){
                    lineOrderAdapter.setList(list);
                }
            }
        });

        //图片链接
        viewModel.urlLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if(!TextUtils.isEmpty(url)){
                    // The URL is routed by the type set by the popup that started the photo
                    // request. 3 goes to the abnormal popup, 2, 4, 5, 9 and 10 go to the sign
                    // popup, 6, 7, 8, 11 and 12 go to the off-site popup, and any other value is
                    // dropped.
                    if(viewModel.type ==3){//异常上报
                        if(abnormalPopup!=null){
                            abnormalPopup.setUrl(url);
                        }
                    }else if(viewModel.type ==2||viewModel.type ==4||viewModel.type ==5||viewModel.type ==9||viewModel.type ==10){
                        if(popup!=null){
                            popup.setData(viewModel.type ,url);
                        }
                    }else if(viewModel.type ==6||viewModel.type ==7||viewModel.type ==8||viewModel.type ==11||viewModel.type ==12){
                        if(signOtherPlacePopup!=null){
                            signOtherPlacePopup.setUrl(viewModel.type ,url);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        // Returns true, which opts this activity in to the event bus that carries the sticky close
        // event.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each popup or dialog is dismissed and released only if it is still showing. Those that
        // are already closed keep their references.
        if(popup!=null&&popup.isShowing()){
            popup.dismiss();
            popup = null;
        }
        if(cameraPopup!=null&&cameraPopup.isShowing()){
            cameraPopup.dismiss();
            cameraPopup = null;
        }
        if(cameraAndChoosePhotoPopup!=null&&cameraAndChoosePhotoPopup.isShowing()){
            cameraAndChoosePhotoPopup.dismiss();
            cameraAndChoosePhotoPopup = null;
        }
        if(abnormalPopup!=null&&abnormalPopup.isShowing()){
            abnormalPopup.dismiss();
            abnormalPopup = null;
        }
        if(signOtherPlacePopup!=null&&signOtherPlacePopup.isShowing()){
            signOtherPlacePopup.dismiss();
            signOtherPlacePopup = null;
        }

        if(permissionTipPopup!=null&&permissionTipPopup.isShowing()){
            permissionTipPopup.dismiss();
            permissionTipPopup = null;
        }
        if(permissionDialog!=null&&permissionDialog.isShowing()){
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }
}
