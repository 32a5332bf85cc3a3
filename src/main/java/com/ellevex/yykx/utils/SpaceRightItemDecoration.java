/*
 * RecyclerView decoration that adds a fixed gap of space pixels to the left of every item.
 */
package com.ellevex.yykx.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceRightItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceRightItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same value is applied to every position, including the first. Right, top and bottom
        // offsets are left at zero.
        outRect.left = space;
    }
}
