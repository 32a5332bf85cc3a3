/*
 * Binds one delivery order per row. A row shows the serial, order number, store, contact, creation
 * time, address, a confidentiality marker and a status label chosen from the delivery status. The
 * navigation and sign buttons forward the bound order to a SignListener set through setListener.
 * The status views and the marker get their visibility on each bind, because rows are reused and
 * would otherwise keep a previous order's state.
 */
package com.ellevex.yykx.ui.fragment.order.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;

public class OrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {


    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called; the click handlers check for null and then ignore the
     * click.
     */
    private SignListener listener;

    public OrderAdapter() {
        this(R.layout.item_order);

    }

    public OrderAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderModel orderModel) {
        baseViewHolder.setText(R.id.tvLineNo, orderModel.getDeliverySerial()); // 配送序号
        baseViewHolder.setText(R.id.tvOrderNo, "配送单编号：" + orderModel.getDeliverNo());// 配送单编号
        baseViewHolder.setText(R.id.tvShopName, orderModel.getStoreName()); // 店铺名称
        baseViewHolder.setText(R.id.tvName, orderModel.getReceiver()); // 联系人
        baseViewHolder.setText(R.id.tvPhone, orderModel.getTelephone()); // 联系电话
        baseViewHolder.setText(R.id.tvTime, orderModel.getCreateTime()); // 创建时间
        // Default for every status: the sign button is hidden and the status label shown; only the
        // in-delivery case swaps them.
        baseViewHolder.setGone(R.id.tvStatus, true);
        baseViewHolder.setGone(R.id.tvOrderStatus,false);

        // City, area and address are joined by single spaces; string concatenation turns a null
        // part into the text "null".
        String address = orderModel.getCity() + " " + orderModel.getArea() + " " + orderModel.getAddress();
        if (orderModel.getNewFlag() == 1) {
            // With newFlag 1, the six-character prefix is colored red and the address gray. For a
            // five-character address, the spans cover 0 to 6 and 6 to 11.
            SpannableString spannable = new SpannableString("[首次配送]" + address);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F03A24")), 0, "[首次配送]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), "[首次配送]".length(), "[首次配送]".length() + address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseViewHolder.setText(R.id.tvAddress, spannable);  // 地址
        }
        else
            baseViewHolder.setText(R.id.tvAddress, address);  // 地址


        // ivBm is visible only when secretFlag is set.
        if (orderModel.isSecretFlag()) {
            baseViewHolder.setGone(R.id.ivBm, false);
        } else {
            baseViewHolder.setGone(R.id.ivBm, true);
        }

        // The SPConfig status values must be compile-time constants to serve as case labels. A
        // status that matches no case leaves the label's text, color and background as the last
        // bind on this view set them.
        switch (orderModel.getDeliverStatus()) {
            case SPConfig.ORDER_STATUS_DZP: // 待指派
                baseViewHolder.setText(R.id.tvOrderStatus, "待指派");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_DFC: //待发车
                baseViewHolder.setText(R.id.tvOrderStatus, "待发车");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_PSZ: // 配送中
                // In delivery, the sign button appears and the status label is hidden; the label's
                // text and colors are still set, but they are not visible.
                baseViewHolder.setGone(R.id.tvStatus, false);
                baseViewHolder.setGone(R.id.tvOrderStatus, true);
                baseViewHolder.setText(R.id.tvOrderStatus, "配送中");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_PS));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_psz);
                break;
            case SPConfig.ORDER_STATUS_YWC: // 已完成
                baseViewHolder.setText(R.id.tvOrderStatus, "已完成");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WC));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_ywc);
                break;
            case SPConfig.ORDER_STATUS_YQX: // 已取消
                baseViewHolder.setText(R.id.tvOrderStatus, "已取消");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W4));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_yqx);
                break;
            case SPConfig.ORDER_STATUS_WFQS:  // 无法签收
                baseViewHolder.setText(R.id.tvOrderStatus, "无法签收");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WFQS));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_wfqs);
                break;
            case SPConfig.ORDER_STATUS_DZC: // 待装货
                baseViewHolder.setText(R.id.tvOrderStatus, "待装货");
                baseViewHolder.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                baseViewHolder.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;

        }

        baseViewHolder.getView(R.id.tvNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that RepeatedClickUtil reports as a fast repeat for this view id are
                // dropped before the listener is called.
                if (RepeatedClickUtil.isFastDoubleClick(v.getId()))
                    return;
                  if(listener!=null){
                      // orderModel is the item captured at this bind, so the callback receives the
                      // order shown in the row.
                      listener.navigation(orderModel);
                  }
            }
        });

        baseViewHolder.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RepeatedClickUtil.isFastDoubleClick(v.getId()))
                    return;
                if(listener!=null){
                    listener.signFor(orderModel);
                }
            }
        });


    }


    /**
     * The tvStatus button fires signFor, and it is shown only for orders in delivery; the
     * tvNavigation button of each row fires navigation.
     */
    public interface SignListener {
        void signFor(OrderModel orderModel);
        void navigation(OrderModel orderModel);
    }



}
