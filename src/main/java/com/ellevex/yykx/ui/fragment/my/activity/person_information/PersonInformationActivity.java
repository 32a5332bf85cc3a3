/*
 * Shows the driver record cached by DataUtils as a read-only screen. The ViewModel supplies the
 * record and the code dictionary. startObserver binds the text fields, the dictionary-derived
 * labels and four document photos into the views. The title bar's right action replaces this
 * screen with the edit screen. Tapping the contract text opens its URL in a web view, and tapping
 * a photo opens it full screen.
 */
package com.ellevex.yykx.ui.fragment.my.activity.person_information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityPersonInformationBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.web_view.WebViewActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonInformationActivity extends CyyBaseVMActivity<ActivityPersonInformationBinding, PersonInformationViewModel> {
    @Override
    public ActivityPersonInformationBinding getViewBinding() {
        return ActivityPersonInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // viewModel.initData only posts values, so the views are filled later by the observers in
        // startObserver, once the posted values are delivered.
        viewModel.initData();
        initListener();
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> finish())
                .setRightTextColor(CyyColorUtil.getColor(R.color.M0))
                .setRightListener(v -> {
                    // Finishing before starting the edit screen takes this screen off the back
                    // stack, so pressing back from the edit screen does not return to it.
                    finish();
                    startActivity(new Intent(mContext, EditInformationActivity.class));
                })
                .build();
        binding.tvContract.setOnClickListener(v -> {
            // Taps made before the record has been delivered do nothing.
            if (viewModel.applyModelMutableLiveData.getValue()!=null) {
                WebViewActivity.IntoWebViewActivity(mContext, viewModel.applyModelMutableLiveData.getValue().getContractUrl());
            }
        });
        binding.ivSFZZM.setOnClickListener(v -> {
            // Opens a one-item image pager at index 0 with the stored front-side path. Nothing
            // happens when the record is missing or that path is empty. The three listeners below
            // do the same with the back-side, licence and health-certificate paths.
            if (viewModel.applyModelMutableLiveData.getValue() == null|| TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getIdcardFrontUrl()))return;
            List<String> images = new ArrayList<>();
            images.add(viewModel.applyModelMutableLiveData.getValue().getIdcardFrontUrl());
            if (images.size() != 0) {
                ImageActivity.IntoImagePagerActivity(mContext, images, 0);
            }
        });
        binding.ivSFZFM.setOnClickListener(v -> {
            if (viewModel.applyModelMutableLiveData.getValue() == null|| TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getIdcardBackUrl()))return;
            List<String> images = new ArrayList<>();
            images.add(viewModel.applyModelMutableLiveData.getValue().getIdcardBackUrl());
            if (images.size() != 0) {
                ImageActivity.IntoImagePagerActivity(mContext, images, 0);
            }
        });
        binding.ivJSZ.setOnClickListener(v -> {
            if (viewModel.applyModelMutableLiveData.getValue() == null|| TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getLicensePicUrl()))return;
            List<String> images = new ArrayList<>();
            images.add(viewModel.applyModelMutableLiveData.getValue().getLicensePicUrl());
            if (images.size() != 0) {
                ImageActivity.IntoImagePagerActivity(mContext, images, 0);
            }
        });
        binding.ivJKZ.setOnClickListener(v -> {
            if (viewModel.applyModelMutableLiveData.getValue() == null|| TextUtils.isEmpty(viewModel.applyModelMutableLiveData.getValue().getHealthCertPicUrl()))return;
            List<String> images = new ArrayList<>();
            images.add(viewModel.applyModelMutableLiveData.getValue().getHealthCertPicUrl());
            if (images.size() != 0) {
                ImageActivity.IntoImagePagerActivity(mContext, images, 0);
            }
        });
    }

    @Override
    protected Class<PersonInformationViewModel> getViewModelClass() {
        return PersonInformationViewModel.class;
    }

    @Override
    public void startObserver() {
        // Runs on every record emission, including the re-emission triggered by the dictionary
        // observer. A null record returns early and leaves the views showing their previous
        // values.
        viewModel.applyModelMutableLiveData.observe(this, applyModel -> {
            if (applyModel==null)return;
            binding.tvName.setText(applyModel.getName());
            binding.tvPhone.setText(applyModel.getPhoneNumber());
            // The warehouse name is set only when warehouse info exists, so a record without it
            // keeps whatever name was shown before.
            if (applyModel.getWarehouseInfo()!=null) {
                binding.tvWarehouse.setText(applyModel.getWarehouseInfo().getWarehouseName());
            }
            // Codes are turned into labels with the dictionary current when the record arrives;
            // the dictionary observer below runs this again when the dictionary arrives later.
            binding.tvHZMS.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(),applyModel.getCooperateMode(), "合作模式"));
            binding.tvHZYXQ.setText(applyModel.getContractLimit());
            binding.tvRemark.setText(applyModel.getRemark());
            binding.tvSFZH.setText(applyModel.getIdcardNum());
            // The licence-class code is resolved against the second dictionary category in the
            // same way as the cooperation mode above.
            binding.tvZJCX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(),applyModel.getLicenseCode(), "准驾车型"));
            binding.tvJSZH.setText(applyModel.getLicenseNum());
            binding.tvJSZYXQ.setText(applyModel.getLicenseLimit());
            binding.tvJKZYXQ.setText(applyModel.getHealthCheckLimit());
            // Each photo is loaded from a fixed base address joined with its stored path, and a
            // default image is shown while it loads. The full-screen pager opened by the tap
            // listeners receives only the stored path.
            Glide.with(mContext).load("https://oss.shop.example/" + applyModel.getIdcardFrontUrl()).placeholder(R.mipmap.ic_default).into(binding.ivSFZZM);
            Glide.with(mContext).load("https://oss.shop.example/" + applyModel.getIdcardBackUrl()).placeholder(R.mipmap.ic_default).into(binding.ivSFZFM);
            Glide.with(mContext).load("https://oss.shop.example/" + applyModel.getLicensePicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivJSZ);
            Glide.with(mContext).load("https://oss.shop.example/" + applyModel.getHealthCertPicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivJKZ);
        });
        // setValue is used rather than postValue because LiveData observers already run on the
        // main thread. The dictionary argument itself is ignored, because the record observer
        // reads the dictionary from the ViewModel. When no record is held, the null it re-emits is
        // skipped by that observer.
        viewModel.dictionaryModelMutableLiveData.observe(this, dictionary -> viewModel.applyModelMutableLiveData.setValue(viewModel.applyModelMutableLiveData.getValue()));
    }
}
