/*
 * Shows a title-less confirmation dialog from the dialog_appoint_confirm layout that the back key
 * and outside touches cannot close. Callers set the title and button text through the setters, and
 * a tap on the right button is passed to the ConfirmListener. That listener must be set before the
 * tap, and the dialog does not dismiss itself.
 */
package com.galvenix.shb.redesign.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AppointConirmDialog extends Dialog implements View.OnClickListener {

    private TextView confirmButton, titleView;
    private LinearLayout dialogLayout;
    private ConfirmListener listener;

    public AppointConirmDialog(@NonNull Context context) {
        super(context);

        initViews();

    }

    private void initViews() {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_appoint_confirm);

        setCancelable(false);

        confirmButton = (TextView) findViewById(R.id.dialog_bt_right);
        titleView = (TextView) findViewById(R.id.title);
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);

        // An empty drawable replaces the default window background, so only the layout's own
        // background is drawn.
        Drawable drawable = new BitmapDrawable();
        getWindow().setBackgroundDrawable(drawable);

        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bt_right:
                listener.onConfirm();
                break;
        }
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
