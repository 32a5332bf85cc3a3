/*
 * Shows tabbed pages supplied by LineViewModel, with a start and end date filter above them.
 * initData asks the view model to build the pages, and the fragmentLiveData observer passes the
 * list to initAdapter, which sets up the ViewPager2 and its tabs. Picking a date posts a
 * LineSearchEvent with both date texts, and the reset button clears them and posts a
 * ResetLineEvent, both through the default EventBus.
 */
package com.ellevex.yykx.ui.fragment.line;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ellevex.yykx.databinding.FragmentLineBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.ui.event.LineSearchEvent;
import com.ellevex.yykx.ui.event.ResetLineEvent;
import com.ellevex.yykx.ui.main.adapter.FragmentAdapter;
import com.ellevex.yykx.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的线路
 */
public class LineFragment extends CyyBaseVMFragment<FragmentLineBinding, LineViewModel> {

    private FragmentAdapter fragmentAdapter;

    /**
     * A null Bundle is replaced with an empty one, so getArguments never returns null for a
     * fragment made here.
     */
    public static LineFragment newInstance(Bundle args) {
        LineFragment fragment = new LineFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public FragmentLineBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentLineBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // The view model posts its page list with postValue, so initAdapter runs later on the main
        // thread, once the fragmentLiveData observer receives the list, not inside this call.
        viewModel.initData();
        initListener();
    }


    private void initListener() {
        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date texts are emptied here, so a date picked next is posted alongside an
                // empty string for the other one.
                binding.tvStartTime.setText("");
                binding.tvEndTime.setText("");
                EventBus.getDefault().post(new ResetLineEvent());
            }
        });

        binding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(1);
            }
        });

        binding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(2);
            }
        });
    }

    private void initDate(int type) {
        DatePicker picker = new DatePicker(getActivity());
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // 年月日模式
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        wheelLayout.setDateLabel("年", "月", "日");

        // Selectable dates run from 2021-01-01 to 2050-12-31, and the wheels open on today.
        wheelLayout.setRange(DateEntity.target(2021, 1, 1),
                DateEntity.target(2050, 12, 31),
                DateEntity.today());

        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                //选中事件回调
                LogUtils.e("", "year=" + year + "month=" + month + "day=" + day);
                String formatYear = year + "";

                String formatMonth;
                // Months below 10 get a leading zero, so 2023, 3, 7 becomes "2023-03-07" once the
                // day is padded the same way.
                if(month >= 10) {
                    formatMonth = month + "";
                }else {
                    formatMonth = "0" + month;
                }

                String formatDay;
                if(day >= 10) {
                    formatDay = day + "";
                }else {
                    formatDay = "0" + day;
                }

                // type 1 writes the start text; 2, or any other value, writes the end text.
                if(type == 1) {
                    binding.tvStartTime.setText(formatYear+"-"+formatMonth + "-" + formatDay);
                }else {
                    binding.tvEndTime.setText(formatYear+"-"+formatMonth + "-" + formatDay);
                }
                // Both texts are read back after the update, so the event carries the new date
                // plus the other field, which is "" if it was never picked or was reset.
                EventBus.getDefault().post(new LineSearchEvent(binding.tvStartTime.getText().toString(), binding.tvEndTime.getText().toString()));
             }
        });
        picker.show();
    }

    private void initAdapter(List<Fragment> fragments) {
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        binding.viewPage.setAdapter(fragmentAdapter);
        // The page the pager holds now, restored with its state when the view is rebuilt.
        int current = binding.viewPage.getCurrentItem();
        // Every status page stays alive, so each one hears the date and reset events.
        binding.viewPage.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        new TabLayoutMediator(binding.tabLayout, binding.viewPage, (tab, position) -> {
            // Titles are read from viewModel.titleBeans by tab position, so that list must match
            // the fragment list in order and length; a null name shows as "null".
            tab.setText(viewModel.titleBeans.get(position).getName() + "");
            // isFirstLoad is cleared only after attach returns, so the first attach never calls
            // setCurrentItem. Later attaches set only the page the pager already held, so the
            // selection is kept.
            if (!viewModel.isFirstLoad && position == current) {
                binding.viewPage.setCurrentItem(position);
                LogUtils.e("", "position1=" + position);
            }
        }).attach();
        binding.viewPage.setUserInputEnabled(true);
        viewModel.isFirstLoad = false;
    }


    @Override
    protected Class<LineViewModel> getViewModelClass() {
        return LineViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.fragmentLiveData.observe(this, data -> {
            // A null value is ignored, leaving any current adapter in place.
            if (data == null) {
                return;
            }
            initAdapter(data);
        });

    }

}
