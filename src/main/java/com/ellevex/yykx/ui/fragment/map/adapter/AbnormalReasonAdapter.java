/*
 * Binds DictionaryModel entries into a list of reason chips. Each chip shows the entry's label and
 * is styled as chosen or not from the entry's select flag, so whoever owns the data toggles that
 * flag and refreshes the adapter to change the look.
 */
package com.ellevex.yykx.ui.fragment.map.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.register.model.DictionaryModel;
import com.ellevex.yykx.utils.CyyColorUtil;

public class AbnormalReasonAdapter extends BaseQuickAdapter<DictionaryModel, BaseViewHolder> {

    public AbnormalReasonAdapter() {
        this(R.layout.item_reason);
    }

    public AbnormalReasonAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryModel item) {
        helper.setText(R.id.tvReason, item.getDictLabel());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the item it showed before.
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.tvReason, R.mipmap.abnormal_select_bg);
            helper.setTextColor(R.id.tvReason, CyyColorUtil.getColor(R.color.M0));
        } else {
            helper.setBackgroundResource(R.id.tvReason, R.drawable.shape_abnormal_not_select_4dp);
            helper.setTextColor(R.id.tvReason, CyyColorUtil.getColor(R.color.W3));
        }
    }
}
