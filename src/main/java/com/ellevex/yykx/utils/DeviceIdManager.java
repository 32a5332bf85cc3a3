/*
 * Supplies one persistent identifier per app install. It looks first in an in-memory field, then
 * in a SharedPreferences entry, then in a file in the app's internal files directory, and
 * generates a new id only when all three are empty. A generated id is a SHA-256 hex digest of
 * build, screen, OS and package details plus a random UUID, so two calls to generateDeviceUniqueId
 * never give the same value; the id stays stable only because it is stored. After generation the
 * id is written to both stores, so either one can restore the other.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

/**
 * 设备ID管理工具类
 * 生成并管理应用的永久唯一设备标识符
 */
public class DeviceIdManager {
    
    private static final String TAG = "DeviceIdManager";
    /**
     * Key under which the id is stored in the "device_info" SharedPreferences store that every
     * method here uses.
     */
    private static final String DEVICE_ID_KEY = "device_unique_id";
    /**
     * File name, inside context.getFilesDir(), of the backup copy that getDeviceIdFromFile reads
     * and saveDeviceIdToFile writes.
     */
    private static final String DEVICE_ID_FILE = "device_id.dat";
    
    /**
     * Process-wide cache, volatile so that a value written by one thread is seen by others; null
     * or empty means the persistent stores must be checked.
     */
    private static volatile String cachedDeviceId;
    
    /**
     * 获取设备唯一标识符
     * @param context 上下文
     * @return 设备唯一ID
     */
    public static String getDeviceUniqueId(Context context) {
        // 首先从内存缓存获取
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        
        // 从SharedPreferences获取
        String deviceId = SPUtils.getInstance("device_info").getString(DEVICE_ID_KEY, "");
        if (!TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = deviceId;
            return cachedDeviceId;
        }
        
        // 从文件获取(备份)
        deviceId = getDeviceIdFromFile(context);
        // A hit in the file backup is copied back into SharedPreferences, so later calls stop at
        // the faster preference lookup.
        if (!TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = deviceId;
            // 存储到SP
            SPUtils.getInstance("device_info").put(DEVICE_ID_KEY, deviceId);
            return cachedDeviceId;
        }
        
        // 生成新的设备ID
        deviceId = generateDeviceUniqueId(context);
        // Reached only when memory, preferences and file are all empty. The id is cached first, so
        // this process keeps using it even if the file write below fails, because
        // saveDeviceIdToFile only logs its errors.
        cachedDeviceId = deviceId;
        
        // 保存到两个地方
        saveDeviceIdToFile(context, deviceId);
        SPUtils.getInstance("device_info").put(DEVICE_ID_KEY, deviceId);
        
        return deviceId;
    }
    
    /**
     * 生成设备唯一标识符
     * 基于硬件信息+应用信息+随机数生成SHA-256哈希
     * @param context 上下文
     * @return 设备唯一ID字符串
     */
    public static String generateDeviceUniqueId(Context context) {
        // The hardware, screen and system fields only add variety; the random UUID appended last
        // makes every call produce a different id, so callers that need a stable value must go
        // through getDeviceUniqueId. Any exception, for example from getResources, switches to
        // generateFallbackDeviceId.
        try {
            StringBuilder deviceInfo = new StringBuilder();
            
            // 1. 硬件识别信息
            deviceInfo.append("HW_")
                    .append(Build.MANUFACTURER).append("_")
                    .append(Build.MODEL).append("_")
                    .append(Build.HARDWARE).append("_")
                    .append(Build.CPU_ABI).append("_");
            
            // 2. 屏幕配置信息
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            deviceInfo.append("SCREEN_")
                    .append(displayMetrics.widthPixels).append("x")
                    .append(displayMetrics.heightPixels).append("_")
                    .append(displayMetrics.densityDpi).append("_");
            
            // 3. 系统版本信息
            deviceInfo.append("SYS_")
                    .append(Build.VERSION.RELEASE).append("_")
                    .append(Build.VERSION.SDK_INT).append("_");
            
            // 4. 应用特定信息
            try {
                String packageName = context.getPackageName();
                // firstInstallTime and versionCode come from two separate getPackageInfo calls; if
                // either one throws, the catch below keeps only the package name.
                long firstInstallTime = context.getPackageManager()
                        .getPackageInfo(packageName, 0).firstInstallTime;
                int versionCode = context.getPackageManager()
                        .getPackageInfo(packageName, 0).versionCode;
                
                deviceInfo.append("APP_")
                        .append(packageName).append("_")
                        .append(firstInstallTime).append("_")
                        .append(versionCode).append("_");
            } catch (Exception e) {
                deviceInfo.append("APP_").append(context.getPackageName()).append("_");
            }
            
            // 5. 随机UUID保证唯一性
            deviceInfo.append("UUID_").append(UUID.randomUUID().toString());
            
            // 6. 生成SHA-256哈希
            String rawDeviceId = deviceInfo.toString();
            // The raw string varies in length; hashing turns it into a fixed 64-character hex id.
            String hashedDeviceId = generateSHA256(rawDeviceId);
            
            // Only the first 16 characters of the id go to the log.
            Log.d(TAG, "生成设备ID成功: " + hashedDeviceId.substring(0, 16) + "...");
            return hashedDeviceId;
            
        } catch (Exception e) {
            Log.e(TAG, "生成设备ID失败，使用备用方案", e);
            // 备用方案：生成基于时间戳和随机数的ID
            return generateFallbackDeviceId();
        }
    }
    
    /**
     * 使用SHA-256算法生成哈希
     * @param input 输入字符串
     * @return SHA-256哈希值的十六进制字符串
     */
    private static String generateSHA256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // SHA-256 always yields 32 bytes, which the loop below turns into 64 lowercase hex
            // characters.
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into the range 0..255. toHexString gives
                // a single digit for values under 16, so byte 10 becomes "a" and is padded to
                // "0a", while byte -1 becomes 255 and then "ff".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            Log.e(TAG, "SHA-256生成失败，使用简单哈希", e);
            // On failure the id becomes the decimal String.hashCode of the input, which is at most
            // 11 characters long instead of 64.
            return String.valueOf(input.hashCode());
        }
    }
    
    /**
     * 备用设备ID生成方案
     * @return 备用设备ID
     */
    private static String generateFallbackDeviceId() {
        try {
            StringBuilder fallback = new StringBuilder();
            // The time in milliseconds, a random value from 0 to 999999, and the device make and
            // model are hashed the same way as in the main path.
            fallback.append("fallback_")
                    .append(System.currentTimeMillis()).append("_")
                    .append(new Random().nextInt(1000000)).append("_")
                    .append(Build.MANUFACTURER).append("_")
                    .append(Build.MODEL);
            
            String hashedId = generateSHA256(fallback.toString());
            Log.d(TAG, "生成备用设备ID: " + hashedId.substring(0, 16) + "...");
            return hashedId;
            
        } catch (Exception e) {
            // If even this fails, the id is a plain unhashed string built from the time and a
            // random value from 0 to 9999.
            Log.e(TAG, "备用设备ID生成失败", e);
            // 最简单的备用方案
            return "device_" + System.currentTimeMillis() + "_" + new Random().nextInt(10000);
        }
    }
    
    /**
     * 从文件读取设备ID(备份方案)
     * @param context 上下文
     * @return 设备ID或null
     */
    private static String getDeviceIdFromFile(Context context) {
        FileInputStream fis = null;
        try {
            File deviceFile = new File(context.getFilesDir(), DEVICE_ID_FILE);
            if (!deviceFile.exists()) {
                return null;
            }
            
            fis = new FileInputStream(deviceFile);
            // 64 bytes is exactly the length of a SHA-256 hex id; a single read takes at most that
            // many bytes, so any longer content is cut off.
            byte[] buffer = new byte[64];
            int bytesRead = fis.read(buffer);
            // An empty file (0 bytes read) or end of stream (-1) falls through to return null, the
            // same result as a missing file.
            if (bytesRead > 0) {
                String deviceId = new String(buffer, 0, bytesRead, "UTF-8");
                Log.d(TAG, "从文件读取设备ID成功");
                return deviceId;
            }
            
        } catch (Exception e) {
            Log.e(TAG, "从文件读取设备ID失败", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭文件流失败", e);
                }
            }
        }
        return null;
    }
    
    /**
     * 保存设备ID到文件(备份方案)
     * @param context 上下文
     * @param deviceId 设备ID
     */
    private static void saveDeviceIdToFile(Context context, String deviceId) {
        FileOutputStream fos = null;
        try {
            File deviceFile = new File(context.getFilesDir(), DEVICE_ID_FILE);
            // FileOutputStream without append mode truncates the file, so it always holds only the
            // latest id.
            fos = new FileOutputStream(deviceFile);
            fos.write(deviceId.getBytes("UTF-8"));
            fos.flush();
            Log.d(TAG, "设备ID保存到文件成功");
            
        } catch (Exception e) {
            Log.e(TAG, "保存设备ID到文件失败", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭文件流失败", e);
                }
            }
        }
    }
    
    /**
     * 清除设备ID缓存
     */
    public static void clearDeviceIdCache() {
        // Only the memory cache and the preference are cleared. The backup file stays, so the next
        // getDeviceUniqueId call restores the same id from it instead of generating a new one.
        cachedDeviceId = null;
        SPUtils.getInstance("device_info").remove(DEVICE_ID_KEY);
    }
    
    /**
     * 验证设备ID是否有效
     * @param deviceId 设备ID
     * @return 是否有效
     */
    public static boolean isValidDeviceId(String deviceId) {
        // This checks length only: a 64-character SHA-256 hex id passes, and so does any string of
        // 32 or more characters, whatever its content.
        return !TextUtils.isEmpty(deviceId) && deviceId.length() >= 32;
    }
    
    /**
     * 获取设备ID的简短显示版本(用于日志等)
     * @param deviceId 完整设备ID
     * @return 简短版本
     */
    public static String getShortDeviceId(String deviceId) {
        // Null, empty, or ids shorter than 16 characters come back unchanged; a 64-character id
        // becomes its first 16 characters followed by "...".
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 16) {
            return deviceId;
        }
        return deviceId.substring(0, 16) + "...";
    }
}
