/*
 * Reuses the reason list of CancelOrderReasonDialog and turns its submit callback into a
 * ReasonSelectListener callback. setOrderType picks the list through setReasonType. When a
 * listener is set, a click on the close control goes to onCancel instead of to the parent's
 * handler.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.galvenix.shb.R;

/**
 * 售后（退货）原因选择框：CancelOrderReasonDialog 的原因列表，按订单类型选列表；
 * 确定时把选中的原因交给 ReasonSelectListener，关闭时回调 onCancel
 */
public class ReturnReasonDialog extends CancelOrderReasonDialog {

    private ReasonSelectListener listener;

    public ReturnReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setSubmitListener(new SubmitListener() {
            @Override
            public void onReasonSubmitted(String cancelReason) {
                // A null reason is not passed on, so onReasonSelected always gets a non-null
                // string.
                if (listener != null && cancelReason != null) listener.onReasonSelected(cancelReason);
            }
        });
    }

    public void setOrderType(int orderType) {
        setReasonType(orderType);
    }

    public void setOnItemClickListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a close click goes on to the parent's onClick like any other click.
        if (v.getId() == R.id.close_dialog && listener != null) {
            listener.onCancel();
        } else {
            super.onClick(v);
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(String reason);

        void onCancel();
    }
}
