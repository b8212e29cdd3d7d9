/*
 * Row holder for a search result product: it inflates order_confirm_goods_list and, on each
 * setData, stores the MSearchProduct, writes its image, name, joined spec values and market price
 * into the bound views, then installs a click listener that opens a detail screen chosen by
 * getIsProdServe. bindGoodsInfo and bindClickListener both read the shared data field filled by
 * the base setData, so that call must come first. The member-price block and item count are hidden
 * on every bind.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.model.MSearchProduct;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

public class SearchDataHolder extends BaseRVAdapter.BaseViewHolder<MSearchProduct> {
    @Bind(R.id.view_line_gray)
    View mViewLineGray;
    @Bind(R.id.sdv_item_goods_pic)
    RoundAngleImageView mSdvItemGoodsPic;
    @Bind(R.id.tv_goods_invalid)
    TextView mTvGoodsInvalid;
    @Bind(R.id.fl_goods_pic)
    FrameLayout mFlGoodsPic;
    @Bind(R.id.tv_item_goods_name)
    TextView mTvItemGoodsName;
    @Bind(R.id.tv_item_goods_size)
    TextView mTvItemGoodsSize;
    @Bind(R.id.tv_item_member_name)
    TextView mTvItemMemberName;
    @Bind(R.id.tv_item_member_price)
    TextView mTvItemMemberPrice;
    @Bind(R.id.ll_item_member_price)
    LinearLayout mLlItemMemberPrice;
    @Bind(R.id.tv_item_market_price)
    TextView mTvItemMarketPrice;
    @Bind(R.id.tv_goodlist_item_num)
    TextView mTvGoodlistItemNum;
    @Bind(R.id.rl_item_continer)
    RelativeLayout mRlItemContiner;

    public SearchDataHolder() {
    }

    public SearchDataHolder(ViewGroup parent) {
        super(parent, R.layout.order_confirm_goods_list);

    }
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SearchDataHolder(parent);
    }

    @Override
    public void setData(MSearchProduct searchgoodDetailModel) {
        // Must run before the two bind calls, because they read the data field and not the
        // argument.
        super.setData(searchgoodDetailModel);
        bindGoodsInfo();
        bindClickListener();
    }

    /**
     * 绑定数据
     */
    private void bindGoodsInfo() {
        // With a null product no view is written, so the row keeps what the previous item left;
        // the click listener is still replaced afterwards.
        if (data == null) {
            return;
        }
        // Only non-empty image URLs and names are written; otherwise the view keeps its earlier
        // content.
        if(!TextUtils.isEmpty(data.getProductImg())){
            ImageLoaderHelper.display(data.getProductImg(), mSdvItemGoodsPic);
        }
        if(!TextUtils.isEmpty(data.getName())){
            mTvItemGoodsName.setText(data.getName());
        }

        // Joins every spec value with a bar: values "Red" and "XL" give "Red|XL", one value gives
        // no bar, and an empty list sets empty text. A null list leaves the size text untouched.
        if(data.getSpec() != null){
            StringBuffer specSb = new StringBuffer();
            for (int i = 0; i < data.getSpec().size(); i++) {
                specSb.append(data.getSpec().get(i).getTypeSpecValue());
                if (i != data.getSpec().size() - 1) {
                    specSb.append("|");
                }
            }
            mTvItemGoodsSize.setText(specSb);
        }

        String item_market_price = data.getMarketPrice();
        // A null or empty market price hides the view with GONE so it takes no space in the row.
        if (!TextUtils.isEmpty(item_market_price)) {
            mTvItemMarketPrice.setVisibility(View.VISIBLE);
            mTvItemMarketPrice.setText(item_market_price);
        } else {
            mTvItemMarketPrice.setVisibility(View.GONE);
        }
        // Both views are hidden unconditionally, whatever the product holds.
        mLlItemMemberPrice.setVisibility(View.GONE);
        mTvGoodlistItemNum.setVisibility(View.GONE);
    }

    /**
     * 绑定事件监听事件
     */
    private void bindClickListener() {
        // The listener reads data when clicked, not when bound, so it acts on whatever product the
        // holder holds at that moment.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(data != null){
                    // Values 1, 2 and 4 open ServiceDetailActivity with the category code, the
                    // value itself and the product code; 3 and 7 open FADetailActivity with the
                    // product code; any other value does nothing. Both pass an empty string as the
                    // last argument.
                    switch (data.getIsProdServe()){
                        case 1:
                            ServiceDetailActivity.start(item.getActivity(),data.getCategoryCode(),data.getIsProdServe(),data.getProductCode(),"");
                            break;
                        case 2:
                            ServiceDetailActivity.start(item.getActivity(),data.getCategoryCode(),data.getIsProdServe(),data.getProductCode(),"");
                            break;
                        case 3:
                            FADetailActivity.start(item.getActivity(),data.getProductCode(),"");
                            break;
                        case 4:
                            ServiceDetailActivity.start(item.getActivity(),data.getCategoryCode(),data.getIsProdServe(),data.getProductCode(),"");
                            break;
                        case 7:
                            FADetailActivity.start(item.getActivity(),data.getProductCode(),"");
                            break;
                    }
                }
            }
        });
    }
}
