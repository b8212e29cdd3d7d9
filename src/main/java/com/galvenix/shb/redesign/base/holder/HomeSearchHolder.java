/*
 * Fills the home-page search bar from the first content of an MHomeItemData: the saved city name,
 * the search hint, the message icon and the background colour. bindData stores that content in a
 * field, sets the views, then attaches three click handlers. The search box opens the home search
 * screen, the city container opens city selection, and the message icon opens the stored content
 * through HomeJumpHelper. setCityName lets a caller replace the city text outside a bind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.redesign.base.activities.HomeSearchActivity;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

/**
 * 功能 布局搜索栏
 */

public class HomeSearchHolder extends HomeBaseHolder {

    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.ss_tv_city)
    TextView mSsTvCity;
    @Bind(R.id.ss_select_city_container)
    LinearLayout mSsSelectCityContainer;
    @Bind(R.id.ss_iv_search)
    ImageView mSsIvSearch;
    @Bind(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @Bind(R.id.ss_rl_search)
    RelativeLayout mSsRlSearch;
    @Bind(R.id.ss_iv_message_bg)
    ImageView mSsIvMessageBg;
    @Bind(R.id.ss_iv_message)
    ImageView mSsIvMessage;
    @Bind(R.id.ss_tv_message)
    TextView mSsTvMessage;
    @Bind(R.id.ss_rel_message)
    RelativeLayout mSsRelMessage;
    @Bind(R.id.ss_lay_right)
    LinearLayout mSsLayRight;

    /**
     * Kept between calls, so bindMessageIcon and the message click handler read the content from
     * the latest bind.
     */
    private MHomeContent content;


    public HomeSearchHolder(){}

    public HomeSearchHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_search_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeSearchHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);
        // Must be assigned before bindMessageIcon is called, because that method reads this field
        // rather than a parameter.
        content = contents.get(0);
        if (content == null) {
            return;
        }
        // An empty saved city leaves the label as it was.
        if (!TextUtils.isEmpty(CityPrefs.getCityName())) {
            mSsTvCity.setText(CityPrefs.getCityName());
        }
        bindMessageIcon(content.getIconMessageUrl());
        if (!TextUtils.isEmpty(content.getPlaceHolder())) {
            mTvSearchHint.setVisibility(View.VISIBLE);
            mTvSearchHint.setText(content.getPlaceHolder());
        } else {
            mTvSearchHint.setVisibility(View.GONE);
        }
        // The search box is shown on every bind that gets past the null-content check.
        setSearchVisibility(View.VISIBLE);
        /**对颜色进行处理*/
        String backGroundColor = style.getBackGroundColor();
        // Only a colour is applied, and it goes on the whole item view; an empty value keeps the
        // current background.
        if (!TextUtils.isEmpty(backGroundColor)) {
            int backColor = Color.parseColor(backGroundColor);
            itemView.setBackgroundColor(backColor);
        }

        mSsRlSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                HomeSearchActivity.startHomeSearch(item.getActivity());
            }
        });

        mSsSelectCityContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                SelectCityActivity.start(item.getActivity());
            }
        });

        mSsIvMessage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                // The handler reads the content field when tapped, so it opens the content from
                // the most recent bind.
                HomeJumpHelper.openHomeContent(item.getActivity(), content);
            }
        });
    }

    public void setCityName(String city) {
        // Ignores an empty name, and does nothing when mSsTvCity is null, as after unbind.
        if (!TextUtils.isEmpty(city) && mSsTvCity != null) {
            mSsTvCity.setText(city);
        }
    }

    private void bindMessageIcon(String iconMessageUrl) {
        // Visibility depends only on the flag value 1. The image URL is passed to the loader
        // either way, even when the container is hidden.
        if (content.getIsMessageIcon() == 1) {
            mSsRelMessage.setVisibility(View.VISIBLE);
        } else {
            mSsRelMessage.setVisibility(View.GONE);
        }
        ImageLoaderHelper.display(iconMessageUrl, mSsIvMessage);
    }

    private void setSearchVisibility(int visibility) {
        // The null check makes calls after unbind do nothing.
        if (mSsRlSearch != null) {
            mSsRlSearch.setVisibility(visibility);
        }
    }

}
