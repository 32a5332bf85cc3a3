package com.ellevex.yykx.ui.fragment.my.activity.setting;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;

/**
 * 设置界面ViewModel
 */
public class SettingViewModel extends CyyBaseViewModel {

}
