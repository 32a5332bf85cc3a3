/*
 * Exposes the driver profile cached by DataUtils; initData posts it without any network request,
 * so the screen shows whatever was last stored.
 */
package com.ellevex.yykx.ui.fragment.my.activity;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.utils.DataUtils;

public class MyInformationViewModel extends CyyBaseViewModel {

    public MutableLiveData<ApplyModel> applyModelMutableLiveData = new MutableLiveData<>();

    public void initData(){
        applyModelMutableLiveData.postValue(DataUtils.getDriver());
    }
}
