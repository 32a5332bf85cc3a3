/*
 * Plays a single video, whose address arrives as the "url" Intent extra, in the JZVideoPlayer
 * widget and offers a mute toggle. IntoVideoActivity puts the address in the Intent. The view
 * model reads it back in initData, and initPlay hands a proxied form of it to the player and
 * starts playback. The isMute flag is shared by two writers: the volume button flips it and sets
 * the player volume, and the sticky VideoRefreshEvent handler resets it to muted. The lifecycle
 * callbacks forward resume, pause and destroy to the player's static helpers.
 */
package com.ellevex.yykx.ui.fragment.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.ellevex.yykx.MyApplication;
import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.ActivityVideoBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.event.VideoRefreshEvent;

import java.security.MessageDigest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends CyyBaseVMActivity<ActivityVideoBinding, VideoViewModel> {


    /**
     * Starts true and is flipped by each volume click: the first click makes it false and sets the
     * volume to 1, and the second makes it true again with volume 0.
     */
    public boolean isMute = true;

    /**
     * The "url" extra key must match the one VideoViewModel.initData reads.
     */
    public static void IntoVideoActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(context, VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityVideoBinding getViewBinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run before the emptiness check below, because it fills viewModel.url from the
        // Intent; an Intent without the extra leaves url null and no player is set up.
        viewModel.initData(getIntent());
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();

        if (!TextUtils.isEmpty(viewModel.url)) {
            initPlay();
        }
    }

    private void initPlay() {
        // The player receives the URL returned by the proxy rather than the raw address; the raw
        // address is still what loadVideoScreenshot gets.
        String proxyUrl = MyApplication.getProxy(mContext).getProxyUrl(viewModel.url);
        binding.jzVideo.setUp(proxyUrl, 0, "");
        binding.jzVideo.startVideo();
        loadVideoScreenshot(mContext, viewModel.url, 1);
        binding.volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag and then applies it: muted sets both channels to 0 and
                // shows the no-volume icon, unmuted sets both to 1. Exceptions from the media
                // interface are caught, so the icon still changes.
                isMute = !isMute;
                if (isMute) {
                    try {
                        JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
                    } catch (Exception e) {

                    }
                    binding.volume.setImageResource(R.mipmap.ic_volume_no);
                } else {
                    binding.volume.setImageResource(R.mipmap.ic_volume_yes);
                    try {
                        JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * frameTimeMicros is in microseconds; initPlay passes 1, the very start of the video.
     */
    public void loadVideoScreenshot(final Context context, String uri, long frameTimeMicros) {
        // 请求option
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame closest to the requested time rather than the nearest
        // sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // Returns the input bitmap unchanged, so the pixels are not altered.
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    // Feeds the package name plus a fixed suffix into the disk cache key, which
                    // keeps results made with this transformation apart from those made without
                    // it; an encoding failure is only printed.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected Class<VideoViewModel> getViewModelClass() {
        return VideoViewModel.class;
    }


    @Override
    public void startObserver() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // An IllegalStateException from the player is caught and ignored, so the resume callback
        // still completes.
        try {
            JZVideoPlayer.goOnPlayOnResume();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same handling as onResume: an IllegalStateException is ignored so that pausing the
        // activity continues.
        try {
            JZVideoPlayer.goOnPlayOnPause();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onDestroy() {
        // Player resources are released before super.onDestroy. Any exception is swallowed, so the
        // base teardown always runs.
        try {
            JZVideoPlayer.releaseAllVideos();
            JZVideoPlayer.backPress();

        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
    /**
     * Sticky and delivered on the main thread, so an event posted earlier still reaches this
     * handler and the binding is touched on the UI thread. It resets only the flag and the icon
     * and leaves the player volume as it is.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshEvent(VideoRefreshEvent event) {
        isMute = true;
        binding.volume.setImageResource(R.mipmap.ic_volume_no);
    }

}
