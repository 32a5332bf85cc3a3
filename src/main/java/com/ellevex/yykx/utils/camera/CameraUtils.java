/*
 * Starts the camera or the gallery for a result, and decodes a chosen image at reduced size. The
 * caller picks the request code and matches it again in onActivityResult. For the camera, the
 * photo lands in file rather than in the result, so the caller keeps the uri that openCamera
 * returns and reads the picture from it.
 */
package com.ellevex.yykx.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CameraUtils {

    /**
     * 打开相机，照片写入 file
     *
     * @param authority the FileProvider that serves file to the camera app
     * @return the content uri of file
     */
    public static Uri openCamera(Activity activity, int requestCode, String authority, File file) {
        // getUriForFile throws IllegalArgumentException unless authority names a FileProvider
        // declared in the manifest whose paths cover file.
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write through the content uri without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * 打开相册选图
     */
    public static void openPhotoAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image behind uri at 1/inSampleSize of its width and height.
     */
    public static Bitmap getCompressedBitmap(Context context, Uri uri, int inSampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, 4 decodes a 4000×3000 picture at about 1000×750. A value of 1 or less
        // decodes at full size.
        options.inSampleSize = inSampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                // openInputStream can return null. That case becomes an exception here rather than
                // a decode of nothing.
                throw new FileNotFoundException(String.valueOf(uri));
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
