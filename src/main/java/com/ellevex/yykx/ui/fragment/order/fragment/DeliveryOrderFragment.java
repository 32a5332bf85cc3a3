/*
 * Shows the orders for one delivery status in a pull-to-refresh list, and lets the user sign for
 * an order, refuse it or report a problem through popups. The status comes from the fragment
 * arguments and goes into DeliveryOrderViewModel. Each page that getDeliverPage fetches arrives
 * through orderList, and startObserver merges it into OrderAdapter, using the model's pageNum to
 * tell a first page from a later one. A popup asks for photos by posting an EventBus event and
 * gets the picked images back as sticky SetPicToPopupEvent messages. Posting such a request sets
 * viewModel.isRefresh, so the next onResume skips its reload. Search and reset events rewrite the
 * model's filters and reload from page 1.
 */
package com.ellevex.yykx.ui.fragment.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.FragmentDeliveryOrderBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.event.CloseSignAndClockEvent;
import com.ellevex.yykx.ui.event.OrderSearchEvent;
import com.ellevex.yykx.ui.event.PictureAndCameraEvent;
import com.ellevex.yykx.ui.event.PictureEvent;
import com.ellevex.yykx.ui.event.ResetEvent;
import com.ellevex.yykx.ui.event.SetPicToPopupEvent;
import com.ellevex.yykx.ui.fragment.order.activity.OrderDetailActivity;
import com.ellevex.yykx.ui.fragment.order.adapter.OrderAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.popup.AbnormalPopup;
import com.ellevex.yykx.ui.popup.SignAndClockPopup;
import com.ellevex.yykx.ui.popup.SignOtherPlacePopup;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyDimenUtil;
import com.ellevex.yykx.utils.NavigationUtil;
import com.ellevex.yykx.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryOrderFragment extends CyyBaseVMFragment<FragmentDeliveryOrderBinding,
        DeliveryOrderViewModel> {

    /**
     * Holds the list rows: startObserver replaces them for a first page and appends them for later
     * pages, and item taps read the tapped order's id from here.
     */
    private OrderAdapter orderAdapter;
    /**
     * Rebuilt by every showPopup call, so photo results and close events reach the popup of the
     * order opened last.
     */
    private SignAndClockPopup popup;
    /**
     * Created once in initPopup and reused; before each report it is given the order through
     * setData.
     */
    private AbnormalPopup abnormalPopup;
    private CyyDialog sureDialog;
    /**
     * Created once in initPopup and reused; it opens from the sign popup when the order is signed
     * for at another place.
     */
    private SignOtherPlacePopup signOtherPlacePopup;

    /**
     * The status goes into the arguments so that initData and every onResume reload can read it
     * back, including after the fragment is recreated.
     */
    public static DeliveryOrderFragment newInstance(int status) {
        DeliveryOrderFragment fragment = new DeliveryOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentDeliveryOrderBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeliveryOrderBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // OrderFragment keeps every page alive, so a page not yet opened loads on search events too.
        viewModel.deliverStatus = getArguments().getInt("status");
        initListener();
        initAdapter();
        initPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening a picker sets isRefresh, so the resume that follows the picker clears the flag
        // and skips the reload, leaving the open popup and the loaded rows as they were. Any other
        // resume reloads from page 1.
        if (viewModel.isRefresh) {
            viewModel.isRefresh = false;
            return;
        }
        viewModel.getData(getArguments());
    }


    private void initPopup() {
        abnormalPopup = new AbnormalPopup(getActivity());
        abnormalPopup.setUploadListener(new AbnormalPopup.UpLoadListener() {
            @Override
            public void save(int type, OrderModel orderModel, String reason, String remark, String imgUrl) {
                // Only types 2 and 1 send a report. A refusal also closes the sign popup, and only
                // a refusal makes the model reload the list after success.
                abnormalPopup.dismiss();
                if (type == 2) { //代表接单
                    viewModel.uploadAbnormal(orderModel.getDeliverNo(), reason, remark, imgUrl, "receive", type);
                } else if (type == 1) { //代表拒收
                    popup.dismiss();
                    viewModel.uploadAbnormal(orderModel.getDeliverNo(), reason, remark, imgUrl, "refuse", type);
                }
            }

            @Override
            public void getPic(int type) {
                // refreshEvent sends the picked image back to this popup when the
                // SetPicToPopupEvent has type 3.
                PictureEvent pictureEvent = new PictureEvent(type);
                EventBus.getDefault().post(pictureEvent);
                viewModel.isRefresh = true;
            }
        });

        signOtherPlacePopup = new SignOtherPlacePopup(getActivity());
        signOtherPlacePopup.setUploadListener(new SignOtherPlacePopup.UpLoadListener() {
            @Override
            public void getShop(int type) {
                // refreshEvent sends the images picked for this popup back when the
                // SetPicToPopupEvent has type 6, 7, 8, 11 or 12.
                PictureAndCameraEvent pictureAndCameraEvent = new PictureAndCameraEvent(type, false);
                EventBus.getDefault().post(pictureAndCameraEvent);
                viewModel.isRefresh = true; //只有这样才能让界面不刷新
            }

            @Override
            public void complete(OrderModel data) {
                signOtherPlacePopup.dismiss();
                if (data == null) return;
                // Uses the last one-shot location fix. When there is no fix or it failed,
                // viewModel.location keeps its earlier value, which starts as an empty string. A
                // fix at longitude 116.4, latitude 39.9 becomes "116.4,39.9".
                MyLocationManager.OnceLocationData fix = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
                AMapLocation location = fix == null ? null : fix.getLocation();
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    viewModel.location = location.getLongitude() + "," + location.getLatitude();
                }
                viewModel.orderComplete(data);
            }
        });
    }

    private void showPopup(OrderModel data) {
        // A new popup is built for each order, so refreshEvent and closeSignAndClockEvent act on
        // the popup of this order.
        popup = null;
        popup = new SignAndClockPopup(getActivity());
        popup.initData(data);
        popup.setUpLoadPhotoListener(new SignAndClockPopup.UpLoadPhotoListener() {
            @Override
            public void upLoadAbnormal(OrderModel orderModel) {
                abnormalPopup.setData(orderModel);
                showAbnormalPopup();
            }

            @Override
            public void completeMulti(List<OrderModel> data) {

            }

            @Override
            public void getShop(int type) {
                //这里激活相册
                PictureEvent pictureEvent = new PictureEvent(type);
                EventBus.getDefault().post(pictureEvent);
                viewModel.isRefresh = true;
            }

            @Override
            public void complete(OrderModel orderModel) {
                popup.dismiss();
                if (orderModel == null) return;

                // Signing from this popup uses the coordinates stored on the order, longitude
                // first. Signing at another place uses the device's location fix instead.
                viewModel.location = orderModel.getLongitude() + "," + orderModel.getLatitude();
                viewModel.orderComplete(orderModel);
            }

            @Override
            public void signOtherPlace(OrderModel orderModel) {
                // Nothing opens when the order is null or initPopup has not run yet.
                if (orderModel == null || signOtherPlacePopup == null) return;

                signOtherPlacePopup.setData(orderModel);
                showSignOtherPlacePopup();

            }
        });

        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void showSignOtherPlacePopup() {
        if (!signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.showPopupWindow();
        }
    }

    private void showAbnormalPopup() {
        if (!abnormalPopup.isShowing()) {
            abnormalPopup.showPopupWindow();
        }
    }

    /**
     * Sends a picked image, by its type, to the popup that asked for it. Types not listed here are
     * ignored, and a popup that has not been created yet is skipped. Because the subscription is
     * sticky, the last such event is also delivered when this subscriber registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(SetPicToPopupEvent setPicToPopupEvent) {
        if (setPicToPopupEvent.getType() == 3) {
            if (abnormalPopup != null) {
                abnormalPopup.setUrl(setPicToPopupEvent.getUrl());
            }
        } else if (setPicToPopupEvent.getType() == 2 || setPicToPopupEvent.getType() == 4 ||
                setPicToPopupEvent.getType() == 5 || setPicToPopupEvent.getType() == 9 || setPicToPopupEvent.getType() == 10) {
            if (popup != null) {
                popup.setData(setPicToPopupEvent.getType(), setPicToPopupEvent.getUrl());
            }
        } else if (setPicToPopupEvent.getType() == 6 || setPicToPopupEvent.getType() == 7 || setPicToPopupEvent.getType() == 8||
                setPicToPopupEvent.getType() == 11 || setPicToPopupEvent.getType() == 12) {
            if (signOtherPlacePopup != null) {
                signOtherPlacePopup.setUrl(setPicToPopupEvent.getType(), setPicToPopupEvent.getUrl());
            }
        }
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * Closes the two signing popups that are showing; the abnormal popup stays open.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeSignAndClockEvent(CloseSignAndClockEvent closeSignAndClockEvent) {

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        if (signOtherPlacePopup != null && signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.dismiss();
        }

    }

    /**
     * A search replaces the store name and date filters and reloads from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDataEvent(OrderSearchEvent orderSearchEvent) {
        if (orderSearchEvent != null) {
            viewModel.shopName = orderSearchEvent.getName();
            viewModel.startTime = orderSearchEvent.getStartTime();
            viewModel.endTime = orderSearchEvent.getEndTime();
            refreshPage();
        }
    }

    /**
     * Only the store name is cleared, so the startTime and endTime from the last search still
     * filter the reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resetDataEvent(ResetEvent resetEvent) {
        viewModel.shopName = "";
        refreshPage();
    }

    private void initListener() {
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there is no next page, only the spinner is stopped: no request is made and
                // pageNum stays as it is.
                if (viewModel.hasNextPage) {
                    viewModel.getDeliverPage();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    private void refreshPage() {
        // pageNum goes back to 1, the model raises it to 2 after success, and startObserver reads
        // 2 as a first page. The adapter is emptied before the request, so an empty answer leaves
        // no old rows behind.
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        orderAdapter.getData().clear();
        orderAdapter.notifyDataSetChanged();
        viewModel.getDeliverPage();
    }

    private void initSureDialog(OrderModel data) {
        if (sureDialog == null) {
            sureDialog = new CyyDialog(requireActivity(), R.style.cyy_basic_ui_MyDialog)
                    .setMessageStyle("此配送单为保密发货，请注意查看备注", 14, CyyColorUtil.getColor(R.color.W1), true);
        }

        sureDialog.setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0), () -> {
            sureDialog.dismiss();
            showPopup(data);
        }).setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3), () -> {
            sureDialog.dismiss();
        });

        sureDialog.show();
        sureDialog.setTitleVisibleOrGone(1);
    }

    private void initAdapter() {
        orderAdapter = new OrderAdapter();
        orderAdapter.setListener(new OrderAdapter.SignListener() {


            @Override
            public void signFor(OrderModel data) {
                showPopup(data);
            }

            @Override
            public void navigation(OrderModel data) {
                if (data != null) {
                    try {
                        // The start point is passed as zero coordinates with no name, and the
                        // destination is the order's position and address. Any exception from the
                        // call ends in a warning toast.
                        NavigationUtil.openGaoDeNavi(getActivity(), 0.0, 0.0,
                                null, data.getLatitude(), data.getLongitude(), data.getAddress());
                    } catch (Exception e) {
                        CyyIconToast.showWarn("请安装高德地图");
                    }
                }
            }
        });

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter,
                                    View view, int position) {
                // Reads the order at the tapped position from the adapter and opens its detail
                // screen by id.
                OrderDetailActivity.IntoOrderDetailActivity(getActivity(),
                        orderAdapter.getItem(position).getid());
            }
        });

        binding.srvOrdList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(12.0F)));
        binding.srvOrdList.setAdapter(orderAdapter);
    }

    @Override
    protected Class<DeliveryOrderViewModel> getViewModelClass() {
        return DeliveryOrderViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this, orderModels -> {

            // A null or empty list stops whichever spinner is running. For a first page (pageNum
            // already advanced to 2), the old rows are dropped and the no-order layout is shown.
            // An empty later page leaves the rows in place.
            if (orderModels == null || orderModels.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }

                if (viewModel.pageNum == 2) {
                    orderAdapter.getData().clear();
                    orderAdapter.setEmptyView(R.layout.item_no_order);
                    orderAdapter.notifyDataSetChanged();
                }

                return;
            }

            // pageNum is one past the page just loaded, so 2 means page 1. For example, a refresh
            // asks for page 1, the model raises pageNum to 2, and the rows replace the list. The
            // next load-more asks for page 2, pageNum becomes 3, and those rows are appended.
            if (viewModel.pageNum == 2) {
                orderAdapter.setList(orderModels);
            } else {
                orderAdapter.addData(orderModels);
            }


            // Only one spinner is stopped per result, and refresh is checked before load-more.
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
                return;
            }

            if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
                return;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popups that are still showing are closed when the fragment is destroyed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        if (abnormalPopup != null && abnormalPopup.isShowing()) {
            abnormalPopup.dismiss();
        }

        if (signOtherPlacePopup != null && signOtherPlacePopup.isShowing()) {
            signOtherPlacePopup.dismiss();
        }
    }
}
