/*
 * Holds the gallery's image list and current page index, filled from the launching Intent's
 * extras; a missing list stays null and a missing index defaults to 0.
 */
package com.ellevex.yykx.ui.image;

import android.content.Intent;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

import java.util.List;

public class ImagePagerViewModel extends CyyBaseViewModel {

    public List<String> images;
    public int position;

    public ImagePagerViewModel() {

    }

    public void initData(Intent intent) {
        if(intent != null){
            images = intent.getStringArrayListExtra("images");
            position = intent.getIntExtra("position", 0);
        }
    }
}
