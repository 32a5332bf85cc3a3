/*
 * Screen for signing several delivery orders of one store together: the current order is shown at
 * the top and the other orders are listed below with checkboxes. IntoMultiOrderListActivity packs
 * the list, the current order and the isOtherSpace flag into the intent. initData copies them into
 * the view model before initView and initListener run, since both read them. Confirm fetches the
 * location once, stores it on the view model and calls orderComplete. The screen closes when the
 * view model reports success through isSuccess.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityMultiOrderBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.SpannableBuilder;

import java.util.ArrayList;

public class MultiOrderListActivity extends CyyBaseVMActivity<ActivityMultiOrderBinding, MultiOrderListViewModel> {
    /**
     * Created in initView and used by initListener, so initView must run first.
     */
    private MultiOrderAdapter adapter;

    /**
     * The extras are read back in initData with the same three keys; the list and the order travel
     * as Serializable values.
     */
    public static void IntoMultiOrderListActivity(Context context, OrderModel curOrder, boolean isOtherSpace, ArrayList<OrderModel> list) {
        Intent intent = new Intent();
        intent.putExtra("list", list);
        intent.putExtra("curOrder", curOrder);
        intent.putExtra("isOtherSpace", isOtherSpace);
        intent.setClass(context, MultiOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityMultiOrderBinding getViewBinding() {
        return ActivityMultiOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Keys must match the launcher; initView reads curOrder and orderModels directly, so both
        // extras are expected to be present.
        viewModel.orderModels = (ArrayList<OrderModel>) getIntent().getSerializableExtra("list");
        viewModel.curOrder = (OrderModel) getIntent().getSerializableExtra("curOrder");
        viewModel.isOtherSpace = getIntent().getBooleanExtra("isOtherSpace", false);
        // Order matters: initListener registers a click listener on the adapter that initView
        // creates.
        initView();
        initListener();
    }

    private void initView() {
        binding.tvLineNo.setText(viewModel.curOrder.getDeliverySerial());
        binding.tvShopName.setText(viewModel.curOrder.getStoreName() + "   " + viewModel.curOrder.getTelephone());
        binding.tvOrderNo.setText("配送单编号：" + viewModel.curOrder.getDeliverNo());
        binding.tvAddress.setText(viewModel.curOrder.getProvince() + viewModel.curOrder.getCity() + viewModel.curOrder.getArea() + viewModel.curOrder.getAddress());

        // Tapping the current-order header opens the detail screen for that order by its id.
        binding.llCurOrderBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.IntoOrderDetailActivity(MultiOrderListActivity.this, viewModel.curOrder.getid(), false);
            }
        });

        // The tip is three coloured segments, and the middle one carries the list size; with 3
        // other orders it reads "当前您还有" + "3个配送单为同一门店" + "，可联动签收". The count is every listed
        // order, not only the selected ones.
        SpannableBuilder builder = new SpannableBuilder(getMContext());
        builder.appendText("当前您还有", CyyColorUtil.getColor(R.color.W1), 1f, null, false, false, false)
                .appendText(viewModel.orderModels.size() + "个配送单为同一门店", CyyColorUtil.getColor(R.color.FFFF8937), 1f, null, false, false, false)
                .appendText("，可联动签收", CyyColorUtil.getColor(R.color.W1), 1f, null, false, false, false)
                .applyTo(binding.tvOtherTip);

        adapter = new MultiOrderAdapter();
        binding.rvList.setAdapter(adapter);
        // Selection toggled in the adapter is written onto these same OrderModel objects, which
        // orderComplete in the view model filters by their select flag.
        adapter.setList(viewModel.orderModels);
    }

    private void initListener() {
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try covers only obtaining the manager and starting the request; exceptions
                // thrown later inside the callback are not caught here.
                try {
                    MyLocationManager locationManager = MyLocationManager.getInstance(GlobalUtils.getApplication());
                    locationManager.startLocation(new MyLocationManager.OnceLocationCallBack() {
                        @Override
                        public void onceLocationCallBack(MyLocationManager.OnceLocationData locationData) {
                            // A null result still submits the signing, only without fresh
                            // coordinates; otherAMapLocation then keeps whatever value it held
                            // before.
                            if (locationData != null) {
                                viewModel.otherAMapLocation = locationData.getLocation();
                            }
                            viewModel.orderComplete();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        // position indexes the adapter's data list; the adapter parameter here shadows the field
        // of the same name.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderDetailActivity.IntoOrderDetailActivity(MultiOrderListActivity.this, ((OrderModel) adapter.getData().get(position)).getid(), false);
            }
        });
        // The view model posts true only after the complete request succeeds, and the screen then
        // closes; on failure it stays open.
        viewModel.isSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
    }

    /**
     * Left empty because the isSuccess observer is registered in initListener instead.
     */
    @Override
    public void startObserver() {
    }

    @Override
    protected Class<MultiOrderListViewModel> getViewModelClass() {
        return MultiOrderListViewModel.class;
    }
}
