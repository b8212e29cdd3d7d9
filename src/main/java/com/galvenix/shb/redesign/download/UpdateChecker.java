/*
 * Asks the server whether a newer app version exists and, if so, shows an update dialog. check()
 * builds a fresh checker, stores it in the static instance field so it stays referenced while the
 * request is in flight, and starts requestUpdate(). The subscriber clears that field when the
 * stream completes or fails. In non-quiet mode a progress dialog is shown first and dismissed once
 * a response or error arrives, and a toast reports when there is no update.
 */
package com.galvenix.shb.redesign.download;

import android.content.Context;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;

import rx.Subscriber;

/**
 * 检查版本更新.
 */
public class UpdateChecker {

    private Context context;
    private boolean quiet = true;
    private static UpdateChecker instance = null;

    public UpdateChecker(Context context, boolean quiet) {
        this.context = context;
        this.quiet = quiet;
    }

    /**
     * quiet true is the quiet check and never toasts. quiet false displays a progress dialog and
     * toasts when no update is found.
     */
    public static void check(Context context, boolean quiet) {

        // Each call replaces any pending instance; the older checker's releaseInstance later does
        // nothing, because instance no longer points to it.
        if (quiet == true) {
            instance = new UpdateChecker(context, quiet);
            instance.requestUpdate();
        }

        if (quiet == false) {
            ProgressDlg.show(context, "检查新版本...");
            instance = new UpdateChecker(context, quiet);
            instance.requestUpdate();
        }
    }

    /**
     * 请求升级
     */
    private void requestUpdate() {
        String appVersion = DeviceInfo.getVersionName(context);
        String channel = DeviceInfo.getChannel(context, "UMENG_CHANNEL");

        ApiClient.createService(UpdateApi.class).checkUpdate(appVersion,channel)
                .compose(RxUtils.<ResponseApiUpdate>ioToMainTransformer())
                .subscribe(new Subscriber<ResponseApiUpdate>() {
                    @Override
                    public void onCompleted() {
                        releaseInstance();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is handled like "no update": the progress dialog is dismissed,
                        // and the toast appears only when not quiet.
                        releaseInstance();
                        if (context != null) {
                            ProgressDlg.dismissCurrent(context);
                        }
                        showNoUpdate();
                    }

                    @Override
                    public void onNext(ResponseApiUpdate r) {
                        handleResponse(r);
                    }

                    public void handleResponse(ResponseApiUpdate response) {
                        if (context != null) {
                            ProgressDlg.dismissCurrent(context);
                        }
                        // An update is offered only when the code is "0", data is present and
                        // isUpdate equals 2; any other response counts as no update.
                        if (response == null || !"0".equals(response.getCode()) || response.getData() == null) {
                            showNoUpdate();
                        } else {
                            if (response.getData().getIsUpdate() == 2) {
                                showUpdate(response.getData());
                            } else {
                                showNoUpdate();
                            }
                        }
                    }
                });


    }

    /**
     * This compare-and-clear keeps an older checker finishing late from nulling out a newer one.
     */
    private void releaseInstance() {
        if (instance == this) {
            instance = null;
        }
    }

    private void showNoUpdate() {
        if (quiet == false) {
            ToastUtils.showShort("暂无更新 ");
        }
    }

    private void showUpdate(MUpdateData data) {
        // Data with type 1 shows nothing at all, not even the no-update toast in non-quiet mode.
        if (data.getType() != 1) {
            UpdateDialogHelper.show(context, quiet, data);
        }

    }
}
