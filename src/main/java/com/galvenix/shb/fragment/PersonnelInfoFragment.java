/*
 * Shows one worker's profile: a header with photo, name, sex, age, insurance label and starting
 * wage, then a score with a one-to-five star rating, a row of quality badges, a skills text and an
 * optional video. newInstance packs three ids into the arguments, initView reads them back, and
 * getRequest uses them with the current city code to build the profile request. setModel passes
 * successful data to bindPersonInfo, which shows or hides each section depending on which parts
 * are present. Video playback is paused on every pause and all players are released on destroy.
 */
package com.galvenix.shb.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.PersonnelOrderApi;
import com.galvenix.shb.redesign.base.model.MPersonIDInfo;
import com.galvenix.shb.redesign.base.model.MPersonInfoData;
import com.galvenix.shb.redesign.base.model.ResponsePersonInfo;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.Observable;

public class PersonnelInfoFragment extends ElvisBaseFragment<ResponsePersonInfo> {
	@Bind(R.id.sdv_personnel_info_head)
	RoundAngleImageView mSdvPersonnelInfoHead;
	@Bind(R.id.tv_personnel_info_name)
	TextView mTvPersonnelInfoName;
	@Bind(R.id.tv_personnel_info_sex)
	TextView mTvPersonnelInfoSex;
	@Bind(R.id.tv_personnel_info_age)
	TextView mTvPersonnelInfoAge;
	@Bind(R.id.tv_personnel_info_attestation)
	TextView mTvPersonnelInfoAttestation;
	@Bind(R.id.tv_personnel_info_insurance)
	TextView mTvPersonnelInfoInsurance;
	@Bind(R.id.tv_personnel_info_wages)
	TextView mTvPersonnelInfoWages;
	@Bind(R.id.rl_personnel_base)
	RelativeLayout mRlPersonnelBase;
	@Bind(R.id.ll_personal_stuff)
	LinearLayout mLlPersonalStuff;
	@Bind(R.id.hsv_score)
	HorizontalScrollView mHsvScore;
	@Bind(R.id.rl_personnel_core)
	LinearLayout mRlPersonnelCore;
	@Bind(R.id.tv_personnel_info_score)
	TextView mTvPersonnelInfoScore;
	@Bind(R.id.rbv_commenttime)
	RatingBar mRbvCommenttime;
	@Bind(R.id.ll_personnel_score)
	LinearLayout mLlPersonnelScore;
	@Bind(R.id.tv_personnel_info_introduce)
	TextView mTvPersonnelInfoIntroduce;
	@Bind(R.id.ll_personnel_info_videoUrls)
	LinearLayout mLlPersonnelInfoVideoUrls;
	@Bind(R.id.ll_personnel_base_data)
	LinearLayout mLlPersonnelBaseData;
	@Bind(R.id.ll_personnel_info)
	LinearLayout mLlPersonnelInfo;
	@Bind(R.id.scv_personnel_info)
	NestedScrollView mScvPersonnelInfo;
	@Bind(R.id.video_player)
	MyJzvdStd mVideoPlayer;

	/**
	 * Copied from the arguments in initView and null until then; getRequest sends them as request
	 * parameters.
	 */
	private String workTypeLevelId, productCode, personId;
	/**
	 * Stores the three ids under the keys workTypeLevelId, productCode and id; initView reads the
	 * same keys, so renaming a key here means renaming it there too.
	 */
	public static PersonnelInfoFragment newInstance(String workTypeLevelId, String productCode, String personId) {
		PersonnelInfoFragment personnelServiceFragment = new PersonnelInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("workTypeLevelId", workTypeLevelId);
		bundle.putString("productCode", productCode);
		bundle.putString("id", personId);
		personnelServiceFragment.setArguments(bundle);
		return personnelServiceFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personnel_info;
	}

	@Override
	protected void initView() {
		super.initView();
		Bundle bundle = getArguments();
		workTypeLevelId = bundle.getString("workTypeLevelId");
		productCode = bundle.getString("productCode");
		personId = bundle.getString("id");
		// Hides the player's fullscreen button; the two null checks skip this when the player or
		// its button does not exist.
		if (mVideoPlayer != null) {
			if (mVideoPlayer.fullscreenButton != null) {
				mVideoPlayer.fullscreenButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every pause goes through pauseVideo, so outside callers get the same Jzvd.goOnPlayOnPause() call as
		// the lifecycle does.
		pauseVideo();
	}

	public void pauseVideo() {
		Jzvd.goOnPlayOnPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// releaseAllVideos is a static Jzvd call, so it acts on the library's player state as a
		// whole rather than on mVideoPlayer alone.
		Jzvd.releaseAllVideos();
	}

	@Override
	protected Observable<ResponsePersonInfo> getRequest() {
		// Reads the ids set in initView, so initView must have run first; CityPrefs supplies the
		// city code at the moment the request is built.
		return getPersonnelOrderApi().loadPersonnelOrder(personId,workTypeLevelId, productCode, CityPrefs.getCityCode());
	}

	private PersonnelOrderApi getPersonnelOrderApi() {
		return ApiClient.createService(PersonnelOrderApi.class);
	}

	@Override
	protected void setModel(ResponsePersonInfo data) {
		// Only a non-null response whose code is the string "0" is bound; any other code leaves
		// the views as they were.
		if (data != null && "0".equals(data.getCode())) {
			bindPersonInfo(data.getData());
		}
	}

	private void bindPersonInfo(MPersonInfoData data) {
		// A missing info block hides the whole header; the sections below are decided
		// independently of it.
		if (data.getInfo() == null) {
			mRlPersonnelBase.setVisibility(View.GONE);
		} else {
			mRlPersonnelBase.setVisibility(View.VISIBLE);
			//头像
			if (data.getInfo().getHeadPic() != null) {
				ImageLoaderHelper.display(data.getInfo().getHeadPic(), mSdvPersonnelInfoHead);
			}
			// Name and sex are set only when non-empty, so an empty value keeps whatever text the
			// view already holds.
			if (data.getInfo().getName() != null && !data.getInfo().getName().equals("")) {
				mTvPersonnelInfoName.setText(data.getInfo().getName());
			}
			if (data.getInfo().getSex() != null && !data.getInfo().getSex().equals("")) {
				mTvPersonnelInfoSex.setText(data.getInfo().getSex());
			}
			if (data.getInfo().getAge() != null) {
				// Age gets the suffix 岁, so 35 is shown as 35岁.
				mTvPersonnelInfoAge.setText(data.getInfo().getAge() + "岁");
			}
			// The insurance label shows only for the value 1; any other number hides it.
			if (data.getInfo().getInsurance() == 1) {
				mTvPersonnelInfoInsurance.setVisibility(View.VISIBLE);
			} else {
				mTvPersonnelInfoInsurance.setVisibility(View.GONE);
			}
			if (!data.getInfo().getPrice().equals("")) {
				mTvPersonnelInfoWages.setText(data.getInfo().getPrice() + "元起");
			}
		}
		if (data.getScore().equals("")) {
			mLlPersonnelScore.setVisibility(View.GONE);
		} else {
			mLlPersonnelScore.setVisibility(View.VISIBLE);
			mTvPersonnelInfoScore.setText(data.getScore());
			// The parsed score maps to stars as follows: below 20 gives 1, 20 up to 40 gives 2, 40
			// up to 60 gives 3, 60 up to 90 gives 4, and 90 through 100 gives 5. For example, "75"
			// gives 4 stars and "92.5" gives 5, while a score above 100 matches no branch and
			// leaves the rating unchanged.
			if (Float.parseFloat(data.getScore()) < 20){
				mRbvCommenttime.setRating(1);
			}else if (Float.parseFloat(data.getScore()) >= 20 && Float.parseFloat(data.getScore()) < 40){
				mRbvCommenttime.setRating(2);
			}else if (Float.parseFloat(data.getScore()) >= 40 && Float.parseFloat(data.getScore()) < 60){
				mRbvCommenttime.setRating(3);
			}else if (Float.parseFloat(data.getScore()) >= 60 && Float.parseFloat(data.getScore()) < 90){
				mRbvCommenttime.setRating(4);
			}else if (Float.parseFloat(data.getScore()) >= 90 && Float.parseFloat(data.getScore()) <= 100){
				mRbvCommenttime.setRating(5);
			}
		}
		if (data.getQuality() != null) {
			mRlPersonnelCore.setVisibility(View.VISIBLE);
			mHsvScore.setVisibility(View.VISIBLE);
			//先清除
			mLlPersonalStuff.removeAllViews();
			for (int i = 0; i < data.getQuality().size(); i++) {
				MPersonIDInfo info = data.getQuality().get(i);
				View view = View.inflate(getActivity(), R.layout.item_personal_stuff, null);
				SimpleDraweeView sdv_item = view.findViewById(R.id.stuff_sdvitem);
				TextView tv_item = view.findViewById(R.id.stuff_tvitem);
				// The value is shown as text, and the name is passed to ImageLoaderHelper as the
				// image to display.
				tv_item.setText(info.getValue() + "");
				ImageLoaderHelper.display(info.getName(), sdv_item);
				mLlPersonalStuff.addView(view);
				// The view was inflated without a parent, so it has layout params only after
				// addView; that is why the 15dp left and 20dp bottom margins are applied
				// afterwards.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
				lp.leftMargin = DensityUtils.dip2px(getActivity(), 15);
				lp.bottomMargin = DensityUtils.dip2px(getActivity(), 20);
				view.setLayoutParams(lp);
			}
		} else {
			mRlPersonnelCore.setVisibility(View.GONE);
			mHsvScore.setVisibility(View.GONE);
		}
		if (data.getSkills() == null) {
			mLlPersonnelBaseData.setVisibility(View.GONE);
		} else {
			mLlPersonnelBaseData.setVisibility(View.VISIBLE);
			if (data.getSkills() == null) {
				mTvPersonnelInfoIntroduce.setVisibility(View.GONE);
			} else {
				mTvPersonnelInfoIntroduce.setVisibility(View.VISIBLE);
				mTvPersonnelInfoIntroduce.setText(data.getSkills().get特长());
			}
		}
		// TextUtils.isEmpty treats both a null and an empty URL as no video, which hides the video
		// section.
		if (TextUtils.isEmpty(data.getVideoUrl())) {
			mLlPersonnelInfoVideoUrls.setVisibility(View.GONE);
		} else {
			mLlPersonnelInfoVideoUrls.setVisibility(View.VISIBLE);
			// Uses the person's name as the player title, or an empty title when info is absent.
			mVideoPlayer.setUp(data.getVideoUrl(), data.getInfo() != null ? data.getInfo().getName() : "");
		}
	}
}
