/*
 * Lists orders with number, serial, receiver, phone, region and address, and marks each row by its
 * numeric deliver status. Status 6 shows a select icon that follows the order's select flag, 4 and
 * 5 show fixed text labels, and any other status hides both markers.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class LoadingAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public LoadingAdapter() {
        this(R.layout.item_guide);
    }

    public LoadingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        helper.setText(R.id.tvOrderNo, "配送单号：" + item.getDeliverNo());
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        helper.setText(R.id.tvName, item.getReceiver());
        helper.setText(R.id.tvPhone, item.getTelephone());
        // Province, city and area go into the region line, separate from the street address below
        // it.
        helper.setText(R.id.tvRegion, item.getProvince() + " " + item.getCity() + " " + item.getArea());
        helper.setText(R.id.tvAddress, item.getAddress());

        // Each branch sets the visibility of both ivStatus and tvStatus, so a recycled row never
        // shows both markers at once or a marker left from another order.
        if (6 == item.getDeliverStatus()) {
            helper.setGone(R.id.tvStatus, true);
            helper.setGone(R.id.ivStatus, false);
            if (item.isSelect()) {
                helper.setImageResource(R.id.ivStatus, R.mipmap.ic_select);
            } else {
                helper.setImageResource(R.id.ivStatus, R.mipmap.ic_not_select);
            }
        } else if (4 == item.getDeliverStatus()) {
            helper.setGone(R.id.ivStatus, true);
            helper.setGone(R.id.tvStatus, false);
            helper.setText(R.id.tvStatus, "已取消");
        } else if (5 == item.getDeliverStatus()) {
            helper.setGone(R.id.ivStatus, true);
            helper.setGone(R.id.tvStatus, false);
            helper.setText(R.id.tvStatus, "无法签收");
        } else {
            helper.setGone(R.id.ivStatus, true);
            helper.setGone(R.id.tvStatus, true);
        }
    }
}
