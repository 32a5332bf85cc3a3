/*
 * Binds each line record to a row showing a status badge, warehouse name, creation time and line
 * code. In convert, the badge's text, text color and background are all chosen from the record's
 * numeric line status.
 */
package com.ellevex.yykx.ui.fragment.line.fragment.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.utils.CyyColorUtil;

public class LineStatusAdapter extends BaseQuickAdapter<LineModel, BaseViewHolder> {

    public LineStatusAdapter() {
        this(R.layout.item_line_status);
    }

    public LineStatusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LineModel data) {

        // Statuses 0, 1 and 4 share the M0 color and the line_status_dzh background and differ
        // only in label; 2 and 3 each have their own color and drawable.
        if (data.getLineStatus() == 0) {
            holder.setText(R.id.tv_line_status, "待装货");
            holder.setTextColor(R.id.tv_line_status, CyyColorUtil.getColor(R.color.M0));
            holder.getView(R.id.tv_line_status).setBackgroundResource(R.drawable.line_status_dzh);
        } else if (data.getLineStatus() == 1) {
            holder.setText(R.id.tv_line_status, "待发车");
            holder.setTextColor(R.id.tv_line_status, CyyColorUtil.getColor(R.color.M0));
            holder.getView(R.id.tv_line_status).setBackgroundResource(R.drawable.line_status_dzh);
        } else if (data.getLineStatus() == 2) {
            holder.setText(R.id.tv_line_status, "配送中");
            holder.setTextColor(R.id.tv_line_status, CyyColorUtil.getColor(R.color.W_PS));
            holder.getView(R.id.tv_line_status).setBackgroundResource(R.drawable.line_status_psz);
        } else if (data.getLineStatus() == 3) {
            holder.setText(R.id.tv_line_status, "已完成");
            holder.setTextColor(R.id.tv_line_status, CyyColorUtil.getColor(R.color.W_WC));
            holder.getView(R.id.tv_line_status).setBackgroundResource(R.drawable.line_status_ywc);
        } else if (data.getLineStatus() == 4) {
            holder.setText(R.id.tv_line_status, "待指派");
            holder.setTextColor(R.id.tv_line_status, CyyColorUtil.getColor(R.color.M0));
            holder.getView(R.id.tv_line_status).setBackgroundResource(R.drawable.line_status_dzh);
        }

        // These three fields are set on every row whatever its status.
        holder.setText(R.id.tvAddress, data.getWarehouseName());
        holder.setText(R.id.tvCreateTime, data.getCreateTime());
        holder.setText(R.id.tvLineNo, data.getLineCode());
    }
}
