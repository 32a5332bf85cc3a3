/*
 * Copies the "url" extra from the launching intent so WebViewActivity can build its load address.
 */
package com.ellevex.yykx.ui.web_view;

import android.content.Intent;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class WebViewViewModel extends CyyBaseViewModel {

    public String url;

    public void getData(Intent intent){
        if (intent!=null){
            url=intent.getStringExtra("url");
        }
    }

}
