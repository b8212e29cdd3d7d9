/*
 * Shows a confirmation screen after a quick order. start() passes the order id, service name and
 * time as string extras, and onCreate reads them and fills two text views. Every exit path (the
 * title's left button, the bt_order_studio button and back) asks the MainActivity instance, when
 * one exists, to select tab 2 and then finishes.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.base.BaseActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickOrderSuccessActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.tv_order_name)
    private TextView orderNameText;

    @ViewInject(R.id.tv_order_time)
   private TextView orderTimeText;

    private String orderId;
    private String serviceName;
    private String orderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order_success);
        x.view().inject(this);
        readIntentExtras();
        populateViews();
    }

    private void populateViews() {
        initTitleBar();
        // String concatenation turns a missing name into the text null after the prefix.
        orderNameText.setText("预约服务项目：" + serviceName);
        // Concatenating with an empty string likewise renders a null orderTime as the text null.
        orderTimeText.setText("" + orderTime);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            orderId = intent.getStringExtra("order_id");
            serviceName = intent.getStringExtra("name");
            orderTime = intent.getStringExtra("time");
        }
    }

    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle("成功");
        titleView.setRightEnable(false);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onLeftClick() {
                // getInstance can return null when no MainActivity is registered, so the tab
                // switch is skipped and the screen still finishes.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                QuickOrderSuccessActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    public static void start(Context activity, long productid, String productName,
                             String time) {
        Intent intent = new Intent(activity, QuickOrderSuccessActivity.class);
        // The long id is stored as a String (for example 42 becomes "42") because readIntentExtras
        // reads it with getStringExtra.
        intent.putExtra("order_id", "" + productid);
        intent.putExtra("name", productName);
        intent.putExtra("time", time);
        activity.startActivity(intent);
    }

	@Event(value = R.id.bt_order_studio)
    private void myOrderClick(View view) {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The tab switch runs after the default back handling, so tab 2 is selected on the way out
        // as on the other exit paths.
        super.onBackPressed();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

}
