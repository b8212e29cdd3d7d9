/*
 * Holds the state for rating one service person after an order: the person's id, name and picture,
 * the order id, the interview type, and the reviewer's inputs such as text, level, picked pictures
 * and whether to hide the name. Two boolean flags start as true, so a fresh instance hides the
 * name and is closed until set otherwise. The picture list holds LocalMedia entries from the
 * picture-selector library and is null until set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @ClassName MCommentData
 * @Description 服务人员
 */

public class MCommentData extends BaseModel {


    /**
     * Text and level are free strings; nothing here limits their length or range.
     */
    private String commentContent;
    private String level;
    private String index;
    private List<LocalMedia> mCurrentPicList;
    /**
     * Defaults to true, so a new instance stays anonymous unless setHideName(false) is called.
     */
    private boolean isHideName = true;
    /**
     * Also defaults to true, unlike the other fields here, which start as null or 0.
     */
    private boolean isClose = true;
    private String personnelName;  /*服务人员姓名*/
    private String personnelId;    /*服务人员ID*/
    private String personnelImg;     /*服务人员头像*/
    private String orderId;       /*订单ID*/
    private String interviewTypeName;  /*面试类型名称*/
    private int interviewType;     /*面试类型 0：系统面试，1：您主动面试，2：无面试*/

    /**
     * An int flag, not a boolean; a new instance reads 0.
     */
    private int isShowImg;

    public int getIsShowImg() {
        return isShowImg;
    }

    public void setIsShowImg(int isShowImg) {
        this.isShowImg = isShowImg;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * The accessor names drop the field's m prefix, so the bean property is named currentPicList.
     */
    public List<LocalMedia> getCurrentPicList() {
        return mCurrentPicList;
    }

    public void setCurrentPicList(List<LocalMedia> currentPicList) {
        mCurrentPicList = currentPicList;
    }

    /**
     * The boolean accessors use is/set naming, so isHideName() reads the field of the same name
     * and setHideName writes it.
     */
    public boolean isHideName() {
        return isHideName;
    }

    public void setHideName(boolean hideName) {
        isHideName = hideName;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    /**
     * Returns the raw code; 0, 1 and 2 carry the meanings given in the field's comment, and a new
     * instance reads 0.
     */
    public int getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(int interviewType) {
        this.interviewType = interviewType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPersonnelImg() {
        return personnelImg;
    }

    public void setPersonnelImg(String personnelImg) {
        this.personnelImg = personnelImg;
    }

    public String getInterviewTypeName() {
        return interviewTypeName;
    }

    public void setInterviewTypeName(String interviewTypeName) {
        this.interviewTypeName = interviewTypeName;
    }

}
