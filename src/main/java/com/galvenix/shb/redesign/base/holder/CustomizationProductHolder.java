/*
 * Shows one customization product row in a list and lets the user take the product out of the
 * current customization. create builds a holder on the item layout, and bindItem takes the hosting
 * activity, keeping it as the count listener when it implements CountChangeListener. setData fills
 * the name, sales, limit and price texts from the product and configures the count control.
 * Tapping the delete text sends an amount of 0 to the solution API and, on a "0" response code,
 * passes the product and the returned data to the listener. Tapping the main container opens the
 * product detail screen.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.CustomizationDetailActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.ResponseChangeCustomizationCount;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.redesign.base.views.CustomizationCountControlView;
import com.galvenix.shb.session.UserSession;

public class CustomizationProductHolder extends BaseRVAdapter.BaseViewHolder<MCustomizationProduct> {
    @Bind(R.id.iv_product_img)
    ImageView mIvProductImg;
    @Bind(R.id.tv_product_name)
    TextView mTvProductName;
    @Bind(R.id.tv_person_buy_num)
    TextView mTvPersonBuyNum;
    @Bind(R.id.tv_num_limit)
    TextView mTvNumLimit;
    @Bind(R.id.tv_now_price)
    TextView mTvNowPrice;
    @Bind(R.id.tv_before_price)
    TextView mTvBeforePrice;
    @Bind(R.id.rl_price_container)
    RelativeLayout mRlPriceContainer;
    @Bind(R.id.rl_main_container)
    RelativeLayout mRlMainContainer;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.rl_right_container)
    RelativeLayout mRlRightContainer;
    @Bind(R.id.arv_count)
    CustomizationCountControlView mArvCount;

    /**
     * Set only in bindItem, and only when the host activity implements CountChangeListener. The
     * success path of changeCount calls it.
     */
    private CountChangeListener listener;

    // Left margin of the limit text from the layout.
    private int numLimitLeftMargin;

    /**
     * Builds a holder without a layout, so its view fields stay unset. Calling create on it yields
     * a holder with inflated views.
     */
    public CustomizationProductHolder(){

    }
    public CustomizationProductHolder(ViewGroup parent) {
        super(parent, R.layout.item_customization_layout);
        // Read once, right after inflation, so setData can restore the layout's margin after
        // another product zeroed it. Reading it inside setData instead could pick up the 0 left by
        // a previous binding.
        numLimitLeftMargin = ((RelativeLayout.LayoutParams) mTvNumLimit.getLayoutParams()).leftMargin;
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CustomizationProductHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView activity) {
        super.bindItem(activity);
        // A host that does not implement the interface leaves listener as it was.
        if (activity instanceof CustomizationProductHolder.CountChangeListener) {
            listener = (CustomizationProductHolder.CountChangeListener) activity;
        }

        mArvCount.setActivityHost(activity);
    }

    @Override
    public void setData(MCustomizationProduct data) {
        super.setData(data);
        // A null product returns before any view is touched, so the row keeps whatever the
        // previous binding showed.
        if (this.data == null) {
            return;
        }
        mArvCount.setData(this.data);


        if (!TextUtils.isEmpty(this.data.getProductImgMain())) {
            ImageLoaderHelper.display(this.data.getProductImgMain(), mIvProductImg);
        }

        // With name "Rice" and unit "kg" this gives "Rice(kg)". A missing name gives "(kg)", and a
        // missing unit gives just "Rice".
        StringBuffer name = new StringBuffer();
        if (!TextUtils.isEmpty(this.data.getName())) {
            name.append(this.data.getName());
        }
        if (!TextUtils.isEmpty(this.data.getUnit())) {
            name.append("(" + this.data.getUnit() + ")");
        }
        mTvProductName.setText(name.toString());

        // The limit text's left margin depends on whether the sales text is shown. With sales it
        // gets the layout's original gap; without sales the margin is 0 so no gap is left where
        // the hidden text was.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvNumLimit.getLayoutParams();
        if (!TextUtils.isEmpty(this.data.getSaleVolume())) {
            mTvPersonBuyNum.setVisibility(View.VISIBLE);
            mTvPersonBuyNum.setText(getFormattedString(R.string.had_bought_people, this.data.getSaleVolume() ));
            params.leftMargin = numLimitLeftMargin;
            mTvNumLimit.setLayoutParams(params);
        } else {
            mTvPersonBuyNum.setVisibility(View.GONE);
            params.leftMargin = 0;
            mTvNumLimit.setLayoutParams(params);
        }

        // Solution count 3 and unit "kg" give "3kg" followed by the limit_num string. A count of 0
        // with no unit leaves only the limit_num string.
        StringBuffer limitBuffer = new StringBuffer();
        if (this.data.getSolutionCount() > 0) {
            limitBuffer.append("" + this.data.getSolutionCount());
        }
        if (!TextUtils.isEmpty(this.data.getUnit())) {
            limitBuffer.append(this.data.getUnit());
        }
        limitBuffer.append(getString(R.string.limit_num));
        mTvNumLimit.setText(limitBuffer.toString());


        // An empty price sets an empty text, so a reused row does not keep the previous product's
        // price.
        if (!TextUtils.isEmpty(this.data.getMemberPrice())) {
            mTvNowPrice.setText("￥" + this.data.getMemberPrice());
        } else {
            mTvNowPrice.setText("");
        }

        if (!TextUtils.isEmpty(this.data.getMarketPrice())) {
            mTvBeforePrice.setText("￥" + this.data.getMarketPrice());
            // setFlags replaces all paint flags with these two, keeping anti-aliasing while
            // striking through the market price.
            mTvBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            mTvBeforePrice.setText("");
        }

        int limitCount = this.data.getSolutionCount();

        // A solution count of 0 or less skips setAtLeastLimit, leaving the control's lower limit
        // untouched.
        if(limitCount > 0){
            mArvCount.setAtLeastLimit(limitCount);
        }


        int maxCount = this.data.getProductMaxQuantity();

        mArvCount.setMaxValue(maxCount);


        // An isSelect of 1 shows the control with the amount already in the cart. Any other value
        // hides it and preloads the solution count as its amount.
        if (this.data.getIsSelect() == 1) {
            mArvCount.setAmount(this.data.getCartAmount());
            mArvCount.setViewIsVisible(true);

        } else {
            mArvCount.setAmount(this.data.getSolutionCount());
            mArvCount.setViewIsVisible(false);
        }

        // The listener reads this.data when tapped, not when bound, so it acts on whichever
        // product the holder shows at tap time.
        mTvDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (CustomizationProductHolder.this.data != null) {
                    changeCount();
                }
            }
        });

        mRlMainContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opening the detail needs both the bound host item and a non-empty product code.
                // Otherwise the tap does nothing.
                if (item != null && !TextUtils.isEmpty(CustomizationProductHolder.this.data.getProductCode())) {
                    CustomizationDetailActivity.startCustomizationDetail(item.getActivity(),
                            CustomizationProductHolder.this.data);
                }
            }
        });

    }

    // Sets the product's amount to 0, removing it from the customization
    private void changeCount() {
        // Both callbacks call notifyItemCleared, so whatever sendMessage starts is followed by it
        // on success and on failure.
        sendMessage(getString(R.string.loading));
        // The id comes from the shared CustomizationCart instance, so the request targets the
        // customization that is current at tap time, not at bind time.
        String solutionId = CustomizationCart.getInstance().getCustomizationId();


        // The amount argument is 0. Product code and type are read from getData() when the request
        // is built.
        getCustomizationService().updateCustomizationAmount("213127640968440", UserSession.getOauthCode(),
                getData().getProductCode(), solutionId, 0
                , getData().getProductType())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseChangeCustomizationCount>() {
                    @Override
                    public void onSuccess(ResponseChangeCustomizationCount mResponseChangeCustomizationCount) {
                        notifyItemCleared();
                        // Only response code "0" reaches the listener. Any other code ends after
                        // notifyItemCleared with no callback.
                        if ("0".equals(mResponseChangeCustomizationCount.getCode())) {
                            listener.onCountChanged(getData(), mResponseChangeCustomizationCount.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        notifyItemCleared();
                    }
                });
    }

    /**
     * A new service proxy is requested from ApiClient on each call.
     */
    private SolutionApi getCustomizationService() {
        return ApiClient.createService(SolutionApi.class);
    }

    /**
     * Implemented by a host activity to learn that a product's amount changed. detail carries the
     * data from the update response.
     */
    public interface CountChangeListener {
        void onCountChanged(MCustomizationProduct item, MChangeCustomizationCount detail);
    }
}
