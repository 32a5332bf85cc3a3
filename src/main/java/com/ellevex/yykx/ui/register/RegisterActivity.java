/*
 * Drives a four-step driver registration form. The current step, 0 to 3, is held in
 * viewModel.positionLiveData, and the step observer redraws the progress header and the visible
 * section whenever it changes. The Save and Back buttons move between steps, and Save checks each
 * step's required fields first. On the last step Save copies the text fields into
 * viewModel.applyModel and calls apply(). Photos come from the album or the camera after
 * runtime-permission checks and are uploaded through the view model. The shared picType value
 * tells the url observer which image view and applyModel field get the uploaded path. An
 * application loaded into applyReqMutableLiveData refills the form; its picker codes become labels
 * once the warehouse and dictionary lists are loaded.
 */
package com.ellevex.yykx.ui.register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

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
import com.ellevex.yykx.databinding.ActivityRegisterBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.popup.CameraAndChoosePhotoPopup;
import com.ellevex.yykx.ui.popup.PermissionTipPopup;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.DictionaryModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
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

/**
 * The screen state lives in the view model: step position, picType, applyModel and the loaded
 * lists. The activity keeps only the camera and album hand-off fields below, which are set before
 * another activity starts and read back in onActivityResult.
 */
public class RegisterActivity extends CyyBaseVMActivity<ActivityRegisterBinding, RegisterViewModel> {
    /**
     * Path of the last album or camera image. lunch is always called with this field, so its
     * parameter and this field hold the same value.
     */
    private String photoPath;
    private CameraAndChoosePhotoPopup cameraPopup;
    private PermissionTipPopup permissionTipPopup;
    /**
     * Content URI returned by CameraUtils.openCamera in takePhoto. onActivityResult reads it for
     * the camera request: it resolves the path on API 29+ and is the source for the compressed
     * bitmap.
     */
    private Uri uri;
    /**
     * Target file for the camera in the external cache dir. onActivityResult uses its path as
     * photoPath below API 29.
     */
    private File cameraSavePath;
    public int type = 0;//1代表相册，2代表拍照
    /**
     * Rebuilt on every initPermissionDialog call, so it refers only to the most recently shown
     * dialog.
     */
    private CyyDialog permissionDialog;

    /**
     * Starts this screen, putting phoneNumber and origin into the intent under the keys
     * "phoneNumber" and "type". initData hands that intent to viewModel.initData.
     */
    public static void IntoRegisterActivity(Context context, String phoneNumber, int origin) {
        Intent intent = new Intent();
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("type", origin);
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * Listeners and both popups are built before viewModel.initData runs, so they exist before any
     * view or data event can call showCameraPopup or showPermissionTipPopup.
     */
    @Override
    public void initData() {
        initListener();
        initPopup();
        initPermissionTipPopup();
        viewModel.initData(getIntent());
    }

    /**
     * The photo-source popup dismisses itself and then starts the permission flow for the chosen
     * source. The album path is picked by API level and the camera path always needs CAMERA.
     */
    private void initPopup() {
        cameraPopup = new CameraAndChoosePhotoPopup(mContext);
        cameraPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                type = 1;

                // From API 33 (TIRAMISU), images are read with READ_MEDIA_IMAGES; below it,
                // READ_EXTERNAL_STORAGE is used. The album and file flows differ only in which
                // permission they check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                type = 2;
                requestCameraPermission();
            }
        });
    }

    /**
     * The isShowing check keeps repeated taps on an image from opening the popup twice.
     */
    private void showCameraPopup() {
        if (!cameraPopup.isShowing()) {
            cameraPopup.showPopupWindow();
        }
    }

    /**
     * Shown instead of a system request when the rationale flag is set. The camera request code
     * gets camera texts. Any other code gets album texts on API 33+ and file texts below it,
     * matching the permission that the two album flows request. The confirm button dismisses the
     * dialog and opens the app's settings through JumpPermissionManagement; cancel only dismisses.
     */
    private void initPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle(getString(R.string.yykx_album_title));
                permissionDialog.setMessage(getString(R.string.yykx_album));
            } else {
                permissionDialog.setTitle(getString(R.string.yykx_file_title));
                permissionDialog.setMessage(getString(R.string.yykx_file));
            }
        }
        permissionDialog.setNoOnclickListener("取消", () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(this);
        }).show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * Three cases. If CAMERA is granted, the camera opens at once. If it is not granted and the
     * rationale flag is set, the settings dialog is shown and nothing is requested. Otherwise the
     * tip popup is shown and the system request goes out, and onRequestPermissionsResult handles
     * the answer.
     */
    private void requestCameraPermission() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is true after an earlier denial. Here that case
            // goes to the settings dialog instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                // The tip popup is shown with its explanation text while the system permission
                // dialog is up. onRequestPermissionsResult dismisses it when the answer arrives.
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Album flow for API 33 and up, following the same three cases as requestCameraPermission. A
     * grant here or in onRequestPermissionsResult opens the album with REQUEST_OPEN_ALBUM.
     */
    private void request33Permission() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * Album flow below API 33, the same as request33Permission but with READ_EXTERNAL_STORAGE and
     * the file texts. It shares PERMISSIONS_REQUEST_PHOTO, so both flows end in the same branch of
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * The tip popup is dismissed first, whatever the outcome. Each request asks for a single
     * permission, so only grantResults[0] is checked. An empty result array, as when the request
     * is interrupted, falls into the warning branch like a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Each capture gets a new file named by the current millisecond time, so an earlier photo is
     * not overwritten. The authority string passed to openCamera must match a FileProvider
     * declared for the app. If anything throws, the stack trace is printed and nothing else
     * happens.
     */
    private void takePhoto() {
        try {
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider",
                    cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker or camera, are ignored. Album
     * results go through lunch and then the single-argument upload. Camera results are uploaded as
     * a compressed bitmap plus a path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 开启相册，对返回的图片进行操作
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // 得到图片的全路径
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                // lunch returns early when the path could not be resolved and is empty, so nothing
                // is uploaded.
                lunch(photoPath);
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // From API 29 (Q), the path is resolved from the content URI; below it, the file
                // handed to the camera is used directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else {
                    photoPath = String.valueOf(cameraSavePath);
                }
                try {
                    // Compression reads from uri, not photoPath, so it works on both API branches.
                    // If compression or upload throws, a warning toast is shown.
                    Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                    viewModel.upload(bitmap, photoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    CyyIconToast.show("图片处理失败", 0, CyyIconToast.LEVEL_WARN);
                }
            }
        }
    }

    /**
     * Compresses the picked image before upload. On success the compressed file's path is
     * uploaded. On failure the original path is uploaded, so a failed compression still leads to
     * an upload.
     */
    private void lunch(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) return;
        LunchPhotoUtil.getInstance().lunchPhotoPath(this.photoPath).setListener(
                new LunchPhotoUtil.OnLunchListener() {
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功
                        viewModel.upload(file.getPath());
                    }

                    @Override
                    public void onFail() {
                        // 压缩失败
                        viewModel.upload(photoPath);
                    }
                });
    }

    /**
     * Wires the title bar, every picker field, the step navigation buttons and the seven photo
     * slots. Picker fields store display text in the views and codes in viewModel.applyModel.
     */
    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();
        binding.tvWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The warehouse picker opens only after the list has loaded and is not empty.
                // Otherwise the tap does nothing.
                if (viewModel.warehouseModelMutableLiveData.getValue() == null || viewModel.warehouseModelMutableLiveData.getValue().size() == 0)
                    return;
                initWarehouseData(viewModel.warehouseModelMutableLiveData.getValue());
            }
        });
        binding.tvHZYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every date field opens a fresh date picker that writes a yyyy-MM-dd string
                // straight into the tapped view.
                initDate(binding.tvHZYXQ);
            }
        });
        binding.tvHzMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dictionary field passes its own sublist and a title. The title is also the
                // key initDictionaryData uses to pick the applyModel setter, so these strings must
                // match the ones there exactly.
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getCooperate_mode().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getCooperate_mode(), binding.tvHzMs, "合作模式");
            }
        });
        binding.tvZJCX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getLicense_code().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getLicense_code(), binding.tvZJCX, "准驾车型");
            }
        });
        binding.tvCLSYLX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_use_type().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_use_type(), binding.tvCLSYLX, "车辆使用类型");
            }
        });
        binding.tvCLLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_source().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_source(), binding.tvCLLY, "车辆来源");
            }
        });
        binding.tvCLLX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_type().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_type(), binding.tvCLLX, "车辆类型");
            }
        });
        binding.tvCLXH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() == null || viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_model().size() == 0)
                    return;
                initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getVehicle_model(), binding.tvCLXH, "车辆型号");
            }
        });
        binding.tvYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvYXQ);
            }
        });
        binding.tvXSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvXSZ);
            }
        });
        binding.tvJKZYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvJKZYXQ);
            }
        });
        binding.tvQZXSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvQZXSJ);
            }
        });
        binding.tvSYXSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvSYXSJ);
            }
        });
        binding.tvNJDQSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDate(binding.tvNJDQSJ);
            }
        });
        // Back moves one step down, from 3 to 2 to 1 to 0. It is hidden on step 0, and any other
        // value leaves the step unchanged. postValue delivers the change to the step observer on a
        // later main-thread pass, not at once.
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewModel.positionLiveData.getValue();
                if (position == 1) {
                    viewModel.positionLiveData.postValue(0);
                } else if (position == 2) {
                    viewModel.positionLiveData.postValue(1);
                } else if (position == 3) {
                    viewModel.positionLiveData.postValue(2);
                }
            }
        });
        // Save checks only the fields of the current step before moving on. Step 1 has no checks.
        // Steps 0 and 2 advance the position, and step 3 submits.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewModel.positionLiveData.getValue();
                if (position == 0) {
                    //保存信息
                    if (TextUtils.isEmpty(binding.etName.getText())) {
                        CyyIconToast.showWarn("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(binding.etPhone.getText())) {
                        CyyIconToast.showWarn("请输入电话");
                        return;
                    }
                    // The empty check above tests the untrimmed text, so a value of only spaces
                    // passes it and is rejected here by validatePhoneNumber on the trimmed text.
                    if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString().trim())) {
                        CyyIconToast.showWarn("请输入正确的手机号");
                        return;
                    }
                    // Only the shown label is checked. The warehouse code is put into applyModel
                    // separately, by the picker or by the loaded application.
                    if (TextUtils.isEmpty(binding.tvWarehouse.getText())) {
                        CyyIconToast.showWarn("请选择仓库");
                        return;
                    }
                    viewModel.positionLiveData.postValue(1);
                } else if (position == 1) {
                    viewModel.positionLiveData.postValue(2);
                } else if (position == 2) {
                    //车辆信息保存
                    if (TextUtils.isEmpty(binding.etCPH.getText())) {
                        CyyIconToast.showWarn("请输入车牌号");
                        return;
                    }
                    viewModel.positionLiveData.postValue(3);
                } else if (position == 3) {
                    //保险信息，保存
                    if (TextUtils.isEmpty(binding.tvQZXSJ.getText())) {
                        CyyIconToast.showWarn("请选择强制险到期时间");
                        return;
                    }
                    // Text and date fields are copied only here, on the last step. Picker codes
                    // and photo URLs are already in applyModel, set by the pickers, the url
                    // observer or the loaded application.
                    viewModel.applyModel.setName(binding.etName.getText().toString().trim());
                    viewModel.applyModel.setPhoneNumber(binding.etPhone.getText().toString().trim());
                    viewModel.applyModel.setRemark(binding.etRemark.getText().toString().trim());
                    viewModel.applyModel.setIdcardNum(binding.etSFZH.getText().toString().trim());
                    viewModel.applyModel.setLicenseNum(binding.etJSZH.getText().toString().trim());
                    viewModel.applyModel.setVehicleCode(binding.etCPH.getText().toString().trim());
                    viewModel.applyModel.setVehicleLicenseLimit(binding.tvXSZ.getText().toString().trim());
                    viewModel.applyModel.setContractLimit(binding.tvHZYXQ.getText().toString().trim());
                    viewModel.applyModel.setLicenseLimit(binding.tvYXQ.getText().toString().trim());
                    viewModel.applyModel.setHealthCheckLimit(binding.tvJKZYXQ.getText().toString().trim());
                    viewModel.applyModel.setInsuranceLimit(binding.tvSYXSJ.getText().toString().trim());
                    viewModel.applyModel.setCompulsoryInsuranceLimit(binding.tvQZXSJ.getText().toString().trim());
                    viewModel.applyModel.setAnnualInsuranceLimit(binding.tvNJDQSJ.getText().toString().trim());
                    viewModel.apply();
                }
            }
        });
        // picType, 1 to 7, names the slot the next upload result belongs to. The url observer
        // reads it when the url arrives, so it only has to be set before the upload finishes,
        // which is why the order here does not matter.
        binding.ivSFZZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCameraPopup();
                viewModel.picType = 1;
            }
        });
        binding.ivSFZFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 2;
                showCameraPopup();
            }
        });
        binding.ivJKZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 3;
                showCameraPopup();
            }
        });
        binding.ivJSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 4;
                showCameraPopup();
            }
        });
        binding.ivXSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 5;
                showCameraPopup();
            }
        });
        binding.ivQZX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 6;
                showCameraPopup();
            }
        });
        binding.ivSYX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.picType = 7;
                showCameraPopup();
            }
        });
    }

    /**
     * A new picker is built on each tap. Month and day below 10 get a leading zero: month 3 and
     * day 7 in year Y become "Y-03-07".
     */
    private void initDate(TextView tvDate) {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        wheelLayout.setDateLabel("年", "月", "日");
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                LogUtils.e("", "year=" + year + "month=" + month + "day=" + day);
                String monthText = "";
                String dayText = "";
                if (month >= 10) {
                    monthText = month + "";
                } else {
                    monthText = "0" + month;
                }
                if (day >= 10) {
                    dayText = day + "";
                } else {
                    dayText = "0" + day;
                }
                tvDate.setText(year + "-" + monthText + "-" + dayText);
            }
        });
        picker.show();
    }

    /**
     * The names list is built in the same order as data, so the picked position indexes data
     * directly. The visible name goes into the text view and the matching warehouse code goes into
     * applyModel. The picker starts at the first entry.
     */
    private void initWarehouseData(final List<WarehouseModel> data) {
        List<String> warehouseName = new ArrayList<>();
        for (WarehouseModel datum : data) {
            warehouseName.add(datum.getWarehouseName());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle("选择仓库");
        picker.setBodyWidth(200);
        picker.setData(warehouseName);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                binding.tvWarehouse.setText(item.toString());
                viewModel.applyModel.setWarehouse(data.get(position).getWarehouseCode());
            }
        });
        picker.show();
    }

    /**
     * Labels are collected in data order, so the picked position maps back to the entry whose
     * value is stored. The title decides which applyModel field receives it; a title matching none
     * of the branches only sets the text.
     */
    private void initDictionaryData(final List<DictionaryModel> data, TextView tv, String title) {
        List<String> labels = new ArrayList<>();
        for (DictionaryModel datum : data) {
            labels.add(datum.getDictLabel());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        picker.setBodyWidth(140);
        picker.setData(labels);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                tv.setText(item.toString());
                if ("合作模式".equals(title)) {
                    viewModel.applyModel.setCooperateMode(data.get(position).getDictValue());
                } else if ("准驾车型".equals(title)) {
                    viewModel.applyModel.setLicenseCode(data.get(position).getDictValue());
                } else if ("车辆使用类型".equals(title)) {
                    viewModel.applyModel.setVehicleUsageType(data.get(position).getDictValue());
                } else if ("车辆来源".equals(title)) {
                    viewModel.applyModel.setVehicleSource(data.get(position).getDictValue());
                } else if ("车辆类型".equals(title)) {
                    viewModel.applyModel.setVehicleType(data.get(position).getDictValue());
                } else if ("车辆型号".equals(title)) {
                    try {
                        // Vehicle model values are strings in the dictionary but stored as an
                        // integer id, so they are parsed here.
                        viewModel.applyModel.setVehicleModelId(Integer.parseInt(data.get(position).getDictValue()));
                    } catch (Exception exception) {
                        // 非数字的型号值不设置
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    protected Class<RegisterViewModel> getViewModelClass() {
        return RegisterViewModel.class;
    }

    @Override
    public void startObserver() {
        // Each step sets every indicator, section and button in full, so moving forward or back
        // always draws a consistent screen. Null and any value outside 0 to 3 leave the screen
        // unchanged.
        viewModel.positionLiveData.observe(this, step -> {
            if (step != null) {
                // Indicator rule used in all four branches: steps before the current one get
                // ic_select with color M0, the current one ic_status_wait, and later ones
                // ic_status_not with W4 text and B4 bars. Step k colors its first k bars M0, e.g.
                // step 2 colors viewStatus and viewStatus1.
                if (step == 0) {
                    //1.显示信息的层级
                    binding.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    binding.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    binding.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    //2.状态图等级
                    binding.ivDZH.setImageResource(R.mipmap.ic_status_wait);
                    binding.ivDFC.setImageResource(R.mipmap.ic_status_not);
                    binding.ivPSZ.setImageResource(R.mipmap.ic_status_not);
                    binding.ivYWC.setImageResource(R.mipmap.ic_status_not);
                    //3.进度条
                    binding.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    binding.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    binding.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    //4.布局
                    binding.llJcxx.setVisibility(View.VISIBLE);
                    binding.llZjxx.setVisibility(View.GONE);
                    binding.llClxx.setVisibility(View.GONE);
                    binding.llBxXx.setVisibility(View.GONE);
                    //5.上方文字的状态
                    binding.tvTop.setText("基础信息");
                    //6.保存的状态
                    binding.tvBack.setVisibility(View.GONE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                    binding.tvSave.setText("下一步");
                } else if (step == 1) {
                    //1.显示信息的层级
                    binding.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    binding.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    //2.状态图等级
                    binding.ivDZH.setImageResource(R.mipmap.ic_select);
                    binding.ivDFC.setImageResource(R.mipmap.ic_status_wait);
                    binding.ivPSZ.setImageResource(R.mipmap.ic_status_not);
                    binding.ivYWC.setImageResource(R.mipmap.ic_status_not);
                    //3.进度条
                    binding.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    binding.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    binding.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    //4.布局
                    binding.llJcxx.setVisibility(View.GONE);
                    binding.llZjxx.setVisibility(View.VISIBLE);
                    binding.llClxx.setVisibility(View.GONE);
                    binding.llBxXx.setVisibility(View.GONE);
                    //5.上方文字的状态
                    binding.tvTop.setText("证件信息");
                    //6.保存的状态
                    binding.tvBack.setVisibility(View.VISIBLE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                    binding.tvSave.setText("下一步");
                } else if (step == 2) {
                    //1.显示信息的层级
                    binding.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.W4));
                    //2.状态图等级
                    binding.ivDZH.setImageResource(R.mipmap.ic_select);
                    binding.ivDFC.setImageResource(R.mipmap.ic_select);
                    binding.ivPSZ.setImageResource(R.mipmap.ic_status_wait);
                    binding.ivYWC.setImageResource(R.mipmap.ic_status_not);
                    //3.进度条
                    binding.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    binding.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    binding.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.B4));
                    //4.布局
                    binding.llJcxx.setVisibility(View.GONE);
                    binding.llZjxx.setVisibility(View.GONE);
                    binding.llClxx.setVisibility(View.VISIBLE);
                    binding.llBxXx.setVisibility(View.GONE);
                    //5.上方文字的状态
                    binding.tvTop.setText("车辆信息");
                    //6.保存的状态
                    binding.tvBack.setVisibility(View.VISIBLE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                    binding.tvSave.setText("下一步");
                } else if (step == 3) {
                    //1.显示信息的层级
                    binding.tvDFC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvPSZ.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvYWC.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    //2.状态图等级
                    binding.ivDZH.setImageResource(R.mipmap.ic_select);
                    binding.ivDFC.setImageResource(R.mipmap.ic_select);
                    binding.ivPSZ.setImageResource(R.mipmap.ic_select);
                    binding.ivYWC.setImageResource(R.mipmap.ic_status_wait);
                    //3.进度条
                    binding.viewStatus.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    binding.viewStatus1.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    binding.viewStatus2.setBackgroundColor(CyyColorUtil.getColor(R.color.M0));
                    //4.布局
                    binding.llJcxx.setVisibility(View.GONE);
                    binding.llZjxx.setVisibility(View.GONE);
                    binding.llClxx.setVisibility(View.GONE);
                    binding.llBxXx.setVisibility(View.VISIBLE);
                    //5.上方文字的状态
                    binding.tvTop.setText("保险信息");
                    //6.保存的状态
                    binding.tvBack.setVisibility(View.VISIBLE);
                    binding.tvSave.setVisibility(View.VISIBLE);
                    // Only the last step labels the button as save, matching the submit branch in
                    // the Save listener.
                    binding.tvSave.setText("保存");
                }
            }
        });
        // Pre-fills the phone field; a null or empty value is ignored so it cannot clear text
        // already typed.
        viewModel.phoneNumberLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phoneNumber) {
                if (TextUtils.isEmpty(phoneNumber)) return;
                binding.etPhone.setText(phoneNumber);
            }
        });
        // Fills the form from a loaded application. Codes and photo URLs are also copied into
        // applyModel, because the Save listener copies only text and date fields, so untouched
        // pickers and photos are submitted as loaded.
        viewModel.applyReqMutableLiveData.observe(this, new Observer<ApplyModel>() {
            @Override
            public void onChanged(ApplyModel model) {
                if (model == null) return;
                binding.etName.setText(model.getName());
                binding.etPhone.setText(model.getPhoneNumber());
                // Picker-backed fields are turned back into labels using whatever warehouse and
                // dictionary lists are loaded at the moment this model arrives; the list observers
                // below do it again for a list that arrives later.
                binding.tvWarehouse.setText(DataUtils.getWarehouse(viewModel.warehouseModelMutableLiveData.getValue(), model.getWarehouse()));
                binding.tvHzMs.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), model.getCooperateMode(), "合作模式"));
                binding.tvHZYXQ.setText(model.getContractLimit());
                binding.etRemark.setText(model.getRemark());
                binding.etSFZH.setText(model.getIdcardNum());
                binding.tvZJCX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), model.getLicenseCode(), "准驾车型"));
                binding.etJSZH.setText(model.getLicenseNum());
                binding.tvYXQ.setText(model.getLicenseLimit());
                binding.tvJKZYXQ.setText(model.getHealthCheckLimit());
                binding.etCPH.setText(model.getVehicleCode());
                binding.tvCLSYLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), model.getVehicleUsageType(), "车辆使用类型"));
                binding.tvCLLY.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), model.getVehicleSource(), "车辆来源"));
                binding.tvCLLX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), model.getVehicleType(), "车辆类型"));
                // The id is converted to a string to match the string values in the dictionary
                // list.
                binding.tvCLXH.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), String.valueOf(model.getVehicleModelId()), "车辆型号"));
                binding.tvSYXSJ.setText(model.getInsuranceLimit());
                binding.tvNJDQSJ.setText(model.getAnnualInsuranceLimit());
                binding.tvQZXSJ.setText(model.getCompulsoryInsuranceLimit());
                // Images are stored as relative paths and shown under a fixed URL prefix. The
                // placeholder is shown while the image loads.
                Glide.with(mContext).load("https://oss.example/" + model.getIdcardFrontUrl())
                        .placeholder(R.mipmap.ic_positive).into(binding.ivSFZZM);
                Glide.with(mContext).load("https://oss.example/" + model.getIdcardBackUrl())
                        .placeholder(R.mipmap.ic_other_side).into(binding.ivSFZFM);
                Glide.with(mContext).load("https://oss.example/" + model.getHealthCertPicUrl())
                        .placeholder(R.mipmap.ic_upload).into(binding.ivJKZ);
                Glide.with(mContext).load("https://oss.example/" + model.getLicensePicUrl())
                        .placeholder(R.mipmap.ic_upload).into(binding.ivJSZ);
                Glide.with(mContext).load("https://oss.example/" + model.getInsurancePicUrl())
                        .placeholder(R.mipmap.ic_positive).into(binding.ivSYX);
                Glide.with(mContext).load("https://oss.example/" + model.getCompulsoryInsurancePicUrl())
                        .placeholder(R.mipmap.ic_positive).into(binding.ivQZX);
                // These seeds stay until the user picks a new option or uploads a new photo, which
                // overwrite them.
                viewModel.applyModel.setWarehouse(model.getWarehouse());
                viewModel.applyModel.setCooperateMode(model.getCooperateMode());
                viewModel.applyModel.setLicenseCode(model.getLicenseCode());
                viewModel.applyModel.setVehicleUsageType(model.getVehicleUsageType());
                viewModel.applyModel.setVehicleSource(model.getVehicleSource());
                viewModel.applyModel.setVehicleType(model.getVehicleType());
                viewModel.applyModel.setVehicleModelId(model.getVehicleModelId());
                viewModel.applyModel.setIdcardFrontUrl(model.getIdcardFrontUrl());
                viewModel.applyModel.setIdcardBackUrl(model.getIdcardBackUrl());
                viewModel.applyModel.setHealthCertPicUrl(model.getHealthCertPicUrl());
                viewModel.applyModel.setLicensePicUrl(model.getLicensePicUrl());
                viewModel.applyModel.setCompulsoryInsurancePicUrl(model.getCompulsoryInsurancePicUrl());
                viewModel.applyModel.setInsurancePicUrl(model.getInsurancePicUrl());
                viewModel.applyModel.setVehicleLicensePic(model.getVehicleLicensePic());
            }
        });
        // Lists that arrive after the application resolve its labels too. A picker needs its list,
        // so no choice made on the form can be overwritten here.
        viewModel.warehouseModelMutableLiveData.observe(this, warehouses -> {
            // Nothing to resolve until an application has loaded. If the list loads first, the
            // application observer resolves the label itself.
            if (viewModel.applyReqMutableLiveData.getValue() == null) return;
            binding.tvWarehouse.setText(DataUtils.getWarehouse(warehouses, viewModel.applyReqMutableLiveData.getValue().getWarehouse()));
        });
        viewModel.dictionaryModelMutableLiveData.observe(this, dictionary -> {
            ApplyModel model = viewModel.applyReqMutableLiveData.getValue();
            if (model == null) return;
            binding.tvHzMs.setText(DataUtils.getDictionaryData(dictionary, model.getCooperateMode(), "合作模式"));
            binding.tvZJCX.setText(DataUtils.getDictionaryData(dictionary, model.getLicenseCode(), "准驾车型"));
            binding.tvCLSYLX.setText(DataUtils.getDictionaryData(dictionary, model.getVehicleUsageType(), "车辆使用类型"));
            binding.tvCLLY.setText(DataUtils.getDictionaryData(dictionary, model.getVehicleSource(), "车辆来源"));
            binding.tvCLLX.setText(DataUtils.getDictionaryData(dictionary, model.getVehicleType(), "车辆类型"));
            binding.tvCLXH.setText(DataUtils.getDictionaryData(dictionary, String.valueOf(model.getVehicleModelId()), "车辆型号"));
        });
        // Puts an uploaded image's relative path into the slot chosen by picType when the url
        // arrives. An empty url, a null applyModel or a picType outside 1 to 7 changes nothing.
        viewModel.urlLiveData.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String url) {
                if (TextUtils.isEmpty(url) || viewModel.applyModel == null) return;
                if (viewModel.picType == 1) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivSFZZM);
                    viewModel.applyModel.setIdcardFrontUrl(url);
                } else if (viewModel.picType == 2) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivSFZFM);
                    viewModel.applyModel.setIdcardBackUrl(url);
                } else if (viewModel.picType == 3) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivJKZ);
                    viewModel.applyModel.setHealthCertPicUrl(url);
                } else if (viewModel.picType == 4) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivJSZ);
                    viewModel.applyModel.setLicensePicUrl(url);
                } else if (viewModel.picType == 5) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivXSZ);
                    viewModel.applyModel.setVehicleLicensePic(url);
                } else if (viewModel.picType == 6) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivQZX);
                    viewModel.applyModel.setCompulsoryInsurancePicUrl(url);
                } else if (viewModel.picType == 7) {
                    Glide.with(mContext).load("https://oss.example/" + url).into(binding.ivSYX);
                    viewModel.applyModel.setInsurancePicUrl(url);
                }
            }
        });

        // Any non-null result turns the Save button red. Only true opens the status screen, with 1
        // and two empty strings, and closes this one; false keeps the user on the form.
        viewModel.applySuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    binding.tvSave.setBackgroundColor(Color.RED);
                    if (aBoolean) {
                        RegisterStatusActivity.IntoRegisterStatusActivity(mContext, 1, "", "");
                        finish();
                    }
                }
            }
        });
    }
}
