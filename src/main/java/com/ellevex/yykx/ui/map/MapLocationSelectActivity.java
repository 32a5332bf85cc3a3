/*
 * Lets the user pick a point on an AMap map and returns its latitude and longitude to the calling
 * activity. On start it checks that the device location service is on and that fine-location
 * permission is granted. If either is missing, it prompts with a dialog, a settings jump or the
 * system permission request. Once both hold, initMap sets up the map, the reverse geocoder and a
 * single high-accuracy location fix. A marker follows the camera centre, and each finished camera
 * move after a fix is reverse-geocoded so its address shows in the marker's info window.
 * Confirming returns the centre point as "lat"/"lon" extras with RESULT_OK, asking first when it
 * lies more than 200 metres from the device fix.
 */
package com.ellevex.yykx.ui.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityMapLocationselectBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyLogUtils;
import com.ellevex.yykx.utils.CyyStatusBarUtil;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LocationUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;

public class MapLocationSelectActivity extends CyyBaseVMActivity<ActivityMapLocationselectBinding, MapLocationSelectModel> implements
        LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Map taken from the map view on the first initMap call; it stays null until the location
     * service is on and permission is granted.
     */
    private AMap mAMap;
    /**
     * The one marker on the map, added in setUpMap; it is moved to the camera target on every
     * camera change, so it always marks the point that would be returned.
     */
    private Marker marker;
    /**
     * Last successful device fix. Until it is set, onCameraChangeFinish does nothing, so no point
     * is picked and the confirm button returns early.
     */
    private AMapLocation currentMapLocation;
    /**
     * Camera target at the end of the last camera move after a fix; this is the point sent back as
     * "lat"/"lon".
     */
    private LatLng curMapLatLooPoint;
    private RegeocodeResult curRegeocodeResult;
    /**
     * Starts at 16 and is overwritten by each finished camera move, so a later fix re-centres at
     * the zoom the user left.
     */
    private float zoom = 16f;

    /**
     * Formatted address from the latest successful reverse geocode, shown as the marker snippet.
     */
    private String currentAddress;

    /**
     * Created in setUpMap as a one-shot client; ivLocation restarts it, and onDestroy releases it
     * and sets it to null, which the null checks elsewhere rely on.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set from the device fix, then overwritten by the city of each successful reverse geocode.
     */
    private String city = "";

    /**
     * Created in initMap with this activity as listener; the camera listener sends a
     * reverse-geocode query through it after each finished move.
     */
    private GeocodeSearch geocoderSearch;
    private PoiSearchV2 poiSearch;
    private PoiSearchV2.Query query;

    /**
     * Location-service dialog, created on first need and reused with its message and buttons set
     * again each time.
     */
    private CyyDialog dialog;
    private CyyDialog permissionDialog;
    private PermissionTipPopup permissionTipPopup;

    /**
     * Starts the picker for a result under SPConfig.REQUEST_ACTIVITY; the caller gets double
     * extras "lat" and "lon" with RESULT_OK only when the user confirms, and RESULT_CANCELED
     * otherwise.
     */
    public static void IntoMapLocationSelectActivity(Activity mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, MapLocationSelectActivity.class);
        mContext.startActivityForResult(intent, SPConfig.REQUEST_ACTIVITY);
    }

    @Override
    public ActivityMapLocationselectBinding getViewBinding() {
        return ActivityMapLocationselectBinding.inflate(getLayoutInflater());
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    /**
     * The isShowing check stops repeated permission requests from opening the explanation popup
     * twice.
     */
    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        CyyStatusBarUtil.showStatusBar(this, false);
        // The map view must receive onCreate with the saved state before its map is read in
        // initMap.
        binding.mapView.onCreate(savedInstanceState);
        // The popup is created before initLocationPermission because requestLocationPermission may
        // show it straight away.
        initLocationService();
        initPermissionTipPopup();
        initLocationPermission();
    }

    /**
     * Runs from onResume, requestLocationPermission and the permission result, so it can run many
     * times; the mAMap null check limits map, marker and location-client setup to the first call,
     * while the listeners and a new GeocodeSearch are set on every call.
     */
    private void initMap() {
        initListener();
        if (mAMap == null) {
            mAMap = binding.mapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            // This zoom applies only until the first fix animates the camera to the stored zoom.
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            setUpMap();
        }
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap = binding.mapView.getMap();
        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);//设置地图是否可以旋转
        mUiSettings.setGestureScaleByMapCenter(true);//手势放大是否靠近地图中心
        // Builds the info window view once and reuses it, refilling tvAddress from the marker
        // snippet; because getInfoWindow returns a view, that view replaces the whole default
        // window.
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoWindow = null;

            @Override
            public View getInfoWindow(com.amap.api.maps.model.Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(
                            MapLocationSelectActivity.this).inflate(
                            R.layout.custom_info_window, null);
                }
                TextView tvAddress = infoWindow.findViewById(R.id.tvAddress);
                tvAddress.setText(marker.getSnippet());
                return infoWindow;
            }

            @Override
            public View getInfoContents(com.amap.api.maps.model.Marker marker) {
                return null;
            }
        });
        // The marker is added without a position; the first camera change places it at the centre.
        marker = mAMap.addMarker(new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(), R.mipmap.ic_my_location)))
                .draggable(false));
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Keeping the marker on the camera target during drags makes it look pinned to the
                // centre of the screen.
                if (cameraPosition != null) {
                    LatLng target = cameraPosition.target;
                    if (target != null) {
                        marker.setPosition(target);
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Camera moves before the first fix are ignored, so no point is stored and no
                // address is looked up until a fix arrives.
                if (cameraPosition != null && currentMapLocation != null) {
                    curMapLatLooPoint = cameraPosition.target;
                    if (curMapLatLooPoint != null) {
                        double latitude = curMapLatLooPoint.latitude;
                        double longitude = curMapLatLooPoint.longitude;
                        zoom = cameraPosition.zoom;
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                        CyyLogUtils.d("", "lat:" + latLonPoint.getLatitude() + "--long:" + latLonPoint.getLongitude());
                        // Looks up addresses within 100 metres of the centre point in AMap
                        // coordinates; the answer arrives asynchronously in onRegeocodeSearched.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100f, GeocodeSearch.AMAP);
                        try {
                            geocoderSearch.getFromLocationAsyn(query);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
        //定位初始化---------------------------------------------
        try {
            // With once-location set, the client delivers one fix and stops; another fix needs a
            // new startLocation call, as ivLocation does.
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Failed or null fixes are ignored, leaving currentMapLocation and the camera
                    // unchanged.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            // 定位成功回调信息，设置相关消息
                            LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                                    aMapLocation.getLongitude());//经纬度
                            currentMapLocation = aMapLocation;
                            city = aMapLocation.getCity();
                            // This camera animation ends in onCameraChangeFinish, which now sees
                            // the fix, so the device position becomes the first picked point and
                            // is geocoded without any user input.
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                            // The map view is made visible on the first successful fix.
                            binding.mapView.setVisibility(View.VISIBLE);
                            if (mLocationClient != null) {
                                mLocationClient.stopLocation();//停止定位
                            }
                        }
                    }

                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 is handled, and a result without a formatted address is dropped,
        // so the marker keeps its previous text.
        if (rCode == 1000) {// 返回成功
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                city = result.getRegeocodeAddress().getCity();
                curRegeocodeResult = result;
                currentAddress = result.getRegeocodeAddress().getFormatAddress();
                // The address bubble appears only once a device fix exists.
                if (currentMapLocation != null) {
                    marker.setSnippet(currentAddress);
                    marker.showInfoWindow();
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * initListener also runs from initMap; each setOnClickListener call replaces the previous
     * listener, so repeated calls only reassign the same handlers.
     */
    @Override
    public void initData() {
        initListener();
    }

    @Override
    public void startObserver() {

    }

    @SuppressLint("CheckResult")
    private void initLocationService() {
        // Only prompts when the location service is off; the permission step then waits until
        // onResume finds the service on.
        if (!LocationUtil.isLocationEnabled()) {//未开启定位服务
            //询问开启服务
            initDialog();
        }
    }


    @SuppressLint("CheckResult")
    private void initLocationPermission() {
        // Skipped while the service is off; after the user enables it in settings, onResume runs
        // initMap if permission is already granted.
        if (LocationUtil.isLocationEnabled()) {//位置服务已开启
            // 动态申请定位权限
            requestLocationPermission();
        }
    }

    /**
     * Three outcomes: denied with a rationale due opens the settings dialog; denied with no
     * rationale due (first request, or the system will not ask again) shows the explanation popup
     * and the system request; granted goes straight to initMap.
     */
    private void requestLocationPermission() {
        if (LocationUtil.isLocationPermissionDenied()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 如果之前拒绝了授权，则提示用户需要授权
                initPermissionDialog();
            } else {
                // 如果之前没有请求过权限，则首次直接请求
                showPermissionTipPopup();
                permissionTipPopup.setView("定位权限使用说明","示例商城需申请定位权限以便能获取门店的经纬度，方便后续订单配送。拒绝或取消授权不会影响使用其他服务");
                // The answer arrives in onRequestPermissionsResult under
                // LOCATION_PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, SPConfig.LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            //定位权限已授权，获取用户当前位置
            initMap();
        }
    }

    /**
     * The confirm button leads to the app's settings page; onResume checks the permission again
     * when the user comes back.
     */
    private void initPermissionDialog() {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        permissionDialog.setTitle(getString(R.string.yykx_location_title));
        permissionDialog.setMessage(getString(R.string.yykx_location));
        permissionDialog.
                setNoOnclickListener("取消", () -> {
                    permissionDialog.dismiss();
                })
                .setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(mContext);
                }).show();
    }

    /**
     * 是否打开定位服务
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        }
        dialog.setMessage("未开启位置服务");
        dialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                //跳转到系统的位置服务设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // After the user returns from system settings, onResume checks the service again
                // and either starts the map or keeps llLocation shown.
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

    protected void initListener() {

        // Restarts the one-shot client; the new fix re-centres the camera, which picks and
        // geocodes the device position again.
        binding.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }
        });

        // llLocation is visible only while the service is off or the permission is denied (see
        // onResume); tapping it opens the service dialog or the app settings.
        binding.llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap on the same view id is ignored.
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }

                if (!LocationUtil.isLocationEnabled()) {// 定位服务未开启时
                    initDialog();
                } else {
                    if (LocationUtil.isLocationPermissionDenied()) {//定位服务已开启，但未允许app定位权限
                        JumpPermissionManagement.GoToSetting(mContext);
                    }
                }
            }
        });


        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No point is picked before a fix and a finished camera move, so there is nothing to
                // return yet.
                if (curMapLatLooPoint == null) {
                    return;
                }
                // Stays 0 when there is no fix, which takes the direct-return branch.
                float distance = 0;
                if (currentMapLocation != null) {
                    LatLng currentLatLng = new LatLng(currentMapLocation.getLatitude(), currentMapLocation.getLongitude());
                    distance = AMapUtils.calculateLineDistance(
                            currentLatLng,
                            curMapLatLooPoint
                    );
                }

                // Example: a fix at point A with the centre dragged 250 m away gives distance 250,
                // so the user must confirm; at 150 m the point is returned at once.
                if (distance > 200) {//定位点与选中点距离大于200米提示
                    CyyDialog tipDistance = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
                    tipDistance.setMessageStyle("选择定位与当前实时定位的偏差超出200米，请确认是否提交？", 16, CyyColorUtil.getColor(R.color.W1), false);
                    tipDistance.setTitleVisibleOrGone(1);
                    tipDistance.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> tipDistance.dismiss());
                    tipDistance.setYesOnclickListener("确认", new CyyDialog.onYesOnclickListener() {

                        @Override
                        public void onYesOnclick() {
                            // 获取经纬度
                            Intent intent = new Intent();
                            //直接返回经纬度
                            intent.putExtra("lat", curMapLatLooPoint.latitude);
                            intent.putExtra("lon", curMapLatLooPoint.longitude);
                            setResult(RESULT_OK, intent);
                            // The result is set before finish so the caller receives it; the
                            // dialog is dismissed afterwards.
                            finish();
                            tipDistance.dismiss();
                        }
                    });
                    tipDistance.show();
                } else {
                    // 获取经纬度
                    Intent intent = new Intent();
                    //直接返回经纬度
                    intent.putExtra("lat", curMapLatLooPoint.latitude);
                    intent.putExtra("lon", curMapLatLooPoint.longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    protected void onResume() {
        // Forwarded before the checks so the map view resumes whatever the permission state.
        binding.mapView.onResume();
        // Both checks run on every resume, so returning from the settings screens starts the map
        // once the service and permission are in place, and hides llLocation.
        if (LocationUtil.isLocationEnabled() && !LocationUtil.isLocationPermissionDenied()) {
            initMap();
            binding.llLocation.setVisibility(View.GONE);
        } else {
            binding.llLocation.setVisibility(View.VISIBLE);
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
        // The map view is destroyed together with the activity, as its lifecycle methods are
        // forwarded by hand.
        binding.mapView.onDestroy();
        if (mLocationClient != null) {
            // Stops any running fix, releases the client and drops it so no callback reaches the
            // destroyed views.
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
        // Dialogs and the popup are dismissed so no window outlives the activity.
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
    protected Class<MapLocationSelectModel> getViewModelClass() {
        return MapLocationSelectModel.class;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation popup is closed whatever the outcome of any permission request.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.LOCATION_PERMISSION_REQUEST_CODE) {//申请位置信息权限返回结果
            // An empty grantResults array, as from an interrupted request, counts as a denial and
            // only shows the warning toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户授权，可以开始定位操作
                initMap();
            } else {
                CyyIconToast.show("位置权限被拒绝，无法进行定位操作", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.REQUEST_CHECK_SETTINGS) {//启动定位服务返回结果
            CyyLogUtils.e("", "位置服务");
        }
    }
}
