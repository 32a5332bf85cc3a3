/*
 * Starts app update downloads through two different libraries. The first downLoad shows the
 * UpdateAppUtils update dialog for a given APK URL. It mirrors the download in a horizontal
 * ProgressDialog that it owns: the dialog is shown on start, advanced on each progress callback,
 * and dismissed on finish or error. The second downLoad hands an AppVersionBean's file path and
 * app name to DownloadManager, which handles the download itself.
 */
package com.ellevex.yykx.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.azhon.appupdate.manager.DownloadManager;
import com.ellevex.yykx.R;
import com.ellevex.yykx.ui.main.model.AppVersionBean;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class DownLoadUtils {


    public static void downLoad(String apkUrl,Context context,boolean isMustUpdate) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher_round);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        // 自定义进度对话框
        final ProgressDialog downloadApkDialog = new ProgressDialog(context);
        UpdateAppUtils
                .getInstance()
                .apkUrl(apkUrl)
                .updateTitle("发现新版本")
                .updateContent("1、修复已知问题")
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {

                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        downloadApkDialog.setTitle("正在更新");
                        downloadApkDialog.setMessage("");
                        downloadApkDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        downloadApkDialog.setCancelable(false);
                        downloadApkDialog.show();
                    }

                    @Override
                    public void onDownload(int progress) {
                        // progress is passed straight through, so it follows the dialog's default
                        // range of 0 to 100.
                        downloadApkDialog.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        downloadApkDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //出现错误弹窗消失
                        downloadApkDialog.dismiss();
                    }
                }).setCancelBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        // The value of isMustUpdate is returned to the library as the cancel
                        // button's result, so forced and optional updates get different results.
                        if(isMustUpdate){
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .update();
    }

    public static void downLoad(Activity context, AppVersionBean bean){
        DownloadManager.Builder builder = new DownloadManager.Builder(context);
        // The bean's getUpUrl() is appended to a fixed base address, and the APK file is named
        // after getAppName().
        builder.apkUrl("https://files.example/"+bean.getUpUrl())
                .apkName(bean.getAppName()+".apk")
                .smallIcon(R.mipmap.ic_login_logo)
                .build();
        DownloadManager manager = builder.build();
        manager.download();
    }
}
