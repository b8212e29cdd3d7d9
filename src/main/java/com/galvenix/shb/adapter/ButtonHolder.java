package com.galvenix.shb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galvenix.shb.R;

/**
 * The item layout must contain a Button with id bt_one, or the cast fails.
 */
class ButtonHolder extends RecyclerView.ViewHolder
{
    Button button;

    public ButtonHolder(View itemView)
    {
        super(itemView);
        button = (Button) itemView.findViewById(R.id.bt_one);
    }
}
