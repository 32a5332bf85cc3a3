/*
 * Builds the fixed tab set for LineFragment: five titles and five LineStatusFragment pages, added
 * in matching order so that index i of titleBeans names page i of fragmentList. initData rebuilds
 * both lists and posts fragmentList through fragmentLiveData.
 */
package com.ellevex.yykx.ui.fragment.line;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.ui.fragment.line.fragment.LineStatusFragment;
import com.ellevex.yykx.ui.fragment.line.model.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class LineViewModel extends CyyBaseViewModel {

    public List<TitleBean> titleBeans = new ArrayList<>();
    public List<Fragment> fragmentList = new ArrayList<>();
    public MutableLiveData<List<Fragment>> fragmentLiveData = new MutableLiveData<>();

    // 当前页是否刚初始化加载
    public boolean isFirstLoad = true;

    private void setTitleBeansAndFragment() {
        // Clearing first means a repeat call yields the same five entries instead of ten.
        titleBeans.clear();
        fragmentList.clear();

        TitleBean totalBean = new TitleBean();
        totalBean.setName("全部");
        // Each title's type matches the value passed to newInstance for its page: -1 for the first
        // tab, then 0 to 3 for the rest.
        totalBean.setType(-1);
        titleBeans.add(totalBean);
        fragmentList.add(LineStatusFragment.newInstance(-1));

        TitleBean waitInstallBean = new TitleBean();
        waitInstallBean.setName("待装货");
        waitInstallBean.setType(0);
        titleBeans.add(waitInstallBean);
        fragmentList.add(LineStatusFragment.newInstance(0));

        TitleBean waitSendCarBean = new TitleBean();
        waitSendCarBean.setName("待发车");
        waitSendCarBean.setType(1);
        titleBeans.add(waitSendCarBean);
        fragmentList.add(LineStatusFragment.newInstance(1));

        TitleBean deliveringBean = new TitleBean();
        deliveringBean.setName("配送中");
        deliveringBean.setType(2);
        titleBeans.add(deliveringBean);
        fragmentList.add(LineStatusFragment.newInstance(2));

        TitleBean completedBean = new TitleBean();
        completedBean.setName("已完成");
        completedBean.setType(3);
        titleBeans.add(completedBean);
        fragmentList.add(LineStatusFragment.newInstance(3));

        // postValue may be called from any thread and delivers this same list instance to
        // observers on the main thread.
        fragmentLiveData.postValue(fragmentList);
    }

    public void initData() {
        setTitleBeansAndFragment();
    }
}
