/*
 * Shows a delivery route on an AMap map above a list of its orders, and runs the sign-for,
 * abnormal-report and sign-elsewhere popups for those orders. LiveData from the view model drives
 * the screen. The line model sets the status strip and starts or stops location upload. The order
 * list draws numbered markers, the line list draws the start marker and polyline, and the apply
 * model shows the warehouse. Location comes from a single-shot AMapLocationClient that a
 * main-thread handler restarts every 30 s. Picture results come back as sticky EventBus events
 * sorted by type, and the MapView gets the fragment's lifecycle calls.
 */
package com.ellevex.yykx.ui.fragment.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.MyApplication;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.FragmentMapBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.AgreeLocationPermissionEvent;
import com.ellevex.yykx.ui.event.CloseSignAndClockEvent;
import com.ellevex.yykx.ui.event.PictureAndCameraEvent;
import com.ellevex.yykx.ui.event.PictureEvent;
import com.ellevex.yykx.ui.event.SetPicToPopupEvent;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.ui.fragment.map.activity.AdjustOrderActivity;
import com.ellevex.yykx.ui.fragment.map.activity.ClockInActivity;
import com.ellevex.yykx.ui.fragment.map.activity.LoadingActivity;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderAdapter;
import com.ellevex.yykx.ui.fragment.map.util.Util;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.location.LocationUtil;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.popup.AbnormalPopup;
import com.ellevex.yykx.ui.popup.SignAndClockPopup;
import com.ellevex.yykx.ui.popup.SignOtherPlacePopup;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.NavigationUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding and viewModel fields used throughout are inherited from CyyBaseVMFragment.
 * getViewBinding and getViewModelClass choose their concrete types, FragmentMapBinding and
 * MapViewModel.
 */
public class MapFragment extends CyyBaseVMFragment<FragmentMapBinding, MapViewModel> {

    /**
     * Stays null until initMap runs, and initMap runs only when location service is on and
     * permission is not denied. setPoint, setLine and the line-model observer all check it for
     * null, so markers and lines asked for before then are simply not drawn.
     */
    private AMap mAMap;
    /**
     * Created in initAdapter. The order-list observer fills it, and the line-model observer
     * empties it when the line model becomes null.
     */
    private LineOrderAdapter lineOrderAdapter;

    /**
     * 签收打卡弹框
     **/
    private SignAndClockPopup popup;
    /**
     * Built once in initPopup. showPopup's signOtherPlace callback fills it with an order and
     * shows it, and refreshEvent sends it picture types 6, 7, 8, 11 and 12.
     */
    private SignOtherPlacePopup signOtherPlacePopup;
    /**
     * Built once in initPopup and reused for every order. refreshEvent sends it the URL for
     * picture type 3, and its save callback uploads the abnormal report.
     */
    private AbnormalPopup abnormalPopup;
    /**
     * Rebuilt and shown on each ivLine tap by initDialog, so only the latest instance is dismissed
     * in onDestroy.
     */
    private CyyDialog dialog;
    /**
     * Built lazily on the first initSureDialog call and kept. Its button listeners are bound again
     * on every call so they act on the latest order.
     */
    private CyyDialog sureDialog;
    /**
     * Rebuilt on each llLocation tap while location service is off.
     */
    private CyyDialog locationServiceDialog;

    /**
     * Null if construction in initLocation throws, and again after destroyLocation. startLocation,
     * stopLocation, the restart runnable, onResume and onStop all check it first, so a null client
     * quietly turns off location upload.
     */
    private AMapLocationClient locationClient = null;
    /**
     * Comes from getDefaultOption and is applied again on every startLocation, so any change to
     * the options must be made there.
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * One numbered icon per route sequence: entry i is for sequence i+1, e.g. sequence 7 uses
     * ic_point7 at index 6. setPoint reads it for sequences 1..99.
     */
    private int[] pointPics = new int[]{R.mipmap.ic_point1,R.mipmap.ic_point2,R.mipmap.ic_point3,R.mipmap.ic_point4,R.mipmap.ic_point5,R.mipmap.ic_point6,R.mipmap.ic_point7,R.mipmap.ic_point8
    ,R.mipmap.ic_point9,R.mipmap.ic_point10,R.mipmap.ic_point11,R.mipmap.ic_point12,R.mipmap.ic_point13,R.mipmap.ic_point14,R.mipmap.ic_point15,R.mipmap.ic_point16,
    R.mipmap.ic_point17,R.mipmap.ic_point18,R.mipmap.ic_point19,R.mipmap.ic_point20,R.mipmap.ic_point21,R.mipmap.ic_point22,R.mipmap.ic_point23,R.mipmap.ic_point24,
    R.mipmap.ic_point25,R.mipmap.ic_point26,R.mipmap.ic_point27,R.mipmap.ic_point28,R.mipmap.ic_point29,R.mipmap.ic_point30,R.mipmap.ic_point31,R.mipmap.ic_point32,
    R.mipmap.ic_point33,R.mipmap.ic_point34,R.mipmap.ic_point35,R.mipmap.ic_point36,R.mipmap.ic_point37,R.mipmap.ic_point38,R.mipmap.ic_point39,R.mipmap.ic_point40,
    R.mipmap.ic_point41,R.mipmap.ic_point42,R.mipmap.ic_point43,R.mipmap.ic_point44,R.mipmap.ic_point45,R.mipmap.ic_point46,R.mipmap.ic_point47,R.mipmap.ic_point48,
    R.mipmap.ic_point49,R.mipmap.ic_point50,R.mipmap.ic_point51,R.mipmap.ic_point52,R.mipmap.ic_point53,R.mipmap.ic_point54,R.mipmap.ic_point55,R.mipmap.ic_point56,
    R.mipmap.ic_point57,R.mipmap.ic_point58,R.mipmap.ic_point59,R.mipmap.ic_point60,R.mipmap.ic_point61,R.mipmap.ic_point62,R.mipmap.ic_point63,R.mipmap.ic_point64,
    R.mipmap.ic_point65,R.mipmap.ic_point66,R.mipmap.ic_point67,R.mipmap.ic_point68,R.mipmap.ic_point69,R.mipmap.ic_point70,R.mipmap.ic_point71,R.mipmap.ic_point72,
    R.mipmap.ic_point73,R.mipmap.ic_point74,R.mipmap.ic_point75,R.mipmap.ic_point76,R.mipmap.ic_point77,R.mipmap.ic_point78,R.mipmap.ic_point79,R.mipmap.ic_point80,
    R.mipmap.ic_point81,R.mipmap.ic_point82,R.mipmap.ic_point83,R.mipmap.ic_point84,R.mipmap.ic_point85,R.mipmap.ic_point86,R.mipmap.ic_point87,R.mipmap.ic_point88,
    R.mipmap.ic_point89,R.mipmap.ic_point90,R.mipmap.ic_point91,R.mipmap.ic_point92,R.mipmap.ic_point93,R.mipmap.ic_point94,R.mipmap.ic_point95,R.mipmap.ic_point96,
    R.mipmap.ic_point97,R.mipmap.ic_point98,R.mipmap.ic_point99};



    /**
     * Numbered icons for delivered stops, indexed like pointPics: entry i is for sequence i+1,
     * e.g. sequence 12 uses ic_point_ywc_12 at index 11. setPoint reads it only for type 3 with a
     * sequence from 1 to 99.
     */
    private int[] donePointPics = new int[]{R.mipmap.ic_point_ywc_1,R.mipmap.ic_point_ywc_2,R.mipmap.ic_point_ywc_3,R.mipmap.ic_point_ywc_4,R.mipmap.ic_point_ywc_5,R.mipmap.ic_point_ywc_6,
    R.mipmap.ic_point_ywc_7,R.mipmap.ic_point_ywc_8,R.mipmap.ic_point_ywc_9,R.mipmap.ic_point_ywc_10,R.mipmap.ic_point_ywc_11,R.mipmap.ic_point_ywc_12,R.mipmap.ic_point_ywc_13,R.mipmap.ic_point_ywc_14,
    R.mipmap.ic_point_ywc_15,R.mipmap.ic_point_ywc_16,R.mipmap.ic_point_ywc_17,R.mipmap.ic_point_ywc_18,R.mipmap.ic_point_ywc_19,R.mipmap.ic_point_ywc_20,R.mipmap.ic_point_ywc_21,R.mipmap.ic_point_ywc_22,
    R.mipmap.ic_point_ywc_23,R.mipmap.ic_point_ywc_24,R.mipmap.ic_point_ywc_25,R.mipmap.ic_point_ywc_26,R.mipmap.ic_point_ywc_27,R.mipmap.ic_point_ywc_28,R.mipmap.ic_point_ywc_29,R.mipmap.ic_point_ywc_30,
    R.mipmap.ic_point_ywc_31,R.mipmap.ic_point_ywc_32,R.mipmap.ic_point_ywc_33,R.mipmap.ic_point_ywc_34,R.mipmap.ic_point_ywc_35,R.mipmap.ic_point_ywc_36,R.mipmap.ic_point_ywc_37,R.mipmap.ic_point_ywc_38,
    R.mipmap.ic_point_ywc_39,R.mipmap.ic_point_ywc_40,R.mipmap.ic_point_ywc_41,R.mipmap.ic_point_ywc_42,R.mipmap.ic_point_ywc_43,R.mipmap.ic_point_ywc_44,R.mipmap.ic_point_ywc_45,R.mipmap.ic_point_ywc_46,
    R.mipmap.ic_point_ywc_47,R.mipmap.ic_point_ywc_48,R.mipmap.ic_point_ywc_49,R.mipmap.ic_point_ywc_50,R.mipmap.ic_point_ywc_51,R.mipmap.ic_point_ywc_52,R.mipmap.ic_point_ywc_53,R.mipmap.ic_point_ywc_54,
    R.mipmap.ic_point_ywc_55,R.mipmap.ic_point_ywc_56,R.mipmap.ic_point_ywc_57,R.mipmap.ic_point_ywc_58,R.mipmap.ic_point_ywc_59,R.mipmap.ic_point_ywc_60,R.mipmap.ic_point_ywc_61,R.mipmap.ic_point_ywc_62,
    R.mipmap.ic_point_ywc_63, R.mipmap.ic_point_ywc_64,R.mipmap.ic_point_ywc_65,R.mipmap.ic_point_ywc_66,R.mipmap.ic_point_ywc_67,R.mipmap.ic_point_ywc_68,R.mipmap.ic_point_ywc_69,R.mipmap.ic_point_ywc_70,
    R.mipmap.ic_point_ywc_71,R.mipmap.ic_point_ywc_72,R.mipmap.ic_point_ywc_73,R.mipmap.ic_point_ywc_74,R.mipmap.ic_point_ywc_75,R.mipmap.ic_point_ywc_76,R.mipmap.ic_point_ywc_77,R.mipmap.ic_point_ywc_78,
    R.mipmap.ic_point_ywc_79,R.mipmap.ic_point_ywc_80,R.mipmap.ic_point_ywc_81,R.mipmap.ic_point_ywc_82,R.mipmap.ic_point_ywc_83,R.mipmap.ic_point_ywc_84,R.mipmap.ic_point_ywc_85,R.mipmap.ic_point_ywc_86,
    R.mipmap.ic_point_ywc_87,R.mipmap.ic_point_ywc_88,R.mipmap.ic_point_ywc_89,R.mipmap.ic_point_ywc_90,R.mipmap.ic_point_ywc_91,R.mipmap.ic_point_ywc_92,R.mipmap.ic_point_ywc_93,R.mipmap.ic_point_ywc_94,
    R.mipmap.ic_point_ywc_95,R.mipmap.ic_point_ywc_96,R.mipmap.ic_point_ywc_97,R.mipmap.ic_point_ywc_98,R.mipmap.ic_point_ywc_99};
    /**
     * 当前显示信息窗的 Marker
     */
    private Marker mCurrentMarker;
    /**
     * Bound to the main looper, so the restart runnable and the listener's posting both run on the
     * UI thread. The listener clears the queue before each post and stopLocation clears it too, so
     * at most one restart is ever pending.
     */
    private final Handler restartHandler = new Handler(Looper.getMainLooper());


    /**
     * Handles every fix from locationClient. getDefaultOption turns on single-shot mode, so the
     * client reports once per startLocation. The delayed restart at the end of this method is what
     * turns that into a periodic upload. Success and failure both reach the view model, and both
     * re-arm the timer.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Both values are sent without sign and with six decimals and a dot in any locale,
                // e.g. a longitude of 116.3975 becomes "116.397500".
                String longitude = String.format(Locale.US,"%.6f",Math.abs(aMapLocation.getLongitude()));
                String latitude = String.format(Locale.US,"%.6f",Math.abs(aMapLocation.getLatitude()));
                LogUtils.e("","location="+longitude+"/"+latitude);
                // Sends the formatted pair to the view model, so the rounding and sign handling
                // above decide what it receives.
                viewModel.upLoadTrajectory(longitude, latitude);
            } else {
                // The error code becomes a String by concatenation, e.g. 12 becomes "12", and goes
                // with the SDK's error text.
                viewModel.upLoadErrorLocation(aMapLocation.getErrorCode()+"",aMapLocation.getErrorInfo());
                LogUtils.e("","定位失败 ErrorCode="+aMapLocation.getErrorCode());
            }
            // Each fix re-arms the one restart 30 s later, dropping any restart still pending, so
            // there is one chain however often startLocation runs. stopLocation cancels it.
            restartHandler.removeCallbacksAndMessages(null);
            restartHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This check matters after destroyLocation, which sets the client to null. A
                    // restart still pending at that point runs, sees null and does nothing.
                    if (locationClient != null) {
                        locationClient.startLocation();
                    }
                }
            }, 30000);
        }
    };

    /**
     * A null argument is swapped for an empty Bundle, so getArguments on a fragment built here
     * never returns null.
     */
    public static MapFragment newInstance(Bundle arguments) {
        MapFragment fragment = new MapFragment();
        if (arguments == null) {
            arguments = new Bundle();
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public FragmentMapBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentMapBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // An AMap MapView must get onCreate, with any saved state, before getMap is used in
        // initMap. onResume, onPause, onSaveInstanceState and onDestroy below forward the other
        // lifecycle calls in the same way.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // initPopup creates abnormalPopup and signOtherPlacePopup, which the showPopup callbacks
        // and refreshEvent expect to be non-null. initLocation creates the client that
        // startLocation, onResume and onStop act on, and until it exists those calls skip location
        // work.
        initAdapter();
        initListener();
        initPopup();
        initLocation();
        // The map is built only when location service is on and isLocationPermissionDenied() returns
        // false. onResume uses the same test, and the llLocation tap sends the user to settings
        // when it returns true.
        if (LocationUtil.isLocationEnabled()) {
            if (!LocationUtil.isLocationPermissionDenied()) {
                initMap();
            }
        }
    }

    /**
     * Asks the user whether to adjust the route order. Confirm opens AdjustOrderActivity with the
     * line code and warehouse code of the current line model, and cancel only closes the dialog. A
     * new dialog is built and shown on every call.
     */
    private void initDialog() {
        dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog)
                .setMessageStyle("", 14, CyyColorUtil.getColor(R.color.W3), false);
        dialog.setTitle("是否调整路顺");
        dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> dialog.dismiss())
                .setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
                    dialog.dismiss();
                    // The line model is read when the user taps confirm, not when the dialog
                    // opens, so it may have become null in the meantime; in that case the tap only
                    // closes the dialog.
                    if (viewModel.lineModelMutableLiveData.getValue() == null)
                        return;
                    AdjustOrderActivity.IntoAdjustOrderActivity(getActivity(), viewModel.
                            lineModelMutableLiveData.getValue().getLineCode(), viewModel.lineModelMutableLiveData.getValue().getWarehouseCode());
                })
                .show();
    }

    /**
     * Offers to open the system location settings. The result code REQUEST_CHECK_SETTINGS goes
     * with the request, and when the user comes back, onResume runs the service check again and
     * builds the map if location can now be used.
     */
    private void initLocationServiceDialog() {
        locationServiceDialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog);
        locationServiceDialog.setMessage("未开启位置服务");
        locationServiceDialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                locationServiceDialog.dismiss();
                // 跳转到系统位置服务设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, SPConfig.REQUEST_CHECK_SETTINGS);
            }
        });
        locationServiceDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                locationServiceDialog.dismiss();
            }
        });
        locationServiceDialog.show();
    }

    private void initListener() {
        // llRight and rlJd swap places: tapping llRight hides it and the status panel and shows
        // rlJd, and tapping rlJd does the reverse.
        binding.llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llRight.setVisibility(View.GONE);
                binding.lineStatusLayout.getRoot().setVisibility(View.GONE);
                binding.rlJd.setVisibility(View.VISIBLE);
            }
        });
        binding.rlJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llRight.setVisibility(View.VISIBLE);
                binding.lineStatusLayout.getRoot().setVisibility(View.VISIBLE);
                binding.rlJd.setVisibility(View.GONE);
            }
        });
        // upMap being true means the map is currently collapsed. A tap expands it, sets the tip
        // text to "收起" with the up arrow, and stores false. Otherwise it hides the map and status
        // row, shows "展开", and stores true. If upMap has no value yet, taps are ignored.
        binding.llUpOrDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.upMap.getValue() == null)
                    return;
                boolean isUp = viewModel.upMap.getValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.clMap.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.llOrder.getLayoutParams();
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) binding.llUpOrDown.getLayoutParams();
                // The map's weight is always 5. When expanded, the order list gets weight 2, e.g.
                // 5/7 and 2/7 of the shared height if these are the only weighted children. When
                // collapsed, the map is GONE, so the list's weight does not change and it takes up
                // the freed space.
                layoutParams.weight = 5;
                if (isUp) {
                    binding.clMap.setVisibility(View.VISIBLE);
                    binding.llStatus.setVisibility(View.VISIBLE);
                    layoutParams2.weight = 2;
                    layoutParams3.topMargin = 0;
                    binding.tvTip.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.map_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.tvTip.setCompoundDrawables(null, null, drawable, null);
                } else {
                    layoutParams3.topMargin = CyyDimenUtil.dp2px(50f);
                    binding.llStatus.setVisibility(View.GONE);
                    binding.tvTip.setText("展开");
                    Drawable drawable = getResources().getDrawable(R.mipmap.map_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.tvTip.setCompoundDrawables(null, null, drawable, null);
                    binding.clMap.setVisibility(View.GONE);
                }
                // The flag is flipped only after the views have changed, so the next tap takes the
                // other branch.
                viewModel.upMap.setValue(!isUp);
                binding.clMap.setLayoutParams(layoutParams);
                binding.llOrder.setLayoutParams(layoutParams2);
            }
        });
        // Starts AMap navigation to the warehouse, parsing its latitude and longitude strings into
        // doubles. Any exception thrown in the try, whether from reading the view model, parsing
        // the coordinates or the launch itself, ends in the same toast asking the user to install
        // AMap.
        binding.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewModel.applyModelMutableLiveData.getValue()!=null) {
                    viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo();
                }
                try {
                        NavigationUtil.openGaoDeNavi(getActivity(), 0, 0, null,
                                Double.parseDouble(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLatitude()),
                                Double.parseDouble(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLongitude()),
                                viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getAddress());
                } catch (Exception e) {
                        CyyIconToast.showWarn("请安装高德地图");
                    }

            }
        });
        binding.ivLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });
        binding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps on the same view id are dropped, so the activity opens only
                // once.
                if (RepeatedClickUtil.isFastDoubleClick(v.getId()))
                    return;
                // ClockInActivity needs the applicant name and warehouse address, so taps do
                // nothing until an apply model with warehouse info has loaded.
                if (viewModel.applyModelMutableLiveData.getValue() == null || viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo() == null)
                    return;
                ClockInActivity.IntoClockInActivity(getActivity(), viewModel.applyModelMutableLiveData.getValue().getName()
                        , viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getAddress());
            }
        });
        binding.ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId()))
                    return;
                if (viewModel.lineModelMutableLiveData.getValue() == null)
                    return;
                // With warehouse info loaded, LoadingActivity gets the applicant name and
                // warehouse address. Without it, the driver name from the line model is used and
                // the address is empty.
                if (viewModel.applyModelMutableLiveData.getValue() != null && viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo() != null) {
                    LoadingActivity.IntoLoadingActivity(getActivity(), viewModel.lineModelMutableLiveData.getValue().getLineCode(),
                            viewModel.applyModelMutableLiveData.getValue().getName(), viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getAddress());
                } else {
                    LoadingActivity.IntoLoadingActivity(getActivity(), viewModel.lineModelMutableLiveData.getValue().getLineCode(),
                            viewModel.lineModelMutableLiveData.getValue().getDriverName(), "");
                }


            }
        });
        // onResume shows llLocation only while location cannot be used, so a tap here leads to
        // whichever of the two missing pieces blocks the map.
        binding.llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId()))
                    return;
                // Service off shows the enable-service dialog. Service on with
                // isLocationPermissionDenied() true opens the app's settings page.
                if (!LocationUtil.isLocationEnabled()) {
                    initLocationServiceDialog();
                } else {
                    if (LocationUtil.isLocationPermissionDenied()) {
                        JumpPermissionManagement.GoToSetting(getActivity());
                    }
                }
            }
        });
    }

    private void initAdapter() {
        lineOrderAdapter = new LineOrderAdapter();
        lineOrderAdapter.setType(1);
        lineOrderAdapter.setListener(new LineOrderAdapter.OrderListener() {
            @Override
            public void navigation(OrderModel orderListModel) {
                if (orderListModel != null) {
                    try {
                        // Order coordinates are already doubles, unlike the warehouse strings, so
                        // no parsing happens here. A failure to launch shows the install-AMap
                        // toast.
                        NavigationUtil.openGaoDeNavi(getActivity(), 0, 0, null, orderListModel.getLatitude(), orderListModel.getLongitude(), orderListModel.getAddress());
                    } catch (Exception e) {
                        CyyIconToast.showWarn("请安装高德地图");
                    }
                }
            }

            @Override
            public void signFor(OrderModel orderListModel) {
                // Tapping the sign-for button on a row opens a new sign popup for that row's
                // order.
                showPopup(orderListModel);
            }
        });
        lineOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the order detail for the tapped row, using getid of the item at that
                // adapter position.
                OrderDetailActivity.IntoOrderDetailActivity(getActivity(), lineOrderAdapter.getItem(position).getid());
            }
        });
        // Puts 12 dp of spacing between order rows.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12f)));
        binding.recyclerView.setAdapter(lineOrderAdapter);
    }

    /**
     * Shows the confidential-shipment notice for an order. Confirm closes it and opens the sign
     * popup for the order passed to this call, because the lambdas are bound again on every call,
     * while the dialog object is created only once.
     */
    private void initSureDialog(OrderModel orderListModel) {
        if (sureDialog == null) {
            sureDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog)
                    .setMessageStyle("此配送单为保密发货，请注意查看备注", 14,
                            CyyColorUtil.getColor(R.color.W1), true);
        }
        sureDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
            sureDialog.dismiss();
            showPopup(orderListModel);
        }).setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            sureDialog.dismiss();
        });
        sureDialog.show();
        sureDialog.setTitleVisibleOrGone(1);
    }

    private void initPopup() {
        abnormalPopup = new AbnormalPopup(getActivity());
        abnormalPopup.setUploadListener(new AbnormalPopup.UpLoadListener() {
            @Override
            public void save(int type, OrderModel orderListModel, String phone, String name, String remark) {
                abnormalPopup.dismiss();
                if (orderListModel != null) {
                    if (type == 2) {
                        viewModel.uploadAbnormal(orderListModel.getDeliverNo(), phone, name, remark, "receive", type);
                    } else if ((type == 1)) {
                        if (popup != null) {
                            popup.dismiss();
                        }
                        viewModel.uploadAbnormal(orderListModel.getDeliverNo(), phone, name, remark, "refuse", type);
                    }
                }
            }

            // Posts a PictureEvent for the requested type for some other subscriber to handle.
            // isRefresh makes the next onResume skip its map check and viewModel.initData once, so
            // the popups' state is left as it is.
            @Override
            public void getPic(int type) {
                PictureEvent pictureEvent = new PictureEvent(type);
                EventBus.getDefault().post(pictureEvent);
                viewModel.isRefresh = true;
            }
        });

        signOtherPlacePopup = new SignOtherPlacePopup(getActivity());
        signOtherPlacePopup.setUploadListener(new SignOtherPlacePopup.UpLoadListener() {
            @Override
            public void getShop(int type) {
                PictureAndCameraEvent pictureEvent = new PictureAndCameraEvent(type, false);
                EventBus.getDefault().post(pictureEvent);
                viewModel.isRefresh = true;
            }

            // Sign-elsewhere completion: closes the popup, then tries to use the newest
            // single-shot fix from MyLocationManager as the completion location. If that fix is
            // missing or failed, viewModel.location keeps whatever value it had before
            // orderComplete runs.
            @Override
            public void complete(OrderModel orderListModel) {
                signOtherPlacePopup.dismiss();
                if (orderListModel == null)
                    return;
                //获取最新位置，利用Once方法
                MyLocationManager.OnceLocationData onceLocationData = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
                if (onceLocationData != null) {
                    AMapLocation location = onceLocationData.getLocation();
                    if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // Built as "longitude,latitude" with Java's default double formatting and
                        // signs kept, e.g. "116.3975,39.9087". The trajectory upload instead drops
                        // signs and uses six decimals.
                        viewModel.location =location.getLongitude()+","+location.getLatitude();
                    }
                }
                viewModel.orderComplete(orderListModel);
            }
        });
    }

    /**
     * Replaces popup with a new SignAndClockPopup for this order, so refreshEvent and
     * closeSignAndClockEvent always act on the latest one. Its callbacks lead to the abnormal
     * popup, to picture requests through EventBus, to the sign-elsewhere popup, or to order
     * completion.
     */
    private void showPopup(OrderModel orderListModel) {
        popup = new SignAndClockPopup(getActivity());
        popup.initData(orderListModel);
        popup.setUpLoadPhotoListener(new SignAndClockPopup.UpLoadPhotoListener() {
            @Override
            public void upLoadAbnormal(OrderModel orderListModel) {
                // The abnormal popup is reused: setData loads this order into it, and the popup is
                // shown only if it is not already on screen.
                if (orderListModel != null && abnormalPopup != null) {
                    abnormalPopup.setData(orderListModel);
                    showAbnormalPopup();
                    return;
                }
            }

            @Override
            public void getShop(int type) {
                PictureEvent pictureEvent = new PictureEvent(type);
                EventBus.getDefault().post(pictureEvent);
                // Same isRefresh rule as the abnormal popup's picture request: the next onResume
                // does not reload data.
                viewModel.isRefresh = true;
            }

            @Override
            public void complete(OrderModel orderListModel) {
                popup.dismiss();
                if (orderListModel == null)
                    return;
                // A normal sign-for reports the order's own stored coordinates as the location,
                // not a device fix.
                viewModel.location = orderListModel.getLongitude()+","+orderListModel.getLatitude();
                viewModel.orderComplete(orderListModel);
            }

            @Override
            public void signOtherPlace(OrderModel orderListModel) {
                // The sign-elsewhere popup opens on top of the sign popup, which stays open until
                // completion or a CloseSignAndClockEvent.
                if (orderListModel != null && signOtherPlacePopup != null) {
                    signOtherPlacePopup.setData(orderListModel);
                    showSignOtherPlacePopup();
                    return;
                }
            }

            @Override
            public void completeMulti(List<OrderModel> orderListModels) {}
        });
        // popup was created just above, so this check normally passes and the new popup is shown.
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void showAbnormalPopup() {
        if (!abnormalPopup.isShowing()) {
            abnormalPopup.showPopupWindow();
        }
    }

    private void showSignOtherPlacePopup() {
        if (!signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.showPopupWindow();
        }
    }

    /**
     * Sticky, so an event posted before this fragment subscribed is still delivered when it
     * subscribes. The event's type picks the target: 3 goes to abnormalPopup, 2, 4, 5, 9 and 10 go
     * to popup, and 6, 7, 8, 11 and 12 go to signOtherPlacePopup. Other types, and events whose
     * target popup is null, change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(SetPicToPopupEvent setPicToPopupEvent) {
        if (setPicToPopupEvent.getType()==3){
            if (abnormalPopup!=null){
                abnormalPopup.setUrl(setPicToPopupEvent.getUrl());
                return;
            }
        }else if(setPicToPopupEvent.getType()==2||setPicToPopupEvent.getType()==4||setPicToPopupEvent.getType()==5 || setPicToPopupEvent.getType() == 9 || setPicToPopupEvent.getType() == 10){
            if (popup!=null){
                popup.setData(setPicToPopupEvent.getType(),setPicToPopupEvent.getUrl());
                return;
            }
        }else if(setPicToPopupEvent.getType()==6 || setPicToPopupEvent.getType() == 7||setPicToPopupEvent.getType() == 8||setPicToPopupEvent.getType()==11|| setPicToPopupEvent.getType() == 12){
            if (signOtherPlacePopup!=null){
                signOtherPlacePopup.setUrl(setPicToPopupEvent.getType(),setPicToPopupEvent.getUrl());
                return;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void hasLocationEvent(AgreeLocationPermissionEvent agreeLocationPermissionEvent) {

    }

    /**
     * Closes the sign popup and the sign-elsewhere popup if they are showing. The abnormal popup
     * is left alone.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeSignAndClockEvent(CloseSignAndClockEvent closeSignAndClockEvent) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if(signOtherPlacePopup!=null&&signOtherPlacePopup.isShowing()){
            signOtherPlacePopup.dismiss();
        }
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * 初始化地图
     */
    private void initMap() {

        // The guard makes initMap idempotent, so repeated calls from onResume neither add
        // listeners again nor reset the map. Until this runs, mAMap is null and drawing is
        // skipped.
        if (mAMap == null) {
            mAMap = binding.mapView.getMap();
            // Turns on the map's own location layer, which is separate from locationClient and its
            // trajectory uploads.
            mAMap.setMyLocationEnabled(true);
            UiSettings mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setTiltGesturesEnabled(false);
            mUiSettings.setRotateGesturesEnabled(false);

            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on empty map closes the open info window and forgets its marker, so
                    // the next marker tap opens fresh.
                    if (mCurrentMarker != null && mCurrentMarker.isInfoWindowShown()) {
                        mCurrentMarker.hideInfoWindow();
                        mCurrentMarker = null;
                    }
                }
            });

            mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    LogUtils.e("", "123456");
                    // Every touch builds and applies a new MyLocationStyle with the location dot
                    // shown and myLocationType 5.
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    myLocationStyle.showMyLocation(true);
                    myLocationStyle.myLocationType(5);
                    mAMap.setMyLocationStyle(myLocationStyle);
                }
            });

            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Worked case: tap A, and A's window opens and A is remembered. Tap B, and A's
                    // window closes and B's opens. Tap B again, and B's window closes and nothing
                    // is remembered. Returning true marks the click as handled, so the SDK's
                    // default marker-click handling does not run as well.
                    if (mCurrentMarker != null && mCurrentMarker != marker && mCurrentMarker.isInfoWindowShown()) {
                        mCurrentMarker.hideInfoWindow();
                    }
                    if (!marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                        mCurrentMarker = marker;
                    } else {
                        mCurrentMarker = null;
                        marker.hideInfoWindow();
                    }

                    return true;
                }
            });
            // Shows the map's satellite image approval number after the "审图号：" prefix. This runs
            // only once, on the first successful initMap.
            binding.tvMapNo.setText("审图号："+mAMap.getSatelliteImageApprovalNumber());
            LogUtils.e(this,"123456"+mAMap.getSatelliteImageApprovalNumber());
        }

    }

    /**
     * 在地图上添加标记点
     * @param type 标记类型，决定所用图标
     * @param positon 路顺序号，用于选取带序号的图标
     */
    private void setPoint(int type,int positon,double latitude, double longitude, String title, String snippet) {
        // The type picks the icon: 6 ic_map_warehouse, 5 ic_map_cancel, 4 ic_map_close, 3 a
        // numbered done icon, 2 ic_map_end, 1 ic_map_start, and any other value a numbered point
        // icon. An empty title or snippet is left unset, so the info window shows only what was
        // given.
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng point = new LatLng(latitude, longitude);
        markerOptions.position(point);
        if (!TextUtils.isEmpty(title)) {
            markerOptions.title(title);
        }
        if (!TextUtils.isEmpty(snippet)) {
            markerOptions.snippet(snippet);
        }
        markerOptions.draggable(true);

        if (type == 6) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_map_warehouse)));
        }else if (type == 5) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_map_cancel)));
        } else if (type == 4) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_map_close)));
        }else if (type == 3) {
            // Sequences above 99 get the plain unnumbered icon. Sequences 1..99 index donePointPics
            // at positon-1. A sequence of 0 or below returns here, and no marker is added.
            if (positon>99){
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_point_ywc)));
            }else {
                LogUtils.e("","position="+positon);
                if (positon<=0)
                    return;
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), donePointPics[positon-1])));
            }

        } else if (type == 2) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_map_end)));
        } else if (type == 1) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_map_start)));
        } else {
            // Same range rule as type 3: 1..99 get a numbered icon, above 99 the plain
            // ic_map_point, and 0 or below adds no marker.
            if (positon>99){
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_map_point)));
            }else {
                LogUtils.e("","position="+positon);
                if (positon<=0)
                    return;
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), pointPics[positon-1])));
            }

        }
        // A flat marker lies on the map plane instead of facing the screen.
        markerOptions.setFlat(true);
        // Without a map the finished options are thrown away, so markers asked for before initMap
        // are lost rather than queued.
        if (mAMap != null) {
            mAMap.addMarker(markerOptions);
        }
    }

    /**
     * Each entry is "longitude,latitude". For example, "116.4,39.9" becomes LatLng(39.9, 116.4).
     * Entries that do not split into exactly two parts, or that fail to parse, are skipped without
     * notice. The line is 10 px wide and opaque green (56, 178, 11), and a polyline is added even
     * when no point survives.
     */
    private void setLine(List<String> lines) {
        List<LatLng> points = new ArrayList<>();
        for (String s : lines) {
            String[] coordinates = s.split(",");
            if (coordinates == null || coordinates.length != 2)
                continue;
            try {
                LatLng latLng = new LatLng(Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
                points.add(latLng);
            } catch (Exception e) {

            }

        }
        if (mAMap != null) {
            mAMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.argb(255, 56, 178, 11)));
        }
    }

    @Override
    protected Class<MapViewModel> getViewModelClass() {
        return MapViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.lineModelMutableLiveData.observe(this, new Observer<LineModel>() {
            @Override
            public void onChanged(LineModel lineModel) {
                // No current line: location upload stops, the route views and order list are
                // hidden and emptied, llCk is shown, and the map is cleared. Only the warehouse
                // marker is drawn again, and only if the apply model has both coordinates and they
                // parse.
                if (lineModel == null) {
                    stopLocation();
                    binding.llStatus.setVisibility(View.GONE);
                    binding.llCk.setVisibility(View.VISIBLE);
                    lineOrderAdapter.setList(new ArrayList<>());
                    binding.llOrder.setVisibility(View.GONE);
                    binding.llUpOrDown.setVisibility(View.GONE);
                    binding.ivGuide.setVisibility(View.GONE);
                    binding.ivLine.setVisibility(View.GONE);
                    if (mAMap != null) {
                        mAMap.clear();
                    }
                    if (viewModel.applyModelMutableLiveData.getValue() == null || viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo() == null)
                        return;
                    try {
                        // Both strings must be non-empty. A value that fails to parse throws
                        // inside the try, and the marker is left out.
                        if (!TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLatitude()) && !TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLongitude()))
                            setPoint(6,1,Double.parseDouble(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLatitude()),Double.parseDouble(viewModel.applyModelMutableLiveData.getValue().getWarehouseInfo().getLongitude()),"","");
                    } catch (Exception e) {

                    }
                    return;
                }
                binding.llOrder.setVisibility(View.VISIBLE);
                binding.llUpOrDown.setVisibility(View.VISIBLE);
                binding.llStatus.setVisibility(View.VISIBLE);
                binding.llCk.setVisibility(View.GONE);
                binding.lineStatusLayout.tvOrderId.setText(lineModel.getLineCode());
                binding.lineStatusLayout.tvDriverCode.setText(lineModel.getVehicleCode());
                // Statuses 0 to 3 fill the four-step strip one step at a time: finished steps get
                // ic_select and M0, the current step gets ic_status_wait, and later steps get
                // ic_status_not and grey. Status 2 also starts location upload and status 3 stops
                // it. Any value outside 0 to 3 leaves the strip as it was.
                switch (lineModel.getLineStatus()) {
                    case 0:
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.ivPSZ.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.ivYWC.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.lineStatusLayout.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.lineStatusLayout.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.ivGuide.setVisibility(View.VISIBLE);
                        binding.ivLine.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.ivPSZ.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.ivYWC.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.lineStatusLayout.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.ivGuide.setVisibility(View.VISIBLE);
                        binding.ivLine.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.lineStatusLayout.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                        binding.lineStatusLayout.ivDZH.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivDFC.setImageResource(R.mipmap.ic_select);
                        binding.lineStatusLayout.ivPSZ.setImageResource(R.mipmap.ic_status_wait);
                        binding.lineStatusLayout.ivYWC.setImageResource(R.mipmap.ic_status_not);
                        binding.lineStatusLayout.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                        binding.lineStatusLayout.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                        binding.ivGuide.setVisibility(View.GONE);
                        binding.ivLine.setVisibility(View.VISIBLE);
                        // Only status 2 starts upload. startLocation stops the client before
                        // starting it, so a repeat status-2 emission restarts the client instead
                        // of adding a second request.
                        startLocation();
                        break;
                    case 3:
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
                        binding.ivGuide.setVisibility(View.GONE);
                        binding.ivLine.setVisibility(View.GONE);
                        stopLocation();
                        break;
                }
                // clear removes every marker and polyline, including the warehouse marker, so each
                // line-model emission starts from an empty map. Anything shown again must be drawn
                // later by the other observers.
                if(mAMap!=null){
                    mAMap.clear();
                }
                viewModel.getPointByWarehouseCode();
                viewModel.getLatestPlan(lineModel.getLineCode());
            }
        });
        // The first coordinate gets the start marker (type 1, sequence 1), then every coordinate
        // goes into setLine's polyline. A null or empty list draws nothing and leaves the map as
        // it is.
        viewModel.lineList.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (strings == null || strings.size() == 0)
                    return;
                String point = strings.get(0);
                String[] coordinates = point.split(",");
                if (coordinates != null && coordinates.length == 2) {
                    try {
                        if (!TextUtils.isEmpty(coordinates[1]) && !TextUtils.isEmpty(coordinates[0]))
                            setPoint(1,1,Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]), "", "");
                    } catch (Exception e) {

                    }
                }
                setLine(strings);
            }
        });
        // When checked is true, ivCheck is hidden. When false, it is shown. A null value leaves it
        // unchanged.
        viewModel.isCheck.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checked) {
                if (checked == null) {
                    return;
                }
                if (checked) {
                    binding.ivCheck.setVisibility(View.GONE);
                } else {
                    binding.ivCheck.setVisibility(View.VISIBLE);
                }

            }
        });
        // A null or empty list returns early, so the adapter keeps its previous rows instead of
        // being emptied. Orders that are null, or have a latitude or longitude of exactly 0, get a
        // row but no marker.
        viewModel.orderListLiveData.observe(this, new Observer<List<OrderModel>>() {
            @Override
            public void onChanged(List<OrderModel> list) {
                if (list==null||list.size()==0)
                    return;
                lineOrderAdapter.setList(list);
                for (int i=0;i<list.size();i++) {
                    OrderModel listModel = list.get(i);
                    if (listModel == null || listModel.getLatitude() == 0 || listModel.getLongitude() ==0)
                        continue;
                    // The status picks the marker type. ORDER_STATUS_YQX gets type 5 and
                    // ORDER_STATUS_WFQS gets type 4. ORDER_STATUS_YWC gets type 3, and any other
                    // status gets type 0, except that a stop whose sequence equals the list size
                    // gets type 2. For example, with 8 orders, sequence 8 gets ic_map_end and
                    // sequence 3 gets a numbered icon.
                    if (listModel.getDeliverStatus()== SPConfig.ORDER_STATUS_YQX) {
                        setPoint(5,listModel.getRouteSequence(),listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                    } else if (listModel.getDeliverStatus() == SPConfig.ORDER_STATUS_WFQS) {
                        setPoint(4,listModel.getRouteSequence(),listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                    } else if (listModel.getDeliverStatus() == SPConfig.ORDER_STATUS_YWC) {
                        if(listModel.getRouteSequence()==list.size()){
                            setPoint(2,listModel.getRouteSequence(), listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                        }else {
                            setPoint(3,listModel.getRouteSequence(),listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                        }
                    } else {
                        if(listModel.getRouteSequence()==list.size()){
                            setPoint(2, listModel.getRouteSequence(), listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                        }else {
                            setPoint(0, listModel.getRouteSequence(), listModel.getLatitude(), listModel.getLongitude(), listModel.getDeliverySerial(), listModel.getStoreName());
                        }

                    }
            }
            }
        });
        viewModel.applyModelMutableLiveData.observe(this, new Observer<ApplyModel>() {
            @Override
            public void onChanged(ApplyModel applyModel) {
                // Region text is province, city, town and street joined by single spaces. It shows
                // whenever warehouse info is present, even while a line is active.
                if(applyModel!=null&&applyModel.getWarehouseInfo()!=null) {
                    binding.tvRegion.setText(applyModel.getWarehouseInfo().getProvinceName() + " " + applyModel.getWarehouseInfo().getCityName() + " " +
                            applyModel.getWarehouseInfo().getTownName()+" "+applyModel.getWarehouseInfo().getStreetName());
                    binding.tvAddress.setText(applyModel.getWarehouseInfo().getAddress());
                    try {
                        // The warehouse marker is drawn only when there is no current line model,
                        // since that observer's clear would wipe it anyway. Empty coordinates also
                        // skip it, and a failed parse ends in the catch.
                        if (viewModel.lineModelMutableLiveData.getValue()!=null||TextUtils.isEmpty(applyModel.getWarehouseInfo().getLatitude())||
                                TextUtils.isEmpty(applyModel.getWarehouseInfo().getLongitude()))
                            return;
                        String latitude = applyModel.getWarehouseInfo().getLatitude();
                        String longitude = applyModel.getWarehouseInfo().getLongitude();
                        setPoint(6,1,Double.parseDouble(latitude),Double.parseDouble(longitude),"","");
                    } catch (Exception e) {

                    }
                }

            }
        });


    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The option is applied again, then the client is stopped and started, so one call always
        // means one fresh single-shot request. That request's listener then keeps the 30 s chain
        // going. Exceptions are only printed.
        try {
            if (null != locationClient) {
                locationClient.setLocationOption(locationOption);
                locationClient.stopLocation();
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // The pending restart is cleared before the client is touched, so the chain ends even if
        // stopping the client throws.
        restartHandler.removeCallbacksAndMessages(null);
        try {
            if (null != locationClient) {
                locationClient.stopLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by a picture request. This resume consumes the flag and skips the map check,
        // background reset, data reload and MapView.onResume exactly once.
        if (viewModel.isRefresh){
            viewModel.isRefresh = false;
            return;
        }
        // Either the map is built and llLocation hidden, or llLocation is shown so the user can
        // fix the service or the permission.
        if (LocationUtil.isLocationEnabled() && !LocationUtil.isLocationPermissionDenied()) {
            initMap();
            binding.llLocation.setVisibility(View.GONE);
        } else {
            binding.llLocation.setVisibility(View.VISIBLE);
        }
        if (locationClient != null) {
            // Turns off the background mode that onStop may have switched on; the argument true
            // asks the SDK to remove its notification as well.
            locationClient.disableBackgroundLocation(true);
        }
        // Reloads the view model's data on each normal resume, which sends new values to the
        // observers set up in startObserver.
        viewModel.initData();
        binding.mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cast to MyApplication to ask whether the app as a whole went to the background, not just
        // this fragment.
        MyApplication app = (MyApplication) GlobalUtils.getApplication();
        if (app.isBackground()) {
            if (locationClient != null) {

                // Background location runs only while the route is at status 2, the same status
                // that starts upload. The notification uses id 2002 and comes from
                // Util.buildNotification, and any failure is swallowed, so upload may simply stop
                // in the background.
                if (viewModel.lineModelMutableLiveData.getValue()!=null&&viewModel.lineModelMutableLiveData.getValue().getLineStatus() == 2) {
                    locationClient.disableBackgroundLocation(false);
                    try {
                        locationClient.enableBackgroundLocation(2002, Util.buildNotification(GlobalUtils.getApplication()));
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        // If the constructor or the setup throws, locationClient may stay null and location upload
        // is quietly turned off for this fragment.
        try {
            locationClient = new AMapLocationClient(GlobalUtils.getApplication());
            locationOption = getDefaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // The listener is attached once here. It is what re-arms restartHandler after every
            // fix.
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *     默认的定位参数
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption getDefaultOption(){
        // Once-location is on, so each startLocation gives one result and the listener's 30 s
        // restart makes the updates periodic. The network timeout is 30000 ms. setLocationProtocol
        // is static, so it applies to the AMapLocationClientOption class and not only to this
        // object.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        option.setGpsFirst(false);//设置是否gps优先
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setNeedAddress(true);//设置是否返回逆地理地址信息
        option.setOnceLocation(true);//设置是否单次定位
        option.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        option.setSensorEnable(false);//设置是否使用传感器
        option.setWifiScan(true); //设置是否开启wifi扫描
        option.setLocationCacheEnable(true); //设置是否使用缓存定位
        return option;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same Bundle that initView later passes back to
        // its onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * onDestroy frees the client's resources, and setting both fields to null turns later
     * startLocation, stopLocation and pending restart runnables into no-ops.
     */
    private void destroyLocation(){
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.e("","onDestroy");
        super.onDestroy();
        // The location client is destroyed before the MapView. Popups and dialogs still on screen
        // are then dismissed so they do not outlive the fragment.
        destroyLocation();
        binding.mapView.onDestroy();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (abnormalPopup != null && abnormalPopup.isShowing()) {
            abnormalPopup.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (locationServiceDialog != null && locationServiceDialog.isShowing()) {
            locationServiceDialog.dismiss();
        }
    }
}
