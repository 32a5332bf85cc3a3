/*
 * Image helpers for captured photos. One builds a text Paint. One writes a bitmap as PNG into the
 * shared Pictures/MyApp album through MediaStore. Two stamp a white text block on a copy of an
 * image, optionally with the time, device, model and last known AMap location, and then re-encode
 * it as JPEG at quality 50. addMapLocationImageWatermark pairs that stamped image with the
 * location snapshot read from MyLocationManager.
 */
package com.ellevex.yykx.ui.main.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.amap.api.location.AMapLocation;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.location.MyLocationManager;
import com.ellevex.yykx.utils.DeviceIdManager;
import com.ellevex.yykx.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Pair;

public class BitmapUtil {

    /**
     * 创建水印Paint
     *
     * @param size
     * @param color
     * @return
     */
    public static Paint createTextPaint(int size, int color) {
        // setTextSize takes pixels, so size is a pixel height, not sp.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setAntiAlias(true);
        return textPaint;
    }


    /**
     * Inserts a hidden row, writes the PNG into it, and only then makes the row visible. It
     * returns the row's Uri, or null if the insert or the write fails. RELATIVE_PATH and
     * IS_PENDING are MediaStore columns from API 29 onward.
     */
    public static Uri saveBitmapToAlbum(Context context, Bitmap bitmap, String fileName) {
        // 创建ContentValues对象
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");
        // A pending item stays hidden from other apps until IS_PENDING is cleared at the end.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        // 插入到MediaStore，拿到URI
        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // Null means MediaStore refused the insert or the write failed; nothing is kept then.
        if (imageUri == null) {
            return null;
        }

        // 开始写入Bitmap
        try (OutputStream fos = context.getContentResolver().openOutputStream(imageUri)) {
            // 压缩并写入Bitmap
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the half-written pending row so no empty entry stays in the album.
            context.getContentResolver().delete(imageUri, null, null);
            return null;
        }

        // 更新IS_PENDING标志位
        contentValues.clear();
        // The values are cleared first so the update changes only the pending flag, not the name
        // or path.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        context.getContentResolver().update(imageUri, contentValues, null, null);

        return imageUri;
    }


    /**
     * Reads the location snapshot here, and addImageWatermark reads it again for the text. The
     * returned pair carries this first read. A null bitmap gives a null image in the pair.
     */
    public static Pair<Bitmap,MyLocationManager.OnceLocationData> addMapLocationImageWatermark(Bitmap bitmap){
        MyLocationManager.OnceLocationData onceLocationData = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
        Bitmap watermarked = addImageWatermark(bitmap,true);
        return new Pair<>(watermarked,onceLocationData);
    }
    /**
     * 给图片添加水印
     *
     * @param bitmap
     * @return
     */
    public static Bitmap addImageWatermark(Bitmap bitmap, boolean isLocation) {
        if (null == bitmap) {
            return null;
        }
        // Drawing happens on a mutable copy, so the caller's bitmap keeps its pixels.
        Bitmap bmp = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(bmp);
        //画入背景原始图片
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        canvas.drawBitmap(bitmap, src, dst, null);
        int bottom = bitmap.getHeight();//图片的底层高度
        // The text block starts three quarters of the way down. For example, a 1200-pixel-tall
        // image puts the first line at y = 900.
        int topH = bottom * 3 / 4;
        int size = 25;//图片字体大小
        float space = 1.2F;//字行距
        Date date = new Date();
        StringBuilder builder = new StringBuilder();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(size);
        // With isLocation false the builder stays empty, so no text is drawn, but the image is
        // still copied and re-encoded as JPEG at quality 50.
        if (isLocation) {
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                String time = sim.format(date);
                builder.append("拍摄时间：" + time + "机型" + android.os.Build.BRAND + android.os.Build.MODEL + "\n");
                builder.append("设备号:\n" + DeviceIdManager.getDeviceUniqueId(GlobalUtils.getApplication())+"\n");
            } catch (Exception e) {
                LogUtils.e("Watermark","时间格式化失败"+e);
            }
            MyLocationManager.OnceLocationData onceLocationData = MyLocationManager.getInstance(GlobalUtils.getApplication()).getmOnceLocationData();
            if (onceLocationData!=null){
                AMapLocation location = onceLocationData.getLocation();
                // Coordinates and address are added only for a successful fix. Otherwise the block
                // holds just the time, model and device lines.
                if (location!=null&& location.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    String address = location.getAddress();
                    // "%.6f" keeps six decimals, about 0.1 m of latitude, and formats with the
                    // default locale.
                    builder.append("经度："+String.format("%.6f", location.getLongitude())+"  纬度："+ String.format("%.6f", location.getLatitude()) + "(" + onceLocationData.getTimespace() + ")\n");
                    builder.append(address);
                }
            }
        }
        // The layout width is the image width minus 30, and the origin moves 30 pixels right, so
        // wrapped text ends at the right edge. For example, a 1080-wide image gives a 1050-pixel
        // layout from x = 30 to x = 1080.
        StaticLayout staticLayout = new StaticLayout(builder.toString(), textPaint, bitmap.getWidth()-30/*设置文字宽度*/, Layout.Alignment.ALIGN_NORMAL, space/*字行距*/, 0.0F, false);
        canvas.translate(30, topH);
        staticLayout.draw(canvas);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The copy is recycled right after compressing. Only the decoded JPEG bytes survive, so
        // the result carries quality-50 JPEG loss.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);//进行压缩
        bmp.recycle();
        System.gc();
        byte[] bmpBytes = byteArrayOutputStream.toByteArray();
        Bitmap compressedBitmap  = BitmapFactory.decodeByteArray(bmpBytes, 0, bmpBytes.length);
        LogUtils.e("","compressedBitmap=="+compressedBitmap.getByteCount());
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return compressedBitmap;
    }
}
