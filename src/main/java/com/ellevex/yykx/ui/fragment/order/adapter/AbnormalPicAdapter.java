/*
 * Shows image thumbnails, each built from a name appended to a fixed host prefix. Each has a close
 * button that reports the item's index to an OnCloseListener, and the type field decides whether
 * the close buttons are visible.
 */
package com.ellevex.yykx.ui.fragment.order.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.RoundImageView;

public class AbnormalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private OnCloseListener listener;

    /**
     * 0 hides the close button; any other value shows it.
     */
    private int type = 0; // 0 展示 1 关闭
    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }
    public AbnormalPicAdapter(int resId) {
        super(resId);
    }
    public void setType(int type){
        this.type = type;
    }

    public AbnormalPicAdapter() {

        this(R.layout.item_abnormal_pic);

    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // The index is looked up when the row is bound and captured by the click listener, so it
        // reflects the list as it was at that bind.
        int index = getItemPosition(url);
        Glide.with(getContext())
                .load("https://images.example/"+url)
                .into((RoundImageView) holder.getView(R.id.ivPic));
        holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks on the close button do nothing.
                if(listener!=null){
                    listener.onClose(index);
                }
            }
        });
        if(type==0)
            holder.setGone(R.id.ivClose,true);
        else{
            holder.setGone(R.id.ivClose,false);
        }

    }

    public interface OnCloseListener {
        void onClose(int index);
    }

}
