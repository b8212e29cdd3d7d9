/*
 * Shows the confirm-order screen. onCreate sets the layout, lets ButterKnife fill the three view
 * fields and only then styles the toolbar, since initToolbar reads those fields. The toolbar and
 * title strip get the same color, and the title shows white text with a white back icon.
 */
package com.galvenix.shb.redesign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;

/**
 * <p/> 确认订单页面
 */
public class ServiceConfirmOrderActivity extends BaseActivity{

    @Bind(R.id.title)
    TitleViewSimple title;

    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @Bind(R.id.title_view)
    View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_confirm_order);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        rlToolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        title.setType(0);
        title.setTitleAndBackground("确认订单",R.color.white,R.mipmap.back_white);
        // A left click finishes the activity; the right action does nothing.
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {

            }
        });
    }
}
