/*
 * Binds each OrderModel to an item_multi_order row: store name with phone, delivery serial,
 * delivery number, the address joined from province, city, area and street, and a select icon.
 * Tapping the icon flips the model's select flag on the model object itself and redraws the list,
 * so code holding the same OrderModel objects sees the choice.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.ArrayList;

public class MultiOrderAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    public MultiOrderAdapter() {
        super(R.layout.item_multi_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderModel orderModel) {
        holder.setText(R.id.tvShopName, orderModel.getStoreName() + "   " + orderModel.getTelephone());
        holder.setText(R.id.tvLineNo, orderModel.getDeliverySerial());
        holder.setText(R.id.tvOrderNo, "配送单编号：" + orderModel.getDeliverNo());
        holder.setText(R.id.tvAddress, orderModel.getProvince() + orderModel.getCity() + orderModel.getArea() + orderModel.getAddress());
        // Both branches set the icon on every bind because rows are recycled; a row reused from a
        // selected item would otherwise keep the wrong image.
        if (orderModel.isSelect()) {
            holder.setImageResource(R.id.ivSelect, R.mipmap.ic_select);
        } else {
            holder.setImageResource(R.id.ivSelect, R.mipmap.ic_not_select);
        }
        // A fresh listener is attached on each bind and captures this row's model;
        // notifyDataSetChanged then rebinds every visible row, not just the tapped one.
        holder.getView(R.id.ivSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderModel.setSelect(!orderModel.isSelect());
                notifyDataSetChanged();
            }
        });
    }
}
