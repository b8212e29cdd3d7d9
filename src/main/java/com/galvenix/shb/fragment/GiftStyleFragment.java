/*
 * Shows a single image loaded from a URL, together with a position index. newInstance stores the
 * URL and the position in the arguments bundle. After the base class has set up the view, initView
 * reads them back, tags the root view with the position and loads the image into the bound rounded
 * image view when the URL is non-empty.
 */
package com.galvenix.shb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class GiftStyleFragment extends ElvisBaseFragment {

    @Bind(R.id.sdv_item_gift_style)
    RoundAngleImageView mSdvItemGiftStyle;
    @Bind(R.id.rl_img_container)
    RelativeLayout mRlImgContainer;

    private int position;
    private String imageUrl;

    public GiftStyleFragment() {
    }

    public static GiftStyleFragment newInstance(String imageUrl, int position) {
        GiftStyleFragment fragment = new GiftStyleFragment();
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        // getArguments() must be non-null here, which holds when the fragment was built through
        // newInstance; the no-argument constructor alone sets no arguments.
        imageUrl = arguments.getString("image");
        position = arguments.getInt("position");
        if (getView() != null) {
            getView().setTag(position);
        }
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoaderHelper.display(imageUrl, mSdvItemGiftStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fragment_gift_card;
    }
}
