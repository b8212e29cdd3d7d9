/*
 * Shows a row holding one button text and takes a String as its data. The generic setData casts
 * whatever it receives to String and hands it to setButtonText.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;

public class EmptyButtonHolder extends SuperViewHolder {
    @Bind(R.id.tv_button)
    TextView mTvButton;

    public EmptyButtonHolder(){

    }
    public EmptyButtonHolder(ViewGroup parent) {
        super(parent, R.layout.item_empty_button_layout);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new EmptyButtonHolder(parent);
    }

    @Override
    public void setData(Object data) {
        // A non-String item fails here with ClassCastException, while null passes the cast.
        setButtonText((String) data);
    }

    public void setButtonText(String title){
        super.setData(title);
        // The text is set only when this.data is non-null after the base call, so a null title
        // leaves the button's text unchanged.
        if (this.data != null){
            mTvButton.setText(title);
        }
    }
}
