/*
 * Plays one video described by the host intent's "video_info" extra, under a black toolbar titled
 * with the video name. initView reads the extra, then gives the player the cover image, URL and
 * name. Nothing is set up when the extra or its URL is missing. Playback follows the fragment
 * lifecycle through Jzvd's static calls: it pauses in onPause and every player is released in
 * onDestroy. Back presses go to the player first.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;

import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MVideoInfo;

/**
 * 视频播放fragment
 **/
public class EMVideoPlayerFragment extends ElvisBaseFragment {

    @Bind(R.id.video_player)
    MyJzvdStd mVideoPlayer;

    private MVideoInfo videoInfo;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public boolean isLoadingPending() {
        // When Jzvd.backPress() reports that it handled the press, this returns true and the base
        // class check is skipped.
        if (Jzvd.backPress()) {
            return true;
        }
        return super.isLoadingPending();
    }

    /**
     * readIntentExtras must run first: it reads video_info from the intent. In the reverse
     * order, setupVideoPlayer would see a null videoInfo and play nothing.
     */
    @Override
    protected void initView() {
        super.initView();
        readIntentExtras();
        setupVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    private void setupVideoPlayer() {
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            // Loads the cover into the player's thumbnail view, then gives the player the URL,
            // with the video name as its title.
            ImageLoaderHelper.display(videoInfo.getCoverImg(), mVideoPlayer.thumbImageView);
            mVideoPlayer.setUp(videoInfo.getVideoUrl(), videoInfo.getVideoName(), 0);
        }
    }

    private void readIntentExtras() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                videoInfo = (MVideoInfo) intent.getSerializableExtra("video_info");
                if (videoInfo != null) {
                    // The toolbar title is set only when both the video info and a toolbar exist.
                    if (toolbar != null) {
                        toolbar.setTitle(videoInfo.getVideoName());
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player_layout;
    }

    @Override
    protected int getToolbarFlags() {
        return -1;
    }
}
