/*
 * Shows one image from an MAboutUs item as a square grid cell and reports taps on it. create
 * builds working holders through the parent constructor, which inflates item_about_us_img_holder
 * and sizes the cell. bindItem keeps the host as the callback only when the host implements
 * AboutUsSelectAction, so it must run before a tap can be delivered. setData loads the image from
 * getAbbreviation and installs a listener that hands the currently bound data to that callback.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MAboutUs;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

import rx.functions.Action1;

/**
 * description:关于我们资质证书详情holder
 */
public class AboutUsImgHolder extends BaseRVAdapter.BaseViewHolder<MAboutUs> {

    @Bind(R.id.rai_certificate)
    RoundAngleImageView mRaiCertificate;

    private AboutUsSelectAction callback;

    public AboutUsImgHolder() {
    }

    public AboutUsImgHolder(ViewGroup parent) {
        super(parent, R.layout.item_about_us_img_holder);
        // Each side is half of the screen width minus 20dp, using integer division. If the screen
        // is 1080 px wide and dpToPx(20) gives 60, each side is (1080 - 60) / 2 = 510 px. Giving
        // the height the same value keeps the cell square.
        itemView.getLayoutParams().width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(20.0F)) / 2;
        itemView.getLayoutParams().height = (UiUtils.getScreenWidth() - UiUtils.dpToPx(20.0F)) / 2;
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        if (item != null && item instanceof AboutUsSelectAction) {
            callback = (AboutUsSelectAction) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new AboutUsImgHolder(parent);
    }

    @Override
    public void setData(MAboutUs data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.data.getAbbreviation())) {
            ImageLoaderHelper.display(this.data.getAbbreviation(), mRaiCertificate);
        } else {
            // Clearing the drawable stops a recycled holder from still showing the previous item's
            // image when this item has no image string.
            mRaiCertificate.setImageDrawable(null);
        }
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The callback stays null unless bindItem received an AboutUsSelectAction, and
                // taps are ignored in that case. Because data is read when the tap happens, the
                // item bound last is the one reported.
                if (callback != null) {
                    callback.call(AboutUsImgHolder.this.data);
                }
            }
        });
    }

    public interface AboutUsSelectAction extends Action1<MAboutUs> {
    }
}
