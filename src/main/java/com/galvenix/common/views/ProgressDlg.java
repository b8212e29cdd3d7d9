/*
 * Static helpers that create and show a loading dialog and keep the most recently shown one in the
 * static field current, so that dismissCurrent can close it from anywhere. Every show overload
 * ends in showWithListener, which returns null for a null context or for an Activity that has no
 * window. dismiss clears current only when it still points at the dialog being dismissed, so
 * dismissing an older dialog does not clear a newer one.
 */
package com.galvenix.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.galvenix.common.utils.LoadingProgressDialog;

public class ProgressDlg extends LoadingProgressDialog {
    private static ProgressDlg current;

    public ProgressDlg(final Context context) {
        super(context);
    }

    public static void show(Context context, String message) {
        // This resolves to the (Context, CharSequence, CharSequence) overload with a null third
        // argument, so the string given here becomes the title and the dialog is indeterminate.
        show(context, message, null);
    }

    public static void show(Context context, String message, boolean cancelable) {
        // Here too the string is passed as the title with a null message, and indeterminate is
        // false.
        show(context, message, null, false, cancelable);
    }

    public static void dismissCurrent(Context context) {
        // The context is only checked for null, and whichever dialog is current gets dismissed.
        if (context != null) {
            if (current != null && current.getWindow() != null) {
                current.dismiss();
            }
        }
    }

    @Override
    public void setTitle(final CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so that dismissCurrent does not dismiss the same dialog twice.
        if (current == this) {
            current = null;
        }
    }

    public static ProgressDlg show(final Context context, final CharSequence title, final CharSequence message) {
        return show(context, title, message, true);
    }

    public static ProgressDlg show(final Context context, final CharSequence title, final CharSequence message, final boolean indeterminate) {
        return showWithListener(context, title, message, indeterminate, false, null);
    }

    public static ProgressDlg show(final Context context, final CharSequence title, final CharSequence message,
                                   final boolean indeterminate, final boolean cancelable) {
        return showWithListener(context, title, message, indeterminate, cancelable, null);
    }

    public static ProgressDlg showWithListener(final Context context, final CharSequence title, final CharSequence message,
                                               final boolean indeterminate, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).getWindow() == null) {
            return null;
        }
        // A new dialog replaces current without dismissing the one shown before it.
        current = new ProgressDlg(context);
        current.setMessage(message);
        current.setIndeterminate(indeterminate);
        current.setCancelable(cancelable);
        current.setOnCancelListener(cancelListener);
        current.show();
        current.setTitle(title);
        return current;
    }

}
