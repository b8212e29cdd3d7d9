/*
 * Shows one child service category inside the shared goods-list item layout. The setData method
 * loads the icon, the name and the secondary name, and shows the activity note only for activity
 * products. It hides the price and quantity controls that the layout also contains. Tapping the
 * item passes the category's jump data to JumpHandler using the bound activity.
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
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.serviceCategory.MCategoryChildrenData;
import com.galvenix.shb.session.JumpHandler;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * desc: 服务的分类
 */

public class ServiceCategoryHolder extends
        BaseRVAdapter.BaseViewHolder<MCategoryChildrenData> {

    @Bind(R.id.sdv_item_goods_pic)
    SimpleDraweeView mSdvItemGoodsPic;
    @Bind(R.id.tv_seckill_note)
    TextView mTvSeckillNote;
    @Bind(R.id.rl_img_container)
    RelativeLayout mRlImgContainer;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_goods_discount)
    TextView mTvGoodsDiscount;
    @Bind(R.id.tv_price_yz)
    TextView mTvPriceYz;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_price_person)
    TextView mTvPricePerson;
    @Bind(R.id.ivReduce)
    ImageView mIvReduce;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.ivAdd)
    ImageView mIvAdd;

    /**
     * The no-argument form has no item view; create builds the view-backed holders.
     */
    public ServiceCategoryHolder() {
    }

    /**
     * This reuses item_listview_goods_list, so it must contain every id bound below.
     */
    public ServiceCategoryHolder(ViewGroup parent) {
        super(parent, R.layout.item_listview_goods_list);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceCategoryHolder(parent);
    }

    /**
     * The base setData stores the item in this.data. A null item returns at once and changes
     * nothing.
     */
    @Override
    public void setData(MCategoryChildrenData data) {
        super.setData(data);
        if (this.data == null) return;
        // With an empty icon URL no image load is requested, and the previous image stays.
        if (!TextUtils.isEmpty(this.data.getIcon())) {
            ImageLoaderHelper.display(this.data.getIcon(), mSdvItemGoodsPic);
        }
        if (!TextUtils.isEmpty(this.data.getCname())) {
            mTvName.setText(this.data.getCname());
        }
        // The secondary name is shown in the price slot. INVISIBLE keeps its space, so the row
        // height does not change when the name is empty.
        if (!TextUtils.isEmpty(this.data.getEname())) {
            mTvPriceYz.setText(this.data.getEname());
            mTvPriceYz.setVisibility(View.VISIBLE);
        } else {
            mTvPriceYz.setVisibility(View.INVISIBLE);
        }

        // Only the value 1 shows the note. 0 or any other value removes it from the layout.
        if (this.data.getIsActivityProduct()==1) {
            mTvSeckillNote.setVisibility(View.VISIBLE);
        } else {
            mTvSeckillNote.setVisibility(View.GONE);
        }
        // These five views are always hidden because categories have no price or quantity.
        mTvPrice.setVisibility(View.GONE);
        mTvPricePerson.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.GONE);
        mTvNum.setVisibility(View.GONE);
        mIvReduce.setVisibility(View.GONE);
        // A new listener replaces the old one on each bind. It reads this.data when clicked, so it
        // always uses the most recently bound item.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                JumpHandler.handleJump(item.getActivity(),ServiceCategoryHolder.this.data.getJump());
            }
        });
    }
}
