/*
 * Shows the user's vehicles one at a time, read-only, and lets the user switch between them or
 * open the edit screen. The ViewModel fetches the dictionary and the vehicle list. The list
 * observer puts the first vehicle into viewModel.vehicleModel, and setData fills the fields from
 * it, turning coded types into labels through the dictionary and loading three document pictures.
 * Picking another vehicle from the popup menu replaces viewModel.vehicleModel and calls setData
 * again, so that field is the one record every handler reads.
 */
package com.ellevex.yykx.ui.fragment.my.activity.vehicle;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityVehicleInformationBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息
 */
public class VehicleInformationActivity extends CyyBaseVMActivity<ActivityVehicleInformationBinding, VehicleViewModel> {
    @Override
    public ActivityVehicleInformationBinding getViewBinding() {
        return ActivityVehicleInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Starts the dictionary and vehicle requests; their data reaches the screen only through
        // the observers in startObserver.
        viewModel.initData();
        initListener();
    }

    private void initListener() {
        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen needs a record, and this field stays null until a vehicle list
                // with at least one entry arrives.
                if (viewModel.vehicleModel == null){
                    CyyIconToast.showWarn("车辆信息异常、请重新获取");
                    return;
                }
                EditVehicleInformationActivity.IntoEditVehicleInformationActivity(mContext,viewModel.vehicleModel);
                // This screen closes once the edit screen opens, so it is not left on the back
                // stack.
                finish();
            }
        }).setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.tvChangeCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching needs at least two vehicles. With zero or one the tap does nothing,
                // which matches the button being hidden.
                if (viewModel.vehicleList.getValue() == null || viewModel.vehicleList.getValue().size() <= 1){
                    return;
                }
                initMenu(binding.tvChangeCar,viewModel.vehicleList.getValue());
            }
        });
        binding.ivXSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.vehicleModel == null  || TextUtils.isEmpty(viewModel.vehicleModel.getVehicleLicensePic())){
                    return;
                }
                List<String>list = new ArrayList<>();
                list.add(viewModel.vehicleModel.getVehicleLicensePic());
                // The viewer gets a single-item list and starts at its first picture.
                if(list.size() != 0){
                    ImageActivity.IntoImagePagerActivity(mContext,list,0);
                }

            }
        });
    }

    private void initMenu(View view ,List<VehicleModel> list) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        Menu menu = popupMenu.getMenu();
        // Each item's id is its index in list, so the third vehicle gets id 2, which the click
        // handler maps back to list.get(2).
        for (int i = 0; i < list.size(); i++) {
            menu.add(Menu.NONE, i, Menu.NONE, list.get(i).getVehicleCode());
        }
        popupMenu.setOnMenuItemClickListener(item-> {
            int itemId = item.getItemId();
            for (int i = 0; i < list.size(); i++) {
                if(itemId == i){
                    viewModel.vehicleModel = list.get(i);
                    setData();
                }
            }
            // Returning true marks the click as handled, even for an id that matches no index.
            return true;
        });
        popupMenu.show();
    }

    private void setData(){
        // Returns early when no vehicle is chosen, so a dictionary that arrives first renders
        // nothing until the list does.
        if(viewModel.vehicleModel == null){
            return;
        }
        binding.tvCPH.setText(viewModel.vehicleModel.getVehicleCode());
        // Coded fields are looked up under the named dictionary category. The dictionary value may
        // still be null here when it arrives after the vehicles.
        binding.tvCLSYLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(),viewModel.vehicleModel.getVehicleUsageType(),"车辆使用类型"));
        binding.tvCLLY.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(),viewModel.vehicleModel.getVehicleSource(),"车辆来源"));
        binding.tvCLLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(),viewModel.vehicleModel.getVehicleType(),"车辆类型"));
        binding.tvCLXH.setText(viewModel.vehicleModel.getVehicleModel());
        binding.tvSYXDQSJ.setText(viewModel.vehicleModel.getInsuranceLimit());
        binding.tvQZXDQSJ.setText(viewModel.vehicleModel.getCompulsoryInsuranceLimit());
        binding.tvNJDQSJ.setText(viewModel.vehicleModel.getAnnualInsuranceLimit());
        binding.tvXSZ.setText(viewModel.vehicleModel.getVehicleLicenseLimit());
        // Picture fields hold relative paths joined to a fixed host, and the placeholder shows
        // until each image loads.
        Glide.with(mContext).load("https://files.example/"+viewModel.vehicleModel.getVehicleLicensePic()).placeholder(R.mipmap.ic_default).into(binding.ivXSZ);
        Glide.with(mContext).load("https://files.example/"+viewModel.vehicleModel.getCompulsoryInsurancePicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivQZX);
        Glide.with(mContext).load("https://files.example/"+viewModel.vehicleModel.getInsurancePicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivSYX);
    }
    @Override
    protected Class<VehicleViewModel> getViewModelClass() {
        return VehicleViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.vehicleList.observe(this, vehicleModels -> {
            // A null or empty result leaves the screen and the current vehicle unchanged.
            if (vehicleModels == null || vehicleModels.size() == 0){
                return;
            }
            if (vehicleModels.size() > 1){
                binding.tvChangeCar.setVisibility(View.VISIBLE);
            }else {
                binding.tvChangeCar.setVisibility(View.GONE);
            }
            // Each new list resets the shown vehicle to its first entry, which drops any earlier
            // menu choice.
            viewModel.vehicleModel = vehicleModels.get(0);
            setData();
        });
        // A dictionary that arrives after the vehicles resolves the labels of the shown vehicle.
        viewModel.dictionaryModelMutableLiveData.observe(this, dictionary -> setData());
    }
}
