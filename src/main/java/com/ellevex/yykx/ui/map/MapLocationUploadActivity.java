/*
 * Lets the user confirm a store's position on a map and attach a photo for a delivery, then
 * uploads both. Once location services and fine-location permission are both in place, the map is
 * built once and a single location fix centres it. Each finished camera move writes the centre
 * coordinates into the view model. Saving takes a map screenshot and hands it to the view model,
 * whose upload result closes the screen. The photo comes from the album or the camera, and camera
 * photos are watermarked with location data before upload.
 */
package com.ellevex.yykx.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.bumptech.glide.Glide;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityMapLocationuploadBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.main.util.BitmapUtil;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.utils.CyyLogUtils;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LocationUtil;
import com.ellevex.yykx.utils.LunchPhotoUtil;
import com.ellevex.yykx.utils.camera.CameraUtils;
import com.ellevex.yykx.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Hosts the map, the dialogs and the photo flow, and keeps all upload state in
 * MapLocationUploadModel. The LocationSource methods are left empty, and nothing in this class
 * registers it as the map's location source.
 */
public class MapLocationUploadActivity extends CyyBaseVMActivity<ActivityMapLocationuploadBinding, MapLocationUploadModel> implements LocationSource {

    private PoiSearchV2.Query query;
    /**
     * Starts at 16 and is overwritten with the camera zoom each time a camera move finishes, so
     * the location-fix and returned-coordinate animations keep the user's current zoom level.
     */
    private float zoom = 16.0F;
    private AMap mAMap;
    private PoiSearchV2 poiSearch; //POI检索
    /**
     * Last camera target seen when a move finished; its latitude and longitude are copied into
     * viewModel.lat and viewModel.lon.
     */
    private LatLng curMapLatLooPoint;
    private String city = ""; //当前城市
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;
    private CyyDialog dialog;
    private CyyDialog locationDialog;
    //----------拍照
    private Uri uri;
    private File cameraSavePath;
    private String photoPath;
    private CyyDialog permissionDialog;
    //定位的蒙层
    private PermissionTipPopup permissionTipPopup;
    /**
     * Set to 1 when the user picks the album and 2 when the user picks the camera in the photo
     * popup.
     */
    public int type = 0;

    /**
     * Starts this screen; the deliverNo extra is read back in initView and stored on the view
     * model.
     */
    public static void IntoMapLocationUploadActivity(Context context, String deliverNo) {
        Intent intent = new Intent();
        intent.putExtra("deliverNo", deliverNo);
        intent.setClass(context, MapLocationUploadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityMapLocationuploadBinding getViewBinding() {
        return ActivityMapLocationuploadBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<MapLocationUploadModel> getViewModelClass() {
        return MapLocationUploadModel.class;
    }

    /**
     * Must run before showPermissionTipPopup, which dereferences the field; initView creates it
     * before requesting location permission.
     */
    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    /**
     * Guards against stacking the explanation popup when several permission requests follow one
     * another.
     */
    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * Chooses the settings-redirect dialog text by request code: camera, then album or file access
     * depending on API 33, and location for any other code. The callers pass the literals 300 and
     * 400, so the wording depends on how those compare with the SPConfig constants.
     */
    private void initCaramPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle(getString(R.string.yykx_album_title));
                permissionDialog.setMessage(getString(R.string.yykx_album));
            } else {
                permissionDialog.setTitle(getString(R.string.yykx_file_title));
                permissionDialog.setMessage(getString(R.string.yykx_file));
            }
        } else {
            permissionDialog.setTitle(getString(R.string.yykx_location_title));
            permissionDialog.setMessage(getString(R.string.yykx_location));
        }
        // Cancelling here only closes the dialog and the screen stays open, unlike
        // initPermissionDialog.
        permissionDialog.
                setNoOnclickListener("取消", () -> {
                    permissionDialog.dismiss();
                }).
                setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(mContext);
                }).show();

    }

    /**
     * The order matters: mapView.onCreate must run before any getMap call, the location-service
     * dialog is shown first, and the tip popup must exist before the permission request may show
     * it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();
        viewModel.deliverNo = getIntent().getStringExtra("deliverNo");
        binding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        initLocationService();//定位服务
        initPermissionTipPopup();
        initLocationPermission();//定位权限

    }

    private void initMap() {
        initListener();
        // onResume and the permission result both reach this method, and the null check keeps
        // setUpMap to a single run. initListener is still called on each pass.
        if (mAMap == null) {
            mAMap = binding.mapView.getMap();
            setUpMap();
        }
    }

    //显示地图
    private void setUpMap() {
        // Builds a fixed-view map: every gesture that could move the map is turned off, so the
        // position only changes through the location fix or coordinates returned from the select
        // screen.
        mAMap = binding.mapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        uiSettings.setTiltGesturesEnabled(false); // 设置倾斜手势是否可用
        uiSettings.setRotateGesturesEnabled(false); //设置旋转手势是否可用
        uiSettings.setScrollGesturesEnabled(false); //设置滑动手势是否可用
        uiSettings.setZoomControlsEnabled(false); //设置缩放按钮是否可用
        uiSettings.setGestureScaleByMapCenter(true);
        // Starts close in at 19. The first finished camera move can overwrite zoom with this value
        // before the location fix animates.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(19.0F));
        //绘制一个marker
        final Marker marker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_my_location)))
                .draggable(false));
        //地图属性监听器
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraPosition != null) {
                    if (cameraPosition.target != null) {
                        marker.setPosition(cameraPosition.target);
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition != null) {
                    curMapLatLooPoint = cameraPosition.target;
                    if (curMapLatLooPoint != null) {
                        viewModel.lat = curMapLatLooPoint.latitude;
                        viewModel.lon = curMapLatLooPoint.longitude;
                        zoom = cameraPosition.zoom;
                    }
                }
            }
        });
        //声明定位回调监听器
        try {
            // Any construction failure is rethrown unchecked and stops the activity, so
            // startLocation below only runs on a built client.
            mLocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Failed fixes are ignored, so the map stays where it is and at whatever
                        // visibility the layout gives it.
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            //定位成功回调信息，设置相关消息
                            viewModel.currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            city = aMapLocation.getCity();
                            // Stores the fix as viewModel.currentLocation and animates there with
                            // the remembered zoom, which in turn fires the camera listener and
                            // updates lat and lon.
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(viewModel.currentLocation, zoom));
                            binding.mapView.setVisibility(View.VISIBLE);
                            if (mLocationClient != null) {
                                mLocationClient.stopLocation();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void initData() {
        // initMap calls initListener again once the map is built.
        initListener();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }


    /**
     * Only warns; permission handling is skipped by initLocationPermission while services stay
     * off, and onResume retries after the user comes back.
     */
    private void initLocationService() {
        if (!LocationUtil.isLocationEnabled()) {
            initDialog();
        }
    }

    private void initLocationPermission() {
        if (!LocationUtil.isLocationEnabled()) {
            return;
        }
        requestLocationPermission();
    }

    /**
     * With a rationale due, the user has refused before, so the settings dialog is shown.
     * Otherwise the system prompt is shown together with an explanatory popup. When permission is
     * already granted, the map is built at once.
     */
    private void requestLocationPermission() {
        if (LocationUtil.isLocationPermissionDenied()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                initPermissionDialog();
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("定位权限使用说明",
                        "菜洋洋需申请定位权限以便能获取门店的经纬度，方便后续订单配送。拒绝或取消授权不会影响使用其他服务");
                // The answer arrives in onRequestPermissionsResult, which dismisses the popup and
                // either builds the map or falls back to the settings dialog.
                ActivityCompat.requestPermissions(MapLocationUploadActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, SPConfig.LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            initMap();
        }
    }

    private void initPermissionDialog() {
        // Returns early so the settings dialog is not shown twice, for example when a denial
        // result follows a rationale check.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        permissionDialog.setTitle(getString(R.string.yykx_location_title));
        permissionDialog.setMessage(getString(R.string.yykx_location));
        permissionDialog.
                setNoOnclickListener("取消", () -> {
                    finish();
                    permissionDialog.dismiss();
                }).
                setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(mContext);
                }).show();
    }

    //    定位开关提示弹窗
    private void initDialog() {
        // The single dialog instance is reused; its text and listeners are reset on each call, so
        // repeated Save taps do not create new dialogs.
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        }
        dialog.setMessage("未开启位置服务");
        dialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                //turn on the gps
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // onActivityResult has no branch for REQUEST_CHECK_SETTINGS; the new setting is
                // picked up by the check in onResume when the user returns.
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
    }

    /**
     * Confirming captures the current map view as a bitmap and uploads it. A successful upload
     * then closes the screen through the uploadResult observer in startObserver.
     */
    private void showLocationDialog() {
        locationDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        locationDialog.setTitleVisibleOrGone(View.VISIBLE);
        locationDialog.setTitle("定位提示");
        locationDialog.setMessage("为确保定位纠偏的准确性，请您务必在您要反馈的门店门口进行操作。远离门店操作会导致定位不准。感谢您的配合！");
        locationDialog.setYesOnclickListener("确认", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                //截图转图
                binding.mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        // The dialog is dismissed only after the screenshot callback runs, so it
                        // stays up while the capture is pending.
                        viewModel.uploadMap(bitmap, "mapBit.jpg");
                        locationDialog.dismiss();
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {

                    }
                });


            }
        });
        locationDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                locationDialog.dismiss();
            }
        });
        locationDialog.show();
    }

    protected void initListener() {
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving requires location services; without them the Save tap only reopens the
                // service dialog.
                if (!LocationUtil.isLocationEnabled()) {
                    initDialog();
                    return;
                }
                showLocationDialog();
            }
        });
        binding.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapLocationSelectActivity.IntoMapLocationSelectActivity(MapLocationUploadActivity.this);
            }
        });
        // Shows the thumbnail and close button for a non-empty URL and the add-photo box
        // otherwise. An empty value, as posted by the close button, therefore clears the photo.
        viewModel.urlLiveData.observe(MapLocationUploadActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if (!TextUtils.isEmpty(url)) {
                    binding.ivPic.setVisibility(View.VISIBLE);
                    binding.ivClose.setVisibility(View.VISIBLE);
                    binding.llPicBox.setVisibility(View.GONE);
                    // The stored value is a path relative to the image host, so it is prefixed
                    // before loading, with the upload icon shown as a placeholder.
                    Glide.with(MapLocationUploadActivity.this).load("https://images.example/" + url)
                            .placeholder(R.mipmap.ic_upload)
                            .into(binding.ivPic);

                } else {
                    binding.ivPic.setVisibility(View.GONE);
                    binding.ivClose.setVisibility(View.GONE);
                    binding.llPicBox.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.urlLiveData.postValue("");
            }
        });
        binding.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list holds exactly one element, the current LiveData value, and it is opened
                // at index 0.
                List<String> urlList = new ArrayList<>();
                urlList.add(viewModel.urlLiveData.getValue());
                if (urlList.size() == 0) return;
                ImageActivity.IntoImagePagerActivity(MapLocationUploadActivity.this, urlList, 0);
            }
        });
        binding.llPicBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCameraAndChoosePhotoPopup();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * mapView.onResume runs first. The map is then built only when services are on and permission
     * is granted, which covers returning from the system settings screens.
     */
    @Override
    protected void onResume() {
        binding.mapView.onResume();
        if (LocationUtil.isLocationEnabled() && !LocationUtil.isLocationPermissionDenied()) {
            initMap();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, the location client is stopped and released, and every
        // dialog and popup is dismissed and cleared so none outlives the window.
        binding.mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
        if (locationDialog != null) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if (permissionTipPopup != null) {
            permissionTipPopup.dismiss();
            permissionTipPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void startObserver() {
        // Observes only true: a successful upload finishes the activity, and a failure leaves the
        // screen open.
        viewModel.uploadResult.observe(MapLocationUploadActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean uploaded) {
                if (uploaded) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanatory popup only accompanies a pending system prompt, so it is closed on any
        // result.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                initMap();
            } else {
                initPermissionDialog();
            }
        } else if (requestCode == SPConfig.REQUEST_CHECK_SETTINGS) {
            // Only logged; no action follows for this code.
            CyyLogUtils.e("", "位置服务");
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    private void showCameraAndChoosePhotoPopup() {
        // choose leads to the album and phone leads to the camera, and each dismisses the popup
        // before asking for its permission.
        CameraAndChoosePhotoPopup cameraAndChoosePhotoPopup = new CameraAndChoosePhotoPopup(this, false);
        cameraAndChoosePhotoPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                type = 1;
                cameraAndChoosePhotoPopup.dismiss();
                // From Android 13 gallery access needs READ_MEDIA_IMAGES; older releases use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                type = 2;
                cameraAndChoosePhotoPopup.dismiss();
                requestCameraPermission();
            }

        });
        if (!cameraAndChoosePhotoPopup.isShowing()) cameraAndChoosePhotoPopup.showPopupWindow();
    }

    private void requestCameraPermission() {
        // The check uses the application context; the rationale and request use the activity. A
        // granted permission opens the camera at once.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.CAMERA)) {
                initCaramPermissionDialog(300);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Waits for a one-time location fix before opening the camera. Exceptions from the location
     * manager are printed and the camera does not open.
     */
    private void takePhoto() {
        try {
            MyLocationManager.getInstance(GlobalUtils.getApplication()).startLocation(new MyLocationManager.OnceLocationCallBack() {
                @Override
                public void onceLocationCallBack(MyLocationManager.OnceLocationData onceLocationData) {
                    // Cleared per shot so an earlier position is not reused; saveBitmap fills it
                    // in only when watermark data comes back.
                    viewModel.pickShopPos = "";
                    //调用相机拍照
                    cameraSavePath = new File(mContext.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                    // The returned content Uri is kept, since onActivityResult needs it to read
                    // and compress the captured image.
                    uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider",
                            cameraSavePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------  上面是camera，下面是photo-----------------------------------------/

    private void request33Permission() {
        // Like requestCameraPermission, but ends by opening the album with REQUEST_OPEN_ALBUM.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_MEDIA_IMAGES)) {
                initCaramPermissionDialog(400);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        // Mirrors request33Permission for releases before API 33, using storage read permission.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initCaramPermissionDialog(400);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // 如果是直接从相册获取
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, data.getData());
                if (!TextUtils.isEmpty(photoPath)) {
                    lunch(photoPath);
                }
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // From Android Q the path is resolved through the content Uri; earlier releases
                // use the saved file directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(mContext, uri);
                } else {
                    photoPath = String.valueOf(cameraSavePath);
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    try {
                        // The bitmap is always decoded from uri with the argument 4; photoPath is
                        // only checked for emptiness and passed on. Any failure shows a warning
                        // toast.
                        Bitmap bm = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                        saveBitmap(bm, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CyyIconToast.show("图片处理失败", 0, CyyIconToast.LEVEL_WARN);
                    }
                }
            } else if (requestCode == SPConfig.REQUEST_ACTIVITY) {
                // Missing extras default to 0.0, which would move the camera to 0,0. The map is
                // read from the view, since mAMap stays unset while location is off.
                viewModel.lat = data.getDoubleExtra("lat", 0.0);
                viewModel.lon = data.getDoubleExtra("lon", 0.0);
                binding.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(viewModel.lat, viewModel.lon), zoom));
            }
        }
    }

    /**
     * 一些图片的预处理和压缩
     */

    private void lunch(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File file) {
                viewModel.uploadMap(file.getPath());
            }

            @Override
            public void onFail() {
                viewModel.uploadMap(photo);
            }
        });
    }

    /**
     * Watermarks the photo and gets back the location data used. The pair's first element is the
     * stamped bitmap, and the second element is the location, which may be null.
     */
    public void saveBitmap(Bitmap resource, String path) {
        if (resource == null) {
            return;
        }
        //添加经纬度，其他信息
        Pair<Bitmap, MyLocationManager.OnceLocationData> pair = BitmapUtil.addMapLocationImageWatermark(resource);
        Bitmap resourceBit = pair.getFirst();
        MyLocationManager.OnceLocationData onceLocationData = pair.getSecond();
        //位置
        // Without a location fix pickShopPos stays empty and the photo is still uploaded.
        if (onceLocationData != null) {
            // Stores "longitude,latitude" with six decimals each. Locale.US keeps a dot as the
            // separator; for example 121.4737 and 31.2304 become "121.473700,31.230400".
            viewModel.pickShopPos = String.format(Locale.US, "%.6f", onceLocationData.getLocation().getLongitude())
                    + "," + String.format(Locale.US, "%.6f", onceLocationData.getLocation().getLatitude());
        }
        // Nothing is uploaded when the watermark step returns no bitmap.
        if (resourceBit != null) {
            viewModel.uploadTakePic(resourceBit, path);
        }
    }

}
