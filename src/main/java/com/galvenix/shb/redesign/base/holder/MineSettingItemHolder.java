/*
 * Renders one row of the mine settings list from a MineCommonModel: an icon, a title, an optional
 * right-hand text, a detail arrow and a divider. A zero resource id or an empty string leaves that
 * view as it is. The right-hand text also depends on the session and shows only for logged-in
 * users who are not VIP.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.mineModel.MineCommonModel;
import com.galvenix.shb.session.UserSession;

public class MineSettingItemHolder extends BaseRVAdapter.BaseViewHolder<MineCommonModel> {
    @Bind(R.id.iv_setting_icon)
    ImageView mIvSettingIcon;
    @Bind(R.id.tv_setting_title)
    TextView mTvSettingTitle;
    @Bind(R.id.tv_right_function)
    TextView mTvRightFunction;
    @Bind(R.id.iv_detail)
    ImageView mIvDetail;
    @Bind(R.id.rl_content_container)
    RelativeLayout mRlContentContainer;
    @Bind(R.id.view_line)
    View mViewLine;
    private int mDefaultLineHeight;

    public MineSettingItemHolder() {
    }

    public MineSettingItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_mine_setting_item_layout);
        // Captures the divider height from the inflated layout, so a row that asks for height 0
        // can get it back after a recycled row changed it.
        mDefaultLineHeight = mViewLine.getLayoutParams().height;
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new MineSettingItemHolder(parent);
    }

    @Override
    public void setData(MineCommonModel data) {
        super.setData(data);
        if (null == this.data) {
            return;
        }
        if (0 != this.data.getIcon()) {//icon
            mIvSettingIcon.setImageResource(this.data.getIcon());
        }
        if (0 != this.data.getTitle()) {//title
            // getTitle is a string resource id resolved through the host item, while the
            // right-hand text is used exactly as given.
            mTvSettingTitle.setText(item.getString(this.data.getTitle()));
        }
        if (!TextUtils.isEmpty(this.data.getFunctionRightName())) {//功能名称
            mTvRightFunction.setText(this.data.getFunctionRightName());
            if (UserSession.isLogin()) {
                if (1 == UserSession.getVip()) {//VIP
                    mTvRightFunction.setVisibility(View.GONE);
                } else {
                    mTvRightFunction.setVisibility(View.VISIBLE);
                }
            } else {
                mTvRightFunction.setVisibility(View.GONE);
            }

        } else {
            mTvRightFunction.setVisibility(View.GONE);
        }


        if (this.data.isIsshowArrow()) {//箭头:
            mIvDetail.setVisibility(View.VISIBLE);
        } else {
            mIvDetail.setVisibility(View.GONE);
        }


        int height = this.data.getLineHeight();
        // Height 0 means the default: a model with 0 gets the captured layout height back, while a
        // model with 20 sets the divider to 20 pixels.
        if (0 == height) {
            mViewLine.setVisibility(View.VISIBLE);
            mViewLine.getLayoutParams().height = mDefaultLineHeight;
        } else {
            mViewLine.getLayoutParams().height = height;
        }
    }
}
