/*
 * Lists a goods detail's brand assurance entries, one row per label in the detail info's
 * getDictPeiSong list, each with an icon, title and description. Holder views come from xUtils
 * injection, and every bind reads its label by position from the detail info passed in at
 * construction.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MLabel;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品品牌保障条目
 */

public class GoodsEnsureAdapter extends RecyclerView.Adapter<GoodsEnsureAdapter.EnsureViewHolder> {
    private MFADetailInfo detailInfo;
    /**
     * Points at the most recently created holder; each onCreateViewHolder call replaces it.
     */
    private EnsureViewHolder currentHolder;
    private Context context;

    public GoodsEnsureAdapter(Context context, MFADetailInfo detailInfo) {
        this.context = context;
        this.detailInfo = detailInfo;
    }

    @Override
    public EnsureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_ensure, parent, false);
        currentHolder = new EnsureViewHolder(view);
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(EnsureViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Each text is set only when the label and that value are present; otherwise it is
        // cleared.
        if (detailInfo != null && !CollectionUtils.isEmpty(detailInfo.getDictPeiSong())) {
            // The position indexes the same list whose size getItemCount returned.
            MLabel mLabel = detailInfo.getDictPeiSong().get(position);
            if (mLabel != null) {
                // A null label leaves the icon untouched and clears both texts.
                ImageLoaderHelper.display(mLabel.getIcon(), holder.ensureImage);
            }
            if (mLabel != null && !TextUtils.isEmpty(mLabel.getDictName())) {
                holder.titleText.setText(mLabel.getDictName());
            } else {
                holder.titleText.setText("");
            }
            if (mLabel != null && !TextUtils.isEmpty(mLabel.getRemark())) {
                holder.contentText.setText(mLabel.getRemark());
            } else {
                holder.contentText.setText("");
            }
        }

    }

    /**
     * Dereferences the detail info and its list without checks, so the adapter needs both to be
     * non-null from construction on.
     */
    @Override
    public int getItemCount() {
        return detailInfo.getDictPeiSong().size();
    }

    /**
     * The fields are private but are still set by xUtils injection, matched to each annotation's
     * id.
     */
    class EnsureViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.iv_ensure)
        private SimpleDraweeView ensureImage;
        @ViewInject(R.id.tv_item_title)
        private TextView titleText;
        @ViewInject(R.id.tv_item_content)
        private TextView contentText;

        public EnsureViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
