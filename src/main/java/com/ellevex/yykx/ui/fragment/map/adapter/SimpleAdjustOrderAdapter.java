/*
 * Shows a reduced order-adjust row with the delivery serial, the store name, and an address made
 * of area and street joined by a space.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class SimpleAdjustOrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public SimpleAdjustOrderAdapter() {
        this(R.layout.item_simple_order_adjust);
    }

    public SimpleAdjustOrderAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        helper.setText(R.id.tvShopName, item.getStoreName());
        // City is left out, unlike AdjustOrderAdapter, which puts it first. For example, area "X"
        // and address "Y" give "X Y".
        helper.setText(R.id.tvAddress, item.getArea() + " " + item.getAddress());
    }
}
