/*
 * Shows the update prompt built from MUpdateData. Type 2 maps to dialog mode 1 and every other
 * type maps to 0. Close only dismisses the prompt. Update dismisses it, opens a DownLoadingDialog
 * and passes that dialog to DownloadManager.download, which dismisses it when the download ends.
 */
package com.galvenix.shb.redesign.download;

import android.content.Context;
import android.view.View;

import com.galvenix.shb.R;

/**
 * 升级对话框: shows UpdateDialog; the update button downloads the package under DownLoadingDialog.
 */
public class UpdateDialogHelper {

    public static void show(final Context context, boolean quiet, final MUpdateData data) {
        final UpdateDialog dialog = new UpdateDialog(context, R.style.uicomp_message_dialog, data.getType() == 2 ? 1 : 0);
        dialog.showDialog(dialog);
        dialog.setDescription(data.getDescription());
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setUpdataClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DownLoadingDialog loading = new DownLoadingDialog(context, R.style.uicomp_message_dialog);
                loading.showDialog(loading);
                DownloadManager.download(context, data.getUrl(), loading);
            }
        });
    }
}
