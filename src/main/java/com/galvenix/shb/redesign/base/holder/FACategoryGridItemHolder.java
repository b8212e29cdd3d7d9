/*
 * Shows one product in a grid cell of a category listing, and turns taps into cart changes or a
 * jump to the product's detail page. bindData lets the base class store the product in data,
 * redraws the product details and the cart counter (or only the counter when the payload asks for
 * that), then attaches the click listeners. Add and minus taps are reported to a
 * CategoryProductListener that bindItem takes from the hosting activity view, so bindItem has to
 * run with such a view before those taps arrive.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.CategoryProductListener;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.model.ResponseFAListCategory;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

public class FACategoryGridItemHolder extends BaseRVAdapter.BaseViewHolder<ResponseFAListCategory.DataBean.MCategoryProduct> {
    @Bind(R.id.sdv_item_goods_pic)
    SimpleDraweeView mSdvItemGoodsPic;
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
    @Bind(R.id.view_right)
    View mViewRight;
    @Bind(R.id.ll_classify_adapter)
    LinearLayout mLlClassifyAdapter;

    /**
     * Set only in bindItem, and only when the activity view implements CategoryProductListener;
     * otherwise it stays null.
     */
    private CategoryProductListener cartListener;

    public FACategoryGridItemHolder() {
        super();
    }

    /**
     * Instantiates a new Grid item holder.
     *
     * @param parent the parent
     */
    public FACategoryGridItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_gridview_goods_list);
    }

    @Override
    public void bindItem(BaseActivityView activityView) {
        super.bindItem(activityView);
        if (activityView != null && activityView instanceof CategoryProductListener) {
            this.cartListener = (CategoryProductListener) activityView;
        }
    }


    @Override
    public SuperViewHolder create(final ViewGroup parent) {
        return new FACategoryGridItemHolder(parent);
    }

    /**
     * Bind data.
     *
     * @param mCategoryProduct the m category product
     */
    @Override
    public void bindData(final ResponseFAListCategory.DataBean.MCategoryProduct mCategoryProduct, @NonNull List<Object> payloads) {

        super.bindData(mCategoryProduct, payloads);
        // When data is null, the views keep whatever an earlier bind put in them and no listeners
        // are reattached.
        if (data == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(payloads)) {
            // payload 1: only the cart count changed
            int flag = (int) payloads.get(0);
            if (flag == 1) {
                bindCartState();
            } else {
                bindProductInfo();
                bindCartState();
            }
        } else {
            bindProductInfo();
            bindCartState();
        }
        // The listeners read the data field at click time, so they act on whichever product is
        // bound at that moment.
        bindClickListeners();
    }

    /**
     * A count of 0 hides the number and the minus icon. Any other count shows both, sets the
     * number, and turns the plus icon gray from 99 on: a count of 98 keeps the normal icon and 99
     * shows the gray one.
     */
    private void bindCartState() {
        if (data.getProductCartCount() == 0) {
            mTvNum.setVisibility(View.GONE);
            mIvReduce.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mIvReduce.setVisibility(View.VISIBLE);
            if (item.getResources() != null) {
                if (data.getProductCartCount() > 98) {
                    mIvAdd.setImageDrawable(item.getResources().getDrawable(R.mipmap.plus_gray));
                } else {
                    mIvAdd.setImageDrawable(item.getResources().getDrawable(R.mipmap.jiahao));
                }
            }
            // Concatenating with an empty string hands setText text, whereas a bare int would be
            // looked up as a string resource id.
            mTvNum.setText(data.getProductCartCount() + "");
            mTvNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty image, name or spec leaves that view as it was. An empty price or sales volume
     * hides its view.
     */
    private void bindProductInfo() {
        if (!TextUtils.isEmpty(data.getProductImgMain())) {
            ImageLoaderHelper.display(data.getProductImgMain(), mSdvItemGoodsPic);
        }
        if (!TextUtils.isEmpty(data.getProductName())) {
            mTvName.setText(data.getProductName());
        }
        if (!TextUtils.isEmpty(data.getSpecValue())) {
            mTvPriceYz.setText(data.getSpecValue());
        }
        if (!TextUtils.isEmpty(data.getMarketPrice())) {
            mTvPrice.setVisibility(View.VISIBLE);
            // The price string is parsed as a BigDecimal, so a non-numeric value makes the
            // constructor throw NumberFormatException.
            mTvPrice.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(data.getMarketPrice()), null));
        } else {
            mTvPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getSalesVolume())) {
            mTvPricePerson.setVisibility(View.VISIBLE);
            mTvPricePerson.setText(getFormattedString(R.string.number_person_buy, data.getSalesVolume()));
        } else {
            mTvPricePerson.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        mIvAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (UserSession.isLogin()) {
                    int quantity = data.getProductCartCount();
                    // Logged-in users add one unit per tap up to 99: at 98 a tap stores 99, and at
                    // 99 a tap only shows a toast. Logged-out users get a toast and the login
                    // screen instead.
                    if (quantity > 98) {
                        ToastUtils.showShort("亲，数量真不能再加了");
                        return;
                    }
                    quantity += 1;
                    // The count on the model is raised before the listener is told, so the
                    // listener receives the product with its new count.
                    data.setProductCartCount(quantity);
                    cartListener.onProductSelected(data);
                } else {
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(item.getActivity());
                }
            }
        });
        mIvReduce.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The count is not changed here; the listener gets the product as it stands and
                // handles the decrease.
                cartListener.onProductDeselected(data);
            }
        });
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A tap anywhere on the cell opens the detail screen for this product code, with
                // an empty string as the third argument.
                FADetailActivity.start(item.getActivity(), data.getProductCode(), "");
            }
        });
    }
}
