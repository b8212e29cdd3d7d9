/*
 * PopupWindow that reports its size from the measured popup view held by popupController, and
 * restores the background alpha to 1 when dismissed.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.widget.PopupWindow;

public class CommonPopupWindow extends PopupWindow {
    /**
     * Must be set before getWidth, getHeight or dismiss is called, since each of them reads it.
     */
    PopupController popupController;

    @Override
    public int getWidth() {
        return popupController.popupView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {

        return popupController.popupView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        popupController.setBackgroundAlpha(1.0f);
    }

    public static class Builder {

        private final PopupController.PopupParams params;


        public Builder(Context context) {
            params = new PopupController.PopupParams(context);

        }


    }
}
