/*
 * Shows download progress as a bar plus a "n/100" label. The views are looked up in onCreate,
 * which runs when the dialog is first shown, so progress updates only reach real views after
 * showDialog.
 */
package com.galvenix.shb.redesign.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.shb.R;

public class DownLoadingDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentText;

    public DownLoadingDialog(Context context) {
        super(context);
    }

    public DownLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_update);
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_download_loading);
        percentText = (TextView) findViewById(R.id.tv_download_percent);
    }

    /**
     * This acts on the dialog passed in, not on this instance. requestWindowFeature must come
     * before the content is set, and that happens in onCreate during show(), so the order of these
     * calls matters.
     */
    public void showDialog(DownLoadingDialog dialog) {
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The update is posted for later, so with progress 45 the label reads "45/100" on the
     * next loop pass.
     */
    public void setProgress(final int progress){
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                percentText.setText(progress+"/100");
            }
        });
    }

}
