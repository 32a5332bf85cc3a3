/*
 * Shows the driver's name and phone, the installed app version and an update prompt, and links to
 * the profile, vehicle and settings screens. Each onResume asks MyViewModel to reload its data.
 * The observers set up in startObserver then write the LiveData results into the views. The update
 * button downloads using the version bean that the view model currently holds.
 */
package com.ellevex.yykx.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.FragmentMyBinding;
import com.ellevex.yykx.mvvm.fragment.CyyBaseVMFragment;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.my.activity.MyInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.person_information.PersonInformationActivity;
import com.ellevex.yykx.ui.fragment.my.activity.setting.SettingActivity;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.VehicleInformationActivity;
import com.ellevex.yykx.utils.DownLoadUtils;
import com.ellevex.yykx.utils.YYKXActivityUtil;

public class MyFragment extends CyyBaseVMFragment<FragmentMyBinding, MyViewModel> {

    /**
     * A null argument is replaced by an empty Bundle, so a fragment built here always carries an
     * arguments bundle.
     */
    public static MyFragment newInstance(Bundle arg) {
        MyFragment fragment = new MyFragment();
        if (arg == null) {
            arg = new Bundle();
        }
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public FragmentMyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false means the container only supplies layout parameters; the fragment
        // framework attaches the view itself.
        return FragmentMyBinding.inflate(inflater, container,
                false);
    }

    @Override
    public void initData() {
        // Only click listeners are wired here; fetching happens in onResume so it repeats each
        // time the page comes back to the foreground.
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made in the screens opened from here appear when
        // the user returns.
        viewModel.initData();
        try {
            // The label is set only when package info is available; for example, versionName
            // "1.2.0" is shown as "v1.2.0".
            if (YYKXActivityUtil.getPackageInfo(GlobalUtils.getApplication()) != null) {
                String versionName = YYKXActivityUtil.getPackageInfo(GlobalUtils.getApplication()).versionName;
                binding.tvVersion.setText("v" + versionName);
            }
        } catch (Exception e) {

        }
    }

    private void initListener() {
        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until the version query has posted a non-null bean.
                if (viewModel.appVersionBeanMutableLiveData.getValue() != null) {
                    DownLoadUtils.downLoad(requireActivity(), viewModel.appVersionBeanMutableLiveData.getValue());
                }
            }
        });
        // Each row opens its screen with an explicit intent and no extras, so the target screens
        // load their own data.
        binding.clTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), MyInformationActivity.class));
            }
        });
        binding.llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), PersonInformationActivity.class));
            }
        });
        binding.llCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), VehicleInformationActivity.class));
            }
        });
        binding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), SettingActivity.class));
            }
        });
        binding.llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected Class<MyViewModel> getViewModelClass() {
        return MyViewModel.class;
    }

    @Override
    public void startObserver() {
        // The first callback can receive the empty placeholder model the view model starts with,
        // before the server result arrives.
        viewModel.applyModelMutableLiveData.observe(this, model -> {
            if (model == null)
                return;
            binding.tvName.setText(model.getName());
            binding.tvPhone.setText(model.getPhoneNumber());
        });
        // This LiveData has no initial value, so it fires only after the version query posts, and
        // that post may be null.
        viewModel.appVersionBeanMutableLiveData.observe(this, bean -> {
            if (bean == null)
                return;
            if (YYKXActivityUtil.getPackageInfo(GlobalUtils.getApplication()) == null)
                return;
            int versionCode = YYKXActivityUtil.getPackageInfo(GlobalUtils.getApplication()).versionCode;
            try {
                // The server version string is parsed as an integer and compared with the
                // installed versionCode: "15" against 14 shows the update button and the "pending
                // update" tip, while "14" hides it and shows "already the latest version". A value
                // such as "1.5" throws, and a warning toast appears instead.
                int code = Integer.parseInt(bean.getNewVersion());
                if (code > versionCode) {
                    binding.tvUpdate.setVisibility(View.VISIBLE);
                    binding.tvTip.setText("待更新");
                } else {
                    binding.tvUpdate.setVisibility(View.GONE);
                    binding.tvTip.setText("已是最新版本");
                }
            } catch (Exception e) {
                CyyIconToast.show("后台版本号设置格式异常", 0, CyyIconToast.LEVEL_WARN);
            }
        });
    }
}
