/*
 * Holds the status screen's type, phone and reason read from the launching intent, and publishes
 * the type through typeLiveData, which stays at 0 until initData posts it.
 */
package com.ellevex.yykx.ui.register;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

public class RegisterStatusViewModel  extends CyyBaseViewModel {
    public MutableLiveData<Integer> typeLiveData =new MutableLiveData<>(0);

    public int type ;

    public String phone;

    public String reason;

    public void initData(Intent intent){
        // A missing type extra yields 0, which the screen does not render.
        this.type = intent.getIntExtra("type",0);
        this.phone = intent.getStringExtra("phone");
        this.reason = intent.getStringExtra("reason");
        typeLiveData.postValue(type);
    }
}
