/*
 * Tracks every live Activity and how many are started, so any code can ask whether the app is in
 * the background. onCreate stores the singleton, runs GlobalUtils.init and MultiDex.install, then
 * registers one lifecycle callback that feeds two static fields. The activity list holds
 * activities from creation to destruction. The started count is starts minus stops, and
 * isBackground reads it. Start and stop events are then passed to the abstract hooks that every
 * subclass must implement.
 */
package com.ellevex.yykx.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义baseApp，用于添加全局监听
 */
public abstract class YYKXBaseApp extends MultiDexApplication {
    /**
     * This list is static, shared and unsynchronized. getActivityList hands out this same list
     * object, so a caller that edits it changes what is tracked.
     */
    private static List<Activity> activityList = new ArrayList<>();
    /**
     * Starts minus stops. For example, A started, B started, then A stopped gives 1.
     */
    private static int activityCount = 0;
    private static YYKXBaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run.
        instance = this;

        GlobalUtils.init(this);

        // 初始化MultiDex
        MultiDex.install(this);

        // 初始化Activity生命周期监听
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity != null) {
                    LogUtils.i("onActivityStarted: ", activity.getClass().getSimpleName());
                }
                // The count changes before the subclass hook runs, so isBackground called inside
                // the hook already reflects this start.
                activityCount++;
                LogUtils.i("activityCount = ", activityCount+"");
                YYKXBaseApp.this.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 高频调用，避免耗时操作
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity != null) {
                    LogUtils.i("onActivityStop: ", activity.getClass().getSimpleName());
                }
                // After the last stop the count is 0, so a subclass hook that calls isBackground
                // here sees true.
                activityCount--;
                LogUtils.i("activityCount = ", activityCount+"");
                YYKXBaseApp.this.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }
        });
    }

    public static YYKXBaseApp getInstance() {
        return instance;
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    public static boolean isBackground(){
        LogUtils.i("isBackground count = ", activityCount+"");
        // 检查是否在后台（所有activity都处于停止状态）
        return activityCount == 0;
    }

    /**
     * 子类实现此方法处理Activity开始事件
     * 
     * @param activity 开始的Activity
     */
    protected abstract void onActivityStarted(Activity activity);

    /**
     * 子类实现此方法处理Activity停止事件
     * 
     * @param activity 停止的Activity
     */
    protected abstract void onActivityStopped(Activity activity);

}
