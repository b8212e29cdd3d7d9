/*
 * Holder for a list header row that shows one banner image: it inflates item_header_recycleview,
 * treats its data as an image URL string, stores it through the base setData and passes it to the
 * image loader with a default banner placeholder.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;

public class RecyclerViewHeaderImgHolder extends BaseRVAdapter.BaseViewHolder {
    @Bind(R.id.iv_classification_big_pic)
    ImageView mIvClassificationBigPic;

    public RecyclerViewHeaderImgHolder() {
    }

    public RecyclerViewHeaderImgHolder(ViewGroup parent) {
        super(parent, R.layout.item_header_recycleview);

    }
    @Override
    public void setData(Object o) {
        // The cast throws ClassCastException for any non-null value that is not a String.
        loadBannerImage((String) o);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        // Builds a fresh holder whose view is inflated into the given parent.
        return new RecyclerViewHeaderImgHolder(parent);
    }


    public void loadBannerImage(String url) {
        // The URL is stored as the holder's data before the empty check, so an empty or null URL
        // still replaces the previous data while the image view keeps whatever it last showed.
        super.setData((Object) url);
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageLoaderHelper.display(url, mIvClassificationBigPic,R.mipmap.ic_classify_default_banner);
    }

}
