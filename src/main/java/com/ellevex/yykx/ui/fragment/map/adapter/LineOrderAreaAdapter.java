/*
 * Shows one row per area group, given as map entries from an area name to its orders. Each row
 * shows a shortened name and the number of orders in the group.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;

import java.util.List;
import java.util.Map;

public class LineOrderAreaAdapter extends BaseQuickAdapter<Map.Entry<String,List<OrderModel>>, BaseViewHolder> {

    public LineOrderAreaAdapter() {
        this(R.layout.item_line_area);
    }

    public LineOrderAreaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String,List<OrderModel>> item) {
        getItemPosition(item);

        String areaName = item.getKey();
        // Names longer than 4 characters keep the first 4 plus "...", e.g. "ABCDEF" becomes
        // "ABCD...". A name of exactly 4 characters stays whole.
        if (areaName.length() > 4) {
            areaName = areaName.substring(0, 4) + "...";
        }

        helper.setText(R.id.tvArea, areaName);
        helper.setText(R.id.tvNum, "" + item.getValue().size());
    }
}
