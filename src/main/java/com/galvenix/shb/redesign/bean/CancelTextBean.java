/*
 * Holds a cancel-option text and whether that option is checked, through plain getters and setters
 * with no validation.
 */
package com.galvenix.shb.redesign.bean;

public class CancelTextBean {
    private String cancelText;
    private boolean isCheck;

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
