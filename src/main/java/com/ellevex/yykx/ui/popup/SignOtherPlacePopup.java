/*
 * Collects the photos and written note needed to sign for an order at another place, shown as a
 * bottom popup. Five photo slots live in list and are rebuilt by setData through clear. Tapping an
 * empty slot asks the UpLoadListener for a picture through getShop with a per-slot flag, and the
 * host hands the URL back through setUrl with the same flag. The confirm button checks that the
 * first three slots hold URLs and that the note has at least 20 characters, then writes the images
 * and the note into the order. It then asks the server, by the order's delivery number, for
 * related orders: a non-empty answer opens a linked-signing dialog, and an empty one calls
 * complete.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.SignOtherPlaceBinding;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.activity.MultiOrderListActivity;
import com.ellevex.yykx.ui.fragment.order.adapter.SignPicAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.fragment.order.model.UrlModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.QuecScreenUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//其他地方签收界面
public class SignOtherPlacePopup extends BasePopupWindow {

    /**
     * Host callback that handles both the picture requests and the final hand-off; confirm does
     * nothing while it is null.
     */
    private UpLoadListener mListener;

    private SignOtherPlaceBinding mBinding;

    /**
     * Comma-joined URLs of every filled slot, rebuilt on each confirm.
     */
    private String urlString;

    private String shopUrl1;
    private String shopUrl2;
    private String shopUrl3;

    private OrderModel orderModel;

    private CyyDialog multiDialog;

    /**
     * Photo slots shown by adapter. Positions 0 to 4 are the same indices that setUrl, onClose and
     * the confirm checks use, so the order built in setUrlData must not change.
     */
    List<UrlModel> list = new ArrayList<>();

    private SignPicAdapter adapter;
    public SignOtherPlacePopup(Context context) {
        super(context);
        // Called from the constructor, this resolves to the private helper below, which limits the
        // popup to 5/6 of the screen height.
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.sign_other_place);
        //点击外部关闭弹窗
        setOutSideDismiss(false);
        // The back key does not dismiss the popup either, so it closes through ivClose, tvCancel
        // or a direct dismiss call.
        setBackPressEnable(false);
        setPopupGravity(Gravity.BOTTOM);
    }


    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // The binding and the adapter are created here, and clear, setData and setUrl dereference
        // them, so those methods must run only after the content view exists.
        mBinding = SignOtherPlaceBinding.bind(contentView);
        initListener();
        initAdapter();
    }


    /**
     * Resets the five slots to names with empty URLs: three required photos at indices 0 to 2 and
     * two optional extras at 3 and 4. Clearing the list keeps the same instance, which clear then
     * hands to the adapter.
     */
    private void setUrlData() {
        list.clear();
        UrlModel urlModel1  = new UrlModel();
        urlModel1.setName("门头照");
        urlModel1.setUrl("");
        list.add(urlModel1);

        UrlModel urlModel2  = new UrlModel();
        urlModel2.setName("货品摆放照");
        urlModel2.setUrl("");
        list.add(urlModel2);

        UrlModel urlModel3  = new UrlModel();
        urlModel3.setName("面单照");
        urlModel3.setUrl("");
        list.add(urlModel3);

        UrlModel urlModel4  = new UrlModel();
        urlModel4.setName("其他");
        urlModel4.setUrl("");
        list.add(urlModel4);

        UrlModel urlModel5  = new UrlModel();
        urlModel5.setName("其他");
        urlModel5.setUrl("");
        list.add(urlModel5);
    }

    private void initAdapter() {
        adapter = new SignPicAdapter();
        adapter.setListener(new SignPicAdapter.OnCloseListener() {
            @Override
            public void onClose(int position) {
                //走到这里时需要同步删除当前的数组里面的东西
                list.get(position).setUrl("");
                SignOtherPlacePopup.this.adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // For an empty slot, ask the host for a picture tagged with the flag that setUrl
                // maps back to this position (0→6, 1→7, 2→8, 3→11, 4→12).
                if(TextUtils.isEmpty(list.get(position).getUrl())) {
                    if(mListener != null) {
                        if(position == 0) {
                            mListener.getShop(6);
                        }else if(position == 1) {
                            mListener.getShop(7);
                        }else if(position == 2) {
                            mListener.getShop(8);
                        }else if(position == 3) {
                            mListener.getShop(11);
                        }else if(position == 4) {
                            mListener.getShop(12);
                        }
                    }
                }else {
                    // For a filled slot, open the image viewer with only this slot's URL, starting
                    // at index 0.
                    List<String> urls = new ArrayList<>();
                    urls.add(list.get(position).getUrl());
                    if(urls.size() != 0){
                        ImageActivity.IntoImagePagerActivity(getContext(),urls,0);
                    }else{
                        return;
                    }
                }
            }
        });
        mBinding.imgRecyclerView.setAdapter(adapter);
    }


    /**
     * Resets the note, order, stored URLs and slots, then gives the fresh list to the adapter;
     * setData calls this so each order starts empty.
     */
    public void clear() {
        mBinding.etRemark.setText("");
        orderModel = null;
        shopUrl1 = "";
        shopUrl2 = "";
        shopUrl3 = "";
        urlString = "";
        setUrlData();
        adapter.setList(list);
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces repeated taps by view id so one tap cannot send two requests.
                if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if(mListener == null){
                    return;
                }
                // With no order set, the popup closes without validating.
                if(orderModel == null){
                    dismiss();
                    return;
                }
                if(TextUtils.isEmpty(list.get(0).getUrl())){
                    CyyIconToast.showWarn("请上传门头照");
                    return;
                }

                if(TextUtils.isEmpty(list.get(1).getUrl())){
                    CyyIconToast.showWarn("货品摆放照");
                    return;
                }

                if(TextUtils.isEmpty(list.get(2).getUrl())){
                    CyyIconToast.showWarn("请上传面单照");
                    return;
                }

                // The length check also covers the empty case: 19 characters are rejected and 20
                // pass.
                if(TextUtils.isEmpty(mBinding.etRemark.getText().toString()) || mBinding.etRemark.getText().toString().length() < 20) {
                    CyyIconToast.showWarn("补签说明不能少于20字");
                    return;
                }

                urlString = "";
                // Joins non-empty URLs with commas. If slots 0 to 2 hold a, b and c and slots 3
                // and 4 are empty, the loop yields "a,b,c," and the next line strips the trailing
                // comma to give "a,b,c". With all five filled, the last slot adds no comma and the
                // result is "a,b,c,d,e".
                for(int i = 0; i< list.size(); i++){
                    if(!TextUtils.isEmpty(list.get(i).getUrl())){
                        if(i == list.size()-1){
                            urlString = urlString + list.get(i).getUrl();
                        }else{
                            urlString = urlString + list.get(i).getUrl()+",";
                        }
                    }
                }
                if (urlString.endsWith(",")) urlString = urlString.substring(0, urlString.length() - 1);

                // The order is modified before the server call, so it keeps these values even if
                // the call fails.
                orderModel.setDriverShopImg(list.get(0).getUrl());
                orderModel.setReceiveImgs(urlString);
                orderModel.setRemoteMemo(mBinding.etRemark.getText().toString());
                // The server answer decides the path: null data does nothing, one or more orders
                // open the linked-signing dialog, and an empty list hands the order to the host
                // through complete.
                RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkMultiOrder(orderModel.getDeliverNo(), new BaseObserver<>(new ResponseCallBack<ArrayList<OrderModel>>() {
                    @Override
                    public void onSuccess(ArrayList<OrderModel> data, int statusCode) {
                        if (data !=null )
                        {
                            if(data.size() >= 1){
                                initMultiDialog(orderModel,data);
                            }
                            else {
                                if(mListener != null){
                                    mListener.complete(orderModel);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFault(String errorCode, ArrayList<OrderModel> data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
            }
        });
    }



    /**
     * Reuses one dialog instance and reapplies its message and both buttons each time, so confirm
     * opens MultiOrderListActivity with the current order and the list just returned.
     */
    private void initMultiDialog(OrderModel curOrderModel,ArrayList<OrderModel> orderModels) {

        if (multiDialog == null)
            multiDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        multiDialog.setMessageStyle("该门店存在多个待配送订单，是否进行联动签收"
                ,16, CyyColorUtil.getColor(R.color.W1),true);
        multiDialog.setYesOnclickListener("确定", CyyColorUtil.getColor(R.color.M0), () ->
                {
                    //跳转到多订单签收界面
                    multiDialog.dismiss();

                    MultiOrderListActivity.IntoMultiOrderListActivity(getContext(),curOrderModel,true,orderModels);
                })
                .setNoOnclickListener("取消", () -> {
                    multiDialog.dismiss();
                }).setTitleVisibleOrGone(1).show();
    }


    /**
     * getShop receives the slot flag from a tap on an empty slot; complete receives the filled
     * order when the server returns no linked orders.
     */
    public interface UpLoadListener{
        void complete(OrderModel orderModel);
        void getShop(int shopFlag);
    }

    public void setUploadListener(UpLoadListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Clears the previous order's state first, then stores the order that confirm will fill and
     * submit.
     */
    public void setData(OrderModel data) {
        clear();
        this.orderModel = data;
    }

    /**
     * Writes an uploaded URL into the slot mapped to state and refreshes that item; unknown states
     * are ignored, and only state 6 also stores the URL in shopUrl1. The slots must already exist
     * through setData, otherwise list.get throws.
     */
    public void setUrl(int state, String url) {
        if(state == 6){
            UrlModel urlModel  = list.get(0);
            urlModel.setUrl(url);
            list.set(0,urlModel);
            shopUrl1 = url;
            adapter.notifyItemChanged(0);
        }else if(state == 7){
            UrlModel urlModel  = list.get(1);
            urlModel.setUrl(url);
            list.set(1,urlModel);
            adapter.notifyItemChanged(1);
        }else if(state == 8){
            UrlModel urlModel  = list.get(2);
            urlModel.setUrl(url);
            list.set(2,urlModel);
            adapter.notifyItemChanged(2);
        }else if(state == 11){
            UrlModel urlModel  = list.get(3);
            urlModel.setUrl(url);
            list.set(3,urlModel);
            adapter.notifyItemChanged(3);
        }else if(state == 12){
            UrlModel urlModel  = list.get(4);
            urlModel.setUrl(url);
            list.set(4,urlModel);
            adapter.notifyItemChanged(4);
        }
    }


    /**
     * The integer math multiplies first: a 2400-pixel screen gives 2400*5/6 = 2000.
     */
    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 5 / 6;
    }
}
