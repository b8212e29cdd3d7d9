/*
 * Holds one selectable date entry as three strings, a weekday string and two flags, with plain
 * accessors. The three strings are a server-format date, a timestamp and a test text.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MOrderDateData extends BaseModel {
    private String server_style_date_format;
    private String week_num;
    /**
     * Starts true, so a new entry counts as clickable until setCanClick(false) is called.
     * isSelected starts false.
     */
    private boolean isCanClick = true;
    private boolean isSelected;
    /**
     * Stored as text, not a long, so it must be parsed before entries are compared by time.
     */
    private String all_time_stamp;
    private String testText;

    public String getServer_style_date_format() {
        return server_style_date_format;
    }

    public void setServer_style_date_format(String server_style_date_format) {
        this.server_style_date_format = server_style_date_format;
    }
    public String getAll_time_stamp() {
        return all_time_stamp;
    }
    public void setAll_time_stamp(String all_time_stamp) {
        this.all_time_stamp = all_time_stamp;
    }
    /**
     * These bean accessors drop the "is" prefix, so the properties they expose are canClick and
     * selected, not the field names.
     */
    public boolean isCanClick() {
        return isCanClick;
    }
    public void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }
    public String getWeek_num() {
        return week_num;
    }
    public void setWeek_num(String week_num) {
        this.week_num = week_num;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    public String getTestText() {
        return testText;
    }
    public void setTestText(String testText) {
        this.testText = testText;
    }

}
