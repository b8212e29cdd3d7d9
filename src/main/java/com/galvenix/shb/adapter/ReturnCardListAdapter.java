/*
 * Shows exactly three rows of the card-return layout. bindCardHolder sets nothing and no data list
 * is held, so every row shows only the layout's own content.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.shb.R;

/**
 * 退卡进度的列表适配器
 */

public class ReturnCardListAdapter extends RecyclerView.Adapter {

    private Context context ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always builds a CardViewHolder.
        bindCardHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ReturnCardListAdapter(Context context) {
        this.context = context;
    }

    public CardViewHolder createHolder(ViewGroup parent,int viewType){
        // Passing parent with attachToRoot false lets the layout's own width and height parameters
        // apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_return_card, parent,false);
        return new CardViewHolder(view);
    }

    public void bindCardHolder(CardViewHolder holder,int position){

    }

    @Override
    public int getItemCount() {
        // The count is a constant, whatever is shown.
        return 3;
    }


    class CardViewHolder extends RecyclerView.ViewHolder{

        public CardViewHolder(View itemView) {
            super(itemView);
        }



    }
}
