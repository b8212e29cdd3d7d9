/*
 * Lists bank types, each with an icon loaded from its icon address and the bank name. Row taps are
 * reported to a ViewIndexListener with the row's position. The click handler is attached once per
 * view at creation and reads the position from the view tag, which every bind rewrites. A recycled
 * view therefore reports its current position, and the listener may be set at any time because
 * each tap checks the field.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.BankTypeList;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择银行界面的适配器
 */

public class SelectBankAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Stays null until setOnItemClickListener is called; until then taps are ignored.
     */
    private ViewIndexListener clickListener = null;

    private List<BankTypeList.BankType>  banks;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBankHolder((BankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelectBankAdapter(Context context, List<BankTypeList.BankType> banks) {
        this.context = context;
        this.banks = banks;
    }

    public BankViewHolder createHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_bank, parent,false);
        BankViewHolder holder = new BankViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    // The tag is the position written by bindBankHolder, so a tap always maps to
                    // the row the view currently shows.
                    clickListener.onItemClick(v,(Integer)v.getTag());
                }
            }
        });
        return holder ;
    }

    public void bindBankHolder(BankViewHolder holder,int position){

        // Views are reused across positions, so the tag must be rewritten on every bind.
        holder.itemView.setTag(position);
        // An empty icon clears the image view.
        if(TextUtils.isEmpty(banks.get(position).getIcon())){
            // The cast selects the Uri overload, since a bare null would match more than one
            // setImageURI signature.
            holder.iconView.setImageURI((Uri) null);
        }else {
            holder.iconView.setImageURI(Uri.parse(banks.get(position).getIcon()));
        }
        // The name is set on every bind, so a recycled row shows the current bank.
        holder.nameView.setText(banks.get(position).getBankName());

    }

    public void setOnItemClickListener(ViewIndexListener listener){
        SelectBankAdapter.this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the bind methods are never reached with no
        // data.
        if(AppUtils.isEmptyList(banks)){
            return 0 ;
        }else {
            return banks.size();
        }
    }

    class BankViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.sdv_item_banktype)
        private SimpleDraweeView iconView ;

        @ViewInject(R.id.tv_item_bankname)
        private TextView nameView ;

        public BankViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView before any bind reads them.
            x.view().inject(this,itemView) ;
        }
    }
}
