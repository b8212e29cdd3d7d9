/*
 * Fills the member header of the mine page from a customer record and the session. Whether the
 * header shows the logged-in state depends on the session's oauth code, not on the record. Without
 * a code it shows the login prompt, hides the VIP badge and resets the avatar; with one it shows
 * the record's photo, name and VIP badge. Taps on the login row check UserSession.isLogin at click
 * time and open either the user info screen or the login screen.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.usercenter.UserInfoActivity;
import com.galvenix.shb.bean.CustomerInfor;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.session.UserSession;

/**
 * @category 我的页面-会员信息Holder
 */

public class MinePageUserInfoHolder extends SuperViewHolder<CustomerInfor> {
    @Bind(R.id.sdv_me_header)
    RoundAngleImageView mSdvMeHeader;
    @Bind(R.id.tv_me_username)
    TextView mTvMeUsername;
    @Bind(R.id.img_viptable)
    ImageView mImgViptable;
    @Bind(R.id.ll_me_login)
    LinearLayout mLlMeLogin;
    @Bind(R.id.rl_bgmlogin)
    RelativeLayout mRlBgmlogin;

    public MinePageUserInfoHolder() {
    }

    public MinePageUserInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_mine_common_info_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new MinePageUserInfoHolder(parent);
    }

    @Override
    public void setData(CustomerInfor customerInfor) {
        super.setData(customerInfor);
        if (null == this.data) {
            return;
        }
        // Even when the record is non-null, an empty oauth code takes this branch, so nothing from
        // the record is shown.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            mTvMeUsername.setText(R.string.click_login);
            mImgViptable.setVisibility(View.GONE);
            // The default avatar is set only when the host item and its resources are available;
            // otherwise the previous image stays.
            if (null != item && null != item.getResources()) {
                mSdvMeHeader.setImageDrawable(item.getResources().getDrawable(R.mipmap.default_head_image));
            }

        } else {
            if (!TextUtils.isEmpty(customerInfor.getPhoto()))
                ImageLoaderHelper.display(customerInfor.getPhoto(), mSdvMeHeader);
            else if (null != item && null != item.getResources()) {
                mSdvMeHeader.setImageDrawable(item.getResources().getDrawable(R.mipmap.default_head_image));
            }

            // An empty name keeps the text already in the view, which may be the click-to-login
            // text left by an earlier logged-out binding.
            if (!TextUtils.isEmpty(this.data.getUserName()))//用户名
            {
                mTvMeUsername.setText(this.data.getUserName());
            }


            // Only the exact value 1 shows the badge; 0 or any other value hides it.
            if (1 == this.data.getIsVip())//是否是VIP
            {
                mImgViptable.setVisibility(View.VISIBLE);
            } else {
                mImgViptable.setVisibility(View.GONE);
            }

        }

        mLlMeLogin.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (UserSession.isLogin()) {
                    UserInfoActivity.start(item.getActivity());
                } else {
                    LoginActivity.start(item.getActivity());
                }
            }
        });
    }

}
