/*
 * First step of cancelling an order: it collects a free-text reason and, when the reason is
 * non-empty, opens OrderCancleConfirmActivity with the order id and the reason. The order id comes
 * from the "order_id" extra that start sets, and this screen sends no request of its own.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 取消订单
 */

public class OrderCancleActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.et_cancle_reason)
    private EditText reasonInput;
    /**
     * Is null when the extra is absent and is then forwarded unchanged to the confirm screen.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancle);
        x.view().inject(this);
        readIntent();
        initTitle();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("取消订单");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Event(R.id.btn_order_cancle_next)
    private void nextStepClick(View view) {
        String reason = reasonInput.getText().toString();
        // TextUtils.isEmpty checks only the length, so a reason made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort("请输入取消原因");
            return;
        }
        // This activity is not finished, so going back from the confirm screen returns here with
        // the typed reason still in place.
        OrderCancleConfirmActivity.start(activity, orderId,reason);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderCancleActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
}
