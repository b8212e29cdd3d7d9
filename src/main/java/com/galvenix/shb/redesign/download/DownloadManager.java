/*
 * Downloads a file over HTTP on a new thread into the cache as update.apk and reports
 * whole-percent progress to the dialog. When the thread finishes, it dismisses the dialog and, on
 * success, starts installation. The dialog is only touched through the main-looper Handler, so
 * network work stays off the UI thread while UI updates stay on it. On API 26 and up it posts an
 * event carrying the file path; below that it calls ApkInstaller.install directly.
 */
package com.galvenix.shb.redesign.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galvenix.common.galvenix_base.MEventBusEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包: fetches the apk on a worker thread into the app's cache, shows the progress in the
 * dialog, then installs it (API 26+ first asks MainActivity for the unknown-sources permission).
 */
public class DownloadManager {

    public static void download(final Context context, final String url, final DownLoadingDialog dialog) {
        // The Handler is bound to the main looper, so every post below runs on the UI thread
        // whichever thread called download.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is fixed, so each download overwrites the previous file.
                File apk = new File(context.getCacheDir(), "update.apk");
                boolean done = false;
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength is -1 when the length is unknown, which keeps the reported
                    // progress at 0 below.
                    long total = conn.getContentLength(), read = 0;
                    in = conn.getInputStream();
                    out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n, last = -1;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        read += n;
                        // The math is done in long to avoid int overflow. For example, total
                        // 2,000,000 and read 1,000,000 give 50.
                        int p = total > 0 ? (int) (read * 100 / total) : 0;
                        // Only changes in the whole percent are posted, so at most about 101
                        // progress posts reach the main thread, however many chunks arrive.
                        if (p != last) {
                            last = p;
                            final int progress = p;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(progress);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    // Success needs a read loop that finished without an exception and a status of
                    // 200. Any other status leaves done false, and nothing gets installed.
                    done = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The streams are closed again here to cover the exception path. Errors from
                    // closing are ignored.
                    try { if (out != null) out.close(); } catch (Exception ignored) { }
                    try { if (in != null) in.close(); } catch (Exception ignored) { }
                    if (conn != null) conn.disconnect();
                }
                final boolean ok = done;
                final String path = apk.getAbsolutePath();
                // This post runs after both success and failure, so the dialog is always
                // dismissed.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (!ok) return;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            MEventBusEntity entity = new MEventBusEntity(MEventBusEntity.EventBusType.ANDROID_AUTO_INSTALL_FOR_OREO);
                            entity.put(10010, path);
                            MEventBusEntity.post(entity);
                        } else {
                            ApkInstaller.install(context, path);
                        }
                    }
                });
            }
        }).start();
    }
}
