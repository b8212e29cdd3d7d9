/*
 * Shows toasts in the centre of the screen. The text helpers reuse one static Toast that initToast
 * must create first, and before that they do nothing. Each call replaces the text of that same
 * toast, so a new message shows over the current one instead of queuing after it. showSuccessToast
 * and showFailedToast instead inflate toast_center_view with a success or failure icon and the
 * message, building a new Toast each time.
 */
package com.galvenix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.common.R;

public class ToastUtils {
    public static Toast toast;

    public static void initToast(Context context) {
        // The shared toast keeps the context given here for as long as the class holds it, and a
        // later call replaces it.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        if (null != toast) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLong(String msg) {
        if (null != toast) {
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(msg);
            toast.show();
        }
    }

    public static void showShort(int resId) {
        if (null != toast) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(resId);
            toast.show();
        }
    }

    public static void showSuccessToast(Context mContext, String msg) {
        // The context must be an Activity, because it is cast to reach its layout inflater; any
        // other context throws ClassCastException.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_center_view,null);
        ImageView iv_toast_img = (ImageView) layout.findViewById(R.id.iv_toast_img);
        iv_toast_img.setImageResource(R.mipmap.icon_sucess);
        TextView tv_toast_msg = (TextView)layout.findViewById(R.id.tv_toast_msg);
        tv_toast_msg.setText(msg);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    public static void showFailedToast(Context mContext, String msg) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_center_view,null);
        ImageView iv_toast_img = (ImageView) layout.findViewById(R.id.iv_toast_img);
        // The only difference from showSuccessToast is this failure icon.
        iv_toast_img.setImageResource(R.mipmap.icon_dialog_failed);
        TextView tv_toast_msg = (TextView)layout.findViewById(R.id.tv_toast_msg);
        tv_toast_msg.setText(msg);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
