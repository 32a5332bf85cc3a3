/*
 * Shows the order tab: a search box, start and end date fields and a reset link above a tab strip
 * whose pages come from OrderViewModel. initData has the view model build its page list and wires
 * the controls. startObserver waits for that list on fragmentLiveData and then builds the
 * ViewPager2 adapter and links the tabs. Because LiveData hands its latest value to a newly active
 * observer, the list still arrives if the observer registers after the post. The controls never
 * reach the pages directly: search, date choice and reset are posted on the default EventBus. The
 * view model's isFirstLoad flag decides whether a rebuild restores the selected page.
 */
package com.ellevex.yykx.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellevex.yykx.databinding.FragmentOrderBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.ui.event.OrderSearchEvent;
import com.ellevex.yykx.ui.event.ResetEvent;
import com.ellevex.yykx.ui.main.adapter.FragmentAdapter;
import com.ellevex.yykx.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单tab
 */
public class OrderFragment extends CyyBaseVMFragment<FragmentOrderBinding, OrderViewModel> {
    /**
     * Replaced each time a new page list is observed.
     */
    private FragmentAdapter fragmentAdapter;

    public OrderFragment() {
    }

    /**
     * A null argument becomes an empty Bundle, so an instance made here always carries arguments.
     */
    public static OrderFragment newInstance(Bundle args) {
        OrderFragment orderFragment = new OrderFragment();

        if (args == null)
            args = new Bundle();

        orderFragment.setArguments(args);

        return orderFragment;
    }

    @Override
    public FragmentOrderBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentOrderBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initData() {
        // This only starts building the page list. The pages reach the pager later, through the
        // observer set up in startObserver.
        viewModel.initData();
        initListener();
    }

    private void initListener() {
        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box does not fire the editor-action listener, so only the
                // ResetEvent tells subscribers. The date fields keep whatever they already show.
                binding.etSearch.setText("");
                EventBus.getDefault().post(new ResetEvent());
            }
        });
        // Code 1 fills the start date and 2 the end date. initDate treats any value other than 1
        // as the end date.
        binding.tvStartTime.setOnClickListener(v -> initDate(1));
        binding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(2);
            }
        });
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box still posts a search, with an empty keyword, so a search with only
                // the dates is sent. Text made only of spaces passes this check and trims to an
                // empty keyword. The date fields are sent as shown, which is their initial text if
                // no date was picked.
                if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                    EventBus.getDefault().post(new OrderSearchEvent(binding.etSearch.getText().toString().trim()
                            , binding.tvStartTime.getText().toString(), binding.tvEndTime.getText().toString()));
                } else {
                    EventBus.getDefault().post(new OrderSearchEvent("", binding.tvStartTime.getText().toString(), binding.tvEndTime.getText().toString()));

                }
                // Returning true consumes the search action. Other actions return false and get
                // the default handling.
                return true;
            }
            return false;
        });
    }


    private void initDate(int type) {
        DatePicker picker = new DatePicker(requireActivity());
        DateWheelLayout wheelLayout = picker.getWheelLayout();

        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        wheelLayout.setDateLabel("年", "月", "日");
        // The selectable range is fixed in code, and the wheels open on today's date.
        wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                LogUtils.e("", "year=" + year + "month=" + month + "day=" + day);

                String formatYear = year + "";
                // Month and day are zero-padded to two digits, so month 5 and day 9 give 05 and
                // 09, and the text reads yyyy-05-09.
                String formatMonth = (month >= 10) ? month + "" : "0" + month;
                String formatDay = (day >= 10) ? day + "" : "0" + day;

                if (type == 1) {
                    binding.tvStartTime.setText(formatYear + "-" + formatMonth + "-" + formatDay);
                } else {
                    binding.tvEndTime.setText(formatYear + "-" + formatMonth + "-" + formatDay);
                }
                // Each pick sends a full search with the trimmed keyword and both date texts, so
                // the date not yet picked goes out as whatever it currently shows.
                EventBus.getDefault().post(new OrderSearchEvent(binding.etSearch.getText().toString().trim()
                        , binding.tvStartTime.getText().toString(), binding.tvEndTime.getText().toString()));
            }
        });
        picker.show();
    }

    private void initAdapter(List<Fragment> fragments) {
        // Using the child fragment manager and this fragment's lifecycle ties the pages to this
        // fragment, not to the hosting activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        binding.viewPage.setAdapter(fragmentAdapter);
        // The page the pager holds now, restored with its state when the view is rebuilt.
        int current = binding.viewPage.getCurrentItem();
        // Every status page stays alive, so each one hears the search, date and reset events.
        binding.viewPage.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        new TabLayoutMediator(binding.tabLayout, binding.viewPage, (tab, position) -> {
            // Titles are looked up by position, so titleBeans must match the fragment list in
            // order and size, or this lookup goes out of range.
            tab.setText(viewModel.titleBeans.get(position).getName() + "");
            // On the first build the pager keeps its default page. On later rebuilds only the
            // page the pager already held is set again, so the selection is kept.
            if (!viewModel.isFirstLoad && position == current) {
                binding.viewPage.setCurrentItem(position);
                LogUtils.e("", "position2=" + position);
            }
        }).attach();
        //设置是否禁用手势滑动切换，false禁用，true可用
        binding.viewPage.setUserInputEnabled(true);
        // The flag lives in the view model, so it outlives a rebuilt view, and every later build
        // takes the restore branch.
        viewModel.isFirstLoad = false;
    }


    @Override
    protected Class<OrderViewModel> getViewModelClass() {
        return OrderViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null list is ignored. Any other list rebuilds the adapter and the tab links from
        // scratch.
        viewModel.fragmentLiveData.observe(this, fragments -> {
            if (fragments == null) {
                return;
            }
            initAdapter(fragments);
        });
    }


    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
