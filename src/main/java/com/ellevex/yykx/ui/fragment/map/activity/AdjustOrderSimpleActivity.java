/*
 * Lets the user reorder the orders on one delivery line by dragging, then save that order. There
 * are three lists: a six-column grid of orders, a vertical list of the same orders, and a wrapping
 * list of areas that group those orders. initData sets up the title bar and adapters, then asks
 * the ViewModel to load data from the launch intent. The observers in startObserver then fill the
 * adapters: orderListLiveData fills both order lists and triggers grouping by area, and
 * orderByAreaLiveData fills the area list. A finished drag posts an adapter's list back into
 * orderListLiveData, which runs that observer again. Saving goes through a confirm dialog that
 * sends the vertical list's order to the ViewModel.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivitySimpleAdjustOrderBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderAreaAdapter;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderSmallCodeAdapter;
import com.ellevex.yykx.ui.fragment.map.adapter.SimpleAdjustOrderAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.popup.AreaPopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The three adapters hold the working copy of the route order. The drag callbacks, the area-move
 * helpers and the LiveData observers all read and mutate these same lists.
 */
public class AdjustOrderSimpleActivity extends CyyBaseVMActivity<ActivitySimpleAdjustOrderBinding, AdjustOrderViewModel> {
    /**
     * Built lazily on the first save tap, reused on later taps, and dismissed and cleared in
     * onDestroy.
     */
    private CyyDialog dialog;
    private SimpleAdjustOrderAdapter adjustOrderAdapter;
    private LineOrderSmallCodeAdapter smallAdapter;
    private LineOrderAreaAdapter lineOrderAreaAdapter;

    /**
     * The two extras set here are read back when initData passes getIntent() to viewModel.getData.
     */
    public static void IntoAdjustOrderSimpleActivity(Context context, String lineCode, String warehouseCode) {
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.setClass(context, AdjustOrderSimpleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivitySimpleAdjustOrderBinding getViewBinding() {
        return ActivitySimpleAdjustOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
        // Adapters are created before the load is requested, so the observers that call setList on
        // them find them built.
        initListener();
        initAdapter();
        viewModel.getData(getIntent());
    }

    private void initListener() {
        binding.titleBar.setRightTextBg(R.drawable.shape_gradient_8dp_main);
        binding.titleBar.setRightText("保存");
        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.B2));

        binding.titleBar.setBackListener(v -> {
            finish();
        });

        // The save button only opens the confirm dialog; nothing is sent until its confirm button
        // is pressed. build() runs after both listeners are set.
        binding.titleBar.setRightListener(v -> {
            // 保存调整结果
            initDialog();
        }).build();

        // 切换展开/收起
        binding.llUpOrDown.setOnClickListener(v -> {
            // The current state is read from the tip text, not kept in a field: "展开" on screen
            // means the grid is collapsed now. The top margin is set only on expand.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) binding.llUpOrDown.getLayoutParams());
            CharSequence expand = binding.tvTip.getText();
            if (expand.equals("展开")) {
                params.topMargin = 0;
                binding.tvTip.setText("收起");
                // 展开时动态调整 RecyclerView 高度
                binding.rvSmallOrder.setMinimumHeight(CyyDimenUtil.dp2px(350.0F));
                // With WRAP_CONTENT plus a 350dp minimum, the expanded grid grows with its content
                // but never drops below 350dp.
                binding.rvSmallOrder.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                Drawable drawable = getResources().getDrawable(R.mipmap.map_down);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set from its own minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvTip.setCompoundDrawables(null, null, drawable, null);
            } else {
                binding.tvTip.setText("展开");
                // 收起时动态调整 RecyclerView 高度
                binding.rvSmallOrder.setMinimumHeight(0);
                // The minimum height is reset to 0 first; otherwise the 350dp minimum set on
                // expand would override this 47dp single-row height.
                binding.rvSmallOrder.getLayoutParams().height = CyyDimenUtil.dp2px(47.0F); // 一行的高度
                Drawable drawable = getResources().getDrawable(R.mipmap.map_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvTip.setCompoundDrawables(null, null, drawable, null);
            }

        });
    }

    private void initAdapter() {
        smallAdapter = new LineOrderSmallCodeAdapter();

        smallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        // 使用 GridLayoutManager 实现网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        // Six spans with a span size of 1 per item gives six items per row. For example, 14 orders
        // lay out as rows of 6, 6 and 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; // 每个项目占用一列，确保一行六个
            }
        });

        binding.rvSmallOrder.setLayoutManager(gridLayoutManager);
        binding.rvSmallOrder.setAdapter(smallAdapter);

        //拖拽排序
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Grid items can move in all four directions. The swipe flags are 0, so swiping is
                // off and onSwiped is never reached.
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                if (smallAdapter.getData() != null && smallAdapter.getData().size() != 0) {
                    List<OrderModel> list = smallAdapter.getData();
                    // Remove then insert moves one item. For example, [A,B,C,D] with 0→2 becomes
                    // [B,C,D] and then [B,C,A,D]. The adapter's own list is changed in place, and
                    // notifyItemMoved animates the swap.
                    list.add(targetPosition, list.remove(sourcePosition));
                    smallAdapter.notifyItemMoved(sourcePosition, targetPosition);
                }
                LogUtils.e("", "111" + DataUtils.getString(smallAdapter.getData()));
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the dragged view at its new position.
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the drag is released. Posting the grid's list makes the
                // orderListLiveData observer regroup the areas and refill both order lists from
                // the grid's new order.
                super.clearView(recyclerView, viewHolder);
                LogUtils.e("", "222" + DataUtils.getString(smallAdapter.getData()));
                // 更新适配器数据后再通知 ViewModel
                viewModel.orderListLiveData.postValue(smallAdapter.getData());
            }
        });


        helper.attachToRecyclerView(binding.rvSmallOrder);

        adjustOrderAdapter = new SimpleAdjustOrderAdapter();

        adjustOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        // 设置item间距
        binding.bigRecyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12.0F)));
        binding.bigRecyclerView.setAdapter(adjustOrderAdapter);

        //拖拽排序
        ItemTouchHelper bigHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is allowed here, because this list is laid out in a
                // single column.
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                if (adjustOrderAdapter.getData() != null && adjustOrderAdapter.getData().size() != 0) {
                    List<OrderModel> list = adjustOrderAdapter.getData();
                    list.add(targetPosition, list.remove(sourcePosition));
                    adjustOrderAdapter.notifyItemMoved(sourcePosition, targetPosition);
                }
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // On release, the vertical list's order becomes the new order list, and the
                // observer then refills the grid to match.
                super.clearView(recyclerView, viewHolder);
                // 更新适配器数据后再通知 ViewModel
                viewModel.orderListLiveData.postValue(adjustOrderAdapter.getData());
            }
        });
        bigHelper.attachToRecyclerView(binding.bigRecyclerView);

        // 初始化区域适配器
        lineOrderAreaAdapter = new LineOrderAreaAdapter();

        // 使用 FlexboxLayoutManager 实现流式布局
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        binding.areaRecyclerView.setLayoutManager(flexboxLayoutManager);

        lineOrderAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AreaPopup areaPopup = new AreaPopup(AdjustOrderSimpleActivity.this);
                // The popup receives the tapped position and the area's key, the map key of that
                // entry.
                areaPopup.setContent(position, lineOrderAreaAdapter.getData().get(position).getKey());
                areaPopup.showPopupWindow(view);

            }
        });
        binding.areaRecyclerView.setAdapter(lineOrderAreaAdapter);

        //区域拖拽排序
        ItemTouchHelper areaHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The flexbox rows wrap, so area chips can move sideways as well as between rows.
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // 获取适配器中的位置
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                if (lineOrderAreaAdapter.getData() != null && lineOrderAreaAdapter.getData().size() != 0) {
                    // 获取区域列表
                    List<Map.Entry<String, List<OrderModel>>> areaList = lineOrderAreaAdapter.getData();
                    // 移动区域对象（包括键和值）
                    Map.Entry<String, List<OrderModel>> movedArea = areaList.remove(sourcePosition);
                    // Only this list copy of the entries is reordered; the map they came from is
                    // left unchanged.
                    areaList.add(targetPosition, movedArea);
                    
                    // 更新相关适配器的位置映射
                    updateAdapterPositions(sourcePosition, targetPosition, movedArea.getValue());
                    
                    // 通知区域适配器数据已移动
                    lineOrderAreaAdapter.notifyItemMoved(sourcePosition, targetPosition);
                }
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 更新适配器数据后再通知 ViewModel
                viewModel.orderListLiveData.postValue(adjustOrderAdapter.getData());
            }
        });
        areaHelper.attachToRecyclerView(binding.areaRecyclerView);
    }

    /**
     * Moves one area's orders as a block in both order lists. Empty areas return at once. Any
     * exception falls back to rebuilding both lists from the ViewModel's current order list.
     */
    private void updateAdapterPositions(int areaFromPosition, int areaToPosition, List<OrderModel> areaOrders) {
        if (areaOrders == null || areaOrders.isEmpty()) {
            return;
        }
        
        try {
            // 计算每个适配器中该区域订单的起始位置
            int smallOrderStartPosition = calculatePositionInAdapter(smallAdapter.getData(), areaFromPosition);
            int smallOrderEndPosition = calculatePositionInAdapter(smallAdapter.getData(), areaToPosition);
            
            int bigOrderStartPosition = calculatePositionInAdapter(adjustOrderAdapter.getData(), areaFromPosition);
            int bigOrderEndPosition = calculatePositionInAdapter(adjustOrderAdapter.getData(), areaToPosition);
            
            LogUtils.d("AdjustOrder", String.format("区域位置: %d -> %d, 小订单位置: %d -> %d, 大订单位置: %d -> %d",
                areaFromPosition, areaToPosition,
                smallOrderStartPosition, smallOrderEndPosition,
                bigOrderStartPosition, bigOrderEndPosition));
            
            // 更新小订单适配器
            if (smallAdapter.getData() != null && smallAdapter.getData().size() > 0) {
                // notifyDataSetChanged is used because a whole block of rows moved, not a single
                // item.
                updateAdapterData(smallAdapter.getData(), areaOrders, smallOrderStartPosition, smallOrderEndPosition);
                smallAdapter.notifyDataSetChanged();
            }
            
            // 更新大订单适配器
            if (adjustOrderAdapter.getData() != null && adjustOrderAdapter.getData().size() > 0) {
                updateAdapterData(adjustOrderAdapter.getData(), areaOrders, bigOrderStartPosition, bigOrderEndPosition);
                adjustOrderAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("AdjustOrder", "更新适配器位置失败: " + e.getMessage());
            // 如果更新失败，直接重新同步数据
            syncAllAdapterData();
        }
    }
    
    /**
     * 计算区域在适配器中的起始位置
     */
    private int calculatePositionInAdapter(List<OrderModel> adapterData, int areaIndex) {
        if (adapterData == null || adapterData.isEmpty()) {
            return 0;
        }
        
        int position = 0;
        
        // 计算从区域列表第一个区域到指定区域之前的订单总数
        for (int i = 0; i < areaIndex; i++) {
            // Indexes past the end of the area list add nothing.
            if (lineOrderAreaAdapter.getData() != null && i < lineOrderAreaAdapter.getData().size()) {
                List<OrderModel> areaOrders = lineOrderAreaAdapter.getData().get(i).getValue();
                if (areaOrders != null) {
                    position += areaOrders.size();
                }
            }
        }
        
        return Math.min(position, adapterData.size());
    }
    
    /**
     * 更新适配器数据
     */
    private void updateAdapterData(List<OrderModel> adapterData, List<OrderModel> areaOrders, int fromPosition, int toPosition) {
        if (adapterData == null || areaOrders == null || areaOrders.isEmpty()) {
            return;
        }
        
        try {
            // 从适配器中移除区域内的所有订单
            for (OrderModel order : areaOrders) {
                // remove(Object) matches by equals and drops the first match. An order that is not
                // in the list is skipped, since remove just returns false.
                adapterData.remove(order);
            }
            
            // 计算插入位置
            int insertPosition = Math.min(toPosition, adapterData.size());
            
            // 按正确的顺序插入订单
            for (int i = areaOrders.size() - 1; i >= 0; i--) {
                adapterData.add(insertPosition, areaOrders.get(i));
            }
            
            LogUtils.d("AdjustOrder", String.format("更新适配器数据: 从位置%d移动到位置%d, 订单数量: %d", 
                fromPosition, insertPosition, areaOrders.size()));
        } catch (Exception e) {
            // The error is logged and dropped, and the caller still calls notifyDataSetChanged on
            // the list as it stands.
            LogUtils.e("AdjustOrder", "更新适配器数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 重新同步整个适配器数据
     */
    private void syncAllAdapterData() {
        try {
            // 同步所有数据
            if (viewModel.orderListLiveData.getValue() != null) {
                List<OrderModel> allOrders = viewModel.orderListLiveData.getValue();
                // Each adapter is given the result of its own DataUtils.getOrder call.
                adjustOrderAdapter.setList(DataUtils.getOrder(allOrders));
                smallAdapter.setList(DataUtils.getOrder(allOrders));
                LogUtils.d("AdjustOrder", "已同步所有适配器数据");
            }
        } catch (Exception e) {
            LogUtils.e("AdjustOrder", "同步适配器数据失败: " + e.getMessage());
        }
    }


    @Override
    protected Class<AdjustOrderViewModel> getViewModelClass() {
        return AdjustOrderViewModel.class;
    }

    /**
     * Builds map points from the orders. An order counts as having no location if either
     * coordinate is exactly 0; for example, (31.2, 0) is skipped.
     */
    private void setLine(List<OrderModel> list) {
        List<LatLng> latLngs = new ArrayList<>();
        for (OrderModel order : list) {
            if (order.getLongitude() == 0 || order.getLatitude() == 0) {
                continue; // 跳过无效坐标
            }
            try {
                LatLng latLng = new LatLng(order.getLatitude(), order.getLongitude());
                latLngs.add(latLng);
            } catch (Exception e) {
                // 忽略无效坐标
            }

        }
    }

    @Override
    public void startObserver() {
        // A null or empty list is ignored, so the adapters keep whatever they last showed.
        viewModel.orderListLiveData.observe(this, list -> {
            if (list == null || list.size() == 0) {
                return;
            }
            // 按区域分组订单
            viewModel.classifyOrdersByArea(DataUtils.getOrder(list));
            adjustOrderAdapter.setList(DataUtils.getOrder(list));
            smallAdapter.setList(DataUtils.getOrder(list));
            try {
                // Any failure while building points is caught, so the adapters filled above stay
                // as they are.
                setLine(list);
            } catch (Exception e) {

            }
        });

        // 观察区域分组数据
        viewModel.orderByAreaLiveData.observe(this, areaMap -> {
            if (areaMap == null || areaMap.size() == 0) {
                return;
            }
            // 更新区域适配器数据
            List<Map.Entry<String, List<OrderModel>>> areaList = new ArrayList<>(areaMap.entrySet());
            lineOrderAreaAdapter.setList(areaList);
        });
        // 观察排序结果数据
        viewModel.successLiveData.observe(this, success -> {
            // Checks success for null before unboxing, so a null value never throws here.
            if (success != null && success) {
                CyyIconToast.show("修改路顺成功", 0, CyyIconToast.LEVEL_INFO);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void initDialog() {
        // Only the message and style are set once; the button listeners are set again and the
        // dialog is shown on every save tap.
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessageStyle("是否保存调整后路顺？", 16, CyyColorUtil.getColor(R.color.W1), true);
        }
        dialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            dialog.dismiss();
        }).setYesOnclickListener("保存", CyyColorUtil.getColor(R.color.M0), () -> {
            dialog.dismiss();
            // Only the vertical list's order is saved, and nothing is sent when that list is
            // empty.
            if (adjustOrderAdapter.getData() != null && adjustOrderAdapter.getData().size() > 0) {
                viewModel.sortList(adjustOrderAdapter.getData());
            }
        }).show();
        dialog.setTitleVisibleOrGone(1);
    }
}
