/*
 * Shows a shopping cart as an expandable list in which each group is an MFaCategoryData and each
 * child is one of its MFaProductSortData items. setProductData swaps in the category list and
 * select-all flag, then stamps absolute end times on activity items so each child bind can work
 * out the remaining countdown. One shared click listener handles group and item selection,
 * quantity steps, deletion, clearing invalid items, opening product detail and checkout. Cart
 * changes go through CartUtils with the address's city code when an address is set, otherwise with
 * the cityCode field. Rows keep positions or the item object in view tags for the listener to read
 * back.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.api.CartUtils;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.OrderConfirmationActivity;
import com.galvenix.shb.redesign.base.model.MFaCategoryData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.model.MSeckillBaseData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.view.AppointCancelDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartGroupListAdapter extends BaseExpandableListAdapter{
    private Context context;
    /**
     * Starts empty and is replaced by reference in setProductData; getGroupCount is the only
     * accessor that tolerates it being null.
     */
    private List<MFaCategoryData> categories = new ArrayList<MFaCategoryData>();
    /**
     * Flipped locally on each select-all click and overwritten from the product data on every
     * setProductData.
     */
    private boolean selectAll = false;
    /**
     * Read by the delete and confirm clicks; the delete click does nothing while it is null.
     */
    private MFaProductData productData;
    /**
     * When non-null its city code takes precedence over cityCode in every CartUtils and detail
     * call, and checkout is refused until it is set.
     */
    private MAddressBean address;
    private String cityCode;

    /**
     * @return 返回结算状态
     * 0-可以结算  1-弹出失效提示  -1什么都不操作（选择商品、toast）
     */
    private int getCheckoutState(MFaProductData product) {
        // Categories are scanned in order. A selected sort (isselect == 2) in a productType 0
        // category returns 1 at once, while one in a productType 1 category only sets 0 and
        // scanning continues, so a later type 0 selection still wins. For example [type 1 with a
        // selected item, type 0 with a selected item] gives 1. Other types are ignored, and null
        // or empty data gives -1.
        int result = -1;
        if (product != null && !CollectionUtils.isEmpty(product.getCategroy())) {
            for (int i = 0; i <product.getCategroy().size(); i++) {
                MFaCategoryData c = product.getCategroy().get(i);
                if (c.getProductType() == 0) {
                    if (!CollectionUtils.isEmpty(c.getSorts())) {
                        for (int j = 0; j < c.getSorts().size(); j++) {
                            MFaProductSortData sort = c.getSorts().get(j);
                            if (sort.getIsselect() == 2) {
                                return 1;
                            }
                        }
                    }
                } else if (c.getProductType() == 1) {
                    if (!CollectionUtils.isEmpty(c.getSorts())) {
                        for (int j = 0; j < c.getSorts().size(); j++) {
                            if (c.getSorts().get(j).getIsselect() == 2) {
                                result = 0;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Turns each activity's relative countdown into an absolute end time by adding the current
     * time once, so every later bind can subtract the then-current time. For example a countdown
     * of 60000 stamped at time T ends at T+60000, and a bind ten seconds later shows 50000 left.
     */
    private void updateCountdownTimes() {
        if (productData != null) {
            List<MFaCategoryData> categoryDatas = productData.getCategroy();
            // A single timestamp is taken so that all items share the same base.
            long time = System.currentTimeMillis();

            if (!CollectionUtils.isEmpty(categoryDatas)) {
                for (int i = 0; i < categoryDatas.size(); i++) {
                    MFaCategoryData categoryData = categoryDatas.get(i);
                    if (categoryData != null && !CollectionUtils.isEmpty(categoryData.getSorts())) {
                        List<MFaProductSortData> sorts = categoryData.getSorts();
                        for (int j = 0; j < sorts.size(); j++) {
                            MSeckillBaseData activityDetails = sorts.get(j).getProductActivityDetails();
                            if (activityDetails != null) {
                                long endTime = activityDetails.getActivityTimeCountdown();
                                activityDetails.setEndTimeLong(time + endTime);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setAddress(MAddressBean address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * productData must be non-null because it is dereferenced at once; this method does not notify
     * the list, so the caller must refresh it.
     */
    public void setProductData(MFaProductData productData) {
        this.productData = productData;
        this.categories = productData.getCategroy();
        this.selectAll = productData.isSelectAll();
        updateCountdownTimes();
    }

    public ShoppingCartGroupListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null category list shows as an empty cart.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose sorts list is null counts as having no children.
        return categories.get(groupPosition).getSorts() != null ? categories.get(groupPosition).getSorts().size() :
                0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getSorts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; child ids repeat across groups, which is allowed because
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 子项的点击由各自的控件处理
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag when the list recycles a row.
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elv_group_goods, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns a null title into the text "null".
        holder.shopNameText.setText(categories.get(groupPosition).getTitle() + "");
        CartUtils.setChoiceIcon(categories.get(groupPosition).isGroupSelect(), holder.checkImage);
        // The ivCheckGroup click parses this tag back into the group position.
        holder.checkImage.setTag(groupPosition);
        holder.checkImage.setOnClickListener(clickListener);
        holder.clearEffectText.setOnClickListener(clickListener);
        holder.shopNameText.setOnClickListener(clickListener);
        // Type 0 groups show the clear-invalid text instead of a checkbox, and all other types
        // show the checkbox instead; both branches set the same layout visibility.
        if (categories.get(groupPosition).getProductType() == 0) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.noUseLayout.setVisibility(View.GONE);
            holder.checkImage.setVisibility(View.GONE);
            holder.clearEffectText.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
            holder.noUseLayout.setVisibility(View.GONE);
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.clearEffectText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A positive remainder in milliseconds starts the view counting down. Zero or a negative
     * value, meaning the activity has ended, stops the view and shows zeros so that a recycled row
     * does not keep another item's running timer.
     */
    public void setCountdown(CountdownView countDownView, long countdownTimes) {
        if (countdownTimes > 0) {
            countDownView.start(countdownTimes);
        } else {
            countDownView.stop();
            countDownView.allShowZero();
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Binds a single cart item: activity banner, price, validity overlay, image, name, first
        // spec, quantity steppers and click tags.
        GoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elv_child_goods, parent, false);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        MFaProductSortData sortData = categories.get(groupPosition).getSorts().get(childPosition);
        MSeckillBaseData activityDetails = sortData.getProductActivityDetails();
        String marketPriceStr = "";
        // Type 1 shows a live countdown and type 3 shows the start time. For any other type the
        // container is shown and both inner layouts keep whatever visibility the recycled view
        // had.
        if (activityDetails != null) {
            holder.seckillContainer.setVisibility(View.VISIBLE);
            int activityType = activityDetails.getIsActivityProduct();
            if (activityType == 1) {//秒杀
                marketPriceStr = sortData.getPrice() + "";
                holder.countdownContainer.setVisibility(View.VISIBLE);
                holder.preSeckillLayout.setVisibility(View.GONE);
                holder.seckillNoteText.setText(activityDetails.getActivityTimeTip());
                // Uses the absolute end time stamped by updateCountdownTimes, so the remaining
                // time shrinks with each rebind.
                long countDownTimes = sortData.getProductActivityDetails().getEndTimeLong() - System.currentTimeMillis();
                setCountdown(holder.countdownView, countDownTimes);
            } else if (activityType == 3) {//预购
                marketPriceStr = sortData.getPrice() + "";
                holder.preSeckillLayout.setVisibility(View.VISIBLE);
                holder.countdownContainer.setVisibility(View.GONE);
                holder.preSeckillNoteText.setText(activityDetails.getActivityTimeTip());
                holder.seckillStartTimeText.setText(activityDetails.getActivityBeginTimeStr());
            }
        } else {
            marketPriceStr = sortData.getPrice() + "";
            holder.seckillContainer.setVisibility(View.GONE);
        }

        //隐藏会员
        holder.memberPriceLayout.setVisibility(View.GONE);

        // This fallback only takes effect when activity details exist with a type other than 1 or
        // 3, because that is the only path that leaves the string empty.
        if (TextUtils.isEmpty(marketPriceStr)) {//如果这里取不到,取商品默认的价格
            marketPriceStr = sortData.getPrice() + "";
        }
        // BigDecimal parses the price text, so a price whose text is not numeric, such as "null"
        // from a null price, throws here.
        holder.marketPriceText.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(marketPriceStr),
                context.getResources().getColor(R.color.gjb_appoint_color)));

        boolean invalid = !sortData.isValid();
        // The divider is hidden under the last child of each group.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Invalid items show both the reason text and the overlay view.
        holder.invalidText.setVisibility(invalid ? View.VISIBLE : View.GONE);
        holder.background.setVisibility(invalid ? View.VISIBLE : View.GONE);

        MFaProductSortData sort = categories.get(groupPosition).getSorts().get(childPosition);
        // Copies the group's productType onto the item; the same object is later handed to
        // CartUtils.changeAmount through the stepper tags.
        sort.setProductType(categories.get(groupPosition).getProductType());
        if (!TextUtils.isEmpty(sort.getImage())) {
            ImageLoaderHelper.display(sortData.getImage(), holder.picture);
        } else {
            // Clears the picture so that a recycled row does not keep the previous item's image.
            holder.picture.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(sort.getUnvalidReason())) {
            holder.invalidText.setText(sort.getUnvalidReason() + "");
        }

        if (!TextUtils.isEmpty(sort.getName())) {
            holder.nameText.setText(sortData.getName() + "");
        }

        // Only the first spec's value is shown.
        if (!AppUtils.isEmptyList(sortData.getSpec())) {
            holder.sizeText.setText(sortData.getSpec().get(0).getTypeSpecValue());
        } else {
            holder.sizeText.setText("");
        }
        // The "group,child" tag is split and parsed by the ivCheckGood and goods_list_base clicks.
        holder.checkImage.setTag(groupPosition + "," + childPosition);
        holder.baseLayout.setTag(groupPosition + "," + childPosition);
        holder.amountText.setText(sort.getAmount() + "");//数量

        // The steppers carry the item object itself, which the ivAdd and ivReduce clicks cast
        // back.
        holder.addButton.setTag(sort);
        holder.reduceButton.setTag(sort);
        // An isselect value of 2 means selected here, in the listener and in getCheckoutState.
        CartUtils.setChoiceIcon(sort.getIsselect() == 2, holder.checkImage);
        // Invalid rows keep their checkbox visible but lose their listeners, and the steppers are
        // disabled and greyed.
        if (invalid) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.addButton.setEnabled(false);
            holder.reduceButton.setEnabled(false);
            holder.checkImage.setOnClickListener(null);
            holder.addButton.setOnClickListener(null);
            holder.reduceButton.setOnClickListener(null);
            holder.memberNameText.setVisibility(View.GONE);//隐藏会员
            holder.memberPriceText.setVisibility(View.GONE);//隐藏会员
            holder.amountText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.addButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.plus_gray));
            holder.reduceButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.minus_sign_gray));
        } else {
            holder.addButton.setEnabled(true);
            holder.reduceButton.setEnabled(true);
            holder.amountText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
            // Only the icons change at the limits: a grey minus at an amount of 1 or less and a
            // grey plus above 98. Both buttons stay enabled, so a tap still calls changeAmount.
            if (sort.getAmount() < 2) {
                holder.reduceButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.minus_sign_gray));
            } else {
                holder.reduceButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.minus_sign_black));
            }
            if (sort.getAmount() > 98) {
                holder.addButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.plus_gray));
            } else {
                holder.addButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.plus_black));
            }
            holder.checkImage.setVisibility(View.VISIBLE);

            holder.checkImage.setOnClickListener(clickListener);
            holder.addButton.setOnClickListener(clickListener);
            holder.reduceButton.setOnClickListener(clickListener);
        }
        // Set on every row; the listener itself checks isValid before it opens the detail page.
        holder.baseLayout.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Shown when checkout finds a selected item in a type 0 category; its one visible button only
     * dismisses it.
     */
    private void showCancelDialog() {
        if (context == null) {
            return;
        }
        final AppointCancelDialog cancelDialog = new AppointCancelDialog(context);
        cancelDialog.setTitleText(context.getString(R.string.warmly_note));
        cancelDialog.setContent(context.getString(R.string.invalide_note));
        cancelDialog.setButtonsVisibility(View.GONE);
        cancelDialog.setLeftText(context.getString(R.string.confirm));
        cancelDialog.setListener(new AppointCancelDialog.DialogListener() {
            @Override
            public void onLeftClick() {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
            }

            @Override
            public void onRightClick() {
            }
        });

        cancelDialog.show();
    }

    //显示删除dialog
    private void showDeleteDialog() {
        // Confirming sends the whole category list to CartUtils.submitSelected with the chosen
        // city code; cancelling does nothing more.
        new MessageDialog(context).build()
                .setTitle("确认移除购物车吗?")
                .setMsg("移除购物车不可恢复")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (address == null) {
                            CartUtils.submitSelected(categories, cityCode);
                        } else {
                            CartUtils.submitSelected(categories, address.getCityCode());
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Dispatches on view id. Ids not bound in the rows, such as select-all, delete and confirm,
     * reach it through getClickListener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivCheckGroup:
                    // Inverts the group's current selection and sends it with a null item id and
                    // the group's product type.
                    int groupPosition = Integer.parseInt(String.valueOf(view.getTag()));
                    boolean groupSelect = !categories.get(groupPosition).isGroupSelect();
                    if (address == null) {
                        CartUtils.changeSelect(null, categories.get(groupPosition).getProductType(), groupSelect, cityCode);
                    } else {
                        CartUtils.changeSelect(null, categories.get(groupPosition).getProductType(), groupSelect,
                            address.getCityCode());
                    }
                    break;
                case R.id.ivCheckGood:
                    String tag = String.valueOf(view.getTag());
                    // Tags without a comma are ignored.
                    if (tag.contains(",")) {
                        String[] split = tag.split(",");
                        int gPosition = Integer.parseInt(split[0]);
                        int cPosition = Integer.parseInt(split[1]);
                        MFaProductSortData sortData = categories.get(gPosition).getSorts().get(cPosition);
                        String id = sortData.getId();
                        boolean isSelect = sortData.getIsselect() == 2;
                        if (address == null) {
                            // Sends the single item's id with a null product type and the inverse
                            // of its current selection.
                            CartUtils.changeSelect(id, null, !isSelect, cityCode);
                        } else {
                            CartUtils.changeSelect(id, null, !isSelect, address.getCityCode());
                        }
                    }
                    break;
                case R.id.tv_delete:
                    if (productData == null) {
                        return;
                    }
                    // Deletion needs at least one selected item, counted by the product data.
                    if (productData.getSelectNum() > 0) {
                        showDeleteDialog();
                    } else {
                        ToastUtils.showShort("亲，先选择商品 ");
                    }
                    break;
                case R.id.tv_clear_effect:
                    if (address == null) {
                        // Passes the whole category list; CartUtils decides which items to remove.
                        CartUtils.removeInvalid(categories, cityCode);
                    } else {
                        CartUtils.removeInvalid(categories, address.getCityCode());
                    }
                    break;
                case R.id.ivAdd:
                    if (address == null) {
                        CartUtils.changeAmount(true, (MFaProductSortData) view.getTag(), cityCode);
                    } else {
                        CartUtils.changeAmount(true, (MFaProductSortData) view.getTag(), address.getCityCode());
                    }
                    break;
                case R.id.ivReduce:
                    if (address == null) {
                        CartUtils.changeAmount(false, (MFaProductSortData) view.getTag(), cityCode);
                    } else {
                        CartUtils.changeAmount(false, (MFaProductSortData) view.getTag(), address.getCityCode());
                    }
                    break;
                case R.id.ivSelectAll:
                    // The flag is flipped before the request; the next setProductData replaces it
                    // with the value from the product data.
                    selectAll = !selectAll;
                    if (address == null) {
                        CartUtils.changeSelect(null, null, selectAll, cityCode);
                    } else {
                        CartUtils.changeSelect(null, null, selectAll, address.getCityCode());
                    }
                    break;
                case R.id.goods_list_base:
                    String pos = String.valueOf(view.getTag());
                    if (pos.contains(",")) {
                        String[] split = pos.split(",");
                        int groupPosi = Integer.parseInt(split[0]);
                        int cPosition = Integer.parseInt(split[1]);
                        String productCode = categories.get(groupPosi).getSorts().get(cPosition).getProductCode();
                        // Invalid items do not open the detail page.
                        if (categories.get(groupPosi).getSorts().get(cPosition).isValid()) {
                            if (address == null) {
                                FADetailActivity.start(context, productCode,cityCode);
                            } else {
                                FADetailActivity.start(context, productCode, address.getCityCode());
                            }
                        }
                    }
                    break;
                case R.id.tv_confirm:
                    // Checkout first requires an address. getCheckoutState then decides: -1 shows
                    // a toast, 0 opens order confirmation with the address, and 1 shows the
                    // invalid-item dialog.
                    if (address == null) {
                        ToastUtils.showShort("亲，先选择地址 ");
                    } else {
                        switch (getCheckoutState(productData)) {
                            case -1:
                                ToastUtils.showShort("亲，先选择商品 ");
                                break;
                            case 0:
                                OrderConfirmationActivity.startWithAddress(context,address);
                                break;
                            case 1:
                                showCancelDialog();
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lets views outside the list rows share the same dispatch.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Caches the group row's child views so that recycling skips repeated lookups.
     */
    class GroupViewHolder {
        TextView shopNameText;
        TextView clearEffectText;
        ImageView checkImage;
        private LinearLayout selectLayout;
        private LinearLayout noUseLayout;

        public GroupViewHolder(View view) {
            shopNameText = (TextView) view.findViewById(R.id.tvShopNameGroup);
            clearEffectText = (TextView) view.findViewById(R.id.tv_clear_effect);
            checkImage = (ImageView) view.findViewById(R.id.ivCheckGroup);
            selectLayout = (LinearLayout) view.findViewById(R.id.ll_group_select);
            noUseLayout = (LinearLayout) view.findViewById(R.id.ll_group_nouse);
        }
    }

    /**
     * Caches the item row's child views, including the activity banner views used only for
     * activity items.
     */
    class GoodsViewHolder {
        private ImageView checkImage;
        private RelativeLayout baseLayout;
        private TextView nameText;
        private RoundAngleImageView picture;
        private TextView amountText;
        private ImageView addButton;
        private ImageView reduceButton;
        private TextView sizeText;
        private TextView memberNameText;
        private TextView memberPriceText;
        private LinearLayout memberPriceLayout;
        private TextView marketPriceText;
        private View divider;
        TextView invalidText;
        private LinearLayout countdownContainer;
        private TextView seckillNoteText;
        private CountdownView countdownView;
        private LinearLayout preSeckillLayout;
        private FrameLayout seckillContainer;
        private TextView preSeckillNoteText;
        private TextView seckillStartTimeText;
        private View background;

        public GoodsViewHolder(View view) {
            checkImage = (ImageView) view.findViewById(R.id.ivCheckGood);
            baseLayout = (RelativeLayout) view.findViewById(R.id.goods_list_base);
            nameText = (TextView) view.findViewById(R.id.tv_item_goods_name);
            picture = (RoundAngleImageView) view.findViewById(R.id.sdv_item_goods_pic);
            amountText = (TextView) view.findViewById(R.id.tvNum);
            addButton = (ImageView) view.findViewById(R.id.ivAdd);
            reduceButton = (ImageView) view.findViewById(R.id.ivReduce);
            sizeText = (TextView) view.findViewById(R.id.tv_item_goods_size);
            memberNameText = (TextView) view.findViewById(R.id.tv_item_member_name);
            memberPriceText = (TextView) view.findViewById(R.id.tv_item_member_price);
            memberPriceLayout = (LinearLayout) view.findViewById(R.id.ll_item_member_price);
            marketPriceText = (TextView) view.findViewById(R.id.tv_item_market_price);
            divider = view.findViewById(R.id.goods_divider);
            invalidText = (TextView) view.findViewById(R.id.tv_goods_invalid);
            countdownContainer = (LinearLayout) view.findViewById(R.id.ll_count_down_container);
            seckillNoteText = (TextView) view.findViewById(R.id.tv_seckill_note);
            countdownView = (CountdownView) view.findViewById(R.id.cv_countdownView);
            preSeckillLayout = (LinearLayout) view.findViewById(R.id.ll_pre_seckill_layout);
            seckillContainer = (FrameLayout) view.findViewById(R.id.fl_seckill_container);
            preSeckillNoteText = (TextView) view.findViewById(R.id.tv_pre_seckill_note);
            seckillStartTimeText = (TextView) view.findViewById(R.id.tv_seckill_start_time);
            background = view.findViewById(R.id.view_bg);
        }
    }
}
