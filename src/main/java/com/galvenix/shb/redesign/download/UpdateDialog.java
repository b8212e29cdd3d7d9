/*
 * Update prompt with a description, an update button, and a close icon that is visible only when
 * mode is 1. The views are looked up in onCreate, which runs on the first show, so setUpdataClick,
 * setCloseClick and setDescription must be called after showDialog, or they dereference null
 * fields.
 */
package com.galvenix.shb.redesign.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.shb.R;

public class UpdateDialog extends Dialog {

    private TextView descriptionView;
    private ImageView closeView;
    private TextView updateButton;
    private int mode = 0;

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * The single-argument constructor leaves mode at 0, which hides the close icon.
     */
    public UpdateDialog(Context context, int themeResId,int mode) {
        super(context, themeResId);
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initViews();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_dialog_update_close);
        descriptionView = (TextView) findViewById(R.id.tv_dialog_update_dos);
        updateButton = (TextView) findViewById(R.id.btn_dialog_update);
        if (mode == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    public void setUpdataClick(View.OnClickListener listener){
        updateButton.setOnClickListener(listener);
    }

    public void setCloseClick(View.OnClickListener listener){
        closeView.setOnClickListener(listener);
    }

    public void setDescription(String description){
        // A null or empty description keeps the layout's default text.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
    }

    /**
     * The no-title feature is requested before show(), because the content view is set in onCreate
     * during show(); the dialog also cannot be cancelled by back press or outside touch.
     */
    public void showDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
