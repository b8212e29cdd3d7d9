/*
 * Shows a separator image row for a home feed item and opens the item's first content when the row
 * is tapped. bindData lets the base class store the item and its contents first, then reads only
 * the first entry, which supplies both the image URL and the click target.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeSeparatorHolder extends HomeBaseHolder {

    @Bind(R.id.iv_final_separator)
    ImageView mIvFinalSeparator;

    public HomeSeparatorHolder() {
    }

    public HomeSeparatorHolder(ViewGroup parent) {
        super(parent, R.layout.holder_separator_item_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeSeparatorHolder(parent);
    }

    @Override
    public void bindData(MHomeItemData data) {
        super.bindData(data);
        // contents is filled by super.bindData, so that call must run first; only index 0 is read
        // here.
        final MHomeContent content = contents.get(0);
        if (content != null) {
            if (!TextUtils.isEmpty(content.getImgUrl())) {
                // An empty URL skips loading; otherwise the image is shown, with the default
                // banner resource passed as the fallback.
                ImageLoaderHelper.display(content.getImgUrl(), mIvFinalSeparator, R.mipmap.ic_classify_default_banner);
            }
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The item and its activity are checked when the row is tapped, since either
                    // may be gone by then.
                    if (item != null && item.getActivity() != null) {
                        HomeJumpHelper.openHomeContent(item.getActivity(), content);
                    }
                }
            });
        }
    }

}
