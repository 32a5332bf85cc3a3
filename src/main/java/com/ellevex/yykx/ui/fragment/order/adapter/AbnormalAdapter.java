/*
 * Shows one abnormality reason per row with its remark. When the item has comma-separated image
 * names, the row also shows a nested list of thumbnails built by AbnormalPicAdapter. Tapping a
 * thumbnail opens ImageActivity with the row's whole image list and the tapped position.
 */
package com.ellevex.yykx.ui.fragment.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.fragment.order.model.AbnormalModel;
import com.ellevex.yykx.ui.image.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class AbnormalAdapter extends BaseQuickAdapter<AbnormalModel, BaseViewHolder> {

    private Activity activity;

    public AbnormalAdapter(Activity activity) {

        // Every instance built from an Activity uses the reason-row layout.
        this(R.layout.item_order_reason);
        this.activity = activity;

    }


    public AbnormalAdapter(int id) {
        super(id);

    }

    @Override
    protected void convert(BaseViewHolder holder, AbnormalModel abnormalModel) {
        holder.setText(R.id.tvReason, abnormalModel.getAbnormalReason());
        holder.setText(R.id.tvRemark, abnormalModel.getRemark());
        if (!TextUtils.isEmpty(abnormalModel.getImgUrls())) {
            holder.setGone(R.id.recyclerView, false);
            // Splitting "a.jpg,b.jpg" gives two entries. A string of only commas, such as ",,",
            // gives an empty array, and the bind ends here with the nested list visible.
            String[] urls = abnormalModel.getImgUrls().split(",");
            if (urls.length == 0) {
                return;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // A new AbnormalPicAdapter is made on every bind, so a reused row does not keep the
            // previous item's images.
            AbnormalPicAdapter adapter = new AbnormalPicAdapter();
            adapter.setList(list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (list == null || list.size() == 0)
                        return;
                    // Passes the full list and the tapped index, for example position 1 for b.jpg
                    // in the example above.
                    ImageActivity.IntoImagePagerActivity(getContext(), list, position);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            holder.setGone(R.id.recyclerView, true);
        }


    }


}
