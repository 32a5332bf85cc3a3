/*
 * Map screen for finding a place by text or by tapping the map. A keystroke in inputEdittext sends
 * an AMap input-tips request, and onGetInputtips shows the tips in listView. A map tap starts a
 * reverse geocode, and onRegeocodeSearched sends that address as a new tips request, so both paths
 * end in the same list. MapView lifecycle calls are forwarded from the activity. The MainViewModel
 * type is bound, but no LiveData is observed here.
 */
package com.ellevex.yykx.ui.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityMapBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.main.MainViewModel;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapActivity extends CyyBaseVMActivity<ActivityMapBinding, MainViewModel> implements Inputtips.InputtipsListener, LocationSource,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Built in init(). Map taps send their reverse-geocode queries through it, and results come
     * back to this activity.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Assigned in initMap and again in setUpMap, from the same MapView.
     */
    private AMap mAMap;


    @Override
    public ActivityMapBinding getViewBinding() {
        return ActivityMapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded
        // from the activity. The overrides below forward the others.
        binding.mapView.onCreate(savedInstanceState);
        initMap();
    }

    /**
     * No LiveData from the view model is observed on this screen.
     */
    @Override
    public void startObserver() {
    }


    @Override
    public void initData() {
        binding.inputEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String newText = s.toString().trim();
                // An empty field clears the list; any other keystroke sends a new async request with
                // the trimmed text. The city only biases results, because setCityLimit(false) lets
                // them come from anywhere. Results arrive in onGetInputtips.
                if (newText.isEmpty()) {
                    binding.listView.setAdapter(null);
                    return;
                }
                InputtipsQuery inputquery = new InputtipsQuery(newText, "合肥");
                inputquery.setCityLimit(false);//不限制在当前城市
                Inputtips inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(MapActivity.this);
                inputTips.requestInputtipsAsyn();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The privacy show and agree flags reach the SDK before the map is configured and before
     * init() constructs GeocodeSearch.
     */
    private void initMap() {
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        // The map is set up only on the first call. init() below still runs every time and
        // replaces geocoderSearch.
        if (mAMap == null) {
            mAMap = binding.mapView.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);//禁止双指旋转手势
            // zoomBy is relative: it raises the current zoom level by 6 rather than setting level
            // 6.
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6f));
            setUpMap();
        }
        init();
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {

    }

    private void init() {
        try {
            // The constructor declares AMapException. If it throws, the error is only printed and
            // geocoderSearch keeps its earlier value.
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
        // Turns on the location layer with the gps_point icon, keeps the my-location button, and
        // hides zoom controls. Tilt and rotate gestures are turned off.
        mAMap = binding.mapView.getMap();
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);// 禁止倾斜手势
        mUiSettings.setRotateGesturesEnabled(false);//禁止双指旋转手势
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        BitmapDescriptor mLocMarker = BitmapDescriptorFactory.fromResource(R.drawable.gps_point);
        myLocationStyle.myLocationIcon(mLocMarker);
        mAMap.setMyLocationStyle(myLocationStyle);

        mAMap.setOnMapClickListener(new AMap.OnMapClickListener()
        {

            @Override
            public void onMapClick(LatLng latLng) {
                LatLonPoint point = new LatLonPoint(latLng.latitude,latLng.longitude);
                // The 200 is a search radius in meters around the tapped point, and
                // GeocodeSearch.AMAP marks the point as AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                try {
                    geocoderSearch.getFromLocationAsyn(query);
                } catch (Exception e) {
                    // Any failure to start the search is rethrown unchecked, so it ends the click
                    // handler instead of being logged.
                    throw new RuntimeException(e);
                }
                LogUtils.e("","latitude="+latLng.latitude+"longitude="+latLng.longitude);
            }
        });
    }


    /**
     * A success code fills a fresh list and binds it; any other code goes to ToastUtil.showerror.
     * A null tip list with a success code leaves the current list as it is. Null entries are
     * skipped, so the row count can be smaller than the number of tips.
     */
    @Override
    public void onGetInputtips(List<Tip> inputtips, int rCode) {
        if (rCode == 1000) {
            List<HashMap<String, String>> listString = new ArrayList<>();
            if (inputtips != null) {
                int size = inputtips.size();
                for (int j = 0; j < size; j++) {
                    if (inputtips.get(j) == null) {
                        continue;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", inputtips.get(j).getName());
                    // The "address" column holds the tip's district, not a street address.
                    map.put("address", inputtips.get(j).getDistrict());
                    // Keyword and category tips come without a point.
                    if (inputtips.get(j).getPoint() != null) {
                        LogUtils.e("","latitude="+inputtips.get(j).getPoint().getLatitude()+"longitude="+inputtips.get(j).getPoint().getLongitude());
                    }
                    listString.add(map);
                }
                // A new adapter replaces the old one on each result, so only the latest request's
                // tips are shown.
                SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listString, R.layout.item_layout,
                        new String[]{"name", "address"}, new int[]{R.id.poi_field_id, R.id.poi_value_id});

                binding.listView.setAdapter(aAdapter);
                aAdapter.notifyDataSetChanged();

            }
        } else {
            ToastUtil.showerror(getApplicationContext(), rCode);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        binding.mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed first, while binding and the activity are still alive.
        binding.mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                LogUtils.e("","111="+regeocodeResult.getRegeocodeAddress().getFormatAddress());
                String newText = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                InputtipsQuery inputquery = new InputtipsQuery(newText, "合肥");
                inputquery.setCityLimit(false);//不限制在当前城市
                Inputtips inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } else {
                ToastUtil.show(MapActivity.this, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(MapActivity.this, rCode);
        }
    }

}
