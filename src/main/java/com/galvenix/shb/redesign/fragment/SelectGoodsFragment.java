/*
 * Shows a dialog in which the user picks one product variant (spec) and a quantity, then reports
 * the choice through a ProductSelectListener. newInstance stores the detail info, a preferred
 * product code, a starting quantity and a city code in the arguments. initView reads them back
 * and, when detail info is present, wires the buttons, fills the header from the matching variant
 * or the first one, and builds a tag list of all variants. Selecting a tag changes selectedIndex
 * and selectedProduct, and the header, price and activity-note views are redrawn from those.
 * Confirm passes the choice to the listener and dismisses; close only dismisses.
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
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowAdapter;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowLayout;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;
import java.util.List;

import rx.functions.Action2;

public class SelectGoodsFragment extends EMBaseAnimationDialogFragment {
    @Bind(R.id.sdv_select_goods_pic)
    RoundAngleImageView mSdvSelectGoodsPic;
    @Bind(R.id.tv_select_goods_head)
    TextView mTvSelectGoodsHead;
    @Bind(R.id.tv_select_goods_price)
    TextView mTvSelectGoodsPrice;
    @Bind(R.id.tv_seckill_note)
    TextView mTvSeckillNote;
    @Bind(R.id.tv_seckill_start_time)
    TextView mTvSeckillStartTime;
    @Bind(R.id.tv_seckill_price)
    TextView mTvSeckillPrice;
    @Bind(R.id.ll_seckill_note)
    LinearLayout mLlSeckillNote;
    @Bind(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @Bind(R.id.tv_price_unit_sign)
    TextView mTvPriceUnitSign;
    @Bind(R.id.tv_price_unit)
    TextView mTvPriceUnit;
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
    private MFADetailInfo productInfo;
    /**
     * -1 means no variant tag is selected; confirm then reports a null product and quantity 1,
     * even though the header shows the first variant.
     */
    private int selectedIndex = -1;
    private String productCode;
    private String cityCode;
    /**
     * Quantity shown in mTvNum; ivAdd raises it with no upper bound and ivReduce never lets it
     * drop below 1.
     */
    private int goodsNum;
    private TagFlowAdapter<MFAProduct> adapter;

    /**
     * The variant whose name, image and prices the header shows. It can be non-null while
     * selectedIndex is -1, because fillProductInfo falls back to the first variant without
     * selecting a tag.
     */
    private MFAProduct selectedProduct;
    private ProductSelectListener selectListener;

    /**
     * Must be set before the user confirms; with no listener the confirm button only dismisses the
     * dialog.
     */
    public void setSelectListener(ProductSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 创建一个实例
     */
    public static SelectGoodsFragment newInstance(
            MFADetailInfo productInfo,
            String productCode,
            int goodsNum,
            String cityCode) {
        // The argument keys written here must match the ones readArgumentsAndBindListeners reads back.
        SelectGoodsFragment fragment = new SelectGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable("productBean", productInfo);
        args.putString("productCode", productCode);
        args.putString("cityCode", cityCode);
        args.putInt("goodsNum", goodsNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // readArgumentsAndBindListeners must run first. It loads productInfo, productCode and goodsNum from the
        // arguments, and fillProductInfo depends on all three.
        readArgumentsAndBindListeners();
        fillProductInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_fa_spec;
    }

    private void readArgumentsAndBindListeners() {
        Bundle bundle = getArguments();
        // Precondition: arguments must have been set, as newInstance does, because getArguments()
        // returns null otherwise; the cast assumes the serialized value is an MFADetailInfo.
        productInfo = (MFADetailInfo) bundle.getSerializable("productBean");
        productCode = bundle.getString("productCode");
        cityCode = bundle.getString("cityCode");
        // The default of 1 applies only when the key is missing. newInstance always writes it, so
        // a caller's 0 or negative value arrives unchanged and later hides the quantity controls.
        goodsNum = bundle.getInt("goodsNum", 1);
        // Without detail info no listener is attached, so tapping close, confirm, add or reduce
        // has no effect.
        if (productInfo == null) {
            return;
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        mIvSelectGoodsClose.setOnClickListener(clickListener);
        mBtSelectGoodsConfirm.setOnClickListener(clickListener);
        mIvAdd.setOnClickListener(clickListener);
        mIvReduce.setOnClickListener(clickListener);
    }

    /**
     * One listener serves all four buttons and dispatches on the clicked view's id. As a field
     * initialised at construction, it already exists when bindClickListeners attaches it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_select_goods_confirm:
                    if (selectListener != null) {
                        // This branch applies only when no tag was matched at start and none was
                        // selected. Quantity is then reported as 1.
                        if (selectedIndex == -1) {
                            //不传值就是不选择规格
                            selectedProduct = null;
                            goodsNum = 1;
                        }
                        selectListener.call(selectedProduct, goodsNum);
                    }
                    // The dialog is dismissed after the callback returns, and also when no
                    // listener is set.
                    getDialog().dismiss();
                    break;
                case R.id.iv_select_goods_close:
                    getDialog().dismiss();
                    break;
                case R.id.ivAdd:
                    // mTvNum's text is refreshed here, but its visibility is set only in
                    // fillProductInfo.
                    goodsNum++;
                    mTvNum.setText(goodsNum + "");
                    break;
                case R.id.ivReduce:
                    goodsNum--;
                    // Clamp at 1: a tap at 1 computes 0, which is reset to 1, so the shown value
                    // stays 1.
                    if (goodsNum <= 1) {
                        goodsNum = 1;
                    }
                    mTvNum.setText(goodsNum + "");
                    break;
            }
        }
    };

    private void fillProductInfo() {
        if (productInfo == null) {
            return;
        }

        List<MFAProduct> products = productInfo.getProducts();

        // With no variants, no header data is filled and no tag list is built, so the views keep
        // their layout defaults.
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        if (productInfo != null && !CollectionUtils.isEmpty(products)) {
            if (!TextUtils.isEmpty(productCode)) {

                // Linear search for the first variant whose code equals productCode. For example,
                // codes [A, B, C] with productCode B give selectedIndex 1 and selectedProduct B,
                // while an unmatched code leaves both unset.
                for (int i = 0; i < products.size(); i++) {
                    if (TextUtils.equals(productCode, products.get(i).getProductCode())) {
                        selectedProduct = products.get(i);
                        selectedIndex = i;
                        break;
                    }
                }
            } else {
                selectedIndex = -1;
            }
        }
        //强制默认选中第一个规格
        if (selectedProduct == null) {
            // Example: codes [A, B, C] with productCode Z or empty end here with selectedIndex -1
            // and A displayed, and setupFlowLayout then preselects no tag.
            selectedIndex = -1;
            selectedProduct = products.get(0);
        }

        ImageLoaderHelper.display(selectedProduct.getProductImgMain(), mSdvSelectGoodsPic);
        // Order matters. updatePriceStyleByType styles the title and unit first, then
        // updateSelectedProductViews ends in updateSeckillView, which can hide or reshow the price
        // title, so its choice is what remains.
        updatePriceStyleByType();
        updateSelectedProductViews();
        mTvSelectGoodsTitle.setText(R.string.spec);
        mTvSelectGoodsNumber.setText(R.string.count);
        //数量不大于 0 时隐藏数量控件
        if (goodsNum <= 0) {
            // With 0 or less, the count and minus button are hidden while ivAdd stays visible.
            mTvNum.setVisibility(View.GONE);
            mIvReduce.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mIvReduce.setVisibility(View.VISIBLE);
            mTvNum.setText(goodsNum + "");
        }
        mTvSelectGoodsPrice.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
        // The tag list is built last, after the header already shows selectedProduct.
        setupFlowLayout();
    }

    private void updatePriceStyleByType() {
        // 1 会员价格   4 大客户价格   其余不显示价格标题
        int vipType = UserSession.getVip();
        // Types 2 and 3 get the same styling as any unlisted value; only 1 and 4 show a title and
        // use black for the unit sign and unit.
        switch (vipType) {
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

    /**
     * Shows or hides the activity note row by activity type. For 1 it hides the price title and
     * the separate activity price, since the main price already is the activity price. For 3 it
     * shows the note, the start time if any, and the activity price in mTvSeckillPrice next to the
     * regular price. Branches 3 and other make the title visible and then call
     * updatePriceStyleByType, so with vip type 2 the title ends up hidden; it stays only for types
     * 1 and 4.
     */
    private void updateSeckillView(int isActivityProduct) {
        //商品是否是活动商品 (0：不是活动商品 1：是活动商品)
        if (isActivityProduct == 1) {
            mTvPriceTitle.setVisibility(View.GONE);
            mTvSeckillPrice.setVisibility(View.GONE);
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.discount_limit_time));
            // The start time is shown only when the begin-time string is non-empty; the type 3
            // branch repeats the same check.
            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }
        } else if (isActivityProduct == 3) {//意向秒杀
            mLlSeckillNote.setVisibility(View.VISIBLE);
            mTvSeckillNote.setText(getString(R.string.before_seckill));
            mTvPriceTitle.setVisibility(View.VISIBLE);
            updatePriceStyleByType();

            if (!TextUtils.isEmpty(selectedProduct.getActivityBeginTimeStr())) {
                mTvSeckillStartTime.setVisibility(View.VISIBLE);
                mTvSeckillStartTime.setText(selectedProduct.getActivityBeginTimeStr());
            } else {
                mTvSeckillStartTime.setVisibility(View.GONE);
            }

            mTvSeckillPrice.setVisibility(View.VISIBLE);
            // The activity price string goes into the seckill_price format as is, without the
            // BigDecimal formatting used for the main price.
            mTvSeckillPrice.setText(getString(R.string.seckill_price, selectedProduct.getActivityPrice()));

        } else {
            mLlSeckillNote.setVisibility(View.GONE);
            mTvPriceTitle.setVisibility(View.VISIBLE);
            updatePriceStyleByType();
        }
    }


    /**
     * 设置规格列表
     */
    private void setupFlowLayout() {
        // The same list is given to the adapter and captured by onSelected, so a tag position
        // indexes straight into products.
        final List<MFAProduct> products = productInfo.getProducts();
        adapter = new TagFlowAdapter<MFAProduct>(products) {
            @Override
            public void onSelected(int position, View view) {
                // Selecting a tag updates selectedIndex and selectedProduct and refreshes the
                // header views.
                super.onSelected(position, view);
                selectedIndex = position;
                view.setSelected(true);
                View ivIcon = view.findViewById(R.id.iv_select_personnel_duihao);
                // The check icon inside the tag is shown on select and hidden again in
                // onUnselected.
                ivIcon.setVisibility(View.VISIBLE);

                selectedProduct = products.get(position);
                // Redrawing here also overwrites productCode and re-runs the price and activity
                // styling for the newly chosen variant.
                updateSelectedProductViews();

            }

            // selectedIndex and selectedProduct are not reset here, so they keep the last selected
            // variant.
            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                view.setSelected(false);
                View ivIcon = view.findViewById(R.id.iv_select_personnel_duihao);
                ivIcon.setVisibility(View.GONE);
            }

            @Override
            public View getView(FlowLayout parent, int position, MFAProduct item) {
                // The item is inflated against mIdFlowlayout without attaching, so it gets layout
                // params from that parent and is returned for the adapter to place.
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_new_select_goods, mIdFlowlayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_item_scree_drawer);
                tv.setText(item.getSpecValue());
                return view;
            }
        };
        mIdFlowlayout.setAdapter(adapter);

        // Only a variant matched from productCode is preselected. When one matched, productCode
        // already holds that same non-empty code, so the inner check passes and the single
        // position is marked.
        if (selectedIndex != -1) {
            if (!TextUtils.isEmpty(productCode)) {
                int[] positions = new int[1];
                positions[0] = selectedIndex;
                adapter.setSelectedPositions(positions);
            }
        }
    }

    /**
     * 更新规格选中得显示
     */
    private void updateSelectedProductViews() {
        if (selectedProduct == null) {
            return;
        }

        // Only type 1 switches the main price to the activity price; other types, including 3,
        // show the regular price here.
        int isActivityProduct = selectedProduct.getIsActivityProduct();

        boolean isSeckill = isActivityProduct == 1;

        // Later reads of productCode see the displayed product's code.
        productCode = selectedProduct.getProductCode();
        String productImg = selectedProduct.getProductImgMain();
        String productName = selectedProduct.getProductName();

        ImageLoaderHelper.display(productImg, mSdvSelectGoodsPic);

        mTvSelectGoodsHead.setText(productName);

        String price = isSeckill ? selectedProduct.getActivityPrice() : selectedProduct.getPrice();

        //设置价格
        if (!TextUtils.isEmpty(price)) {
            // The string is parsed by new BigDecimal, which throws NumberFormatException if it is
            // not a decimal number such as "12.50"; an empty price leaves the previous text in
            // place.
            mTvSelectGoodsPrice.setText("¥" + StringFormatUtils.formatPriceSmall(new BigDecimal(price)));
        }
        //item 单位
        if (!TextUtils.isEmpty(selectedProduct.getLeastUnit())) {
            mTvPriceUnit.setVisibility(View.VISIBLE);
            mTvPriceUnitSign.setVisibility(View.VISIBLE);
            mTvPriceUnit.setText(selectedProduct.getLeastUnit());
        } else {
            mTvPriceUnit.setVisibility(View.GONE);
            mTvPriceUnitSign.setVisibility(View.GONE);
        }

        // Called last, so its visibility choices for the price title override the ones made
        // earlier.
        updateSeckillView(isActivityProduct);
    }

    /**
     * Receives the chosen variant, or null when no tag was selected, and the quantity as an
     * Integer.
     */
    public interface ProductSelectListener extends Action2<MFAProduct, Integer> {

    }
}
