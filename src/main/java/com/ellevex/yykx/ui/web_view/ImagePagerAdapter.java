/*
 * Shows a list of image paths as full-screen, zoomable PhotoView pages inside a RecyclerView. Each
 * path is appended to a fixed CDN base address and loaded by Glide, with a placeholder shown until
 * it arrives. Tapping a photo finishes the hosting activity with a fade animation. The list is
 * kept by reference, so later changes to it show up only after the adapter is notified.
 */
package com.ellevex.yykx.ui.web_view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.ellevex.yykx.R;

import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {

    private final List<String> images;
    /**
     * Used both for Glide requests and for closing the screen on tap. Tap-to-close works only when
     * this is an Activity.
     */
    private Context myContext;

    public ImagePagerAdapter(List<String> images, Context context) {
        this.images = images;
        this.myContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each page is a bare PhotoView that fills the parent, so no layout file is inflated.
        PhotoView photoView = new PhotoView(parent.getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(myContext)
                .load("https://cdn.store.example/"+images.get(position))
                .placeholder(R.mipmap.store_default)
                .into(holder.photoView);
        // If the context is not an Activity, tapping does nothing.
        holder.photoView.setOnPhotoTapListener((view, x, y) -> {
            if (myContext instanceof Activity) {
                ((Activity) myContext).finish();
                ((Activity) myContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // Scales are set on every bind, so a recycled view always ends up with a 3x medium and 5x
        // maximum zoom, whatever state it had before.
        holder.photoView.setMaximumScale(5.0f); // 最大放大倍数
        holder.photoView.setMediumScale(3.0f);  // 中等放大倍数
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ViewHolder(@NonNull PhotoView itemView) {
            super(itemView);
            this.photoView = itemView;
        }
    }
}
