/*
 * Lists the sub-orders of one line at one warehouse and opens an order's detail when a row is
 * tapped. IntoLineOrderActivity puts both codes into the intent, initData passes that intent to
 * LineOrderViewModel.getData, which starts the query, and startObserver loads each non-empty
 * result into the adapter.
 */
package com.ellevex.yykx.ui.fragment.line.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.databinding.ActivityLineOrderBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.fragment.map.adapter.LineOrderAdapter;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.SpaceItemDecoration;

public class LineOrderActivity extends CyyBaseVMActivity<ActivityLineOrderBinding, LineOrderViewModel> {
    private LineOrderAdapter lineOrderAdapter;

    /**
     * The extra keys set here must match the ones LineOrderViewModel.getData reads, or the view
     * model sees null codes and sends no request.
     */
    public static void IntoLineOrderActivity(Context context, String lineCode, String warehouseCode) {
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.putExtra("warehouseCode", warehouseCode);
        intent.setClass(context, LineOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityLineOrderBinding getViewBinding() {
        return ActivityLineOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<LineOrderViewModel> getViewModelClass() {
        return LineOrderViewModel.class;
    }

    @Override
    public void initData() {
        viewModel.getData(getIntent());
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        initAdapter();
    }

    private void initAdapter() {
        lineOrderAdapter = new LineOrderAdapter();
        lineOrderAdapter.setType(2);
        lineOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row's id is read from the adapter at the clicked position and passed to the
                // order detail screen.
                OrderDetailActivity.IntoOrderDetailActivity(mContext, lineOrderAdapter.getItem(position).getid());
            }
        });
        // Adds a 12dp gap between rows, converted to pixels because the decoration takes a pixel
        // size.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12F)));
        binding.recyclerView.setAdapter(lineOrderAdapter);
    }

    @Override
    public void startObserver() {
        viewModel.lineList.observe(this, list -> {
            // A null or empty result returns early instead of clearing the adapter, so rows
            // already shown stay visible.
            if (list == null || list.size() == 0) return;
            lineOrderAdapter.setList(list);
        });
    }
}
