/*
 * A full-height bottom popup for signing for a delivery: initData takes an order, resets the five
 * photo slots and fills the delivery-guide remarks and a guide media list. Photo slots are filled
 * from outside. Tapping an empty slot asks the listener to obtain a photo under a type code, and
 * the host hands the URL back through setData with the same code. On submit the first three slots
 * must hold URLs; the URLs are joined into the order, then a server range check and a multi-order
 * check decide whether to warn, offer linked signing or complete through the listener. The order
 * model, the slot list and shopUrl1 are shared across these steps and are reset by clean.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.google.gson.reflect.TypeToken;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyDialog;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.SignAndClockPopBinding;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.order.activity.MultiOrderListActivity;
import com.ellevex.yykx.ui.fragment.order.activity.VideoActivity;
import com.ellevex.yykx.ui.fragment.order.adapter.GuideAdapter;
import com.ellevex.yykx.ui.fragment.order.adapter.SignPicAdapter;
import com.ellevex.yykx.ui.fragment.order.model.GuideDataModel;
import com.ellevex.yykx.ui.fragment.order.model.GuideModel;
import com.ellevex.yykx.ui.fragment.order.model.ImgModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.fragment.order.model.UrlModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.ui.map.MapLocationUploadActivity;
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.CyyStatusBarUtil;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.JumpPermissionManagement;
import com.ellevex.yykx.utils.LocationPermissionHelper;
import com.ellevex.yykx.utils.LocationUtil;
import com.ellevex.yykx.utils.LogUtils;
import com.ellevex.yykx.utils.QuecScreenUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SignAndClockPopup extends BasePopupWindow {

    /**
     * View binding set in onViewCreated; every listener and initData read views through it, so
     * they rely on the content view having been created.
     */
    private SignAndClockPopBinding mBinding;
    /**
     * Host callback that receives photo requests and sign results; most click handlers return
     * early while it is null.
     */
    private UpLoadPhotoListener mListener;
    /**
     * Abnormal-shop confirmation dialog, built on first use and reused afterwards.
     */
    private CyyDialog dialog;
    private CyyDialog multiDialog;
    /**
     * shopUrl1 mirrors the URL in slot 0 and is the image sent by the abnormal-shop report;
     * setData with type 2 sets it, and clearing slot 0 or clean empties it.
     */
    private String shopUrl1, shopUrl2, shopUrl3;
    /**
     * Order being signed; null until initData runs, and reset to null by clean.
     */
    private OrderModel model;
    private SignPicAdapter adapter;
    /**
     * Five photo slots in fixed order: 0 shop front, 1 goods placement, 2 waybill, 3 and 4 other.
     * Submit checks indices 0 to 2, and both the slot click handler and setData map type codes 2,
     * 4, 5, 9 and 10 onto indices 0 to 4.
     */
    List<UrlModel> list = new ArrayList<>();
    /**
     * Comma-joined list of the filled slot URLs, rebuilt on each submit and saved into the order
     * as its receive images.
     */
    private String urlString;
    /**
     * 引导图
     */
    private GuideAdapter guideAdapter;
    /**
     * 定位弹窗
     */
    private CyyDialog locationDialog;

    /**
     * Sized to the full screen height and anchored to the bottom; a tap outside does not dismiss
     * it.
     */
    public SignAndClockPopup(Context context) {
        super(context);
        setHeight(QuecScreenUtil.getScreenHeight());
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(R.layout.sign_and_clock_pop);
        setPopupGravity(Gravity.BOTTOM);
        setBackground(0);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = SignAndClockPopBinding.bind(contentView);
        // The popup covers the whole screen, so the title box gets a top margin equal to the
        // status bar height and stays clear of the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.titleBox.getLayoutParams();
        layoutParams.topMargin = CyyStatusBarUtil.getStatusBarHeight();
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        initListener();
        initAdapter();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press and closes the popup instead of passing the event on.
        dismiss();
        return true;
    }

    /**
     * Rebuilds the slots as five new entries with empty URLs; the order of the adds fixes the
     * index of each photo kind that the rest of the class relies on.
     */
    private void setUrlData() {
        list.clear();
        // 首先上传门头照
        UrlModel model = new UrlModel();
        model.setName("门头照");
        model.setUrl("");
        list.add(model);

        // 其次上传货品摆放照
        UrlModel model2 = new UrlModel();
        model2.setName("货品摆放照");
        model2.setUrl("");
        list.add(model2);

        // 其次上传面单照
        UrlModel model3 = new UrlModel();
        model3.setName("面单照");
        model3.setUrl("");
        list.add(model3);

        UrlModel model4 = new UrlModel();
        model4.setName("其他");
        model4.setUrl("");
        list.add(model4);

        UrlModel model5 = new UrlModel();
        model5.setName("其他");
        model5.setUrl("");
        list.add(model5);
    }

    private void initListener() {
        mBinding.tvLocationAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrival confirmation needs the order's store name and delivery number, so
                // nothing happens before an order is loaded.
                if (model == null) {
                    return;
                }
                initLocationDialog();
            }
        });
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // 点击查看图片大图
        mBinding.ivShopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                // Only a shop image the order already has can be opened in the viewer; an empty
                // one is ignored.
                if (TextUtils.isEmpty(model.getShopImg())) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(model.getShopImg());
                if (list.size() != 0) {
                    ImageActivity.IntoImagePagerActivity(getContext(), list, 0);
                }
            }
        });
        mBinding.tvShopAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The abnormal-shop report sends shopUrl1, so a shop-front photo must be uploaded
                // before the confirmation dialog can open.
                if (TextUtils.isEmpty(shopUrl1)) {
                    CyyIconToast.showWarn("请上传门头照");
                    return;
                }
                if (model == null) {
                    return;
                }
                initDialog();
            }
        });
        mBinding.tvAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mListener == null) {
                    return;
                }
                // Passes the current order as it is; before initData, or right after clean, it is
                // null.
                mListener.upLoadAbnormal(model);
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mListener == null) {
                    return;
                }
                // Without an order there is nothing to sign, so submit just closes the popup.
                if (model == null) {
                    dismiss();
                    return;
                }
                // The three required photos are checked in slot order, so only the first missing
                // one is reported.
                if (TextUtils.isEmpty(list.get(0).getUrl())) {
                    CyyIconToast.showWarn("请上传门头照");
                    return;
                }
                if (TextUtils.isEmpty(list.get(1).getUrl())) {
                    CyyIconToast.showWarn("货品摆放照");
                    return;
                }
                if (TextUtils.isEmpty(list.get(2).getUrl())) {
                    CyyIconToast.showWarn("请上传面单照");
                    return;
                }
                // Builds urlString from the non-empty slots. With slots "a","b","c","d","" the
                // loop gives "a,b,c,d," because index 3 is not the last index, and the trim below
                // turns it into "a,b,c,d".
                urlString = "";
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getUrl())) {
                        if (i == list.size() - 1) {
                            urlString = urlString + list.get(i).getUrl();
                        } else {
                            urlString = urlString + list.get(i).getUrl() + ",";
                        }
                    }
                }
                if (urlString.endsWith(",")) urlString = urlString.substring(0, urlString.length() - 1);
                // The shop-front URL is stored separately as the driver shop image and is also
                // included in the joined receive images.
                model.setDriverShopImg(list.get(0).getUrl());
                model.setReceiveImgs(urlString);
                // Here the argument is the same object as the field; checkRange reads the
                // coordinates from the field and the delivery number from the argument.
                checkRange(model);
            }
        });
        mBinding.tvSignOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The popup closes before the listener is told, so signing at another place goes
                // on outside this window.
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.signOtherPlace(model);
            }
        });
    }

    /**
     * The one shared dialog gets its message and both listeners rebound on each call. Confirming
     * sends shopUrl1 for the current order's delivery number as an abnormal shop image.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        }
        dialog.setMessageStyle("当前门头照不正确，提交新照片", 16, CyyColorUtil.getColor(R.color.W1), true);
        dialog.setYesOnclickListener("确定", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                dialog.dismiss();
                uploadAbnormalShop(model.getDeliverNo(), shopUrl1);
            }
        }).setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        }).setTitleVisibleOrGone(1).show();
    }
    /**
     * Offers linked signing when other orders are waiting at the same store. Confirm opens the
     * multi-order list with the current and linked orders and passes the linked list to
     * completeMulti; cancel completes only the popup's own order.
     */
    private void initMultiDialog(OrderModel curOrderModel, ArrayList<OrderModel> orderModels) {
        if (multiDialog == null) {
            multiDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        }
        multiDialog.setMessageStyle("该门店存在多个待配送订单，是否进行联动签收", 16, CyyColorUtil.getColor(R.color.W1), true);
        multiDialog.setYesOnclickListener("确定", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                multiDialog.dismiss();
                // Uses the order passed in from checkMultiOrder for the list screen, while the
                // cancel branch below completes the field model.
                MultiOrderListActivity.IntoMultiOrderListActivity(getContext(),curOrderModel,false, orderModels);
                if (mListener != null) {
                    mListener.completeMulti(orderModels);
                }
            }
        }).setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                multiDialog.dismiss();
                if (mListener == null){
                    return;
                }
                mListener.complete(model);
            }
        }).setTitleVisibleOrGone(1).show();
    }

    /**
     * Runs three checks in turn. If location services are off, it offers the system location
     * settings. If location permission was denied with no further prompt, it offers the app's
     * permission settings. Otherwise it asks whether the driver has reached the store and, on yes,
     * opens the map location upload screen for the delivery number.
     */
    private void initLocationDialog() {
        if (!LocationUtil.isLocationEnabled()) {
            CyyDialog dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
            dialog.setMessage("未开启位置服务");
            dialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result comes back to the hosting activity under
                    // SPConfig.REQUEST_CHECK_SETTINGS, where the location check can be run again.
                    getContext().startActivityForResult(intent, SPConfig.REQUEST_CHECK_SETTINGS); //此为设置完成后返回到获取界面
                }
            });
            dialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        // Only the "never_ask_again" status leads to the settings jump; every other status goes
        // straight to the arrival question.
        String locationPermissionStatus = LocationPermissionHelper.getLocationPermissionStatus(getContext());
        // 首先判断有无权限
        if (TextUtils.equals(locationPermissionStatus, "never_ask_again")) {
            // 如果不同意权限，点击后跳转开启权限的设置页面
            CyyDialog dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
            dialog.setTitle(getContext().getString(R.string.yykx_location_title));
            dialog.setMessage(getContext().getString(R.string.yykx_location));
            dialog.setNoOnclickListener("取消", () -> {
                dialog.dismiss();
            }).setYesOnclickListener("去打开", () -> {
                dialog.dismiss();
                JumpPermissionManagement.GoToSetting(getContext());
            }).show();
        } else {
            // A new dialog is made on each call, and the field is kept so the inner listeners can
            // dismiss it.
            locationDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
            locationDialog.setTitle("请确认您的位置");
            // Puts the current store name inside the brackets of the question, so model must be
            // set here, which the click handler checks.
            locationDialog.setMessageStyle("您是否已经到达【" + model.getStoreName() + "】的门口或院内？", 16, CyyColorUtil.getColor(R.color.W1), true);
            locationDialog.setYesOnclickListener("是", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    locationDialog.dismiss();
                    MapLocationUploadActivity.IntoMapLocationUploadActivity(getContext(), model.getDeliverNo());
                }
            }).setNoOnclickListener("否", new CyyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    locationDialog.dismiss();
                }
            }).setTitleVisibleOrGone(0).show();
        }
    }

    private CyyDialog titlePicTipDialog;

    /**
     * Single-button notice that a shop-front photo is needed; the dialog is built once and reused.
     */
    private void initTitlePicDialog() {
        if (titlePicTipDialog == null) {
            titlePicTipDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
        }
        titlePicTipDialog.setMessageStyle("请先上传门头照", 16, CyyColorUtil.getColor(R.color.W1), true);
        titlePicTipDialog.setYesOnclickListener("我知道了", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                titlePicTipDialog.dismiss();
            }
        }).setTitleVisibleOrGone(1).show();
        // The no button is hidden after show, so only the acknowledge button stays visible.
        titlePicTipDialog.setNoBtnVisible(View.GONE);
    }


    private CyyDialog signDialog;

    /**
     * Warns that the current position is outside the store range. The message is set only when the
     * dialog is first built, while both listeners are rebound on each call so that confirm checks
     * the order passed this time.
     */
    private void initSignDialog(OrderModel model) {
        if (signDialog == null) {
            signDialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog)
                    .setMessageStyle("当前位置不在门店范围，谨慎签收！", 14, CyyColorUtil.getColor(R.color.W3), false);
        }
        signDialog.setNoOnclickListener("取消", CyyColorUtil.getColor(R.color.W3),
                () -> {
                    signDialog.dismiss();
                })
                .setYesOnclickListener("确认", CyyColorUtil.getColor(R.color.M0),
                        () -> {
                            // Confirming goes on to the multi-order check despite the range
                            // warning; cancel just closes the dialog and leaves the popup open.
                            checkMultiOrder(model);
                            signDialog.dismiss();
                        })
                .setTitleVisibleOrGone(1)
                .show();

    }


    /**
     * 配置适配器
     */
    private void initAdapter() {
        // Guide items of type 1 open in the image viewer; any other type plays as a video whose
        // path is appended to a fixed media prefix, and an empty video path is ignored.
        guideAdapter = new GuideAdapter();
        guideAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GuideDataModel model = guideAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                if (model.getType() == 1) {
                    List<String> list = new ArrayList<>();
                    list.add(model.getUrl());
                    if (list.size() != 0) {
                        ImageActivity.IntoImagePagerActivity(getContext(), list, 0);
                    }
                } else {
                    if (TextUtils.isEmpty(model.getUrl())) {
                        return;
                    }
                    VideoActivity.IntoVideoActivity(getContext(), "https://media.example/" + model.getUrl());
                }
            }
        });
        mBinding.rvGuide.setAdapter(guideAdapter);

        // Slot adapter over the shared list; clean hands it the list, and every later change to a
        // slot is followed by notifyItemChanged for that index.
        adapter = new SignPicAdapter();
        adapter.setListener(new SignPicAdapter.OnCloseListener() {
            @Override
            public void onClose(int pos) {
                // Clearing a slot empties only its URL, so the slot stays in place. For slots 0–2
                // this makes submit fail until a new photo arrives; the shop photo kept for
                // abnormal-shop reporting goes with slot 0.
                list.get(pos).setUrl("");
                if (pos == 0) shopUrl1 = "";
                adapter.notifyItemChanged(pos);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An empty slot asks the host for a photo and a filled slot opens it full screen.
                // Position 0 asks for type 2, 1 for 4, 2 for 5, 3 for 9 and 4 for 10, the same
                // codes setData maps back to positions.
                if (TextUtils.isEmpty(list.get(position).getUrl())) {
                    if (mListener == null) {
                        return;
                    }
                    if (position == 0) {
                        mListener.getShop(2);
                    } else if (position == 1) {
                        mListener.getShop(4);
                    } else if (position == 2) {
                        mListener.getShop(5);
                    } else if (position == 3) {
                        mListener.getShop(9);
                    }
                    else if (position == 4) {
                        mListener.getShop(10);
                    }
                } else {
                    List<String> urls = new ArrayList<>();
                    urls.add(list.get(position).getUrl());
                    if (urls.size() != 0) {
                        ImageActivity.IntoImagePagerActivity(getContext(), urls, 0);
                    }

                }
            }
        });
        mBinding.recyclerView.setAdapter(adapter);

    }

    /**
     * The host must register here before photo requests, abnormal reports or sign results can
     * reach it.
     */
    public void setUpLoadPhotoListener(UpLoadPhotoListener listener) {
        mListener = listener;
    }

    /**
     * Integer five-sixths of the screen height; a 1920-pixel screen gives 1920 * 5 / 6 = 1600.
     */
    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 5 / 6;
    }

    /**
     * Loads an order into the popup. A null order is ignored and leaves the current state as it
     * is.
     */
    public void initData(OrderModel model) {
        if (model == null) {
            return;
        }
        // Sent before the popup is reset and handled on its own. When the server's updateGuideFlag
        // is true, a one-button notice warns that the delivery requirements changed; a missing
        // flag or a failure shows nothing.
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkDeliverGuide(model.getDeliverNo(), new BaseObserver<>(new ResponseCallBack<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> map, int code) {
                Boolean flag = map.get("updateGuideFlag");
                if (flag != null && flag) {
                    CyyDialog dialog = new CyyDialog(getContext(), R.style.cyy_basic_ui_MyDialog);
                    dialog.setMessageStyle("该订单的配送要求存在调整，请注意！", 16, CyyColorUtil.getColor(R.color.W1), true);
                    dialog.setYesOnclickListener("确定", CyyColorUtil.getColor(R.color.M0), new CyyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            dialog.dismiss();
                        }
                    }).setTitleVisibleOrGone(1).show();
                    dialog.setNoBtnVisible(View.GONE);
                }
            }

            @Override
            public void onFault(String errorCode, Map<String, Boolean> data, String msg) {

            }
        }));
        // clean runs before the new order is stored, so photos from an earlier order never carry
        // over, and it clears the model before the new one is assigned.
        clean();
        this.model = model;
        // A missing seller memo is shown as "无"; the guide remarks below use the same placeholder.
        mBinding.tvKfRemark.setText(TextUtils.isEmpty(model.getSellerMemo()) ? "无" : model.getSellerMemo());
        Glide.with(getContext())
                .load("https://media.example/" + model.getShopImg())
                .into(mBinding.ivShopImg);
        // The ivBm marker is shown only for orders whose secret flag is set.
        if (model.isSecretFlag()) {
            mBinding.ivBm.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivBm.setVisibility(View.GONE);
        }
        // With no delivery guide the remarks become placeholders and the media list is hidden; the
        // guide adapter keeps its old items but stays out of view.
        if (TextUtils.isEmpty(model.getDeliverGuide())) {
            mBinding.tvProPositionRemark.setText("无");
            mBinding.tvKhRemark.setText("无");
            mBinding.tvZjRemark.setText("无");
            mBinding.tvImageVideo.setVisibility(View.GONE);
            mBinding.rvGuide.setVisibility(View.GONE);
            return;
        }
        try {
            // The guide is a JSON object. A parse failure is caught below, and the remark views
            // then keep their earlier text.
            GuideModel guideModel = JsonUtils.toJavaBean(model.getDeliverGuide(), GuideModel.class);
            if (guideModel != null) {
                // "door":门口,"inside":进门,"appoint":其他位置
                if ("door".equals(guideModel.getType())) {
                    mBinding.tvProPositionRemark.setText("放在店门口");
                    mBinding.tvKhRemark.setText("无");
                    mBinding.tvZjRemark.setText(TextUtils.isEmpty(guideModel.getText()) ? "无" : guideModel.getText());
                } else if ("inside".equals(guideModel.getType())) {
                    // For "inside" only the "noKey" and "key" sub-types update the views; any
                    // other sub-type leaves all three remarks unchanged.
                    if ("noKey".equals(guideModel.getSubType())) {
                        mBinding.tvProPositionRemark.setText("放在店内");
                        mBinding.tvKhRemark.setText("无钥匙，直接入内");
                        mBinding.tvZjRemark.setText(TextUtils.isEmpty(guideModel.getText()) ? "无" : guideModel.getText());
                    } else if ("key".equals(guideModel.getSubType())) {
                        mBinding.tvProPositionRemark.setText("放在店内");
                        mBinding.tvKhRemark.setText("需要钥匙才可入内");
                        mBinding.tvZjRemark.setText(TextUtils.isEmpty(guideModel.getText()) ? "无" : guideModel.getText());
                    }
                } else if ("appoint".equals(guideModel.getType())) {
                    mBinding.tvProPositionRemark.setText("放在其他指定位置");
                    mBinding.tvKhRemark.setText("无");
                    mBinding.tvZjRemark.setText(TextUtils.isEmpty(guideModel.getText()) ? "无" : guideModel.getText());
                } else {
                    mBinding.tvZjRemark.setText(TextUtils.isEmpty(guideModel.getText()) ? "无" : guideModel.getText());
                }

                List<ImgModel> imgModelList = JsonUtils.fromJsonString(guideModel.getImgs(),new TypeToken<List<ImgModel>>() {}.getType());
                List<GuideDataModel> dataList = new ArrayList<>();
                // Videos come first, taken from the comma-separated videos field; "v1,v2" gives
                // two video items.
                if (!TextUtils.isEmpty(guideModel.getVideos())) {
                    String[] videos = guideModel.getVideos().split(",");
                    if (videos != null) {
                        for (int i = 0; i < videos.length; i++) {
                            GuideDataModel item = new GuideDataModel();
                            item.setType(2);
                            item.setUrl(videos[i]);
                            dataList.add(item);
                        }
                    }
                }
                // The single video field is used only when the list yielded no videos, so it never
                // appears alongside them.
                if (dataList.size() == 0) {
                    if (!TextUtils.isEmpty(guideModel.getVideo())) {
                        GuideDataModel item = new GuideDataModel();
                        item.setType(2);
                        item.setUrl(guideModel.getVideo());
                        dataList.add(item);
                    }
                }
                // Images follow the videos. With videos "v1,v2" and one image, the list is video
                // v1, video v2, then the image.
                if (imgModelList != null && imgModelList.size() > 0) {
                    for (ImgModel item : imgModelList) {
                        GuideDataModel pic = new GuideDataModel();
                        pic.setType(1);
                        pic.setUrl(item.getImgUrl());
                        dataList.add(pic);
                    }
                }
                // The media title and list are shown or hidden together, depending on whether any
                // item was produced.
                if (dataList.size() == 0) {
                    mBinding.tvImageVideo.setVisibility(View.GONE);
                    mBinding.rvGuide.setVisibility(View.GONE);
                } else {
                    mBinding.rvGuide.setVisibility(View.VISIBLE);
                    mBinding.tvImageVideo.setVisibility(View.VISIBLE);
                    guideAdapter.setList(dataList);
                }
                LogUtils.e("", "model=" + imgModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the order, the saved URLs and all five slots, then rebinds the slot adapter. The
     * model stays null until initData assigns a new one, so the click handlers that need an order
     * stop at their null checks.
     */
    public void clean() {
        model = null;
        shopUrl1 = "";
        shopUrl2 = "";
        shopUrl3 = "";
        urlString = "";
        setUrlData();
        adapter.setList(list);
    }

    /**
     * Stores a photo URL that the host obtained after getShop. Type codes map to slots as 2 to 0,
     * 4 to 1, 5 to 2, 9 to 3 and 10 to 4; any other code changes nothing.
     */
    public void setData(int type, String url) {
        if (type == 2) {
            UrlModel model = list.get(0);
            model.setUrl(url);
            list.set(0, model);
            // The shop-front photo also fills shopUrl1, which the abnormal-shop report needs.
            shopUrl1 = url;
            //上传门头照--获取位置信息
            MyLocationManager.OnceLocationData data = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
            if (data != null) {
                AMapLocation location = data.getLocation();
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    if (this.model != null) {
                        this.model.setLatitude(location.getLatitude());
                        this.model.setLongitude(location.getLongitude());
                    }
                }
            }
            adapter.notifyItemChanged(0);
        } else if (type == 4) {
            UrlModel model = list.get(1);
            model.setUrl(url);
            list.set(1, model);
            adapter.notifyItemChanged(1);
        } else if (type == 5) {
            UrlModel model = list.get(2);
            model.setUrl(url);
            list.set(2, model);
            adapter.notifyItemChanged(2);
        } else if (type == 9) {
            UrlModel model = list.get(3);
            model.setUrl(url);
            list.set(3, model);
            adapter.notifyItemChanged(3);
        }
        else if (type == 10) {
            UrlModel model = list.get(4);
            model.setUrl(url);
            list.set(4, model);
            adapter.notifyItemChanged(4);
        }
    }

    /**
     * getShop asks the host for a photo of a given type code, to be returned through setData.
     * complete and completeMulti end the sign flow for one order or for linked orders, and the
     * other two methods forward button actions.
     */
    public interface UpLoadPhotoListener {
        void getShop(int type);

        void complete(OrderModel model);
        void completeMulti(List<OrderModel> model);

        void upLoadAbnormal(OrderModel model);

        void signOtherPlace(OrderModel model);
    }

    /**
     * Reports the shop as abnormal for the given delivery number, sending one image URL; the
     * result is shown as a success or error toast.
     */
    public void uploadAbnormalShop(String orderNo, String url) {
        AbnormalReq request = new AbnormalReq();
        request.setDeliverNo(orderNo);
        request.setImgUrls(url);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).addShopImg(request, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int code) {
                CyyIconToast.showSuccess("异常上报成功");
            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Asks the server whether the saved position lies within the store range for this delivery,
     * with request type 1. The position is "longitude,latitude" from the field model, for example
     * 120.1 and 30.2 give "120.1,30.2"; it is sent empty when no order is loaded or either
     * coordinate is 0.
     */
    public void checkRange(OrderModel model) {
        String location = "";
        if (this.model == null || (this.model.getLongitude() == 0 || this.model.getLatitude() == 0)) {
            location = "";
        } else {
            location = this.model.getLongitude() + "," + this.model.getLatitude();
        }
        LocationReq request = new LocationReq();
        request.setLocation(location);
        request.setDeliverNo(model.getDeliverNo());
        request.setType(1);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkRange(request, new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean normal, int code) {
                // A null answer ends the flow silently; false shows the out-of-range warning, and
                // true goes straight to the multi-order check.
                if (normal == null) {
                    return;
                }
                if (!normal) {
                    initSignDialog(model);
                    return;
                }
                checkMultiOrder(model);
            }

            @Override
            public void onFault(String errorCode, Boolean normal, String msg) {
                // On failure the server message is shown and the popup stays open for another try.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * An empty list completes the single order through the listener. A non-empty list offers
     * linked signing. There, "确定" opens the multi-order list and hands the linked orders to the
     * listener, and "取消" completes only the current order.
     */
    private void checkMultiOrder(OrderModel model){
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).checkMultiOrder(model.getDeliverNo(), new BaseObserver<>(new ResponseCallBack<ArrayList<OrderModel>>() {
            @Override
            public void onSuccess(ArrayList<OrderModel> others, int code) {
                // A null list ends the flow with no feedback and leaves the popup open.
                if (others == null) {
                    return;
                }
                if (others.size() < 1){
                    if (mListener == null){
                        return;
                    }
                    // Completes the field model rather than the argument; on the submit path they
                    // are the same object.
                    mListener.complete(SignAndClockPopup.this.model);
                }else {
                    initMultiDialog(model,others);
                }
            }

            @Override
            public void onFault(String errorCode, ArrayList<OrderModel> others, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}
