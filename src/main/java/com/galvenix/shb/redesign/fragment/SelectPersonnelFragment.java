/*
 * Shows a dialog for choosing one product of a service, using the data passed to newInstance.
 * initView reads the arguments, wires the two buttons, fills the header from the service's
 * continuity, then builds a tag list of products and preselects the one whose code matches the
 * initial code. Selecting a tag rewrites the header price, name, picture and seckill note, and
 * stores the choice in selectedProduct and selectedProductCode. Confirm passes selectedProduct to
 * the callback and closes the dialog. If nothing is selected, confirm shows a toast and the dialog
 * stays open. serviceDetail and the two selection fields are shared by every method.
 */
package com.galvenix.shb.redesign.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.common.utils.ScreenUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;
import com.galvenix.shb.redesign.widget.tagflow.TagAdapter;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowLayout;
import com.galvenix.shb.tools.PriceFormatter;
import com.galvenix.shb.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * 选择商品
 */

public class SelectPersonnelFragment extends EMBaseAnimationDialogFragment {

    /**
     * These fields have no private modifier so the generated ViewBinder in the same package can
     * assign them. They are filled by ID lookup and set to null again on unbind.
     */
    @Bind(R.id.tv_select_goods_head)
    TextView mTvSelectGoodsHead;
    @Bind(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @Bind(R.id.tv_select_goods_price)
    TextView mTvSelectGoodsPrice;
    @Bind(R.id.tv_price_unit_sign)
    TextView mTvPriceUnitSign;
    @Bind(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @Bind(R.id.ll_price_frame)
    LinearLayout mLlPriceFrame;
    @Bind(R.id.iv_select_goods_close)
    ImageView mIvSelectGoodsClose;
    @Bind(R.id.tv_select_goods_title)
    TextView mTvSelectGoodsTitle;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.tv_select_goods_number)
    TextView mTvSelectGoodsNumber;
    @Bind(R.id.ivReduce)
    ImageView mIvReduce;
    @Bind(R.id.tvNum)
    TextView mTvNum;
    @Bind(R.id.ivAdd)
    ImageView mIvAdd;
    @Bind(R.id.rl_pop_select)
    RelativeLayout mRlPopSelect;
    @Bind(R.id.bt_select_goods_confirm)
    Button mBtSelectGoodsConfirm;
    @Bind(R.id.sdv_select_goods_pic)
    SimpleDraweeView mSdvSelectGoodsPic;
    @Bind(R.id.sv_flow_layout_container)
    ScrollView mScrollView;

    @Bind(R.id.tv_seckill_note)
    TextView mTvSeckillNote;
    @Bind(R.id.tv_seckill_start_time)
    TextView mTvSeckillStartTime;
    @Bind(R.id.tv_seckill_price)
    TextView mTvSeckillPrice;
    @Bind(R.id.ll_seckill_note)
    LinearLayout mLlSeckillNote;
    @Bind(R.id.ll_vip_price)
    LinearLayout mLlVipPrice;

    /**
     * Set once in initView from the arguments. bindContinuity, initFlowLayout, the adapter
     * callbacks and applyVipPriceStyle all read from it.
     */
    private MServiceDetailData serviceDetail;

    /**
     * Kept as a field so initFlowLayout can call select on it after handing it to the tag layout.
     */
    private TagAdapter<MProduct> flowAdapter;
    /**
     * Empty until a tag is selected or preselected. The confirm button checks this code, not
     * selectedProduct, to decide whether a choice exists.
     */
    private String selectedProductCode;
    private MProduct selectedProduct;
    /**
     * The code passed to newInstance. It is compared with TextUtils.equals, so a null value
     * matches only a product whose code is also null.
     */
    private String initialProductCode;

    /**
     * Gives Action1<MProduct> its own name for callers. Confirm calls it with the selected
     * product.
     */
    public interface ProductCallback extends Action1<MProduct> {
    }

    /**
     * It may stay null, in which case confirm only dismisses the dialog.
     */
    private SelectPersonnelFragment.ProductCallback callback;

    /**
     * Data travels in the arguments Bundle, so MServiceDetailData must be Serializable. The key
     * strings must match the ones initView reads back.
     */
    public static SelectPersonnelFragment newInstance(MServiceDetailData mMServiceDetailData, String mProductCode) {
        SelectPersonnelFragment fragment = new SelectPersonnelFragment();
        Bundle args = new Bundle();
        args.putSerializable("mMServiceDetailData", mMServiceDetailData);
        args.putString("mProductCode", mProductCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * It is a plain field and is not part of the arguments, so it holds whatever was last set on
     * this instance.
     */
    public void setCallback(ProductCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initView() {
        // Expects the arguments Bundle written by newInstance, with both keys present.
        Bundle arguments = getArguments();
        serviceDetail = (MServiceDetailData) arguments.getSerializable("mMServiceDetailData");
        initialProductCode = arguments.getString("mProductCode");
        // Both buttons share one listener, which branches on the clicked view's ID.
        mIvSelectGoodsClose.setOnClickListener(clickListener);
        mBtSelectGoodsConfirm.setOnClickListener(clickListener);
        // Runs before the empty-product return, so the header, price and picture are filled even
        // when there are no tags to show.
        bindContinuity();
        // When the product list counts as empty, this returns before any tags are built.
        if (StringUtils.isEmpty(serviceDetail.getProduct())) {
            return;
        }
        // With 10 or more products, the scroll area is capped at half of ScreenUtils.getHeight(),
        // using integer division. For example, a result of 1921 gives a height of 960.
        if (null != serviceDetail && null != serviceDetail.getProduct() && serviceDetail.getProduct().size() >= 10) {
            mScrollView.getLayoutParams().height = ScreenUtils.getHeight() / 2;
        }
        initFlowLayout();
    }


    private void bindContinuity() {
        // The line and the quantity row are hidden first, whether or not continuity data exists.
        mViewLine.setVisibility(View.GONE);
        mRlPopSelect.setVisibility(View.GONE);
        // Starts empty, so the loader receives an empty string when neither a brand URL nor a
        // first-product image is available.
        String s = "";
        if (null == serviceDetail || null == serviceDetail.getContinuity()) {
        } else {
            // 没有下发图片且下发了单品时，取单品第一项的图片
            if (!TextUtils.isEmpty(serviceDetail.getContinuity().getBrandUrl())) {
                s = serviceDetail.getContinuity().getBrandUrl();
            } else {
                if (CollectionUtils.isEmpty(serviceDetail.getProduct()) || serviceDetail.getProduct().get(0) == null || TextUtils.isEmpty(serviceDetail.getProduct().get(0).getImgUrl())) {
                } else {
                    s = serviceDetail.getProduct().get(0).getImgUrl();
                }
            }

            ImageLoadUtils.load(s, mSdvSelectGoodsPic);
            // Keep this inside the non-null branch, where the continuity exists.
            applyVipPriceStyle();
            // Shows the continuity's name. Selecting a tag with a non-empty name later replaces
            // this text.
            mTvSelectGoodsHead.setText(serviceDetail.getContinuity().getCname());
            if (!StringUtils.isEmpty(String.valueOf(serviceDetail.getContinuity().getMinPrice())) && StringUtils.isEmpty(String.valueOf(serviceDetail.getContinuity().getPrice()))) {
                // 价格展示：最小价格与最大价格相同时展示单个价格，否则展示为“¥A-B”
                if (serviceDetail.getContinuity().getMinPrice().compareTo(serviceDetail.getContinuity().getMaxPrice()) == 0) {
                    mTvSelectGoodsPrice.setText("¥" + PriceFormatter.format(serviceDetail.getContinuity().getMinPrice()));
                } else {
                    mTvSelectGoodsPrice.setText("¥" + PriceFormatter.format(serviceDetail.getContinuity().getMinPrice()) + "-" + PriceFormatter.format(serviceDetail.getContinuity().getMaxPrice()));
                }
            } else {
                // This branch shows the single price from getPrice, formatted the same way as the
                // range.
                mTvSelectGoodsPrice.setText("¥" + PriceFormatter.format(serviceDetail.getContinuity().getPrice()));
            }

            // 最小计价单位
            if (StringUtils.isEmpty(serviceDetail.getContinuity().getMinUnit())) {
                mTvPriceUnitSign.setVisibility(View.GONE);
                mTvPriceUnit.setVisibility(View.GONE);
            } else {
                mTvPriceUnitSign.setVisibility(View.VISIBLE);
                mTvPriceUnit.setVisibility(View.VISIBLE);
                mTvPriceUnitSign.setVisibility(View.VISIBLE);
                mTvPriceUnit.setText(serviceDetail.getContinuity().getMinUnit());
            }
            // Sets the fixed label above the product tags.
            mTvSelectGoodsTitle.setText("等级");

        }
    }

    /**
     * 根据会员类型设置价格样式
     */
    private void applyVipPriceStyle() {
        // getIsVip 1 and 4 show a price title (VIP or big-customer) with black unit text. 2, 3 and
        // any other value hide the title and use gray. Without a continuity nothing changes.
        if (serviceDetail == null || serviceDetail.getContinuity() == null) {
            return;
        }
        switch (serviceDetail.getContinuity().getIsVip()) {
            case 1:
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setText(R.string.price_of_vip);
                // getResources is used for the colors, so this needs the fragment attached to its
                // host.
                mTvPriceUnitSign.setTextColor(getResources().getColor(R.color.gjb_mebao_black));
                mTvPriceUnit.setTextColor(getResources().getColor(R.color.gjb_mebao_black));
                break;
            case 2:
                mTvPriceTitle.setVisibility(View.GONE);
                mTvPriceUnitSign.setTextColor(getResources().getColor(R.color.gray));
                mTvPriceUnit.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 3:
                mTvPriceTitle.setVisibility(View.GONE);
                mTvPriceUnitSign.setTextColor(getResources().getColor(R.color.gray));
                mTvPriceUnit.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 4:
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setText(R.string.big_customer_price);
                mTvPriceUnitSign.setTextColor(getResources().getColor(R.color.gjb_mebao_black));
                mTvPriceUnit.setTextColor(getResources().getColor(R.color.gjb_mebao_black));

                break;
            default:
                mTvPriceTitle.setVisibility(View.GONE);
                mTvPriceUnitSign.setTextColor(getResources().getColor(R.color.gray));
                mTvPriceUnit.setTextColor(getResources().getColor(R.color.gray));
                break;
        }
    }

    private void initFlowLayout() {
        // The adapter wraps the service's product list. Tag positions match list indexes, which is
        // why the callbacks use get(position).
        mIdFlowlayout.setAdapter(flowAdapter = new TagAdapter<MProduct>(serviceDetail.getProduct()) {
            @Override
            public void onItemSelected(int position, View rootView) {
                // Marks the tag selected and shows its check mark before anything else. This
                // happens even when the product at that position is null.
                super.onItemSelected(position, rootView);
                rootView.setSelected(true);
                rootView.findViewById(R.id.iv_select_personnel_duihao).setVisibility(View.VISIBLE);
                // A null entry clears selectedProduct but returns before the code, header and
                // seckill views change.
                selectedProduct = serviceDetail.getProduct().get(position);
                if (selectedProduct == null) {
                    return;
                }
                selectedProductCode = selectedProduct.getProductCode();
                int isActivityProduct = selectedProduct.getIsActivityProduct();
                String imgUrl = selectedProduct.getImgUrl();
                String price;
                // When isActivityProduct is 1, the header uses the activity price; for any other
                // value it uses the regular price. If the chosen price is empty, the previous
                // price text stays on screen.
                boolean isFlashSaleProduct = isActivityProduct == 1;
                if (isFlashSaleProduct) {
                    price = selectedProduct.getActivityPrice();
                } else {
                    price = selectedProduct.getPrice();
                }
                if (!TextUtils.isEmpty(price)) {
                    mTvSelectGoodsPrice.setText("¥" + PriceFormatter.format(price));
                }
                if (!TextUtils.isEmpty(selectedProduct.getName())) {
                    mTvSelectGoodsHead.setText(selectedProduct.getName());
                }

                ImageLoadUtils.load(imgUrl, mSdvSelectGoodsPic);

                if (serviceDetail.getContinuity() != null) {
                    // The unit text always comes from the continuity, never from the product.
                    mTvPriceUnit.setText(serviceDetail.getContinuity().getMinUnit());
                }
                // Passes the raw isActivityProduct value. So a value of 3 uses the regular price
                // in the header but shows the activity price in the seckill line.
                updateSeckillViews(isActivityProduct);
                // Logs an analytics event for each selection.
                MobclickAgent.onEvent(getActivity(), "select_goods_name");

            }

            @Override
            public void onItemUnselected(int position, View rootView) {
                // Reverses what onItemSelected did to the tag's view. It does not touch the
                // selection fields, which are replaced by the next selection.
                super.onItemUnselected(position, rootView);
                rootView.setSelected(false);
                rootView.findViewById(R.id.iv_select_personnel_duihao).setVisibility(View.GONE);
            }

            @Override
            public View getView(FlowLayout parent, int position, MProduct bean) {
                // Inflates with the flow layout as parent but attachToRoot false, so the item gets
                // that parent's layout params while the flow layout adds it itself.
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_new_select_goods, mIdFlowlayout, false);
                TextView textView = (TextView) tv.findViewById(R.id.tv_item_scree_drawer);
                textView.setText(bean.getName());
                return tv;
            }
        });
        // The whole list is scanned. If several products share the initial code, each one is
        // selected in turn, and the selection fields keep the last match.
        for (int i = 0; i < serviceDetail.getProduct().size(); i++) {
            if (TextUtils.equals(initialProductCode, serviceDetail.getProduct().get(i).getProductCode())) {
                selectedProductCode = serviceDetail.getProduct().get(i).getProductCode();
                selectedProduct = serviceDetail.getProduct().get(i);
                flowAdapter.select(new int[]{i});
            }
        }
    }

    /**
     * Value 1 hides the price title and the seckill price line and shows the limited-time note.
     * Value 3 shows the before-seckill note plus the seckill price. Any other value hides the
     * note. Cases 1 and 3 also show the start time only when it is non-empty. It reads
     * selectedProduct, which onItemSelected has already checked for null.
     */
    private void updateSeckillViews(int seckillStatus) {
        if (seckillStatus == 1) {
            mTvPriceTitle.setVisibility(View.GONE);
            mTvSeckillPrice.setVisibility(View.GONE);
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.discount_limit_time));
            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }

        } else if (seckillStatus == 3) {
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.before_seckill));
            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }
            mTvSeckillPrice.setVisibility(View.VISIBLE);
            // The activity price string fills the placeholder in the seckill price string
            // resource, without going through PriceFormatter.
            mTvSeckillPrice.setText(getString(R.string.seckill_price, selectedProduct.getActivityPrice()));
            // Case 1 hides the price title, so the other two branches reapply the VIP style to
            // restore the title and unit colors.
            applyVipPriceStyle();
        } else {
            mLlSeckillNote.setVisibility(View.GONE);
            applyVipPriceStyle();
        }

    }

    /**
     * Created as a field initializer, so it already exists when initView attaches it to the close
     * and confirm buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_select_goods_close: {
                    // Close dismisses without calling the callback.
                    getDialog().dismiss();
                    break;
                }


                case R.id.bt_select_goods_confirm: {
                    // With no selection, the user sees a toast and the dialog stays open. The
                    // confirm analytics event is logged only on this path.
                    if (StringUtils.isEmpty(selectedProductCode)) {
                        ToastUtils.showShort(R.string.select_service_kind);
                        MobclickAgent.onEvent(getActivity(), "select_goods_confirm");
                        return;
                    }
                    if (callback != null) {
                        // The callback gets selectedProduct, the object itself, not its code.
                        callback.call(selectedProduct);
                    }
                    getDialog().dismiss();
                    break;
                }
            }
        }
    };

    /**
     * The layout returned here must contain every ID that the ViewBinder looks up with
     * findRequiredView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_select_goods;
    }

}
