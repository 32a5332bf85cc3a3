/*
 * Shows the stops of one delivery line so a user can reorder them by dragging, then save the order
 * or ask for an automatic plan. Stops appear either in a five-column grid beside a map or in a
 * second full-screen list, and the isSmall flag in the view model decides which. onResume hands
 * the launching Intent to the view model. Each list posted to orderListLiveData refills both
 * adapters, clears the map, and redraws numbered markers and a connecting polyline. Releasing a
 * drag in either list posts that adapter's list back to orderListLiveData, so both views and the
 * map stay in the same order.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityAdjustOrderBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.fragment.map.adapter.AdjustOrderAdapter;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderSmallAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding and view model come from the base class, which uses getViewBinding and
 * getViewModelClass to build them.
 */
public class AdjustOrderActivity extends CyyBaseVMActivity<ActivityAdjustOrderBinding, AdjustOrderViewModel> {

    /**
     * Holds whichever confirm dialog was opened last, either the auto-plan one or the save one, so
     * onDestroy can dismiss it.
     */
    private CyyDialog dialog;

    /**
     * The line and warehouse codes travel as Intent extras and are read back when onResume passes
     * getIntent() to the view model.
     */
    public static void IntoAdjustOrderActivity(Context context, String lineCode, String warehouseCode) {
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.setClass(context, AdjustOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityAdjustOrderBinding getViewBinding() {
        return ActivityAdjustOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView needs the host's lifecycle calls forwarded to it; this onCreate pairs with the
        // onResume, onPause, onDestroy and onSaveInstanceState forwarding further down.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The list observer calls setList on both adapters, so initAdapter must have created them
        // before any order list is posted.
        initListener();
        initAdapter();
        initMap();
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> finish()).build();
        binding.tvSave.setOnClickListener(v -> initDialog());
        // Opens the simplified screen for the same line and warehouse, using the codes the view
        // model already holds.
        binding.tvSimple.setOnClickListener(v -> AdjustOrderSimpleActivity.IntoAdjustOrderSimpleActivity(getMContext(), viewModel.lineCode,viewModel.warehouseCode));
        binding.tvAuto.setOnClickListener(v -> {
            dialog = new CyyDialog(this, R.style.cyy_basic_ui_MyDialog).setMessageStyle("", 16, CyyColorUtil.getColor(R.color.W3), false);
            dialog.setTitleVisibleOrGone(1);
            dialog.setMessage("自动规划结果将立即生效,是否确认?");
            dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> dialog.dismiss())
                    .setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
                        dialog.dismiss();
                        // The auto-plan request is sent only after the user confirms; cancelling
                        // just closes the dialog.
                        viewModel.actionAutoPath();
                    })
                    .show();
        });
        binding.tvSwitch.setOnClickListener(v -> {
            // Until isSmall has a value, the tap does nothing, because the unboxing on the next
            // line would fail on null.
            if(viewModel.isSmall.getValue()==null){
                return;
            }
            boolean isSmall = viewModel.isSmall.getValue();
            // postValue is delivered to the observer later on the main thread, and that observer
            // swaps which list and the map are visible.
            viewModel.isSmall.postValue(!isSmall);
        });
    }

    //初始化地图
    private AMap mAMap;
    /**
     * The marker whose info window is open, or null; both map listeners use it so that at most one
     * window stays open.
     */
    private Marker mCurrentMarker;

    private void initMap() {
        // The privacy-consent flags are set before getMap, since the map SDK expects them before
        // the map is used.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        // The null check keeps repeated calls from attaching the listeners and settings a second
        // time.
        if (mAMap == null) {
            //初始化地图控制器对象
            mAMap = binding.mapView.getMap();
            //定位自己
            mAMap.setMyLocationEnabled(true);
            UiSettings settings = mAMap.getUiSettings();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // LOCATION_TYPE_LOCATE asks for a single location fix instead of following the user
            // continuously.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            mAMap.setMyLocationStyle(myLocationStyle);
            //设置默认定位按钮是否显示
            settings.setMyLocationButtonEnabled(true);
            //设置缩放按钮是否显示
            settings.setZoomControlsEnabled(true);
            //设置地图是否可以手势倾斜
            settings.setTiltGesturesEnabled(false);
            //设置地图是否可以手势旋转
            settings.setRotateGesturesEnabled(false);

            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on empty map closes the open info window and clears the tracked
                    // marker.
                    if (mCurrentMarker != null && mCurrentMarker.isInfoWindowShown()) {
                        mCurrentMarker.hideInfoWindow();
                        mCurrentMarker = null;
                    }
                }
            });
            //设置Marker的点击事件
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Tapping a different marker closes the previous window first. Tapping the
                    // same marker again falls through to the else branch and closes it.
                    if (mCurrentMarker != null && mCurrentMarker != marker && mCurrentMarker.isInfoWindowShown()) {
                        mCurrentMarker.hideInfoWindow();
                    }
                    //显示点击图标的infoWindow
                    if (!marker.isInfoWindowShown()) {
                        marker.showInfoWindow();
                        mCurrentMarker = marker;
                    } else {//关闭已显示的infoWindow
                        // Returning true below stops the map's default marker handling, so this
                        // toggle is the only response to a tap.
                        mCurrentMarker = null;
                        marker.hideInfoWindow();
                    }
                    //消耗
                    return true;
                }
            });
        }
    }

    /**
     * Adapter for the five-column grid; its list is the one the save dialog sends to sortList.
     */
    private LineOrderSmallAdapter smallAdapter;
    private AdjustOrderAdapter adjustOrderAdapter;
    private GridLayoutManager gridLayoutManager;

    private void initDialog() {
        // The dialog field is shared with the auto-plan confirm, so a new one is built each time.
        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessageStyle("是否保存调整后路顺？",
                16, CyyColorUtil.getColor(R.color.W1), true);
        dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3)
                , () -> dialog.dismiss())
                .setYesOnclickListener("保存", CyyColorUtil.getColor(R.color.M0)
                        , () -> {
                            dialog.dismiss();
                            // Saving sends the grid's current order. Drags in the big list reach
                            // the grid through clearView, orderListLiveData and the observer, and
                            // an empty grid sends nothing.
                            if (smallAdapter.getData() != null && smallAdapter.getData().size() > 0) {
                                viewModel.sortList(smallAdapter.getData());
                            }
                        })
                .show();
        // The title is hidden only after show, once the dialog has been created.
        dialog.setTitleVisibleOrGone(1);
    }

    private void initAdapter() {
        smallAdapter = new LineOrderSmallAdapter();
        smallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderModel model = smallAdapter.getItem(position);
                // Stops with no model, or with a latitude or longitude of exactly 0, are treated
                // as unlocated, and the camera does not move.
                if (model == null || model.getLatitude() == 0 || model.getLongitude() == 0) {
                    return;
                }
                LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
                // Centers on the stop at zoom 14 with no tilt and a 30 degree bearing; moveCamera
                // below jumps there without animation.
                CameraPosition cameraPosition = new CameraPosition(latLng  //中心点
                        , 14f  //缩放级别
                        , 0  //倾斜角
                        , 30);//偏向角
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                if (mAMap != null) {
                    mAMap.moveCamera(cameraUpdate);
                }

            }
        });
        // Five columns, so items can move sideways as well as vertically, which is why all four
        // drag directions are allowed below.
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(smallAdapter);

        // Drag-only touch handling for the grid: swipe flags are 0, so onSwiped is never triggered
        // and is left empty.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //定义拖拽的方向
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT |
                        ItemTouchHelper.DOWN;
                //不允许滑动
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //1.起始位置
                int from = viewHolder.getAdapterPosition();
                //2.目标位置
                int to = target.getAdapterPosition();
                // onMove reorders only the adapter's backing list. The view model is not told
                // until the finger lifts in clearView.
                if (smallAdapter.getData() != null && smallAdapter.getData().size() != 0) {
                    //3.把List中的元素从起始位置移到目标位置
                    List<OrderModel> list = smallAdapter.getData();
                    // Remove-then-insert moves one item. Example: [A,B,C,D,E] with from=1 and to=3
                    // removes B to give [A,C,D,E], then inserts at 3 to give [A,C,D,B,E].
                    list.add(to, list.remove(from));
                    // notifyItemMoved animates the single move without rebinding every cell, which
                    // keeps the drag smooth.
                    smallAdapter.notifyItemMoved(from, to);
                }
                LogUtils.e("", "111" + DataUtils.getString(smallAdapter.getData()));
                // Returning true tells ItemTouchHelper the move was applied, so the drag keeps
                // following the finger.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            /**
             * long press 长按选中Item的时候开始调用
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            //手指松开的时候还原View的状态
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                LogUtils.e("", "222" + DataUtils.getString(smallAdapter.getData()));
                // Posting the adapter's list reruns the list observer, which resets both adapters
                // and redraws the markers and line in the new order.
                viewModel.orderListLiveData.postValue(smallAdapter.getData());
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        adjustOrderAdapter = new AdjustOrderAdapter();
        // Same camera jump as the grid's click listener, but for an item in the big list.
        adjustOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderModel model = adjustOrderAdapter.getItem(position);
                if (model == null || model.getLatitude() == 0 || model.getLongitude() == 0) {
                    return;
                }
                LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
                CameraPosition cameraPosition = new CameraPosition(latLng  //中心点
                        , 14f  //缩放级别
                        , 0  //倾斜角
                        , 30);//偏向角
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                if (mAMap != null) {
                    mAMap.moveCamera(cameraUpdate);
                }
            }
        });
        // The 12dp spacing is converted to pixels before it is handed to the item decoration.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(CyyDimenUtil.dp2px(12f));
        binding.bigRecyclerView.addItemDecoration(spaceItemDecoration);
        binding.bigRecyclerView.setAdapter(adjustOrderAdapter);

        // Drag handling for the big list: only UP and DOWN are allowed, and swiping is disabled.
        ItemTouchHelper bigItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //定义拖拽的方向
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                //不允许滑动
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //1.起始位置
                int from = viewHolder.getAdapterPosition();
                //2.目标位置
                int to = target.getAdapterPosition();
                if (adjustOrderAdapter.getData() != null && adjustOrderAdapter.getData().size() != 0) {
                    //3.把List中的元素从起始位置移到目标位置
                    List<OrderModel> list = adjustOrderAdapter.getData();
                    // Same remove-then-insert move as the grid, applied to the big list's backing
                    // data.
                    list.add(to, list.remove(from));
                    adjustOrderAdapter.notifyItemMoved(from, to);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            /**
             * long press 长按选中Item的时候开始调用
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            //手指松开的时候还原View的状态
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // On release, the big list's order is posted so the grid and the map markers
                // follow it.
                viewModel.orderListLiveData.postValue(adjustOrderAdapter.getData());
            }
        });
        bigItemTouchHelper.attachToRecyclerView(binding.bigRecyclerView);
    }


    @Override
    protected Class<AdjustOrderViewModel> getViewModelClass() {
        return AdjustOrderViewModel.class;
    }

    //图标
    private int[] pointPics = new int[]{
            R.mipmap.ic_point1, R.mipmap.ic_point2, R.mipmap.ic_point3, R.mipmap.ic_point4, R.mipmap.ic_point5,
            R.mipmap.ic_point6, R.mipmap.ic_point7, R.mipmap.ic_point8, R.mipmap.ic_point9, R.mipmap.ic_point10,
            R.mipmap.ic_point11, R.mipmap.ic_point12, R.mipmap.ic_point13, R.mipmap.ic_point14, R.mipmap.ic_point15,
            R.mipmap.ic_point16, R.mipmap.ic_point17, R.mipmap.ic_point18, R.mipmap.ic_point19, R.mipmap.ic_point20,
            R.mipmap.ic_point21, R.mipmap.ic_point22, R.mipmap.ic_point23, R.mipmap.ic_point24, R.mipmap.ic_point25,
            R.mipmap.ic_point26, R.mipmap.ic_point27, R.mipmap.ic_point28, R.mipmap.ic_point29, R.mipmap.ic_point30,
            R.mipmap.ic_point31, R.mipmap.ic_point32, R.mipmap.ic_point33, R.mipmap.ic_point34, R.mipmap.ic_point35,
            R.mipmap.ic_point36, R.mipmap.ic_point37, R.mipmap.ic_point38, R.mipmap.ic_point39, R.mipmap.ic_point40,
            R.mipmap.ic_point41, R.mipmap.ic_point42, R.mipmap.ic_point43, R.mipmap.ic_point44, R.mipmap.ic_point45,
            R.mipmap.ic_point46, R.mipmap.ic_point47, R.mipmap.ic_point48, R.mipmap.ic_point49, R.mipmap.ic_point50,
            R.mipmap.ic_point51, R.mipmap.ic_point52, R.mipmap.ic_point53, R.mipmap.ic_point54, R.mipmap.ic_point55,
            R.mipmap.ic_point56, R.mipmap.ic_point57, R.mipmap.ic_point58, R.mipmap.ic_point59, R.mipmap.ic_point60,
            R.mipmap.ic_point61, R.mipmap.ic_point62, R.mipmap.ic_point63, R.mipmap.ic_point64, R.mipmap.ic_point65,
            R.mipmap.ic_point66, R.mipmap.ic_point67, R.mipmap.ic_point68, R.mipmap.ic_point69, R.mipmap.ic_point70,
            R.mipmap.ic_point71, R.mipmap.ic_point72, R.mipmap.ic_point73, R.mipmap.ic_point74, R.mipmap.ic_point75,
            R.mipmap.ic_point76, R.mipmap.ic_point77, R.mipmap.ic_point78, R.mipmap.ic_point79, R.mipmap.ic_point80,
            R.mipmap.ic_point81, R.mipmap.ic_point82, R.mipmap.ic_point83, R.mipmap.ic_point84, R.mipmap.ic_point85,
            R.mipmap.ic_point86, R.mipmap.ic_point87, R.mipmap.ic_point88, R.mipmap.ic_point89, R.mipmap.ic_point90,
            R.mipmap.ic_point91, R.mipmap.ic_point92, R.mipmap.ic_point93, R.mipmap.ic_point94, R.mipmap.ic_point95,
            R.mipmap.ic_point96, R.mipmap.ic_point97, R.mipmap.ic_point98, R.mipmap.ic_point99,

    };

    /**
     * Adds one marker for a stop, with an icon numbered from its list index. Title and snippet are
     * set only when they are non-empty, so empty text leaves the info window without those fields.
     */
    private void setPoint(int position, double lat, double lng, String title, String snippet) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lng));
        if (!TextUtils.isEmpty(title)) {
            markerOptions.title(title);
        }
        if (!TextUtils.isEmpty(snippet)) {
            markerOptions.snippet(snippet);
        }
        markerOptions.draggable(false);//设置Marker不可拖动
        // Indices 0 to 98 map to the 99 numbered icons, so index 0 shows ic_point1 and index 98
        // shows ic_point99. From index 99 on, every stop gets the generic ic_map_point.
        if (position <= 98) {
            // A negative index returns before addMarker, so no marker is drawn.
            if (position < 0) {
                return;
            }
            markerOptions.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), pointPics[position])));
        }else{
            markerOptions.icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_point)));
        }
        // 将Marker设置为贴地显示，可以双指下拉看效果
        markerOptions.setFlat(true);
        // Markers are added only once the map exists; before initMap has run, the call has no
        // effect.
        if (mAMap != null) {
            mAMap.addMarker(markerOptions);
        }
    }

    /**
     * Joins the stops in list order with one 10-pixel opaque green polyline.
     */
    private void setLine(List<OrderModel> list) {
        List<LatLng> latLngs = new ArrayList<>();
        for (OrderModel model : list) {
            // Stops with either coordinate exactly 0 are left out of the line, so it connects only
            // located stops, in their order.
            if(model.getLongitude()==0||model.getLatitude()==0){
                continue;
            }
            try {
                LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
                latLngs.add(latLng);
            }catch (Exception e){

            }
        }

        // With no located stops, the polyline is added with an empty point list.
        if (mAMap != null) {
            mAMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).width(10).color(Color.argb(255, 56, 178, 11)));
        }
    }

    @Override
    public void startObserver() {
        // Small mode shows the grid together with the map; otherwise only the big list is shown,
        // and the map is hidden too.
        viewModel.isSmall.observe(this,isSmall->{
            if(isSmall==null){
                return;
            }
            if(isSmall){
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.bigRecyclerView.setVisibility(View.GONE);
                binding.mapView.setVisibility(View.VISIBLE);
            }else{
                binding.recyclerView.setVisibility(View.GONE);
                binding.bigRecyclerView.setVisibility(View.VISIBLE);
                binding.mapView.setVisibility(View.GONE);
            }
        });
        viewModel.orderListLiveData.observe(this, orderModels -> {
            // A null or empty list is ignored, so the previous lists and map drawing stay on
            // screen.
            if (orderModels == null || orderModels.size() == 0) {
                return;
            }
            // Each adapter gets its own getOrder result instead of sharing one list object, so a
            // drag in one list changes only that adapter's data until it is posted back.
            smallAdapter.setList(DataUtils.getOrder(orderModels));
            adjustOrderAdapter.setList(DataUtils.getOrder(orderModels));
            if (mAMap != null) {
                // The whole map is cleared first, so markers and lines from the previous order do
                // not pile up.
                mAMap.clear();
            }
            List<OrderModel> orders = DataUtils.getOrder(orderModels);
            // Any exception while drawing stops the remaining markers and the line, but the
            // observer keeps running.
            try {
                for (int i = 0; i < orders.size(); i++) {
                    OrderModel model = orders.get(i);
                    // Marker numbers come from each stop's index in the grid's filtered list.
                    setPoint(i, model.getLatitude(), model.getLongitude(), model.getDeliverySerial(), model.getStoreName());
                }
                // The line is drawn after all markers, from the same ordered list.
                setLine(orders);
            } catch (Exception e) {

            }
        });
        viewModel.successLiveData.observe(this, success -> {
            // Only a true value shows the toast; null or false are ignored.
            if (success == null || !success) {
                return;
            }
            CyyIconToast.show("修改路顺成功", 0, CyyIconToast.LEVEL_INFO);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded after super.onDestroy so the MapView releases its resources when the activity
        // is torn down.
        binding.mapView.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field releases the dialog, whose listeners refer to this activity.
        dialog = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // Runs on every resume, not only the first, so coming back from another screen asks the
        // view model for data again.
        viewModel.getData(getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded to the MapView so map rendering pauses while the activity is not visible.
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        binding.mapView.onSaveInstanceState(outState);
    }
}
