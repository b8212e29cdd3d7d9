/*
 * Binds one MSolutionProduct to a product row: picture, name with spec, service frequency, first
 * service time, two prices and quantity. The row's look depends on its host. When the page given
 * to bindItem implements ItemCounter, the picture becomes 80dp square, the first-service line may
 * show, and the price source follows the counter's item count. bindItem must therefore run before
 * setData for those branches to apply.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ItemCounter;
import com.galvenix.shb.redesign.base.model.MSolutionProduct;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.BigDecimalUtils;

/*方案详情中的商品条目*/
public class SolutionDetailProductItemHolder extends BaseRVAdapter.BaseViewHolder<MSolutionProduct> {
    @Bind(R.id.sdv_item_goods_pic)
    RoundAngleImageView mSdvItemGoodsPic;
    @Bind(R.id.tv_item_goods_name)
    TextView mTvItemGoodsName;
    @Bind(R.id.tv_times_spec)
    TextView mTvTimesSpec;//服务频次
    @Bind(R.id.tv_identity_price)
    TextView mTvIdentityPrice;//身份价钱
    @Bind(R.id.tv_product_price)
    TextView mTvProductPrice;//商品原价
    @Bind(R.id.view_solution_bg)
    View mViewSolutionBg;
    @Bind(R.id.tv_goodlist_item_num)
    TextView mTvGoodlistItemNum;//购买数量
    @Bind(R.id.tv_first_service_time)
    TextView mTvFirstServiceTime;//首次服务时间
    /**
     * Set only by bindItem, and only when the page is an ItemCounter; null selects the plain row
     * in setData.
     */
    private ItemCounter solutionCallback;
    /**
     * SolutionDetailProductsHolder passes an instance made here to registerItemType; create
     * supplies holders inflated under a parent.
     */
    public SolutionDetailProductItemHolder() {
        super();
    }

    public SolutionDetailProductItemHolder(ViewGroup parent) {
        super(parent, R.layout.tuijian_detail_goods_list);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        if(item != null && item instanceof ItemCounter){
            this.solutionCallback = (ItemCounter) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SolutionDetailProductItemHolder(parent);
    }

    @Override
    public void setData(MSolutionProduct data) {
        super.setData(data);
        if(data == null){
            return;
        }
        // The 80dp size is only ever set, never restored, so it holds for every later binding of
        // this row.
        if(solutionCallback != null) {
            mSdvItemGoodsPic.getLayoutParams().width = UiUtils.dpToPx(80.0f);
            mSdvItemGoodsPic.getLayoutParams().height = UiUtils.dpToPx(80.0f);
        }

        if(!TextUtils.isEmpty(data.getPic())){
            ImageLoaderHelper.display(data.getPic(), mSdvItemGoodsPic);
        }else{
            // Clearing the drawable keeps a reused row from showing the previous product's
            // picture.
            mSdvItemGoodsPic.setImageDrawable(null);
        }

        if(!TextUtils.isEmpty(data.getCombosName())){
            // For example, combos name "Basic" and spec "2L" display as "Basic,2L"; only the
            // combos name is checked for emptiness.
            mTvItemGoodsName.setText(data.getCombosName()+","+data.getSpec());
        }else{
            mTvItemGoodsName.setText("");
        }

        if(!TextUtils.isEmpty(data.getFrequencyName())){
            mTvTimesSpec.setVisibility(View.VISIBLE);
            mTvTimesSpec.setText(getFormattedString(R.string.solution_once_num,data.getFrequencyName(),data.getQtyOnce(),data.getUnit()));
        }else{
            // INVISIBLE, not GONE, so the line still takes its space and the row keeps its height.
            mTvTimesSpec.setVisibility(View.INVISIBLE);
        }

        if(solutionCallback == null){
            mTvFirstServiceTime.setVisibility(View.GONE);
        }else if(solutionCallback.getItemCount() == 2){
            mTvFirstServiceTime.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(data.getTimeName())) {
                // With no time name, the first time and its weekday text are joined with no
                // separator and passed to the resource template.
                mTvFirstServiceTime.setText(getFormattedString(R.string.first_service_time, data.getFirstTime()+data.getFirstTimeWeek()));
            }else{
                // A time name replaces the template and is followed by a colon and the same joined
                // time and weekday text.
                mTvFirstServiceTime.setText(data.getTimeName()+":"+data.getFirstTime()+data.getFirstTimeWeek());
            }
        }else{
            mTvFirstServiceTime.setVisibility(View.GONE);
        }

        // With no ItemCounter page, the identity price is always the total price. If that is
        // empty, the text view is left blank.
        mTvIdentityPrice.setText("");
        if(solutionCallback == null){
            if(!TextUtils.isEmpty(data.getTotalPrice())) {
                mTvIdentityPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(data.getTotalPrice())));
            }
        }else{
            // With a counter, a count of two shows the total price and any other count shows the
            // solution price. An empty chosen price keeps the blank set before these branches, so
            // a reused row never shows a stale price.
            if(solutionCallback.getItemCount() == 2){
                if(!TextUtils.isEmpty(data.getTotalPrice())) {
                    mTvIdentityPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(data.getTotalPrice())));
                }
            }else{
                if(!TextUtils.isEmpty(data.getSolution_price())) {
                    mTvIdentityPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.formatString(data.getSolution_price())));
                }
            }
        }

        if(!TextUtils.isEmpty(data.getPrice())){
            mTvProductPrice.setVisibility(View.VISIBLE);
            mTvProductPrice.setText(getFormattedString(R.string.rmb_num,BigDecimalUtils.formatString(data.getPrice())));
            // OR-ing the strike-through flag keeps the view's other paint flags. The flag is never
            // removed, so the view stays struck through once set.
            mTvProductPrice.setPaintFlags(mTvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            mTvProductPrice.setVisibility(View.GONE);
        }
        mTvGoodlistItemNum.setVisibility(View.VISIBLE);
        // Quantity and unit follow an "x", e.g. qty 2 and unit "kg" give "x2kg".
        mTvGoodlistItemNum.setText("x"+data.getQty()+data.getUnit());
    }
}
