/*
 * Shows one delivery line on a map. The static launcher puts the line and warehouse codes into an
 * Intent, and initData sets up the map and passes that Intent to the view model. Two observers
 * then draw what the view model publishes: lineList becomes one marker per stop, with its icon
 * chosen from deliver status and route sequence, and trajectory becomes a start marker plus a
 * green polyline built from longitude/latitude string pairs. mAMap is created once in initMap and
 * shared by setLine and setPoint, which draw nothing while it is null; the activity forwards each
 * lifecycle step to the MapView.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityTrajectoryBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName:         TrajectoryActivity
 */
public class TrajectoryActivity extends CyyBaseVMActivity<ActivityTrajectoryBinding, TrajectoryViewModel> {

    /**
     * 高德地图控制器
     */
    private AMap mAMap;
    /**
     * Numbered stop icons; entry i is the icon for route sequence i + 1. setPoint reads it only
     * for sequences 1 to 99 and uses a shared icon above that.
     */
    private int[] pointPics = {
            R.mipmap.ic_point1,
            R.mipmap.ic_point2,
            R.mipmap.ic_point3,
            R.mipmap.ic_point4,
            R.mipmap.ic_point5,
            R.mipmap.ic_point6,
            R.mipmap.ic_point7,
            R.mipmap.ic_point8,
            R.mipmap.ic_point9,
            R.mipmap.ic_point10,
            R.mipmap.ic_point11,
            R.mipmap.ic_point12,
            R.mipmap.ic_point13,
            R.mipmap.ic_point14,
            R.mipmap.ic_point15,
            R.mipmap.ic_point16,
            R.mipmap.ic_point17,
            R.mipmap.ic_point18,
            R.mipmap.ic_point19,
            R.mipmap.ic_point20,
            R.mipmap.ic_point21,
            R.mipmap.ic_point22,
            R.mipmap.ic_point23,
            R.mipmap.ic_point24,
            R.mipmap.ic_point25,
            R.mipmap.ic_point26,
            R.mipmap.ic_point27,
            R.mipmap.ic_point28,
            R.mipmap.ic_point29,
            R.mipmap.ic_point30,
            R.mipmap.ic_point31,
            R.mipmap.ic_point32,
            R.mipmap.ic_point33,
            R.mipmap.ic_point34,
            R.mipmap.ic_point35,
            R.mipmap.ic_point36,
            R.mipmap.ic_point37,
            R.mipmap.ic_point38,
            R.mipmap.ic_point39,
            R.mipmap.ic_point40,
            R.mipmap.ic_point41,
            R.mipmap.ic_point42,
            R.mipmap.ic_point43,
            R.mipmap.ic_point44,
            R.mipmap.ic_point45,
            R.mipmap.ic_point46,
            R.mipmap.ic_point47,
            R.mipmap.ic_point48,
            R.mipmap.ic_point49,
            R.mipmap.ic_point50,
            R.mipmap.ic_point51,
            R.mipmap.ic_point52,
            R.mipmap.ic_point53,
            R.mipmap.ic_point54,
            R.mipmap.ic_point55,
            R.mipmap.ic_point56,
            R.mipmap.ic_point57,
            R.mipmap.ic_point58,
            R.mipmap.ic_point59,
            R.mipmap.ic_point60,
            R.mipmap.ic_point61,
            R.mipmap.ic_point62,
            R.mipmap.ic_point63,
            R.mipmap.ic_point64,
            R.mipmap.ic_point65,
            R.mipmap.ic_point66,
            R.mipmap.ic_point67,
            R.mipmap.ic_point68,
            R.mipmap.ic_point69,
            R.mipmap.ic_point70,
            R.mipmap.ic_point71,
            R.mipmap.ic_point72,
            R.mipmap.ic_point73,
            R.mipmap.ic_point74,
            R.mipmap.ic_point75,
            R.mipmap.ic_point76,
            R.mipmap.ic_point77,
            R.mipmap.ic_point78,
            R.mipmap.ic_point79,
            R.mipmap.ic_point80,
            R.mipmap.ic_point81,
            R.mipmap.ic_point82,
            R.mipmap.ic_point83,
            R.mipmap.ic_point84,
            R.mipmap.ic_point85,
            R.mipmap.ic_point86,
            R.mipmap.ic_point87,
            R.mipmap.ic_point88,
            R.mipmap.ic_point89,
            R.mipmap.ic_point90,
            R.mipmap.ic_point91,
            R.mipmap.ic_point92,
            R.mipmap.ic_point93,
            R.mipmap.ic_point94,
            R.mipmap.ic_point95,
            R.mipmap.ic_point96,
            R.mipmap.ic_point97,
            R.mipmap.ic_point98,
            R.mipmap.ic_point99
    };
    /**
     * Numbered icons for stops with deliver status 3, indexed like pointPics: sequence 5 uses
     * donePointPics[4].
     */
    private int[] donePointPics = {
            R.mipmap.ic_point_ywc_1,
            R.mipmap.ic_point_ywc_2,
            R.mipmap.ic_point_ywc_3,
            R.mipmap.ic_point_ywc_4,
            R.mipmap.ic_point_ywc_5,
            R.mipmap.ic_point_ywc_6,
            R.mipmap.ic_point_ywc_7,
            R.mipmap.ic_point_ywc_8,
            R.mipmap.ic_point_ywc_9,
            R.mipmap.ic_point_ywc_10,
            R.mipmap.ic_point_ywc_11,
            R.mipmap.ic_point_ywc_12,
            R.mipmap.ic_point_ywc_13,
            R.mipmap.ic_point_ywc_14,
            R.mipmap.ic_point_ywc_15,
            R.mipmap.ic_point_ywc_16,
            R.mipmap.ic_point_ywc_17,
            R.mipmap.ic_point_ywc_18,
            R.mipmap.ic_point_ywc_19,
            R.mipmap.ic_point_ywc_20,
            R.mipmap.ic_point_ywc_21,
            R.mipmap.ic_point_ywc_22,
            R.mipmap.ic_point_ywc_23,
            R.mipmap.ic_point_ywc_24,
            R.mipmap.ic_point_ywc_25,
            R.mipmap.ic_point_ywc_26,
            R.mipmap.ic_point_ywc_27,
            R.mipmap.ic_point_ywc_28,
            R.mipmap.ic_point_ywc_29,
            R.mipmap.ic_point_ywc_30,
            R.mipmap.ic_point_ywc_31,
            R.mipmap.ic_point_ywc_32,
            R.mipmap.ic_point_ywc_33,
            R.mipmap.ic_point_ywc_34,
            R.mipmap.ic_point_ywc_35,
            R.mipmap.ic_point_ywc_36,
            R.mipmap.ic_point_ywc_37,
            R.mipmap.ic_point_ywc_38,
            R.mipmap.ic_point_ywc_39,
            R.mipmap.ic_point_ywc_40,
            R.mipmap.ic_point_ywc_41,
            R.mipmap.ic_point_ywc_42,
            R.mipmap.ic_point_ywc_43,
            R.mipmap.ic_point_ywc_44,
            R.mipmap.ic_point_ywc_45,
            R.mipmap.ic_point_ywc_46,
            R.mipmap.ic_point_ywc_47,
            R.mipmap.ic_point_ywc_48,
            R.mipmap.ic_point_ywc_49,
            R.mipmap.ic_point_ywc_50,
            R.mipmap.ic_point_ywc_51,
            R.mipmap.ic_point_ywc_52,
            R.mipmap.ic_point_ywc_53,
            R.mipmap.ic_point_ywc_54,
            R.mipmap.ic_point_ywc_55,
            R.mipmap.ic_point_ywc_56,
            R.mipmap.ic_point_ywc_57,
            R.mipmap.ic_point_ywc_58,
            R.mipmap.ic_point_ywc_59,
            R.mipmap.ic_point_ywc_60,
            R.mipmap.ic_point_ywc_61,
            R.mipmap.ic_point_ywc_62,
            R.mipmap.ic_point_ywc_63,
            R.mipmap.ic_point_ywc_64,
            R.mipmap.ic_point_ywc_65,
            R.mipmap.ic_point_ywc_66,
            R.mipmap.ic_point_ywc_67,
            R.mipmap.ic_point_ywc_68,
            R.mipmap.ic_point_ywc_69,
            R.mipmap.ic_point_ywc_70,
            R.mipmap.ic_point_ywc_71,
            R.mipmap.ic_point_ywc_72,
            R.mipmap.ic_point_ywc_73,
            R.mipmap.ic_point_ywc_74,
            R.mipmap.ic_point_ywc_75,
            R.mipmap.ic_point_ywc_76,
            R.mipmap.ic_point_ywc_77,
            R.mipmap.ic_point_ywc_78,
            R.mipmap.ic_point_ywc_79,
            R.mipmap.ic_point_ywc_80,
            R.mipmap.ic_point_ywc_81,
            R.mipmap.ic_point_ywc_82,
            R.mipmap.ic_point_ywc_83,
            R.mipmap.ic_point_ywc_84,
            R.mipmap.ic_point_ywc_85,
            R.mipmap.ic_point_ywc_86,
            R.mipmap.ic_point_ywc_87,
            R.mipmap.ic_point_ywc_88,
            R.mipmap.ic_point_ywc_89,
            R.mipmap.ic_point_ywc_90,
            R.mipmap.ic_point_ywc_91,
            R.mipmap.ic_point_ywc_92,
            R.mipmap.ic_point_ywc_93,
            R.mipmap.ic_point_ywc_94,
            R.mipmap.ic_point_ywc_95,
            R.mipmap.ic_point_ywc_96,
            R.mipmap.ic_point_ywc_97,
            R.mipmap.ic_point_ywc_98,
            R.mipmap.ic_point_ywc_99
    };

    /**
     * 进入轨迹页面
     *
     * @param context
     * @param warehouseCode 仓库id
     * @param lineCode    线路id
     */
    public static void IntoTrajectoryActivity(Context context, String lineCode, String warehouseCode) {
        // The arguments come in the order lineCode, then warehouseCode. Both are stored as string
        // extras under those exact keys, and this same Intent is what initData later passes to
        // viewModel.getData, so renaming a key here means changing it wherever the extras are
        // read.
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.setClass(context, TrajectoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityTrajectoryBinding getViewBinding() {
        return ActivityTrajectoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView gets its onCreate call here with the saved state. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest of its lifecycle, so every step
        // the activity goes through is passed on to the map.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The map is set up before the view model is asked for data. setLine and setPoint quietly
        // skip drawing while mAMap is still null, so anything published before this point would be
        // lost.
        initMap();
        binding.titleBar.setBackListener(v -> finish()).build();
        viewModel.getData(getIntent());
    }

    private void initMap() {
        // The privacy display and agreement flags are set on the map SDK each time, before getMap
        // is called below.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        //初始化地图控制器对象
        if (mAMap == null) {
            mAMap = binding.mapView.getMap();
            mAMap.setMyLocationEnabled(true);
            UiSettings uiSettings = mAMap.getUiSettings();
            // 设置显示定位按钮 并且可以点击
            uiSettings.setMyLocationButtonEnabled(true);
            // 显示缩放按钮
            uiSettings.setZoomControlsEnabled(true);
            // On every touch of the map this listener writes a log line, builds a fresh
            // MyLocationStyle with the location dot shown, and applies it to the map again.
            // Nothing here depends on where or how the map was touched.
            mAMap.setOnMapTouchListener(motionEvent -> {
                LogUtils.e("", "123456");
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                //显示定位层和小蓝点
                myLocationStyle.showMyLocation(true);
                myLocationStyle.myLocationType(5);
                mAMap.setMyLocationStyle(myLocationStyle);
            });
        }
    }

    @Override
    protected Class<TrajectoryViewModel> getViewModelClass() {
        return TrajectoryViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.lineList.observe(this, list -> {
            // A null or empty stop list draws nothing and leaves any earlier markers in place. A
            // non-empty list adds markers each time it is published; no existing markers are
            // cleared here.
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    OrderModel model = list.get(i);
                    // Null entries are skipped, and so are stops whose latitude or longitude is
                    // exactly zero, so they get no marker. Skipped entries still count toward
                    // list.size(), which the last-stop checks below compare against.
                    if (model == null || model.getLatitude() == 0 || model.getLongitude() == 0) {
                        continue;
                    }
                    // Status picks the icon. Status 4 uses the cancel icon (type 5), and status 5
                    // the close icon (type 4). Status 3 uses the donePointPics numbered icons, and
                    // any other status uses the pointPics numbered icons.
                    if (model.getDeliverStatus() == SPConfig.ORDER_STATUS_YQX) {
                        setPoint(5, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                    } else if (model.getDeliverStatus() == SPConfig.ORDER_STATUS_WFQS) {
                        setPoint(4, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                    } else if (model.getDeliverStatus() == SPConfig.ORDER_STATUS_YWC) {
                        // A stop counts as last when its route sequence equals the list size. With
                        // 8 entries, the stop with sequence 8 gets the end icon (type 2) instead
                        // of a numbered one. This check is made only for status 3 and the fallback
                        // branch; cancelled and closed stops keep their own icons even when they
                        // are last.
                        if (model.getRouteSequence() == list.size()){//最后一个
                            setPoint(2, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                        }else {
                            setPoint(3, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                        }
                    } else {
                        if (model.getRouteSequence() == list.size()) {//最后一个
                            setPoint(2, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                        } else {
                            setPoint(0, model.getRouteSequence(), model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                        }
                    }
                }
            }
        });

        // Any exception thrown while drawing the trajectory is caught and dropped here, so a bad
        // route shows nothing or only part of the line, and the page keeps running.
        viewModel.trajectory.observe(this, list -> {
            if (list != null && list.size() != 0) {
                try {
                    setLine(list);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 绘制路线
     *
     * @param list
     */
    private void setLine(List<List<String>> list) {
        // Each inner list holds longitude at index 0 and latitude at index 1, as strings. For
        // example, ["116.40", "39.90"] becomes LatLng(39.90, 116.40). The first pair alone also
        // gets the start marker (type 1, number 1, with no title or snippet), but only when both
        // strings are non-empty; if parsing fails, only that marker is lost.
        if (list == null || list.size() == 0) return;
        List<String> first = list.get(0);
        if (first != null && first.size() >= 2) {
            try {
                if (!TextUtils.isEmpty(first.get(1)) && !TextUtils.isEmpty(first.get(0))) {
                    setPoint(1, 1, Double.parseDouble(first.get(1)), Double.parseDouble(first.get(0)), "", "");
                }
            } catch (Exception e) {
            }
        }

        List<LatLng> lst = new ArrayList<>();
        for (List<String> item : list) {
            // Pairs with fewer than two strings, or that fail to parse, are dropped one by one.
            // The polyline then joins the remaining points in list order, so a bad middle point
            // links its two neighbours directly.
            if (item == null || item.size() < 2) continue;
            try {
                LatLng latLng = new LatLng(Double.parseDouble(item.get(1)), Double.parseDouble(item.get(0)));
                lst.add(latLng);
            } catch (Exception e) {
            }
        }
        // The route is drawn as a single polyline 10 pixels wide in opaque green. With mAMap still
        // null, the parsed points are built and then discarded.
        if (mAMap != null)
            mAMap.addPolyline(new PolylineOptions().
                    addAll(lst).width(10).color(Color.argb(255, 56, 178, 11)));
    }

    /**
     * 在地图上给点打标记
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void setPoint(int type, int number, double latitude, double longitude, String deliverySerial, String storeName) {
        // type chooses the icon: 6 is warehouse, 5 cancel, 4 close, 3 numbered done icon, 2 end, 1
        // start, and any other value a numbered stop icon. number is only used for types 3 and the
        // fallback. Title and snippet are set only when deliverySerial or storeName is non-empty,
        // and every marker is draggable and lies flat on the map.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        if (!TextUtils.isEmpty(deliverySerial))
            markerOption.title(deliverySerial);
        if (!TextUtils.isEmpty(storeName))
            markerOption.snippet(storeName);
        markerOption.draggable(true);
        if (type == 6) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_warehouse)));
        } else if (type == 5) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_cancel)));
        } else if (type == 4) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_close)));
        } else  if (type == 3) {
            // Sequences 1 to 99 take donePointPics[number - 1]; for example, 12 gives donePointPics[11].
            // Above 99 the shared ic_point_ywc icon is used. Zero or negative adds no marker at
            // all.
            if (number <= 99) {
                // A sequence of zero or below returns before any icon is set or marker added, so
                // such a stop does not appear at all. Without this check, donePointPics[number -
                // 1] would be read with a negative index.
                if (number <= 0) {
                    return;
                }
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),donePointPics[number - 1])));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_point_ywc)));
            }
        } else if (type == 2) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_end)));
        } else if (type == 1) {//起点
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_start)));
        } else {//其余用中间点的
            // Same range rule as type 3, but with pointPics and, above 99, ic_map_point.
            if (number <= 99) {
                if (number <= 0) {
                    return;
                }
                // Sequence 7 reads pointPics[6], which is ic_point7. Because only sequences 1 to
                // 99 reach this line, the index stays within the 99 entries of the array.
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), pointPics[number - 1])));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_point)));
            }
        }

        //标记平贴在地图上
        markerOption.setFlat(true);
        // The options are built whatever the state, but a marker is added only once the map
        // controller exists.
        if (mAMap != null)
            mAMap.addMarker(markerOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is resumed after the activity's own onResume has run; onPause below follows
        // the same order.
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same Bundle that initView later passes to
        // binding.mapView.onCreate when the activity is re-created.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed after super.onDestroy has returned, so the base class's
        // teardown runs while the map still exists.
        binding.mapView.onDestroy();
    }
}
