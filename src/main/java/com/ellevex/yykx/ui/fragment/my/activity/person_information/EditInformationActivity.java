/*
 * Lets the user edit a driver application record held in the view model's ApplyModel. The screen
 * fills its text fields and four document images from that model. Pickers write codes straight
 * into the same model object, while the free-text fields are copied in only when Save is pressed,
 * just before driverSave. For photos, an image view first sets viewModel.picType. The camera/album
 * popup then runs a permission check, and the image comes back through onActivityResult and is
 * uploaded. The URL observer uses picType to choose which image view and model field receive the
 * returned path.
 */
package com.ellevex.yykx.ui.fragment.my.activity.person_information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.ActivityEditInformationBinding;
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

public class EditInformationActivity extends CyyBaseVMActivity<ActivityEditInformationBinding, EditInformationViewModel> {
    private CameraAndChoosePhotoPopup cameraPopup;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;
    /**
     * cameraSavePath and uri are set by takePhoto and read back in onActivityResult once the
     * camera returns, so they must survive between those two calls.
     */
    private File cameraSavePath;
    /**
     * Last resolved album or camera path. lunch reads this field rather than its argument when
     * calling LunchPhotoUtil.
     */
    private String photoPath;
    private Uri uri;
    /**
     * Set to 1 when the album is chosen and 2 when the camera is chosen. Within this class it is
     * only assigned, never read.
     */
    public int type = 0;


    @Override
    public ActivityEditInformationBinding getViewBinding() {
        return ActivityEditInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<EditInformationViewModel> getViewModelClass() {
        return EditInformationViewModel.class;
    }

    @Override
    public void initData() {
        // The view model loads its data first. The popups are then built before initListener, so
        // that no click handler can reach a null popup.
        viewModel.initData();
        initPopup();
        initPermissionTipPopup();
        initListener();
    }

    private void initListener() {
        // Back finishes without saving. The right-hand "保存" button copies the edits and saves, and
        // build() completes the title bar setup after the chained calls.
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightText("保存").setRightTextColor(CyyColorUtil.getColor(R.color.M0)).setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the free-text and date fields are copied here. Picker choices were already
                // written into the model when picked. If the model has not loaded, nothing is
                // copied but driverSave still runs.
                if (viewModel.applyReqMutableLiveData.getValue() != null) {
                    viewModel.applyReqMutableLiveData.getValue().setContractLimit(binding.tvHZYXQ.getText().toString());
                    viewModel.applyReqMutableLiveData.getValue().setRemark(binding.tvRemark.getText().toString());
                    viewModel.applyReqMutableLiveData.getValue().setIdcardNum(binding.tvSFZH.getText().toString());
                    viewModel.applyReqMutableLiveData.getValue().setLicenseNum(binding.tvJSZH.getText().toString());
                    viewModel.applyReqMutableLiveData.getValue().setLicenseLimit(binding.tvJSZYXQ.getText().toString());
                    viewModel.applyReqMutableLiveData.getValue().setHealthCheckLimit(binding.tvJKZYXQ.getText().toString());
                }
                viewModel.driverSave();
            }
        }).build();

        binding.tvWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse picker opens only once the list has loaded and is non-empty.
                // Otherwise the tap does nothing.
                if (viewModel.warehouseModelMutableLiveData.getValue() != null && viewModel.warehouseModelMutableLiveData.getValue().size() != 0) {
                    initWarehouseData(viewModel.warehouseModelMutableLiveData.getValue());
                }
            }
        });

        binding.tvHZYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvHZYXQ);
            }
        });

        binding.tvHZMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with warehouses, the dictionary picker opens only when the dictionary has
                // loaded and this list is non-empty. The title string passed along also picks the
                // model field in initDictionaryData.
                if (viewModel.dictionaryModelMutableLiveData.getValue() != null && viewModel.dictionaryModelMutableLiveData.getValue().getCooperate_mode().size() != 0) {
                    initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getCooperate_mode(), binding.tvHZMS, "合作模式");

                }
            }
        });

        binding.tvZJCX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.dictionaryModelMutableLiveData.getValue() != null && viewModel.dictionaryModelMutableLiveData.getValue().getLicense_code().size() != 0) {
                    initDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue().getLicense_code(), binding.tvZJCX, "准驾车型");
                }
            }
        });

        binding.tvJSZYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvJSZYXQ);
            }
        });

        binding.tvJKZYXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate(binding.tvJKZYXQ);
            }
        });

        binding.ivSFZZM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picType is read later by the urlLiveData observer after the upload returns.
                // Setting it after showing the popup still works, because the upload starts only
                // after a later user choice.
                showCameraPopup();
                viewModel.picType = 1;
            }
        });

        binding.ivSFZFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image slots map to picType as follows: ivSFZZM is 1, ivSFZFM is 2, ivJKZ is 3
                // and ivJSZ is 4. The same numbers choose the target in the URL observer.
                viewModel.picType = 2;
                showCameraPopup();
            }
        });

        binding.ivJKZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.picType = 3;
                showCameraPopup();
            }
        });

        binding.ivJSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.picType = 4;
                showCameraPopup();
            }
        });
    }

    /**
     * Shows a year-month-day wheel and writes the result into the given TextView only. The model
     * gets the date when Save copies the view text.
     */
    private void initDate(TextView tvDate) {
        DatePicker picker = new DatePicker(this);
        picker.getWheelLayout().setDateMode(DateMode.YEAR_MONTH_DAY);
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                LogUtils.e("", "year=" + year + "month=" + month + "day=" + day);
                StringBuilder yearText = new StringBuilder();
                StringBuilder monthText = new StringBuilder();
                StringBuilder dayText = new StringBuilder();
                yearText.append(year);
                // Month and day are zero-padded to two digits. Month 3 becomes "03" and day 15
                // stays "15", so the text reads year-03-15.
                if (month >= 10) {
                    monthText.append(month);
                } else {
                    monthText.append("0" + month);
                }
                if (day >= 10) {
                    dayText.append(day);
                } else {
                    dayText.append("0" + day);
                }

                tvDate.setText(yearText.toString() + "-" + monthText.toString() + "-" + dayText.toString());
            }
        });
        picker.show();
    }

    private void initWarehouseData(List<WarehouseModel> data) {
        // Names are collected in the same order as data, so the picked position indexes straight
        // back into data to find the warehouse code.
        List<String> names = new ArrayList<>();
        for (WarehouseModel model : data) {
            names.add(model.getWarehouseName());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle("选择仓库");
        // The first entry is preselected. The picker body width here is 200, against 140 for the
        // dictionary picker.
        picker.setBodyWidth(200);
        picker.setData(names);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                binding.tvWarehouse.setText(item.toString());
                // As in the dictionary picker, the code is stored only once the model has loaded.
                if (viewModel.applyReqMutableLiveData.getValue() != null) {
                    viewModel.applyReqMutableLiveData.getValue().setWarehouse(data.get(position).getWarehouseCode());
                }
            }
        });
        picker.show();
    }

    /**
     * Fills a picker with dictionary labels and, on pick, shows the label in textView. The title
     * string then chooses which model field receives the matching dictValue.
     */
    private void initDictionaryData(List<DictionaryModel> dictionary, TextView textView, String title) {
        List<String> labels = new ArrayList<>();
        for (DictionaryModel model : dictionary) {
            labels.add(model.getDictLabel());
        }
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        picker.setBodyWidth(140);
        picker.setData(labels);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                textView.setText(item.toString());
                if (viewModel.applyReqMutableLiveData.getValue() != null) {
                    // Each title maps to one setter. A title matched by no branch updates the
                    // label only, and a null model leaves every field unchanged.
                    if ("合作模式".equals(title)) {
                        viewModel.applyReqMutableLiveData.getValue().setCooperateMode(dictionary.get(position).getDictValue());
                    } else if ("准驾车型".equals(title)) {
                        viewModel.applyReqMutableLiveData.getValue().setLicenseCode(dictionary.get(position).getDictValue());
                    } else if ("车辆使用类型".equals(title)) {
                        viewModel.applyReqMutableLiveData.getValue().setVehicleUsageType(dictionary.get(position).getDictValue());
                    } else if ("车辆来源".equals(title)) {
                        viewModel.applyReqMutableLiveData.getValue().setVehicleSource(dictionary.get(position).getDictValue());
                    } else if ("车辆类型".equals(title)) {
                        viewModel.applyReqMutableLiveData.getValue().setVehicleType(dictionary.get(position).getDictValue());
                    } else if ("车辆型号".equals(title)) {
                        try {
                            // The vehicle model id is an int, so dictValue is parsed. A
                            // non-numeric value throws, the exception is swallowed, and the
                            // previous id is kept.
                            viewModel.applyReqMutableLiveData.getValue().setVehicleModelId(Integer.parseInt(dictionary.get(position).getDictValue()));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Wires the two popup choices. The album asks for READ_MEDIA_IMAGES on API 33 and above, or
     * READ_EXTERNAL_STORAGE below that. The camera asks for CAMERA. The popup is dismissed before
     * any permission prompt.
     */
    private void initPopup() {
        cameraPopup = new CameraAndChoosePhotoPopup(mContext);
        cameraPopup.setListener(new CameraAndChoosePhotoPopup.ChoosePicListener() {
            @Override
            public void choose() {
                type = 1;
                cameraPopup.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                type = 2;
                cameraPopup.dismiss();
                requestCameraPermission();
            }
        });

    }

    private void showCameraPopup() {
        // Guard against showing the popup a second time while it is already visible.
        if (!cameraPopup.isShowing()) {
            cameraPopup.showPopupWindow();
        }
    }

    /**
     * Builds a new dialog on each call. It is used when the system reports that a rationale should
     * be shown, and it points the user to app settings instead of requesting again.
     */
    private void initPermissionDialog(int code) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (code == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle(getString(R.string.yykx_camera_title));
            permissionDialog.setMessage(getString(R.string.yykx_camera));
        } else {
            // Non-camera codes pick the album or file text by API level, matching whichever
            // permission request33Permission or requestPermission asked for.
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
     * Follows three paths. If the permission is granted, it acts at once. If a rationale is due,
     * it shows the settings dialog and makes no request. Otherwise it shows the tip popup next to
     * the system prompt and requests, with the answer arriving in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", getString(R.string.yykx_camera));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    private void request33Permission() {
        // Same three-way pattern as the camera check. It shares PERMISSIONS_REQUEST_PHOTO with
        // requestPermission, so one result branch serves both API levels.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", getString(R.string.yykx_album));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES,}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            // Already granted, so the album opens directly. The picked image returns through
            // onActivityResult with REQUEST_OPEN_ALBUM.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", getString(R.string.yykx_file));
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup shown beside the system prompt is closed whatever the outcome.
        if (permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // Each request asks for a single permission, so only the first grant result is
            // checked. An empty array counts as a denial.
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
     * Names the capture file after the current time in milliseconds, inside the external cache
     * directory. Any exception is only printed, leaving cameraSavePath and uri as they were.
     */
    private void takePhoto() {
        try {
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.ellevex.yykx.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored, and no upload starts.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // The album URI is resolved to a file path and passed to lunch, which uploads
                // either the file returned by LunchPhotoUtil or this path.
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                lunch(photoPath);
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // On API 29 and above the path comes from the content URI set in takePhoto. Below
                // that, the file path saved in takePhoto is used as is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else {
                    photoPath = String.valueOf(cameraSavePath);
                }
                if (!TextUtils.isEmpty(photoPath)) {
                    try {
                        // The bitmap is decoded through getCompressedBitmap with the argument 4
                        // and uploaded along with the path. Any failure shows a toast and uploads
                        // nothing.
                        Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                        viewModel.upload(bitmap, photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CyyIconToast.show("图片处理失败", 0, CyyIconToast.LEVEL_WARN);
                    }
                }
            }
        }
    }

    /**
     * An empty path stops here with no upload.
     */
    private void lunch(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Either callback uploads something: the file from onSuccess, or the original path on
        // onFail.
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File photo) {
                viewModel.upload(photo.getPath());
            }

            @Override
            public void onFail() {
                viewModel.upload(path);
            }
        });
    }

    /**
     * The model observer refills every field from the server copy. Dictionary codes are turned
     * into labels with the already-loaded dictionaries, and again when the dictionary arrives later.
     */
    @Override
    public void startObserver() {
        viewModel.applyReqMutableLiveData.observe(this, new Observer<ApplyModel>() {
            @Override
            public void onChanged(ApplyModel applyModel) {
                // Null model values are skipped, so the views keep their current text.
                if (applyModel == null) return;

                binding.tvName.setText(applyModel.getName());
                binding.tvPhone.setText(applyModel.getPhoneNumber());

                // The warehouse name is set only when warehouse info is present. Otherwise the
                // view keeps its previous text.
                if (applyModel.getWarehouseInfo() != null)
                    binding.tvWarehouse.setText(applyModel.getWarehouseInfo().getWarehouseName());

                // The title strings passed to DataUtils are the same ones initDictionaryData uses
                // for these two views.
                binding.tvHZMS.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), applyModel.getCooperateMode(), "合作模式"));
                binding.tvHZYXQ.setText(applyModel.getContractLimit());

                binding.tvRemark.setText(applyModel.getRemark());

                binding.tvSFZH.setText(applyModel.getIdcardNum());
                binding.tvZJCX.setText(DataUtils.getDictionaryData(viewModel.dictionaryModelMutableLiveData.getValue(), applyModel.getLicenseCode(), "准驾车型"));
                binding.tvJSZH.setText(applyModel.getLicenseNum());
                binding.tvJSZYXQ.setText(applyModel.getLicenseLimit());

                binding.tvJKZYXQ.setText(applyModel.getHealthCheckLimit());

                // The model stores only a relative path, the same form urlLiveData delivers. Each
                // image is loaded by prefixing that path with the fixed file host.
                Glide.with(mContext).load("https://files.store.example/" + applyModel.getIdcardFrontUrl()).into(binding.ivSFZZM);
                Glide.with(mContext).load("https://files.store.example/" + applyModel.getIdcardBackUrl()).into(binding.ivSFZFM);
                Glide.with(mContext).load("https://files.store.example/" + applyModel.getLicensePicUrl()).into(binding.ivJSZ);
                Glide.with(mContext).load("https://files.store.example/" + applyModel.getHealthCertPicUrl()).into(binding.ivJKZ);
            }
        });

        viewModel.dictionaryModelMutableLiveData.observe(this, dictionary -> {
            // Nothing happens until the model exists. The model observer handles labels once it
            // arrives.
            if (viewModel.applyReqMutableLiveData.getValue() == null) return;
            binding.tvHZMS.setText(DataUtils.getDictionaryData(dictionary, viewModel.applyReqMutableLiveData.getValue().getCooperateMode(), "合作模式"));
            binding.tvZJCX.setText(DataUtils.getDictionaryData(dictionary, viewModel.applyReqMutableLiveData.getValue().getLicenseCode(), "准驾车型"));
        });

        viewModel.urlLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty URLs and a missing model are ignored. A picType outside 1 to 4 updates
                // neither view nor model.
                if (!TextUtils.isEmpty(s) && viewModel.applyReqMutableLiveData.getValue() != null) {
                    if (viewModel.picType == 1) {
                        // The image view and the model field are updated together, so a later Save
                        // sends the newly uploaded path.
                        Glide.with(mContext).load("https://files.store.example/" + s).into(binding.ivSFZZM);
                        viewModel.applyReqMutableLiveData.getValue().setIdcardFrontUrl(s);
                    } else if (viewModel.picType == 2) {
                        Glide.with(mContext).load("https://files.store.example/" + s).into(binding.ivSFZFM);
                        viewModel.applyReqMutableLiveData.getValue().setIdcardBackUrl(s);
                    } else if (viewModel.picType == 3) {
                        Glide.with(mContext).load("https://files.store.example/" + s).into(binding.ivJKZ);
                        viewModel.applyReqMutableLiveData.getValue().setHealthCertPicUrl(s);
                    } else if (viewModel.picType == 4) {
                        Glide.with(mContext).load("https://files.store.example/" + s).into(binding.ivJSZ);
                        viewModel.applyReqMutableLiveData.getValue().setLicensePicUrl(s);
                    }
                }
            }
        });

        viewModel.success.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is skipped, so an unset result shows no toast.
                if (aBoolean == null) return;
                CyyIconToast.showInfo("保存成功");
            }
        });
    }
}
