/*
 * Compresses an image file with Luban and reports the result to one listener held by a lazily
 * created singleton. Callers must call setListener before lunchPhotoPath, because the callbacks
 * read the field when they fire, not when compression starts. A listener set later replaces the
 * earlier one for every compression still running. Results arrive through Luban's asynchronous
 * callbacks, and exceptions thrown during setup are swallowed, so a failure there produces no
 * callback at all.
 */
package com.ellevex.yykx.utils;

import android.text.TextUtils;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LunchPhotoUtil {
    private static LunchPhotoUtil instance;

    /**
     * 获取实例对象
     */
    public static LunchPhotoUtil getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (LunchPhotoUtil.class) {
                if (instance == null) {
                    instance = new LunchPhotoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 压缩结果的监听器
     */
    private LunchPhotoUtil.OnLunchListener listener;

    public interface OnLunchListener {
        void onSuccess(File file);

        void onFail();
    }

    /**
     * 设置监听器
     */
    public void setListener(LunchPhotoUtil.OnLunchListener listener) {
        this.listener = listener;
    }

    /**
     * 压缩图片
     *
     * @param path 图片路径
     */
    public LunchPhotoUtil lunchPhotoPath(String path) {
        try {
            // 创建输出目录
            File outputDir = new File(GlobalUtils.getApplication().getExternalCacheDir(), "/pic");
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }
            Luban.with(GlobalUtils.getApplication())
                    .load(path) // 传入要压缩的图片路径
                    .ignoreBy(500) // 忽略小于 500KB 的图片
                    .setTargetDir(outputDir.getPath()) // 设置输出路径
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // 排除 GIF 图片
                            LogUtils.e("", "apply" + path);
                            // Empty paths, and paths ending in .gif in any letter case, are
                            // excluded from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                            LogUtils.e("", "onStart");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            LogUtils.e("", "onSuccess");
                            // If the file is null or no listener is set, no success callback is
                            // sent.
                            if (file != null && listener != null) {
                                listener.onSuccess(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败后调用，返回异常信息
                            if (listener != null) {
                                listener.onFail();
                            }
                            LogUtils.e("", "onError" + e.getMessage());
                        }
                    })
                    .launch();
        }catch (Exception e) {
            // 捕获其他异常并记录日志
            LogUtils.e("LunchPhotoUtil", "Error during image compression: " + e.getMessage());
        } catch (Throwable e) {
        }
        // Returns the same singleton for chaining; the compressed file is not ready yet at this
        // point.
        return this;
    }
}
