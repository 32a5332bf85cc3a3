/*
 * Shows signing photos, each with a name label and a close button that reports the item's index to
 * an OnCloseListener. The close button appears only when the item has a URL and type is not 1.
 */
package com.ellevex.yykx.ui.fragment.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.RoundImageView;
import com.ellevex.yykx.ui.fragment.order.model.UrlModel;

public class SignPicAdapter extends BaseQuickAdapter<UrlModel, BaseViewHolder> {


    /**
     * 1 hides every close button; other values show it for items that have a URL.
     */
    private int  type;
    private OnCloseListener listener;

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }
    public void setType(int type){
        this.type = type;
    }


    public SignPicAdapter() {
        this(R.layout.item_sign_pic);
    }

    public SignPicAdapter(int resId) {
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UrlModel model) {
        // The index is captured at bind time and handed to onClose, for example 2 for the third
        // photo.
        int index = getItemPosition(model);
        Glide.with(getContext())
                .load("https://images.example/"+model.getUrl())
                .placeholder(R.mipmap.ic_upload)
                .into((RoundImageView) holder.getView(R.id.ivPic));
        holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClose(index);
                }
            }
        });
        // An empty URL hides the close button whatever the type, so an empty slot offers no close
        // action.
        if(TextUtils.isEmpty(model.getUrl()))
            holder.setGone(R.id.ivClose,true);
        else{
            if(type==1)
                holder.setGone(R.id.ivClose,true);
            else
                holder.setGone(R.id.ivClose,false);
        }

        holder.setText(R.id.tvName,model.getName());

    }

    public interface OnCloseListener{
         void onClose(int index);
    }

}
