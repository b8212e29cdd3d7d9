/*
 * Shows a home menu entry with an image, a title and a description, and opens the entry's target
 * when tapped. bindData loads the image URL into the rounded avatar, fills the two texts, and sets
 * a click listener that passes the activity and the bound entry to HomePopJumper.jump.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseHomePopBean;
import com.galvenix.shb.redesign.base.HomePopJumper;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

/**
 * 菜单 item项
 */

public class MenuItemHolder extends BaseRVAdapter.BaseViewHolder<ResponseHomePopBean.MMenuData> {
    @Bind(R.id.raiv_menu_avatar)
    RoundAngleImageView mRaivMenuAvatar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_description)
    TextView mTvDescription;

    public MenuItemHolder() {
    }

    public MenuItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_menu_item_layout);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {

        return new MenuItemHolder(parent);
    }

    @Override
    public void bindData(ResponseHomePopBean.MMenuData data) {
        super.bindData(data);

        if (this.data == null) {
            return;
        }

        ImageLoaderHelper.display(this.data.getImgUrl(), mRaivMenuAvatar);

        // An empty or null value skips setText, so the view keeps whatever text it held before.
        if (!TextUtils.isEmpty(this.data.getName())) {
            mTvTitle.setText(this.data.getName());
        }

        if (!TextUtils.isEmpty(this.data.getDescription())) {
            mTvDescription.setText(this.data.getDescription());
        }

        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The jump is skipped when no item or no activity is available at click time.
                if (item == null || item.getActivity() == null) {
                    return;
                }

                HomePopJumper.jump(item.getActivity(), MenuItemHolder.this.data);
            }
        });
    }
}
