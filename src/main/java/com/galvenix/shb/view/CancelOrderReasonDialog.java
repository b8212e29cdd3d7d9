/*
 * Bottom-anchored dialog that lists cancel reasons in a RecyclerView. setupViews sizes the window
 * and binds the adapter to cancelTexts. setReasonType then fills that list with a fixed set chosen
 * by the type and refreshes the adapter. On confirm, the checked reason's text goes to the
 * SubmitListener; the close button only dismisses.
 */
package com.galvenix.shb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.adapter.CancelReasonAdapter;
import com.galvenix.shb.redesign.bean.CancelTextBean;
import com.galvenix.shb.tools.DensityUtils;
import com.galvenix.shb.tools.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 取消订单原因dialog
 */
public class CancelOrderReasonDialog extends Dialog implements View.OnClickListener {


    private List<CancelTextBean> cancelTexts;
    private ImageView closeButton;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private CancelReasonAdapter adapter;
    private SubmitListener submitListener;
    /**
     * 0 shows no reasons, 1 and 2 share the same six reasons, and 3 has five; any other value adds
     * nothing.
     */
    private int reasonType;

    public CancelOrderReasonDialog(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public CancelOrderReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }

    private void setupViews(Context context) {

        // The no-title feature has to be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_service_cancel_order);
        // The back key and outside taps do not close it; within this class, only the close button
        // dismisses it.
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        double height = DisplayUtils.getScreenHeight(context);
        // The dialog is 70 percent of the screen height; a 1920 px screen gives 1344 px.
        lp.height = (int) (height * 0.7);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置dialog宽度为屏幕的宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // An empty BitmapDrawable replaces the default window background, leaving only the
        // layout's own background visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        closeButton = (ImageView) findViewById(R.id.close_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        confirmButton = (TextView) findViewById(R.id.tv_confirm_cancel_reason);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        //初始化dialog中的recycleview
        setupRecyclerView(context);

    }

    private void setupRecyclerView(Context context) {
        cancelTexts = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The adapter is built on cancelTexts, the same list that loadCancelReasons later fills
        // before calling notifyDataSetChanged.
        adapter = new CancelReasonAdapter(R.layout.item_cancel_order, cancelTexts);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(context, 1), context.getResources().getColor(R.color.gjb_standard_bg), DensityUtils.dpToPx(context, 10)));
    }

    /**
     * Appends without clearing, so each further setReasonType call adds its reasons after those
     * already listed.
     */
    private void loadCancelReasons() {
        switch (reasonType) {
            case 0:
                break;
            case 1:
            case 2:
                CancelTextBean c1 = new CancelTextBean();
                CancelTextBean c2 = new CancelTextBean();
                CancelTextBean c3 = new CancelTextBean();
                CancelTextBean c4 = new CancelTextBean();
                CancelTextBean c5 = new CancelTextBean();
                CancelTextBean c6 = new CancelTextBean();
                c1.setCancelText("我不想买了");
                c2.setCancelText("信息填写错误，重新下单");
                c3.setCancelText("临时有事，改天再约");
                c4.setCancelText("无管家联系");
                c5.setCancelText("重复下单");
                c6.setCancelText("其他原因");
                cancelTexts.add(c1);
                cancelTexts.add(c2);
                cancelTexts.add(c3);
                cancelTexts.add(c4);
                cancelTexts.add(c5);
                cancelTexts.add(c6);
                break;
            case 3:
                CancelTextBean c7 = new CancelTextBean();
                CancelTextBean c8 = new CancelTextBean();
                CancelTextBean c9 = new CancelTextBean();
                CancelTextBean c10 = new CancelTextBean();
                CancelTextBean c11 = new CancelTextBean();
                c7.setCancelText("我不想买了");
                c8.setCancelText("信息填写错误，重新下单");
                c9.setCancelText("重复下单");
                c10.setCancelText("买错商品");
                c11.setCancelText("其他原因");
                cancelTexts.add(c7);
                cancelTexts.add(c8);
                cancelTexts.add(c9);
                cancelTexts.add(c10);
                cancelTexts.add(c11);
                break;
        }
        // Runs for every type, 0 included, so the list is redrawn with whatever it now holds.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_dialog) {
            dismiss();

        } else if (v.getId() == R.id.tv_confirm_cancel_reason) {
            String content = null;
            // The loop never stops early, so if several entries are checked the last one wins; if
            // none is checked, null is passed on. Nothing in this class sets the check flags.
            for (int i = 0; i < cancelTexts.size(); i++) {
                if (cancelTexts.get(i).isCheck()) {
                    content = cancelTexts.get(i).getCancelText();
                }
            }
            // The dialog stays open after submit; the listener must already be set and decides
            // whether to dismiss.
            submitListener.onReasonSubmitted(content);
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void onReasonSubmitted(String cancelReason);
    }

    public void setReasonType(int type) {
        this.reasonType = type;
        loadCancelReasons();
    }
}
