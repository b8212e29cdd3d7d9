package com.galvenix.shb.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
    private final ColorStateList layoutTextColors;
    private final Drawable layoutBackground;

    public ButtonHolder(View itemView)
    {
        super(itemView);
        button = (Button) itemView.findViewById(R.id.bt_one);
        layoutTextColors = button.getTextColors();
        layoutBackground = button.getBackground();
    }

    /**
     * Gives the button back the layout's text colours and background, which a bind for another
     * key may have replaced.
     */
    void restoreLayoutStyle()
    {
        button.setTextColor(layoutTextColors);
        button.setBackground(layoutBackground);
    }
}
