/*
 * Hosts an EMVideoPlayerFragment as the content of a video playback screen. startVideoPlayer opens
 * the screen with the video details stored in the intent under the key "video_info".
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.EMVideoPlayerFragment;
import com.galvenix.shb.redesign.base.model.MVideoInfo;

/**
 * 视频播放的
 */

public class EMVideoPlayerActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new EMVideoPlayerFragment();
    }

    /**
     * 打开视频播放界面
     */
    public static void startVideoPlayer(Context context, MVideoInfo videoInfo) {
        Intent intent = new Intent(context, EMVideoPlayerActivity.class);
        // putExtra only takes an object that is Parcelable or Serializable, so MVideoInfo is one
        // of these.
        intent.putExtra("video_info", videoInfo);
        context.startActivity(intent);
    }
}
