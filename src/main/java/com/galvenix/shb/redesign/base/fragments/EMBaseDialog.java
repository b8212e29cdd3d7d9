/*
 * Centered dialog with an optional title, an optional content line, a positive button that runs a
 * caller's listener, and a later button that dismisses the dialog. Title and listener may be set
 * before the views are bound: each setter stores its value and applies it only when the view
 * exists. initView applies the stored values once binding has happened. A null or empty title
 * hides the title view rather than showing blank text.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.EMBaseAnimationDialogFragment;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;

public class EMBaseDialog extends EMBaseAnimationDialogFragment {

    private String content, title;
    @Bind(R.id.dialog_content)
    TextView mDialogContent;
    @Bind(R.id.dialog_later)
    TextView mDialogLater;
    @Bind(R.id.dialog_invite)
    TextView mDialogInvite;
    @Bind(R.id.dialog_title)
    TextView mDialogTitle;

    private View.OnClickListener positiveClickListener;

    /**
     * Sets the listener and title before any view exists, so both are only stored until initView
     * applies them.
     */
    public static EMBaseDialog newInstance(String title, View.OnClickListener clickListener) {
        EMBaseDialog dialog = new EMBaseDialog();
        dialog.setPositiveClickListener(clickListener);
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_location_city;
    }

    /**
     * 窗口居中显示
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * API 26 and up use the AnimScaleAlphy style; earlier versions use AnimScale.
     */
    @Override
    public int getAnimationStyle() {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion >= Build.VERSION_CODES.O) {
            return R.style.AnimScaleAlphy;
        }
        return R.style.AnimScale;
    }

    @Override
    public void initView() {
        if (mDialogTitle != null) {
            if (TextUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(title);
            }
        }
        if (mDialogContent != null) {
            if (TextUtils.isEmpty(content)) {
                mDialogContent.setVisibility(View.GONE);
            } else {
                mDialogContent.setVisibility(View.VISIBLE);
                mDialogContent.setText(content);
            }
        }
        if (mDialogInvite != null) {
            // A null listener leaves the positive button with no click handling.
            mDialogInvite.setOnClickListener(positiveClickListener);
        }

        mDialogLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                EMBaseDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Takes effect at once when the button is bound; otherwise initView applies the stored
     * listener later.
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        this.positiveClickListener = listener;
        if (mDialogInvite != null) {
            mDialogInvite.setOnClickListener(this.positiveClickListener);
        }
    }

    /**
     * Repeats initView's title logic, so a title set after binding shows or hides at once.
     */
    public void setTitle(String s) {
        title = s;
        if (mDialogTitle != null) {
            if (TextUtils.isEmpty(title)) {
                mDialogTitle.setVisibility(View.GONE);
            } else {
                mDialogTitle.setVisibility(View.VISIBLE);
                mDialogTitle.setText(s);
            }
        }
    }
}
