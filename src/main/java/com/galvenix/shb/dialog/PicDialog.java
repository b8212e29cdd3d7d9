/*
 * Shows a single image with a close button that dismisses it. The views are bound in onCreate,
 * which Dialog runs when the dialog is first created or shown.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galvenix.shb.R;

public class PicDialog extends Dialog {
    private ImageView closeView; //关闭
    private ImageView picView;

    public PicDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pic);

        initViews();
    }

    /**
     * @Description: 控件绑定
     */
    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_dialog_close);
        picView = (ImageView) findViewById(R.id.iv_dialog_pic);


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * @Description: 设置图片的显示
     */
    public void setPicResource(int drawable) {
        // picView is null until onCreate has run, so the image can be set only after the dialog
        // has been created or shown.
        picView.setImageResource(drawable);
    }

    /**
     * @Description: 显示Dialog
     */
    public void showDialog(PicDialog dialog) {
        // This acts on the dialog passed in, not on this instance, and lets a touch outside the
        // dialog close it.
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }

}
