/*
 * Renders OrderModel rows on the item_line_order layout, filling in serial, order number, shop
 * name, phone and the bare address, and styles the status badge from the deliver status. It uses
 * the same layout as LineOrderAdapter but touches no click handlers and none of the memo,
 * secret-flag or navigation views.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.utils.CyyColorUtil;

public class OrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public OrderAdapter() {
        this(R.layout.item_line_order);
    }

    public OrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        // The number follows the prefix with no separator, e.g. "D1" gives "配送单号D1".
        helper.setText(R.id.tvOrderNo, "配送单号" + item.getDeliverNo());
        // Reads getShopName, while the other order adapters here fill names from getStoreName.
        helper.setText(R.id.tvName, item.getShopName());
        helper.setText(R.id.tvPhone, item.getTelephone());
        // Only the address field is shown here, without city or area.
        helper.setText(R.id.tvAddress, item.getAddress());

        // Uses the same status-to-style mapping as the other order adapters. A status matching no
        // case leaves the badge untouched.
        switch (item.getDeliverStatus()) {
            case SPConfig.ORDER_STATUS_DZP:
                helper.setText(R.id.tvOrderStatus, "待指派");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_DFC:
                helper.setText(R.id.tvOrderStatus, "待发车");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
            case SPConfig.ORDER_STATUS_PSZ:
                helper.setText(R.id.tvOrderStatus, "配送中");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.W_PS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_psz);
                break;
            case SPConfig.ORDER_STATUS_YWC:
                helper.setText(R.id.tvOrderStatus, "已完成");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.W_WC));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_ywc);
                break;
            case SPConfig.ORDER_STATUS_YQX:
                helper.setText(R.id.tvOrderStatus, "已取消");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.W4));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_yqx);
                break;
            case SPConfig.ORDER_STATUS_WFQS:
                helper.setText(R.id.tvOrderStatus, "无法签收");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.W_WFQS));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_wfqs);
                break;
            case SPConfig.ORDER_STATUS_DZC:
                // The DZC label here is "待装车", while AdjustOrderAdapter and LineOrderAdapter show
                // "待装货" for the same status.
                helper.setText(R.id.tvOrderStatus, "待装车");
                helper.setTextColor(R.id.tvOrderStatus,CyyColorUtil.getColor(R.color.M0));
                helper.setBackgroundResource(R.id.tvOrderStatus, R.drawable.line_status_dzh);
                break;
        }
    }
}
