/*
 * Holds the video URL read from the launching Intent's "url" extra; a null Intent leaves url
 * unchanged.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.content.Intent;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class VideoViewModel extends CyyBaseViewModel {

    public String url;
    public void initData(Intent intent) {
        if(intent!=null){
            url = intent.getStringExtra("url");
        }
    }
}
