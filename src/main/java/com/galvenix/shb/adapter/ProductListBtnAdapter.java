/*
 * Renders product names as a row of selectable buttons and tracks one chosen product, which the
 * caller reads through getSelectedProduct. selectedPosition starts at -1, meaning nothing has been
 * tapped yet. While it stays -1, binding position 0 selects and highlights the first product. A
 * tap stores the position, rebinds every row with notifyDataSetChanged so only the tapped button
 * is orange, and records that product. When there is only one product, its button is hidden and
 * that product is the selection.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.QuickOrderBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 快速下单 商品按钮 适配器
 */

public class ProductListBtnAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QuickOrderBean.DataBean.ProductListBean> products; //数据集合

    /**
     * -1 means no tap yet. Any other value is the index last tapped, and it overrides the rule
     * that selects the first row by default.
     */
    private int selectedPosition = -1; //选择的位置
    /**
     * This is set during binding as well as on tap, so it stays null until row 0 (or the only row)
     * has been bound at least once.
     */
    private QuickOrderBean.DataBean.ProductListBean selectedProduct; //选择的商品

    public ProductListBtnAdapter(Context context, List<QuickOrderBean.DataBean.ProductListBean> products) {

        this.context = context;
        this.products = products;
    }

    /**
     * 获取选择的商品项
     */
    public QuickOrderBean.DataBean.ProductListBean getSelectedProduct() {

        return selectedProduct;
    }

    /**
     * 创建布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public ProductListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_product, null);

        //返回ViewHolder对象
        return new ProductListViewHolder(view);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((ProductListViewHolder) holder, position);
    }

    public void bindItem(final ProductListViewHolder holder, final int position) {

        //名称
        if (!AppUtils.isBlank(products.get(position).getName())) {

            holder.nameView.setText(products.get(position).getName());
        }

        // With a fresh adapter, selectedPosition is -1, so row 0 is orange and the others gray.
        // After the user taps row 2, selectedPosition is 2 and only row 2 is orange.
        if (position == 0 && selectedPosition == -1) { //未选择时默认为第一个

            selectedProduct = products.get(0);
            //文字颜色
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            //背景
            holder.nameView.setBackgroundResource(R.drawable.frame_orange);
        }else if (selectedPosition != -1 && selectedPosition == position) {

            //文字颜色
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            //背景
            holder.nameView.setBackgroundResource(R.drawable.frame_orange);

        } else {

            //文字颜色
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));

            //背景
            holder.nameView.setBackgroundResource(R.drawable.frame_grean);
        }

        // A one-item list needs no choice: the button is hidden and its product is selected no
        // matter what was tapped.
        if (products.size()==1){
            selectedProduct = products.get(0);
            holder.nameView.setVisibility(View.GONE);
            //文字颜色
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            //背景
            holder.nameView.setBackgroundResource(R.drawable.frame_orange);
        }

        //点击事件
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the value captured at bind time; the full rebind repaints both the
                // old and the new selection.
                selectedPosition = position;
                notifyDataSetChanged();

                //记录选择的商品
                selectedProduct = products.get(position);
            }
        });
    }

    /**
     * 获取数据集合个数
     */
    @Override
    public int getItemCount() {

        // Zero rows whenever the helper reports the list as empty.
        return AppUtils.isEmptyList(products) ? 0 : products.size();
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_btn_product_name)
        private TextView nameView; //名称

        public ProductListViewHolder(View view) {
            super(view);

            //绑定View
            x.view().inject(this, view);
        }
    }

}
