/*
 * Edits a vehicle record handed in through the launching intent. The view model reads the intent,
 * and two observers fill the text fields and three photo slots from the record in
 * modelMutableLiveData. User input is written back into that same object before vehicleSave runs
 * from the title bar's right button. Dictionary fields use option pickers that show a label and
 * store a dictionary value, and date fields use a year-month-day picker. The three photo slots
 * share one camera/album popup; viewModel.picType, set before the popup opens, decides which slot
 * and model field take the uploaded image key that comes back through urlLiveData.
 */
package com.ellevex.yykx.ui.fragment.my.activity.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityEditVehicleInformationBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.ui.register.model.DictionaryModel;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.LunchPhotoUtil;
import com.ellevex.yykx.utils.camera.CameraUtils;
import com.ellevex.yykx.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditVehicleInformationActivity extends CyyBaseVMActivity<ActivityEditVehicleInformationBinding, EditVehicleViewModel> {
    private CameraAndChoosePhotoPopup cameraPopup;
    /**
     * Path of the last picked or taken image; set in onActivityResult before it is compressed or
     * uploaded.
     */
    private String photoPath;
    /**
     * Set by takePhoto just before the camera opens and read back when the camera result arrives;
     * on devices below Android 10 it becomes photoPath.
     */
    private File cameraSavePath;
    /**
     * Uri returned by CameraUtils.openCamera; onActivityResult resolves the photo path from it on
     * Android 10 and above, and always decodes the upload bitmap from it.
     */
    private Uri uri;
    /**
     * Rebuilt on every initPermissionDialog call, so it only refers to the dialog shown most
     * recently.
     */
    private CyyDialog permissionDialog;
    /**
     * Created once in initData and reused; shown while a system permission request is pending and
     * dismissed in onRequestPermissionsResult.
     */
    private PermissionTipPopup permissionTipPopup;

    /**
     * The record travels under the "bean" extra, and initData hands the whole intent to
     * viewModel.initData.
     */
    public static void IntoEditVehicleInformationActivity(Context context, VehicleModel vehicleModel) {
        Intent intent = new Intent();
        intent.putExtra("bean", vehicleModel);
        intent.setClass(context, EditVehicleInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityEditVehicleInformationBinding getViewBinding() {
        return ActivityEditVehicleInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The view model reads the intent first. The tip popup must exist before any permission
        // request, because the request methods show it and onRequestPermissionsResult calls
        // isShowing on it unconditionally.
        viewModel.initData(getIntent());
        initPermissionTipPopup();
        initListener();
        initPopup();
    }

    private void initListener() {
        // The save button returns silently when no record has loaded. It requires non-empty tvCPH
        // and tvQZXDQSJ text; the other three date texts are copied as they are, even when empty.
        // Values are written into the live model object in place, then vehicleSave runs.
        // Dictionary fields are not copied here because the pickers already wrote them into the
        // model.
        binding.titleBar.setRightTextColor(CyyColorUtil.getColor(R.color.M0)).setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.modelMutableLiveData.getValue() == null) {
                    return;
                }
                if (TextUtils.isEmpty(binding.tvCPH.getText().toString())) {
                    CyyIconToast.showWarn("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(binding.tvQZXDQSJ.getText().toString())) {
                    CyyIconToast.showWarn("请输入强制险到期时间");
                    return;
                }
                viewModel.modelMutableLiveData.getValue().setVehicleCode(binding.tvCPH.getText().toString());
                viewModel.modelMutableLiveData.getValue().setInsuranceLimit(binding.tvSYXDQSJ.getText().toString());
                viewModel.modelMutableLiveData.getValue().setCompulsoryInsuranceLimit(binding.tvQZXDQSJ.getText().toString());
                viewModel.modelMutableLiveData.getValue().setAnnualInsuranceLimit(binding.tvNJDQSJ.getText().toString());
                viewModel.modelMutableLiveData.getValue().setVehicleLicenseLimit(binding.tvXSZ.getText().toString());
                viewModel.vehicleSave();
            }
        }).setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        binding.tvCLSYLX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until the dictionary has loaded and this list has entries, so the
                // picker never opens with no options. The same guard repeats for the other three
                // dictionary fields.
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_use_type().size() == 0) {
                    return;
                }
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_use_type(), binding.tvCLSYLX, "车辆使用类型");
            }
        });
        binding.tvCLLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_source().size() == 0) {
                    return;
                }
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_source(), binding.tvCLLY, "车辆来源");
            }
        });
        binding.tvCLLX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_type().size() == 0) {
                    return;
                }
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_type(), binding.tvCLLX, "车辆类型");
            }
        });
        binding.tvCLXH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_model().size() == 0) {
                    return;
                }
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_model(), binding.tvCLXH, "车辆型号");
            }
        });
        binding.tvXSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date fields only change the TextView text; the model picks these values up when
                // the save button copies them.
                initDate(binding.tvXSZ);
            }
        });
        binding.tvSYXDQSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvSYXDQSJ);
            }
        });
        binding.tvQZXDQSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvQZXDQSJ);
            }
        });
        binding.tvNJDQSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvNJDQSJ);
            }
        });
        binding.ivXSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picType must be set before the popup opens, because the upload result arrives
                // later and startObserver reads picType then to choose the slot: 1 for ivXSZ, 2
                // for ivQZX, 3 for ivSYX.
                viewModel.picType = 1;
                showCameraPopup();
            }
        });
        binding.ivQZX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.picType = 2;
                showCameraPopup();
            }
        });
        binding.ivSYX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.picType = 3;
                showCameraPopup();
            }
        });
    }

    private void initPopup() {
        // choose() goes to the album and phone() to the camera. On API 33 and above the album
        // needs READ_MEDIA_IMAGES, and below that READ_EXTERNAL_STORAGE. The popup is dismissed
        // before any permission UI appears.
        cameraPopup = new CameraAndChoosePhotoPopup(mContext);
        cameraPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                requestCameraPermission();
            }
        });
    }

    private void showCameraPopup() {
        // The check stops a second tap from showing the same popup again.
        if (!cameraPopup.isShowing()) cameraPopup.showPopupWindow();
    }

    /**
     * Only the camera code gets camera wording. Any other code gets album wording on API 33 and
     * above, or file wording below that. The confirm button leads to the app's system settings,
     * since at this point the system dialog is not asked again.
     */
    private void initPermissionDialog(int code) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        //相机权限
        if (code == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
            //相册权限
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle(getString(R.string.yykx_album_title));
                permissionDialog.setMessage(getString(R.string.yykx_album));
            } else {
                permissionDialog.setTitle(getString(R.string.yykx_file_title));
                permissionDialog.setMessage(getString(R.string.yykx_file));
            }

        }

        permissionDialog.setNoOnclickListener("取消", () -> permissionDialog.dismiss()).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(this);
        }).show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) permissionTipPopup.showPopupWindow();
    }

    private void requestCameraPermission() {
        // The method has three branches. If permission is already granted it shoots right away. If
        // a rationale should be shown, meaning an earlier denial, it shows the settings dialog and
        // makes no request. Otherwise it shows the explanatory tip above the screen and starts the
        // system request, which finishes in onRequestPermissionsResult under the same request
        // code.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                //申请前显示仪式权限说明
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            //拍照
            takePhoto();
        }
    }

    private void request33Permission() {
        // Same three-way flow as the camera, for READ_MEDIA_IMAGES. When granted, the album result
        // comes back under REQUEST_OPEN_ALBUM.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //申请前显示仪式权限说明
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            //开启相册
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        // Pre-API-33 album path; it shares PERMISSIONS_REQUEST_PHOTO with the API 33 path, so one
        // result branch serves both.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //申请前显示仪式权限说明
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            //开启相册
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip only explains the pending system dialog, so it is removed whatever the outcome.
        if (permissionTipPopup.isShowing()) permissionTipPopup.dismiss();
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a denial and only shows the warning toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限执行拍照
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    //相机的拍照路径
    private void takePhoto() {
        try {
            // The file name comes from the current time in milliseconds under the external cache
            // directory, so each shot gets a new file. The uri is kept for onActivityResult. Any
            // exception is printed and otherwise ignored.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. An album pick is resolved to a file path and
        // goes through compression in lunch. A camera shot uploads a decoded bitmap together with
        // its path, using the two-argument upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                //开启相册，回调uri
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                lunch(photoPath);
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                //拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //安卓10以上
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else {
                    //android 10以下
                    photoPath = String.valueOf(cameraSavePath);
                }
                // An empty path stops here, so nothing is uploaded and no toast is shown.
                if (!TextUtils.isEmpty(photoPath)) {
                    try {
                        // The bitmap is decoded from the stored uri, not from photoPath. A decode
                        // or upload exception shows the warning toast.
                        Bitmap bit = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                        viewModel.upload(bit, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CyyIconToast.show("图片处理失败", 0, CyyIconToast.LEVEL_WARN);
                    }
                }
            }
        }
    }

    private void lunch(String photo) {
        // An empty path does nothing. If compression succeeds the compressed file's path is
        // uploaded; if it fails the uncompressed path is uploaded, so a picked image is still sent
        // either way.
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File compressFile) {
                viewModel.upload(compressFile.getPath());
            }

            @Override
            public void onFail() {
                viewModel.upload(photo);
            }
        });
    }

    private void initDictionaryData(List<DictionaryModel> models, TextView textView, String title) {
        // Labels are added in the same order as models, so the picked position indexes models
        // directly. For example, position 2 shows models.get(2).getDictLabel() and stores
        // models.get(2).getDictValue().
        List<String> list = new ArrayList<>();
        for (DictionaryModel m : models) {
            list.add(m.getDictLabel());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        picker.setBodyWidth(140);
        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // The title doubles as the key that chooses the model setter, so it must match the
                // strings passed by the click handlers exactly. An unmatched title only changes
                // the label. Nothing is stored while the record is missing.
                textView.setText(item.toString());
                if (viewModel.modelMutableLiveData.getValue() != null) {
                    if ("车辆使用类型".equals(title)) {
                        viewModel.modelMutableLiveData.getValue().setVehicleUsageType(models.get(position).getDictValue());
                    } else if ("车辆来源".equals(title)) {
                        viewModel.modelMutableLiveData.getValue().setVehicleSource(models.get(position).getDictValue());
                    } else if ("车辆类型".equals(title)) {
                        viewModel.modelMutableLiveData.getValue().setVehicleType(models.get(position).getDictValue());
                    } else if ("车辆型号".equals(title)) {
                        viewModel.modelMutableLiveData.getValue().setVehicleModelId(models.get(position).getDictValue());
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * The picker is not preset from the field's current text.
     */
    private void initDate(TextView textView) {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        wheelLayout.setDateLabel("年", "月", "日");
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                LogUtils.e("", "year=" + year + "month=" + month + "day=" + day);
                // Month and day are zero-padded to two digits, so month 3 and day 12 give "03" and
                // "12", joined as year-month-day with hyphens.
                String yearStr = year + "";
                String monthStr = month >= 10 ? month + "" : "0" + month;
                String dayStr = day >= 10 ? day + "" : "0" + day;
                textView.setText(yearStr + "-" + monthStr + "-" + dayStr);
            }
        });
        picker.show();
    }

    @Override
    protected Class<EditVehicleViewModel> getViewModelClass() {
        return EditVehicleViewModel.class;
    }

    @Override
    public void startObserver() {
        // Empty keys are ignored. The key is shown by appending it to the fixed image host prefix,
        // but it is stored on the model without the prefix. If picType is anything other than 1, 2
        // or 3, nothing happens.
        viewModel.urlLiveData.observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                if (viewModel.picType == 1) {
                    Glide.with(mContext).load("https://img.store.example/" + s).placeholder(R.mipmap.ic_default).into(binding.ivXSZ);
                    if (viewModel.modelMutableLiveData.getValue() != null) {
                        viewModel.modelMutableLiveData.getValue().setVehicleLicensePic(s);
                    }
                } else if (viewModel.picType == 2) {
                    Glide.with(mContext).load("https://img.store.example/" + s).placeholder(R.mipmap.ic_default).into(binding.ivQZX);
                    if (viewModel.modelMutableLiveData.getValue() != null) {
                        viewModel.modelMutableLiveData.getValue().setCompulsoryInsurancePicUrl(s);
                    }
                } else if (viewModel.picType == 3) {
                    Glide.with(mContext).load("https://img.store.example/" + s).placeholder(R.mipmap.ic_default).into(binding.ivSYX);
                    if (viewModel.modelMutableLiveData.getValue() != null) {
                        viewModel.modelMutableLiveData.getValue().setInsurancePicUrl(s);
                    }
                }
            }
        });
        viewModel.modelMutableLiveData.observe(this, vehicleModel -> {
            // Fills every field from the record. tvCLXH shows getVehicleModel directly rather than
            // a dictionary lookup, while its picker stores setVehicleModelId. Each image loads
            // from the host prefix plus the stored key, with the default image as placeholder.
            if (vehicleModel == null) {
                return;
            }
            binding.tvCPH.setText(vehicleModel.getVehicleCode());
            binding.tvSYXDQSJ.setText(vehicleModel.getInsuranceLimit());
            binding.tvQZXDQSJ.setText(vehicleModel.getCompulsoryInsuranceLimit());
            binding.tvNJDQSJ.setText(vehicleModel.getAnnualInsuranceLimit());
            binding.tvXSZ.setText(vehicleModel.getVehicleLicenseLimit());
            // The dictionary value is read at the moment the record arrives; if the dictionary has
            // not loaded yet, the dictionary observer below sets these labels when it arrives.
            binding.tvCLSYLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), vehicleModel.getVehicleUsageType(), "车辆使用类型"));
            binding.tvCLLY.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), vehicleModel.getVehicleSource(), "车辆来源"));
            binding.tvCLLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), vehicleModel.getVehicleType(), "车辆类型"));
            binding.tvCLXH.setText(vehicleModel.getVehicleModel());
            Glide.with(mContext).load("https://img.store.example/" + vehicleModel.getVehicleLicensePic()).placeholder(R.mipmap.ic_default).into(binding.ivXSZ);
            Glide.with(mContext).load("https://img.store.example/" + vehicleModel.getInsurancePicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivSYX);
            Glide.with(mContext).load("https://img.store.example/" + vehicleModel.getCompulsoryInsurancePicUrl()).placeholder(R.mipmap.ic_default).into(binding.ivQZX);
        });
        viewModel.dictionaryModelMutableLiveData.observe(this, dictionary -> {
            // If the record is not there yet this observer skips, and the record observer does the
            // lookup when the record arrives. So the labels are right whichever of the two arrives
            // first.
            VehicleModel vehicleModel = viewModel.modelMutableLiveData.getValue();
            if (vehicleModel == null) {
                return;
            }
            binding.tvCLSYLX.setText(DataUtils.getDictionaryData(dictionary, vehicleModel.getVehicleUsageType(), "车辆使用类型"));
            binding.tvCLLY.setText(DataUtils.getDictionaryData(dictionary, vehicleModel.getVehicleSource(), "车辆来源"));
            binding.tvCLLX.setText(DataUtils.getDictionaryData(dictionary, vehicleModel.getVehicleType(), "车辆类型"));
        });
    }
}
