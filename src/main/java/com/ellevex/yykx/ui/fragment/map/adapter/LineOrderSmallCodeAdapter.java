/*
 * Shows only each order's delivery serial in the item_line_small_code_order row; other OrderModel
 * fields are not read.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class LineOrderSmallCodeAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public LineOrderSmallCodeAdapter() {
        this(R.layout.item_line_small_code_order);
    }

    public LineOrderSmallCodeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
    }
}
