/*
 * Builds the order tab's pages: five DeliveryOrderFragment pages, each created with a status code,
 * and a TitleBean list of tab names in the same order. initData rebuilds both lists and posts the
 * fragment list through fragmentLiveData, which OrderFragment observes to build its pager.
 * OrderFragment reads titleBeans by position for the tab labels. isFirstLoad is kept here, but
 * OrderFragment reads and clears it.
 */
package com.ellevex.yykx.ui.fragment.order;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.ui.fragment.line.model.TitleBean;
import com.ellevex.yykx.ui.fragment.order.fragment.DeliveryOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderViewModel extends CyyBaseViewModel {

    public List<TitleBean> titleBeans = new ArrayList<>();
    public List<Fragment> fragmentList = new ArrayList<>();
    public MutableLiveData<List<Fragment>> fragmentLiveData = new MutableLiveData<>();
    /**
     * Starts true and is cleared by OrderFragment after its first pager build.
     */
    public boolean isFirstLoad = true;


    private void setTitleBeansAndFragment() {
        // Clearing both lists first means a second call replaces the five tabs instead of
        // appending five more.
        titleBeans.clear();
        fragmentList.clear();

        TitleBean bean = new TitleBean();
        bean.setName("配送中");
        // Each bean's type matches the code passed to newInstance for its page.
        bean.setType(2);
        titleBeans.add(bean);
        fragmentList.add(DeliveryOrderFragment.newInstance(2));

        bean = new TitleBean();
        bean.setName("待装货");
        bean.setType(6);
        titleBeans.add(bean);
        fragmentList.add(DeliveryOrderFragment.newInstance(6));

        bean = new TitleBean();
        bean.setName("待发车");
        bean.setType(1);
        titleBeans.add(bean);
        fragmentList.add(DeliveryOrderFragment.newInstance(1));

        bean = new TitleBean();
        bean.setName("已完成");
        bean.setType(3);
        titleBeans.add(bean);
        fragmentList.add(DeliveryOrderFragment.newInstance(3));


        bean = new TitleBean();
        bean.setName("全部");
        bean.setType(-1);
        titleBeans.add(bean);
        fragmentList.add(DeliveryOrderFragment.newInstance(-1));


        // postValue delivers the list on the main thread, so observers receive it after this call
        // returns.
        fragmentLiveData.postValue(fragmentList);
    }


    public void initData() {
        setTitleBeansAndFragment();
    }
}
