/*
 * Lists favourited goods in a RecyclerView with image, name, spec values, category, time, prices
 * and buttons to add one unit to the cart or open the goods detail screen. Each bind reads one
 * item from the shared list and enables or greys out its row by getStatus, where only 1 counts as
 * available. The delete button confirms in a dialog and sends a request whose reply goes to a
 * RowReplyCallback built around cancelCallback; its locate() records the item's current index in
 * deletePosition, the index removeItem drops. The host handler gets message 13 with false on every
 * bind and 13 with true once the list is emptied.
 */
package com.galvenix.shb.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.CartUtils;
import com.galvenix.shb.bean.BooleanDataBean;
import com.galvenix.shb.bean.CollectionGoodsList;
import com.galvenix.shb.bean.Skus;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionShopAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's own list; removeItem removes from it directly.
     */
    private List<CollectionGoodsList.CollectionGoods> goods;
    private Handler handler;
    private ShopViewHolder lastViewHolder;
    /**
     * Written by locate() in a delete reply and read by removeItem.
     */
    private int deletePosition;
    /**
     * Scratch text for the spec line, shared by all rows and reset to empty before each spec
     * build.
     */
    private String specText;

    public CollectionShopAdapter(Context context, List<CollectionGoodsList.CollectionGoods> goods, Handler handler){
        this.context = context;
        this.goods = goods;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The int passed here is the view type; inflateViewHolder calls it position and does not
        // use it.
        return inflateViewHolder(viewGroup, i);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ShopViewHolder) viewHolder, i);
    }

    public ShopViewHolder inflateViewHolder(ViewGroup parent , int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_collection_shop, parent, false);
        lastViewHolder = new ShopViewHolder(convertView);
        return lastViewHolder;
    }

    /**
     * View.setBackground, used below, was added in API 16; this annotation declares that level for
     * lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindItem(final ShopViewHolder viewHolder , final int position) {
        final CollectionGoodsList.CollectionGoods item = goods.get(position);

        // A blank image clears the view so a reused holder does not show the previous item's
        // picture.
        if (AppUtils.isBlank(item.getProductImg())){
            viewHolder.image.setImageURI((Uri) null);
        } else{
            viewHolder.image.setImageURI(Uri.parse(item.getProductImg()));
        }
        if (AppUtils.isBlank(item.getName())){
            viewHolder.nameView.setText("");
        }else{
            viewHolder.nameView.setText(item.getName());
        }
        // Each value is put in front of the text built so far, followed by a tab, so the order
        // comes out reversed. For example, values "A" then "B" give "B\tA\t". When spec is null or
        // empty, the spec view is cleared.
        if (item.getSpec()!=null&&item.getSpec().size()>0){
            specText = "";
            for(int index = 0;index<item.getSpec().size();index++){
                specText = item.getSpec().get(index).getTypeSpecValue()+"\t"+specText;
            }
            viewHolder.specView.setText(specText);
        } else {
            viewHolder.specView.setText("");
        }
        // A blank category leaves the view's current text in place; only a non-blank code is
        // written.
        if (AppUtils.isBlank(item.getCategoryCode())){
        } else{
            viewHolder.typeView.setText(item.getCategoryCode()+"");
        }
        // The time works the same way: a blank value leaves the current text as it is.
        if (AppUtils.isBlank(item.getCreateTime())){
        } else{
            viewHolder.timeView.setText(item.getCreateTime()+"");
        }
        // Only the first row shows the top line; setting GONE elsewhere resets recycled holders.
        viewHolder.topLine.setVisibility(position==0? View.VISIBLE : View.GONE);
        // Example: member 80 and market 99 show "¥99" struck through beside "¥80"; an empty member
        // price with market 99 hides the struck price and shows "¥99" as the main price.
        viewHolder.marketPriceView.setVisibility(TextUtils.isEmpty(item.getMemberPrice()) ? View.GONE : View.VISIBLE);
        viewHolder.marketPriceView.setText(TextUtils.isEmpty(item.getMarketPrice())? "" : "¥"+item.getMarketPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, rather than
        // adding to the ones already set.
        viewHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Hidden only when both prices are empty; otherwise it shows the member price, falling
        // back to the market price.
        viewHolder.memberPriceView.setVisibility((TextUtils.isEmpty(item.getMemberPrice()) && TextUtils.isEmpty(item.getMarketPrice())) ? View.GONE : View.VISIBLE);
        viewHolder.memberPriceView.setText((TextUtils.isEmpty(item.getMemberPrice()) ? ("¥" + item.getMarketPrice()) : ("¥" + item.getMemberPrice())));
        // Status 1 gets the add icon and an enabled button; any other status gets the unselected
        // icon and a disabled button.
        viewHolder.addCartButton.setBackground(item.getStatus() == 1 ? context.getResources().getDrawable(R.mipmap.icon_goods_add) : context.getResources().getDrawable(R.mipmap.icon_shopping_unselected));
        viewHolder.addCartButton.setEnabled(item.getStatus() == 1);
        // A disabled layout does not call its click listener, so unavailable goods cannot open the
        // detail screen.
        viewHolder.itemLayout.setEnabled(item.getStatus() == 1);
        viewHolder.invalidLayout.setVisibility((item.getStatus() == 1) ?  View.GONE : View.VISIBLE);
        viewHolder.invalidText.setVisibility((item.getStatus() == 1) ? View.GONE : View.VISIBLE);
        // Alpha is set to 0.4 on every bind; the status decides only whether the layout is
        // visible.
        viewHolder.invalidLayout.setAlpha(0.4f);
        viewHolder.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-entry list: amount 1, this item's product code and product type 1.
                Skus skus = new Skus();
                skus.setAmount(1);
                skus.setProductCode(item.getProductCode());
                skus.setProductType(1);
                List<Skus> addModelList = new ArrayList<Skus>();
                addModelList.add(skus);
                CartUtils.addToCart(addModelList,"");
            }
        });
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the item captured when this row was bound.
                FADetailActivity.start(context ,item.getProductCode(),"");
            }
        });
        bindDeleteButton(viewHolder,position);
        // tell the host screen that the list is not empty
        if (goods.size()>0){
            // Posted once per bind, so the host gets it repeatedly, and again for rows rebound
            // after notifyDataSetChanged.
            handler.sendMessage(handler.obtainMessage(13,false));
        }
    }

    /**
     * The position is captured when the row is bound. The confirm button takes the item at it,
     * and its reply sets deletePosition to that item's current index for the shared callback.
     */
    private void bindDeleteButton(final ShopViewHolder viewHolder , final int position){
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.build()
                        .setCancelable(false)
                        .setMsg("确认取消收藏吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taken when confirm is pressed, at the position captured at bind;
                                // rebinding after a removal installs a listener holding the fresh
                                // position.
                                final CollectionGoodsList.CollectionGoods target = goods.get(position);
                                // Passes only the product code, with null where the personnel
                                // adapter passes the person's id.
                                ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(),2 ,target.getProductCode()+"", null, new RowReplyCallback(cancelCallback) {
                                    @Override
                                    int locate() {
                                        // indexOf compares with equals and returns the first
                                        // match, so the stored index reflects removals made after
                                        // this row was bound.
                                        return deletePosition = goods.indexOf(target);
                                    }
                                });
                            }
                        })
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });

    }

    Callback.CommonCallback<String> cancelCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result..." + result);
            if (AppUtils.isBlank(result)) {
                showError();
                return;
            }
            // Decision order: a blank body, a null bean or a code other than "0" shows the error
            // toast; code "0" with data true removes the item and toasts success; code "0" with
            // data false changes nothing.
            BooleanDataBean booleanDataBean = new Gson().fromJson(result, BooleanDataBean.class);
            if (booleanDataBean == null || !"0".equals(booleanDataBean.getCode())) {
                showError();
            }else if (booleanDataBean.getData()){
                removeItem();
                ToastUtils.showSuccessToast(context, (booleanDataBean.getData()) ? "操作成功" : "操作失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Failed requests show the same toast as a rejected one and keep the list intact.
            showError();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    private void removeItem(){
        // Removes by index, shifting each later item down by one.
        goods.remove(deletePosition);
        // Rebinds visible rows, which posts message 13 with false again and refreshes their
        // captured positions.
        notifyDataSetChanged();
        // tell the host screen that the list became empty
        if (deletePosition==0&&goods.size()==0){
            handler.sendMessage(handler.obtainMessage(13,true));
        }
    }


    private void showError(){
        // Unlike the other two adapters, this error text is "操作失败" alone, without the retry hint.
        ToastUtils.showSuccessToast(context, "操作失败");
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.shop_iv)
        private SimpleDraweeView image;
        @ViewInject(R.id.shop_tv_name)
        private TextView nameView;
        @ViewInject(R.id.shop_tv_num)
        private TextView specView;
        @ViewInject(R.id.shop_tv_price)
        private TextView memberPriceView;
        @ViewInject(R.id.shop_tv_orprice)
        private TextView marketPriceView;
        @ViewInject(R.id.iv_delete)
        private ImageView deleteButton;
        @ViewInject(R.id.tv_topline)
        private TextView topLine;
        @ViewInject(R.id.tv_addcart)
        private TextView addCartButton;
        @ViewInject(R.id.rl_goods_invalid)
        private RelativeLayout invalidLayout;
        @ViewInject(R.id.tv_goods_invalid)
        private TextView invalidText;
        @ViewInject(R.id.collection_item_type)
        private TextView typeView;
        @ViewInject(R.id.collection_item_time)
        private TextView timeView;
        @ViewInject(R.id.ll_collect_shop)
        private LinearLayout itemLayout;

        public ShopViewHolder(View convertView) {
            super(convertView);
            // inject must run before bindItem reads the fields, or every view reference is still
            // null.
            x.view().inject(this, convertView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return goods != null ? goods.size() : 0;
    }
}
