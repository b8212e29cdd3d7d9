/*
 * Shows a centred dialog that asks the user to accept a protocol. Its link line opens two
 * documents in a web view, and its buttons report the answer to the host activity through
 * ProgressListener and then close. The listener is picked up in onAttach, so the buttons do
 * nothing unless the dialog is attached to an activity that implements it. Touches outside the
 * dialog do not cancel it, and back is intercepted.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.WebViewActivity;
import com.galvenix.shb.redesign.base.ProgressListener;

public class EMProtocolDialog extends EMBaseAnimationDialogFragment {
    @Bind(R.id.dialog_title)
    TextView mDialogTitle;
    @Bind(R.id.tv_protocol_content)
    TextView mTvProtocolContent;
    @Bind(R.id.tv_protocol_jump)
    TextView mTvProtocolJump;
    @Bind(R.id.tv_negative)
    TextView mTvNegative;
    @Bind(R.id.tv_positive)
    TextView mTvPositive;
    private ProgressListener listener;
    public static EMProtocolDialog createDialog(){
        return new EMProtocolDialog();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ProgressListener leaves listener null, and then neither button
        // reacts.
        if(context!=null&&context instanceof ProgressListener){
            listener = (ProgressListener) context;
        }
    }

    @Override
    public void initView() {
        ForegroundColorSpan spanJump = new ForegroundColorSpan(Color.parseColor("#0066FF"));
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getString(R.string.jump_protocol));
        // Offsets 11 to 17 and 18 to 24 are character positions in the jump_protocol string, which
        // must be at least 24 characters long or setSpan throws.
        style.setSpan(spanJump, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One span instance can only cover a single range, so wrap gives a distinct copy of the
        // same colour for the second link.
        style.setSpan(CharacterStyle.wrap(spanJump), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getActivity(),6);
            }
        }, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(getActivity(),10);
            }
        }, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mTvProtocolJump.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocolJump.setText(style);
        mTvNegative.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener!=null){
                    // Declining passes false and accepting passes true. Each button then dismisses
                    // the dialog, which does not fail if state has already been saved.
                    listener.onProgressVisibleChanged(false);
                    dismissAllowingStateLoss();
                }
            }
        });
        mTvPositive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener!=null){
                    listener.onProgressVisibleChanged(true);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public int getAnimationStyle() {
        // Chooses AnimScaleAlphy on Android 8.0 (API 26) and later, and AnimScale before that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O? R.style.AnimScaleAlphy:R.style.AnimScale;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol_layout;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean shouldInterceptBack() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
