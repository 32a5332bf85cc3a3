/*
 * Loads delivery orders page by page, and sends order signing and problem reports, for
 * DeliveryOrderFragment. The fragment sets the public filter and paging fields directly before it
 * calls in. getDeliverPage builds each request from those fields, posts the page's list to
 * orderList and advances pageNum on success. orderComplete, and a refusal sent through
 * uploadAbnormal, reset paging and load page 1 again. Each request turns the loading indicator on,
 * and each of its callbacks turns it off.
 */
package com.ellevex.yykx.ui.fragment.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.response.ResPageBean;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.OrderReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.List;

public class DeliveryOrderViewModel extends CyyBaseViewModel {
    /**
     * Holds the rows of the last page received; it becomes null when a response has no list. The
     * fragment compares pageNum to decide whether to replace or append these rows.
     */
    public MutableLiveData<List<OrderModel>> orderList = new MutableLiveData<>();
    /**
     * The page the next getDeliverPage asks for; after a successful load it is one past the page
     * just received.
     */
    public int pageNum = 1; //当前第几页,默认首页
    public String shopName = "";
    public String startTime = "";
    public String endTime = "";
    /**
     * Copied from each response; the fragment asks for more only while it is true.
     */
    public boolean hasNextPage = false;
    public int deliverStatus;
    /**
     * Longitude and latitude joined by a comma, attached to an order when it is signed; the
     * fragment sets it before calling orderComplete.
     */
    public String location = "";
    /**
     * Set by the fragment when it opens a picker; the next onResume clears it and skips its
     * reload.
     */
    public boolean isRefresh = false;
    public OrderModel orderModel;

    /**
     * A null bundle loads nothing. Otherwise paging restarts at page 1 without the fragment
     * emptying its adapter, and the first-page result replaces the rows.
     */
    public void getData(Bundle arguments) {
        if (arguments != null) {
            deliverStatus = arguments.getInt("status");
            hasNextPage = false;
            pageNum = 1;
            getDeliverPage();
        }
    }

    public void getDeliverPage() {
        showOrHideLoading(true);
        OrderReq orderReq = new OrderReq();
        orderReq.setPageNum(pageNum);
        orderReq.setPageSize(SPConfig.PAGE_SIZE);
        // Empty filters are left off the request instead of being sent as empty strings.
        if (!TextUtils.isEmpty(shopName)) {
            orderReq.setStoreName(shopName);
        }
        if (!TextUtils.isEmpty(startTime)) {
            orderReq.setCreateTimeStart(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            orderReq.setCreateTimeEnd(endTime);
        }
        // A status of 2 is sent as "2"; a negative status leaves the status out of the request.
        if (deliverStatus >= 0) {
            orderReq.setDeliverStatus(deliverStatus + "");
        }


        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .deliverPage(orderReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<OrderModel>>() {
                    @Override
                    public void onSuccess(ResPageBean<OrderModel> data, int code) {
                        showOrHideLoading(false);
                        // A null body changes nothing, so pageNum stays the same and the same page
                        // is asked for next time.
                        if (data != null) {
                            hasNextPage = data.isHasNextPage();
                            orderList.postValue(data.getList());
                            pageNum++;
                        }

                    }

                    @Override
                    public void onFault(String errorCode, ResPageBean<OrderModel> data, String errorMsg) {
                        // pageNum is not advanced, so the next load asks for the same page again.
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));

    }

    public void orderComplete(OrderModel data) {
        if (data == null) {
            return;
        }

        // The order is sent with location as its receive position, which is empty if the fragment
        // never set it.
        data.setReceivePositionValue(location);

        showOrHideLoading(true);
        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .complete(data, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("签收成功");
                        // Paging restarts, so the first page is fetched again and replaces the
                        // rows in the fragment.
                        hasNextPage = false;
                        pageNum = 1;
                        getDeliverPage();
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Sends one problem report for the delivery number; source is "receive" or "refuse", as chosen
     * by the fragment.
     */
    public void uploadAbnormal(String deliveryNo, String reason, String remark, String imgUrl, String source, int type) {
        AbnormalReq abnormalReq = new AbnormalReq();
        abnormalReq.setAbnormalReason(reason);
        abnormalReq.setDeliverNo(deliveryNo);
        abnormalReq.setImgUrls(imgUrl);
        abnormalReq.setRemark(remark);
        abnormalReq.setAbnormalSource(source);
        showOrHideLoading(true);

        RetrofitUilts
                .getInstance(GlobalUtils.getApplication())
                .abnormalAdd(abnormalReq, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                        CyyIconToast.showSuccess("异常上报成功");
                        // Only type 1, which the fragment sends for refusals, reloads the list
                        // from page 1.
                        if (type == 1) {
                            hasNextPage = false;
                            pageNum = 1;
                            getDeliverPage();
                        }
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);

                    }
                }));

    }
}
