/*
 * Video player view that plays muted inline and with sound in fullscreen, restarts playback when
 * it finishes, and posts a VideoRefreshEvent on the EventBus whenever playback comes back to this
 * view or completes.
 */
package com.ellevex.yykx.ui.play;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.ellevex.yykx.ui.event.VideoRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:
 * 视频播放控件
 */
public class JzvdStdVolumeAfterFullscreen extends JZVideoPlayerStandard {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        //全屏时打开声音，否则静音
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        //播放页面全屏之后声音打开
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // Listeners get VideoRefreshEvent both here, when playback moves back to this view, and on
        // every completion.
        EventBus.getDefault().post(new VideoRefreshEvent());
        //回到当前控件播放后静音
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        EventBus.getDefault().post(new VideoRefreshEvent());
        // Starting again right after completion makes the video loop indefinitely.
        startVideo();
    }
}
