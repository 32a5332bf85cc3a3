/*
 * Static helpers that check whether an app is installed and hand a driving route to the map app
 * named by PN_GAODE_MAP. The three install checks ask the system package manager in three
 * different ways. The route helper builds a custom-scheme URI and sends it as an ACTION_VIEW
 * intent. The intent is pinned to that one package, so it only works when that app is present.
 */
package com.ellevex.yykx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

/**
 * 打开第三方导航
 */
public class NavigationUtil{

	public final static String PN_GAODE_MAP = "com.autonavi.minimap";// 应用报名

	/**
	 * 是否已安装高德地图
	 * @param context
	 * @return
	 */
	public static boolean isGdMapInstall(Activity context){
		// A null activity counts as not installed, so no package lookup is made.
		if(context==null) return false;
		android.content.pm.PackageManager packageManager = context.getPackageManager();
		try {
			// The lookup throws NameNotFoundException when the package is absent, which lands in
			// the catch below and returns false.
			ApplicationInfo info = packageManager.getApplicationInfo(PN_GAODE_MAP, 0);
			if(info!=null){
				return true;
			}
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		android.content.pm.PackageManager pm = context.getPackageManager();
		boolean installed =false;
		try {
			// Only whether this call throws matters; the returned PackageInfo is discarded.
			pm.getPackageInfo(packageName, android.content.pm.PackageManager.GET_ACTIVITIES);
			installed =true;
		} catch(android.content.pm.PackageManager.NameNotFoundException e) {
			installed =false;
		}
		return installed;
	}

	public static boolean isInstallApk(Context context, String appPackageName) {
		android.content.pm.PackageManager pm = context.getPackageManager();
		// This lists every package visible to the app and compares names one by one. The lookup
		// calls above make a single query instead.
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equals(appPackageName))
				return true;
		}
		return false;
	}


	/**
	 * 高德地图
	 * @param context
	 * @param sourceLat
	 * @param sourceLng
	 * @param sourceName
	 * @param lat
	 * @param lng
	 * @param name
	 */
	public static void openGaoDeNavi(Context context, double sourceLat, double sourceLng, String sourceName, double lat,
									 double lng, String name) {
		StringBuilder uriString = new StringBuilder();
		uriString.append("amapuri://route/plan")
				.append("?sourceApplication=maxuslife");
		// Start fields are added only when sourceLat is not exactly 0.0; sourceLng is not checked.
		// For example, sourceLat 0.0 with destination 31.2, 121.5 yields a URI with only the dlat,
		// dlon, dname, dev and t parameters after sourceApplication.
		if (0.0 != sourceLat) {
			// The start and destination names are passed through Uri.encode, so spaces or Chinese
			// characters cannot break the query string.
			uriString.append("&sname=").append(Uri.encode(sourceName));
			uriString.append("&slat=").append(sourceLat);
			uriString.append("&slon=").append(sourceLng);
		}
		uriString.append("&dlat=").append(lat)
				.append("&dlon=").append(lng)
				.append("&dname=").append(Uri.encode(name))
				.append("&dev=0").append("&t=0");

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString.toString()));
		// With the package fixed, startActivity throws ActivityNotFoundException if no activity in
		// that app handles the URI.
		intent.setPackage(PN_GAODE_MAP);
		context.startActivity(intent);
	}


}
