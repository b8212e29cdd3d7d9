/*
 * Describes one list entry built from a drawable resource id and a string resource id, with an
 * optional function-right name, an arrow flag and a line height. Every setter returns this, so an
 * entry can be built and adjusted in one chained expression, for example new MineCommonModel(icon,
 * title).setLineHeight(10).setIsshowArrow(false).
 */
package com.galvenix.shb.redesign.base.model.mineModel;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.galvenix.common.common_model.BaseModel;

public class MineCommonModel extends BaseModel {


    private String functionRightName;//权限名称

    /**
     * Starts as true, so the arrow flag stays on unless setIsshowArrow(false) is called.
     */
    private boolean isshowArrow = true;
    /**
     * Stays zero until setLineHeight changes it.
     */
    private int lineHeight=0;


    /**
     * Integer type constants; nothing in this class reads them, so their meaning lies with the
     * code that compares against them.
     */
    public static final int TYPE_COLLECION = 60165;
    public static final int TYPE_BIG_CUSTOMER = 71424;
    public static final int TYPE_INVIty_FRIEND = 72823;
    public static final int TYPE_QUERY_SERVICE = 62407;
    public static final int TYPE_SECURITY_SETTING = 44273;
    public static final int TYPE_SETTING = 68396;
    public static final int TYPE_SOLUTION = 108951;
    public static final int TYPE_ADDRESS_MANAGER = 106007;
    public static final int TYPE_BUY_VIP = 335; //购买VIP
    /**
     * The resource-type annotations sit on the fields only, while setIcon and setTitle take plain
     * ints.
     */
    @DrawableRes
    private int icon;
    @StringRes
    private int title;

    public MineCommonModel(int icon, int title) {
        this.icon = icon;
        this.title = title;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public MineCommonModel setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public MineCommonModel setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getTitle() {
        return title;
    }

    public MineCommonModel setTitle(int title) {
        this.title = title;
        return this;
    }

    public boolean isIsshowArrow() {
        return isshowArrow;
    }

    public MineCommonModel setIsshowArrow(boolean isshowArrow) {
        this.isshowArrow = isshowArrow;
        return this;
    }

    public String getFunctionRightName() {
        return functionRightName;
    }

    public MineCommonModel setFunctionRightName(String functionRightName) {
        this.functionRightName = functionRightName;
        return this;
    }
}
