/*
 * A fixed order-confirmation screen: a title bar with back, a rich-text description, and a confirm
 * button. The button opens the payment screen when the user is logged in, or the login screen
 * otherwise. After the first layout pass, four row pairs are made the same height by copying each
 * right-hand row's measured height into its partner's layout params. The screen closes itself when
 * a FINISH_ACTIVITY event arrives on the event bus.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.base.activities.BuyVipPayActivity;
import com.galvenix.shb.session.UserSession;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConfirmOrderActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.bt_confirm_order)
    private TextView confirmButton;
    @ViewInject(R.id.item_three)
    private RelativeLayout itemThree;
    @ViewInject(R.id.item_four)
    private RelativeLayout itemFour;
    @ViewInject(R.id.item_five)
    private RelativeLayout itemFive;
    @ViewInject(R.id.item_six)
    private RelativeLayout itemSix;
    @ViewInject(R.id.item_seven)
    private RelativeLayout itemSeven;
    @ViewInject(R.id.item_eight)
    private RelativeLayout itemEight;
    @ViewInject(R.id.item_nine)
    private RelativeLayout itemNine;
    @ViewInject(R.id.item_ten)
    private RelativeLayout itemTen;
    @ViewInject(R.id.item_one_text)
    private TextView itemOneText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        x.view().inject(this);
        // initTitle, initEvents and initListenter only configure views and register listeners, so
        // their order here does not matter; the height copies in initEvents run later, after
        // layout.
        initTitle();
        initEvents();
        initListenter();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("确认订单");

        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Html.fromHtml renders the font tag, so only the bracketed note appears in the orange
        // colour.
        itemOneText.setText(Html.fromHtml("赠送6张60元保洁券+5张70元商品类券+180元油烟机清洗服务" +
                "<font color='#ff8a00'>（日常保洁和油烟机清洗服务请于2月22日后预订服务）</font>"));
    }

    private void initListenter() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time rather than at creation, so a user who logs in
                // from here can confirm on return without reopening the screen.
                if (UserSession.isLogin()) {
                    BuyVipPayActivity.start(ConfirmOrderActivity.this,"","");
                } else {
                    ToastUtils.showShort("请登录后再操作");
                    LoginActivity.start(ConfirmOrderActivity.this);
                }
            }
        });
    }

    private void initEvents() {
        // Heights are known only after layout, so the copy waits for the first global layout. For
        // example, if itemEight measures 180 px, itemSeven is set to 180 px.
        itemEight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the copy run once; setLayoutParams causes
                // another layout pass, which would otherwise fire this listener again.
                itemEight.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The cast assumes itemSeven sits directly in a LinearLayout; any other parent
                // would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemSeven.getLayoutParams();
                layoutParams.height = itemEight.getHeight();
                itemSeven.setLayoutParams(layoutParams);
            }
        });

        // Same one-shot height copy as above, making itemFive match itemSix.
        itemSix.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemSix.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemFive.getLayoutParams();
                layoutParams.height = itemSix.getHeight();
                itemFive.setLayoutParams(layoutParams);
            }
        });

        // Same one-shot height copy, making itemThree match itemFour.
        itemFour.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemFour.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemThree.getLayoutParams();
                layoutParams.height = itemFour.getHeight();
                itemThree.setLayoutParams(layoutParams);
            }
        });

        // Same one-shot height copy, making itemNine match itemTen.
        itemTen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemTen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemNine.getLayoutParams();
                layoutParams.height = itemTen.getHeight();
                itemNine.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        // The base class handles the event first; this screen then reacts only to FINISH_ACTIVITY
        // and ignores every other type.
        super.onEventBusData(entity);
        MEventBusEntity.EventBusType type = entity.getEventBusType();
        switch (type) {
            case FINISH_ACTIVITY:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Needs no extras; the screen's content is fixed and does not depend on the intent.
     */
    public static void startConfirmOrder(Context context) {
        context.startActivity(new Intent(context, ConfirmOrderActivity.class));
    }
}
