/*
 * Renders OrderModel rows for an order-adjust list. Each row shows the delivery number, serial,
 * store, receiver, phone and a space-joined address, a seller memo block only when a memo exists,
 * and a status badge whose text, color and background come from the order's deliver status. Data
 * flows one way from the item into the row views, and the adapter keeps no state of its own and
 * handles no clicks.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;

public class AdjustOrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public AdjustOrderAdapter() {
        this(R.layout.item_order_adjust);
    }

    public AdjustOrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        // The memo label, divider and memo text are shown or hidden together. An empty or null
        // seller memo hides all three, so a recycled row does not show a stale memo.
        if (!TextUtils.isEmpty(item.getSellerMemo())) {
            helper.setGone(R.id.tvHasRemark, false);
            helper.setGone(R.id.view1, false);
            helper.setGone(R.id.tvRemark, false);
            helper.setText(R.id.tvRemark, item.getSellerMemo());
        } else {
            helper.setGone(R.id.tvHasRemark, true);
            helper.setGone(R.id.view1, true);
            helper.setGone(R.id.tvRemark, true);
        }

        // The label and number are joined after a colon and a space, e.g. deliver number "D1"
        // gives "配送单号: D1".
        helper.setText(R.id.tvOrderNo, "配送单号: " + item.getDeliverNo());
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        helper.setText(R.id.tvShopName, item.getStoreName());
        helper.setText(R.id.tvName, item.getReceiver());
        helper.setText(R.id.tvPhone, item.getTelephone());
        // City, area and address are joined with single spaces. By Java string concatenation, a
        // null part is written as "null".
        helper.setText(R.id.tvAddress, item.getCity() + " " + item.getArea() + " " + item.getAddress());

        // Each SPConfig status maps to one label, text color and badge drawable; DZP, DFC and DZC
        // share the M0 color and the line_status_dzh background. A status with no case changes
        // nothing on the badge.
        switch (item.getDeliverStatus()) {
            case SPConfig.ORDER_STATUS_DZP:
                helper.setText(R.id.tvOrderStatus, "待指派");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_DFC:
                helper.setText(R.id.tvOrderStatus, "待发车");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_PSZ:
                helper.setText(R.id.tvOrderStatus, "配送中");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_PS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_psz);
                break;
            case SPConfig.ORDER_STATUS_YWC:
                helper.setText(R.id.tvOrderStatus, "已完成");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WC));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_ywc);
                break;
            case SPConfig.ORDER_STATUS_YQX:
                helper.setText(R.id.tvOrderStatus, "已取消");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W4));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_yqx);
                break;
            case SPConfig.ORDER_STATUS_WFQS:
                helper.setText(R.id.tvOrderStatus, "无法签收");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.W_WFQS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_wfqs);
                break;
            case SPConfig.ORDER_STATUS_DZC:
                helper.setText(R.id.tvOrderStatus, "待装货");
                helper.setTextColor(R.id.tvOrderStatus, CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
        }

    }
}
