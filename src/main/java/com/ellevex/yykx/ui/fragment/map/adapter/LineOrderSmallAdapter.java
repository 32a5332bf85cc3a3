/*
 * Lists orders compactly as a 1-based position, the delivery serial and the store name.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

public class LineOrderSmallAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public LineOrderSmallAdapter() {
        this(R.layout.item_line_small_order);
    }

    public LineOrderSmallAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        // Index of the item in the adapter's data list, so the numbers follow list order and index
        // 0 is shown as "1.".
        int number = getItemPosition(item);

        helper.setText(R.id.tvPosition, (number + 1) + ".");
        helper.setText(R.id.tvLineNo, item.getDeliverySerial());
        helper.setText(R.id.tvName, item.getStoreName());
    }
}
