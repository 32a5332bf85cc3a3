/*
 * Binds LineBean items to the reason-row layout. convert sets nothing, so each row shows only what
 * the layout itself defines.
 */
package com.ellevex.yykx.ui.fragment.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.map.model.LineBean;

public class ReasonAdapter extends BaseQuickAdapter<LineBean, BaseViewHolder> {


    public ReasonAdapter() {
        this(R.layout.item_order_reason);

    }

    public ReasonAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LineBean lineBean) {


    }
}
