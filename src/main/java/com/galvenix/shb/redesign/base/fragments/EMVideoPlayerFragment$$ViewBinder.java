/*
 * Connects the video player fragment's one view field, mVideoPlayer, to R.id.video_player through
 * ButterKnife, and clears it to null on unbind.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvenix.shb.R;

public class EMVideoPlayerFragment$$ViewBinder<T extends EMVideoPlayerFragment>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * Fails at bind time if the layout lacks video_player or that view is not a MyJzvdStd.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mVideoPlayer = finder.castView((View) finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'"), R.id.video_player, "field 'mVideoPlayer'");
	}

	@Override
	public void unbind(T target) {
		target.mVideoPlayer = null;
	}
}
