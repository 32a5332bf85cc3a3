package com.ellevex.yykx.ui.fragment.order.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.RoundImageView;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.model.GuideDataModel;

/**
 * Grid of guide media items. Only type 1 is loaded as a picture.
 */
public class GuideAdapter extends BaseQuickAdapter<GuideDataModel, BaseViewHolder> {

    public GuideAdapter() {
        this(R.layout.item_guide_pic);
    }
   public GuideAdapter(int resId) {
        super(resId);
    }
    @Override
    protected void convert(BaseViewHolder holder, GuideDataModel model) {

        // type 1 is a picture, anything else is shown as a video
        if(model.getType()==1){
            // The application context ties this load to the app rather than to the hosting screen.
            Glide.with(GlobalUtils.getApplication())
                    .load("https://images.example/"+model.getUrl())
                    .placeholder(R.mipmap.ic_default)
                    .into((RoundImageView)holder.getView(R.id.ivPic));
        }else{
            // Videos get a fixed icon, not a frame from the video. A picture load still pending
            // on a recycled row is cleared first, so it cannot land over the icon.
            Glide.with(GlobalUtils.getApplication()).clear((RoundImageView) holder.getView(R.id.ivPic));
            holder.setImageResource(R.id.ivPic ,R.mipmap.ic_video);
        }
    }


}
