/*
 * A dialog in which the user picks one product (grade) of a service and confirms it. newInstance
 * stores the service detail and an initial product code in the arguments; initView reads them,
 * wires the close and confirm buttons, fills the header, and builds a tag flow with one tag per
 * product, preselecting the tag whose code matches. Selecting a tag updates the header price, name
 * and image and the flash-sale label. Confirming passes the selected product to the listener set
 * with setListener and dismisses the dialog. The selection state shared between the tag callbacks
 * and the confirm click is selectedProductCode together with selectedProduct.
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
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowAdapter;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowLayout;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * <p>描述：服务项选择弹窗</p>
 */

public class SelectServiceTypeFragment extends EMBaseAnimationDialogFragment {

    /**
     * Adapter for the product tags; it is built in setupProductFlowLayout over serviceDetail's
     * product list, so tag positions match list indices.
     */
    private TagFlowAdapter<MProduct> productAdapter;
    /**
     * Read from the arguments in initView; fillHeader, updatePriceStyle and the tag callbacks all
     * read it.
     */
    private MServiceDetailData serviceDetail;
    /**
     * Product code passed to newInstance; only used to choose the tag selected when the dialog
     * opens.
     */
    private String productCode;
    /**
     * Code of the current choice; confirm refuses to close while it is blank, so it doubles as the
     * "something is selected" flag.
     */
    private String selectedProductCode;
    /**
     * Product handed to the listener on confirm; updateSeckillViews also reads its activity start
     * time and price.
     */
    private MProduct selectedProduct;
    private ProductSelectListener productSelectListener;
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
    @Bind(R.id.ll_vip_price)
    LinearLayout mLlVipPrice;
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
    @Bind(R.id.tv_seckill_note) //秒杀标签文字注意：可能设置为不同内容
    TextView mTvSeckillNote;
    @Bind(R.id.tv_seckill_start_time)//秒杀开始时间
    TextView mTvSeckillStartTime;
    @Bind(R.id.tv_seckill_price)//未开始秒杀时显示的秒杀价
    TextView mTvSeckillPrice;
    @Bind(R.id.ll_seckill_note) //秒杀标签整个布局，未开始秒杀、正在秒杀都显示，其他不显示
    LinearLayout mLlSeckillNote;

    /**
     * Keys "mMServiceDetailData" and "mProductCode" must match the ones initView reads. The
     * service detail is stored as a Serializable, so the model must be serializable for the
     * arguments bundle to hold it.
     */
    public static SelectServiceTypeFragment newInstance(MServiceDetailData serviceDetail, String productCode) {
        SelectServiceTypeFragment fragment = new SelectServiceTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mMServiceDetailData", serviceDetail);
        bundle.putString("mProductCode", productCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; if no listener is set, confirm still dismisses the dialog but reports the choice
     * to no one.
     */
    public void setListener(ProductSelectListener productSelectListener) {
        this.productSelectListener = productSelectListener;
    }

    /**
     * Shared handler for the confirm button and the close icon, told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_select_goods_confirm:
                    // With no product chosen, a toast asks the user to pick a kind, an analytics
                    // event is logged, and the dialog stays open.
                    if (AppUtils.isBlank(selectedProductCode)) {
                        ToastUtils.showShort(R.string.select_service_kind);
                        MobclickAgent.onEvent(getActivity(), "select_goods_confirm");
                        return;
                    }
                    if (productSelectListener != null) {
                        productSelectListener.call(selectedProduct);
                    }
                    // Dismissed only after the listener returns, so the listener runs while the
                    // dialog is still showing.
                    getDialog().dismiss();
                    break;
                case R.id.iv_select_goods_close:
                    getDialog().dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the arguments before anything else because every later step depends on serviceDetail.
     */
    @Override
    public void initView() {
        Bundle bundle = getArguments();
        serviceDetail = (MServiceDetailData) bundle.getSerializable("mMServiceDetailData");
        productCode = bundle.getString("mProductCode");

        // With no products there is nothing to choose, so it returns before the click listeners
        // are attached; the close and confirm buttons then do nothing.
        if (AppUtils.isEmptyList(serviceDetail.getProduct())) {
            return;
        }
        // Ten or more products cap the tag area's height at half the screen height, e.g. 960 px on
        // a 1920 px screen, so the list scrolls rather than stretching the dialog.
        if (null != serviceDetail && null != serviceDetail.getProduct() && serviceDetail.getProduct().size() >= 10) {
            mScrollView.getLayoutParams().height = UiUtils.getScreenHeight() / 2;
        }
        mIvSelectGoodsClose.setOnClickListener(clickListener);
        mBtSelectGoodsConfirm.setOnClickListener(clickListener);

        // The header is filled first; selecting a tag later overwrites its price, name and image
        // with the chosen product's values.
        fillHeader();
        setupProductFlowLayout();
    }

    /**
     * 弹窗
     */
    private void fillHeader() {
        // The divider and the quantity row (minus, count, plus) are always hidden, so this dialog
        // never asks for an amount.
        mViewLine.setVisibility(View.GONE);
        mRlPopSelect.setVisibility(View.GONE);
        if (null != serviceDetail && null != serviceDetail.getContinuity()) {

            // Image source: the brand image if present, else the first product's image, else an
            // empty string passed to the loader.
            String imgUrl = "";
            if (!TextUtils.isEmpty(serviceDetail.getContinuity().getBrandUrl())) {
                imgUrl = serviceDetail.getContinuity().getBrandUrl();
            } else if (!CollectionUtils.isEmpty(serviceDetail.getProduct()) &&
                    serviceDetail.getProduct().get(0) != null &&
                    !TextUtils.isEmpty(serviceDetail.getProduct().get(0).getImgUrl())){
                imgUrl = serviceDetail.getProduct().get(0).getImgUrl();
            }
            ImageLoaderHelper.display(imgUrl, mSdvSelectGoodsPic);

            // Sets the price label and unit colours from the membership type before the price text
            // itself is written.
            updatePriceStyle();
            mTvSelectGoodsHead.setText(serviceDetail.getContinuity().getCname());
            // A range is shown only when the min price text is non-blank and the single price text
            // is blank; otherwise the single price is shown.
            if (!AppUtils.isBlank(String.valueOf(serviceDetail.getContinuity().getMinPrice())) &&
                    AppUtils.isBlank(String.valueOf(serviceDetail.getContinuity().getPrice()))) {
                // Equal min and max (compareTo returns 0) collapse to one value, e.g. ¥ followed
                // by the formatted 50 rather than a 50-50 range.
                if (serviceDetail.getContinuity().getMinPrice().compareTo(serviceDetail.getContinuity().getMaxPrice()) == 0) {
                    //最大值 和 最小 值相等
                    mTvSelectGoodsPrice.setText("¥" + BigDecimalUtils.formatString(serviceDetail.getContinuity().getMinPrice()));
                } else {
                    // For min 50 and max 80 this writes ¥, the formatted 50, a dash and the
                    // formatted 80.
                    mTvSelectGoodsPrice.setText("¥" + BigDecimalUtils.formatString(serviceDetail.getContinuity().getMinPrice()) + "-" + BigDecimalUtils.formatString(serviceDetail.getContinuity().getMaxPrice()));
                }
            } else {
                mTvSelectGoodsPrice.setText("¥" + BigDecimalUtils.formatString(serviceDetail.getContinuity().getPrice()));
            }
            // Both the separator and the unit text are hidden together when there is no minimum
            // unit, so a lone separator never shows.
            if (AppUtils.isBlank(serviceDetail.getContinuity().getMinUnit())) {
                mTvPriceUnitSign.setVisibility(View.GONE);
                mTvPriceUnit.setVisibility(View.GONE);
            } else {
                mTvPriceUnitSign.setVisibility(View.VISIBLE);
                mTvPriceUnit.setVisibility(View.VISIBLE);
                mTvPriceUnitSign.setVisibility(View.VISIBLE);
                mTvPriceUnit.setText(serviceDetail.getContinuity().getMinUnit());
            }
            // The tag section's title is fixed text.
            mTvSelectGoodsTitle.setText("等级");
        }
    }

    /**
     * 价格类型样式切换
     */
    private void updatePriceStyle() {
        if (serviceDetail == null) {
            return;
        }
        // Types 1 and 4 show a price title (member price or big-customer price) and black unit
        // text; 2, 3 and any other value hide the title and use gray.
        switch (serviceDetail.getContinuity().getIsVip()) {
            case 1:
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPriceTitle.setText(R.string.price_of_vip);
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_select_goods;
    }

    /**
     * 产品选择
     */
    private void setupProductFlowLayout() {
        // Tags map one to one onto the product list, so onSelected can fetch the product by
        // position.
        productAdapter = new TagFlowAdapter<MProduct>(serviceDetail.getProduct()) {
            @Override
            public View getView(FlowLayout parent, int position, MProduct item) {
                // Inflated with the flow layout as parent but not attached, so the layout params
                // apply and the flow layout adds the view itself.
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_new_select_goods, mIdFlowlayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_item_scree_drawer);
                tv.setText(item.getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // Besides the base adapter's handling, marks the tag view selected and shows its
                // check icon.
                super.onSelected(position, view);
                view.setSelected(true);
                view.findViewById(R.id.iv_select_personnel_duihao).setVisibility(View.VISIBLE);
                // Set before the null check, so a null list entry leaves selectedProduct null
                // while selectedProductCode keeps the earlier value.
                selectedProduct = serviceDetail.getProduct().get(position);
                if (selectedProduct == null) {
                    return;
                }
                selectedProductCode = selectedProduct.getProductCode();
                // The activity flag picks the price: 1 (running flash sale) shows the activity
                // price; any other value, including 3 (upcoming), shows the regular price.
                int isSeckillProduct = selectedProduct.getIsActivityProduct();
                boolean isSeckill = isSeckillProduct == 1;
                String imgUrl = selectedProduct.getImgUrl();
                String price = "";
                if (isSeckill) {
                    price = selectedProduct.getActivityPrice();
                } else {
                    price = selectedProduct.getPrice();
                }
                // An empty price leaves the header price as it was, e.g. the range written by
                // fillHeader.
                if (!TextUtils.isEmpty(price)) {
                    mTvSelectGoodsPrice.setText("¥" + BigDecimalUtils.formatString(price));
                }
                if (!TextUtils.isEmpty(selectedProduct.getName())) {
                    mTvSelectGoodsHead.setText(selectedProduct.getName());
                }
                ImageLoaderHelper.display(imgUrl, mSdvSelectGoodsPic);
                // The unit text comes from the service-level minimum unit, not from the product.
                mTvPriceUnit.setText(serviceDetail.getContinuity().getMinUnit());

                // Runs after selectedProduct is set, because updateSeckillViews reads the start
                // time and activity price from that field.
                updateSeckillViews(isSeckillProduct);
                MobclickAgent.onEvent(getActivity(), "select_goods_name");
            }

            @Override
            public void onUnselected(int position, View view) {
                // Clears only the tag's look; selectedProduct and selectedProductCode keep the
                // last selected product.
                super.onUnselected(position, view);
                view.setSelected(false);
                view.findViewById(R.id.iv_select_personnel_duihao).setVisibility(View.GONE);
            }
        };
        // The adapter must be attached before preselection so setSelectedPositions has a layout to
        // update.
        mIdFlowlayout.setAdapter(productAdapter);

        // Every product whose code equals productCode overwrites the selection, so with duplicate
        // codes the last match wins. With no match nothing is preselected, and confirm is refused
        // until the user taps a tag.
        for (int i = 0; i < serviceDetail.getProduct().size(); i++) {
            if (TextUtils.equals(productCode, serviceDetail.getProduct().get(i).getProductCode())) {
                selectedProductCode = serviceDetail.getProduct().get(i).getProductCode();
                selectedProduct = serviceDetail.getProduct().get(i);
                // The selection fields are set directly here, so confirm works even if the user
                // never taps a tag.
                productAdapter.setSelectedPositions(new int[]{i});
            }
        }
    }

    /**
     * Shows the flash-sale label for status 1 (running) or 3 (upcoming) and hides it for any other
     * status; status 1 also hides the price title.
     */
    private void updateSeckillViews(int isSeckillProduct) {
        // For a running sale, updatePriceStyle is not called, so the price title stays hidden
        // until a product with another status is selected.
        if (isSeckillProduct == 1) {
            //正在秒杀
            mTvPriceTitle.setVisibility(View.GONE);
            mTvSeckillPrice.setVisibility(View.GONE);
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.discount_limit_time));

            // The start-time text is shown only when the product supplies one; otherwise the view
            // is hidden so no empty space is left.
            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }
        } else if (isSeckillProduct == 3) {
            //即将秒杀
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.before_seckill));
            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                //秒杀开始时间
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }
            //显示秒杀价标签
            mTvSeckillPrice.setVisibility(View.VISIBLE);
            // For an upcoming sale, the activity price goes into this label while the header keeps
            // the regular price set in onSelected.
            mTvSeckillPrice.setText(getString(R.string.seckill_price, selectedProduct.getActivityPrice()));//秒杀价标签

            //设置显示原价
            updatePriceStyle();
        } else {
            //未秒杀
            mLlSeckillNote.setVisibility(View.GONE);
            //设置显示原价
            updatePriceStyle();
        }
    }

    /**
     * RxJava Action1 of MProduct; its call method receives the confirmed product, so a lambda or
     * method reference can be passed to setListener.
     */
    public interface ProductSelectListener extends Action1<MProduct> {

    }

}
