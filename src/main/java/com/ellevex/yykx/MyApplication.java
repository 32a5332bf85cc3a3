/*
 * Sets up the app process: after the base app's own setup, the location client, the maps SDK and
 * the search services are each told that their privacy notice was shown and agreed. A single video
 * caching proxy is then kept for the whole process and handed out through getProxy.
 */
package com.ellevex.yykx;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.ellevex.yykx.mvvm.base.YYKXBaseApp;

import videocache.VideoCacheProxy;

/**
 * The app. Before any map, location client or search is built, the map SDK is told that its
 * privacy notice was shown and agreed to (the driver agrees to the app's terms at first launch).
 */
public class MyApplication extends YYKXBaseApp {

    private static VideoCacheProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
    }

    /**
     * One local caching proxy for video urls, made on first use.
     */
    public static VideoCacheProxy getProxy(Context context) {
        // Built lazily on the first call, from the application context rather than the passed one,
        // so the proxy never holds on to an activity that was passed in.
        if (proxy == null) {
            proxy = new VideoCacheProxy(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * Both hooks are overridden with empty bodies, so starting or stopping an activity triggers
     * nothing in this class.
     */
    @Override
    protected void onActivityStarted(Activity activity) {
    }

    @Override
    protected void onActivityStopped(Activity activity) {
    }
}
