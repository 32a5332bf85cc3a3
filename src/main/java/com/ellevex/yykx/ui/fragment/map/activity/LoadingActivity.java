/*
 * Lists the orders to be loaded on one line and lets the user select and submit them. Once
 * DataUtils counts none left, the same button confirms departure instead. The activity passes its
 * intent to LoadingViewModel, which fetches the orders and exposes them as LiveData. It also
 * exposes select-all state and the check-in result, all of which startObserver turns into screen
 * state. The buttons call deliverLoad or startTransport. A successful departure leads to a
 * check-in query, after which the screen either closes or offers to open clock-in.
 */
package com.ellevex.yykx.ui.fragment.map.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityLoadingBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.map.adapter.LoadingAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.SpaceItemDecoration;

import java.util.List;

public class LoadingActivity extends CyyBaseVMActivity<ActivityLoadingBinding, LoadingViewModel> {

    /**
     * Built in initAdapter and shared by the click handlers and the orderList observer, which all
     * read counts from its data list.
     */
    private LoadingAdapter loadingAdapter;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss whichever is still showing.
     */
    private CyyDialog fcDialog;
    private CyyDialog checkInDialog;

    /**
     * The extra keys must match the ones LoadingViewModel.initData reads, or the view model gets
     * null and fetches nothing.
     */
    public static void IntoLoadingActivity(Context context, String lineCode,String name,String address) {
        Intent intent = new Intent();
        intent.putExtra("lineCode", lineCode);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.setClass(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityLoadingBinding getViewBinding() {
        return ActivityLoadingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Starts the order fetch when a non-empty lineCode extra is present; the adapter that will
        // show the result is created just after.
        viewModel.initData(getIntent());
        initListener();
        initAdapter();
    }

    private void initListener() {
        binding.titleBar
                .setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        binding.ivSelectAll
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // isSelectAll starts as false and is only ever posted true or false, so
                       // this unboxing does not meet null.
                       boolean isSelectAll = viewModel.isSelectAll.getValue();
                       viewModel.isSelectAll.postValue(!isSelectAll);
                        // The new state is applied to the adapter's list right away rather than
                        // waiting for the posted value to arrive.
                        DataUtils.selectAllGuideOrder(loadingAdapter.getData(),!isSelectAll);
                        loadingAdapter.notifyDataSetChanged();
                        // tvNum and tvAllNum read together as a fraction, e.g. 3 selected of 5
                        // shows "3" and "/5".
                        binding.tvNum
                                .setText(""+DataUtils.getSelectGuideOrderNumByZC(loadingAdapter.getData()));
                        binding.tvAllNum
                                .setText("/"+DataUtils.getGuideOrderNumByZC(loadingAdapter.getData()));
                    }
                });
        binding.tvZC
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When DataUtils counts zero for the current list, the observer has
                        // already relabelled this button, and a press asks for departure
                        // confirmation instead of loading.
                        if(DataUtils.getGuideOrderNumByZC(viewModel.orderList.getValue()) == 0){
                            initFcDialog();
                            return;
                        }
                        // A null adapter list or an empty selection only shows a warning and sends
                        // no request.
                        List<OrderModel> selectOrders = loadingAdapter.getData() == null
                                ? null : DataUtils.getSelectGuideOrder(loadingAdapter.getData());
                        if(selectOrders == null || selectOrders.size() == 0){
                            CyyIconToast.showWarn("请选择配送单");
                            return;
                        }
                        viewModel.deliverLoad(selectOrders);
                    }
                });

    }

    /**
     * A new dialog is built on each call. Confirming runs startTransport, whose success leads to
     * the check-in query that drives isCheck.
     */
    private void initFcDialog() {
        fcDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        fcDialog.setTitle("是否发车确认");
        fcDialog.setMessage("请确认当前货物是否全部装车！");
        fcDialog.setYesOnclickListener("确定", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                fcDialog.dismiss();
                viewModel.startTransport();
            }
        }).setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                fcDialog.dismiss();
            }
        }).show();
    }

    /**
     * Either answer closes this screen. Confirming also opens clock-in with the view model's name
     * and address.
     */
    private void initCheckInDialog() {
        checkInDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        checkInDialog.setTitle("温馨提示");
        checkInDialog.setMessage("您还未签到打卡,是否立即打卡");
        checkInDialog.setYesOnclickListener("立即打卡", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                checkInDialog.dismiss();
                // finish() only schedules the close, so mContext can still start ClockInActivity
                // on the next line.
                finish();
                ClockInActivity.IntoClockInActivity(mContext,viewModel.name,viewModel.address);
            }
        }).setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                checkInDialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Only orders whose deliver status equals SPConfig.ORDER_STATUS_DZC toggle on tap; taps on any
     * other order change nothing.
     */
    private void initAdapter() {
        loadingAdapter = new LoadingAdapter();
        loadingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OrderModel orderModel = loadingAdapter.getItem(position);
                if(orderModel.getDeliverStatus() == SPConfig.ORDER_STATUS_DZC){
                    orderModel.setSelect(!orderModel.isSelect());
                    loadingAdapter.notifyItemChanged(position);
                    binding.tvNum
                            .setText(""+DataUtils.getSelectGuideOrderNumByZC(loadingAdapter.getData()));
                    binding.tvAllNum
                            .setText("/"+DataUtils.getGuideOrderNumByZC(loadingAdapter.getData()));
                    // Select-all follows the counts, e.g. 4 selected of 4 posts true and 3 of 4
                    // posts false.
                    int selectNum = DataUtils.getSelectGuideOrderNumByZC(loadingAdapter.getData());
                    int allNum = DataUtils.getGuideOrderNumByZC(loadingAdapter.getData());
                    if(selectNum == allNum){
                        viewModel.isSelectAll.postValue(true);
                    }else{
                        viewModel.isSelectAll.postValue(false);
                    }
                }
            }
        });
        // Adds 12dp of spacing between list items.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12f)));
        binding.recyclerView.setAdapter(loadingAdapter);
    }

    @Override
    protected Class<LoadingViewModel> getViewModelClass() {
        return LoadingViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null or empty list is ignored, so the adapter and the counters keep their previous
        // contents.
        viewModel.orderList.observe(this,orders -> {
            if(orders != null && orders.size() != 0){
                loadingAdapter.setList(orders);
                binding.tvNum
                        .setText(""+DataUtils.getSelectGuideOrderNumByZC(orders));
                binding.tvAllNum
                        .setText("/"+DataUtils.getGuideOrderNumByZC(orders));
                // A zero count hides the select-all row and relabels the main button; otherwise
                // the row shows and the button loads the selection.
                if(DataUtils.getGuideOrderNumByZC(orders) == 0){
                    binding.llSelect.setVisibility(View.GONE);
                    binding.tvZC.setText("发车确认");
                }else{
                    binding.tvZC.setText("装车");
                    binding.llSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.isSelectAll.observe(this,isSelectAll -> {
            if(isSelectAll == null) return;
            if(isSelectAll){
                binding.ivSelectAll.setImageResource(R.mipmap.ic_select);
            }else{
                binding.ivSelectAll.setImageResource(R.mipmap.ic_not_select);
            }
        });
        // isCheck is only posted after a successful departure. True closes the screen, while false
        // opens the clock-in prompt, whose buttons also close it.
        viewModel.isCheck.observe(this,isCheck -> {
            if(isCheck == null) return;
            if(isCheck){
                finish();
            }else {
                initCheckInDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog here keeps it from outliving its activity window; the
        // references are then dropped.
        if(fcDialog != null && fcDialog.isShowing()){
            fcDialog.dismiss();
        }
        if(checkInDialog != null && checkInDialog.isShowing()){
            checkInDialog.dismiss();
        }
        fcDialog = null;
        checkInDialog = null;
    }
}
