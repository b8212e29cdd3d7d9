/*
 * Tab item built only in code, through its single Context constructor. It inflates a title and an
 * icon into a padded horizontal row, hides the icon, and recolors the title whenever its selected
 * state changes.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;

/**
 * 横向排列的TAB
 */

public class CustomizationTabView extends LinearLayout {

    private TextView titleText;
    private ImageView iconView;

    public CustomizationTabView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.item_customization_tab_view,this);
        // Padding is 15 dp on the sides and 5 dp at top and bottom, converted once when the tab is
        // built.
        setPadding(UiUtils.dpToPx(15),UiUtils.dpToPx(5),UiUtils.dpToPx(15),UiUtils.dpToPx(5));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_customization_tab);
        titleText = (TextView) findViewById(R.id.tv_tab_title);
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        iconView.setVisibility(GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so the view's own selected state is updated as well as the title
        // color; selected titles use gjb_appoint_color and the others white.
        super.setSelected(selected);
        titleText.setTextColor(selected ? getResources().getColor(R.color.gjb_appoint_color)
        : getResources().getColor(R.color.white));
    }

    public void setTitle(String title){
        titleText.setText(title);
    }
    public void setTitle(@StringRes int titleId){
        titleText.setText(titleId);
    }
    public void setStyle(@StyleRes int styleRes){
        // Applies a text appearance to the title only; a later setSelected call sets the title
        // color again.
        titleText.setTextAppearance(getContext(),styleRes);
    }
}
