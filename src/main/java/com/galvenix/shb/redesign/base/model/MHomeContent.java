/*
 * Describes one content block as a mutable bean. It holds image and icon URLs, search placeholder
 * and navigation words, a target type and value, and news text with a scroll flag. It also holds
 * the color, font and content of a "more" link, a nested MHomeProduct, a list of
 * MCommonKeyValueData, share and video models, and several int display flags. MHomeItemData groups
 * a list of these with an MHomeStyle, and MHomeData groups those items into the tree MHomeData →
 * MHomeItemData → MHomeContent. The accessors only store and return values, and clickPosition is
 * the only field with a non-default starting value.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MHomeContent extends BaseModel {

    private String navigationImg;//图片
    private String imgUrl; //首页图片地址
    private String iconMessageUrl; //首页消息图标地址
    private String iconMessageUrl2;//地址2
    /**
     * The field name starts with a capital letter, while its accessors are
     * getIconLocationUrl/setIconLocationUrl, so the bean property they form is iconLocationUrl.
     */
    private String IconLocationUrl; //首页地址图标地址
    private String backgroundImg; //背景图片
    private String placeHolder; //首页搜索
    private String navigationWords; //嵌入区域常驻词
    /**
     * targetType and targetValue are plain strings; how a tap acts on them is decided by callers,
     * not here.
     */
    private String targetType; //首页行为类型
    private String targetValue; //首页名称
    private String imgName; //首页最下图标名
    private String modelJumpName;     // 首页资讯名称
    private String newsManualContent; //首页资讯内容
    private String secondTitle;      //二级标题
    /**
     * An int flag for callers to read; it reads 0 when unset.
     */
    private int newsIsRoll;      //首页资讯是否滚动
    /**
     * The three isMore* fields are Strings despite the is prefix, so they hold text rather than
     * booleans, and their getters use the getIsMore... form.
     */
    private String isMoreColor;  //首页区域更多颜色
    private String isMoreTargetFont;//首页区域更多字体
    private String isMoreTargetValue;//首页区域更多内容
    /**
     * The nested product model for this block is null until set, and the getter returns the same
     * instance that was stored.
     */
    private MHomeProduct faProduct;  //数据内容
    /**
     * Null until set. The setter keeps the caller's list, so later changes to that list show
     * through getKeyValues.
     */
    private List<MCommonKeyValueData> keyValues; //分类数据
    /**
     * Starts at -1 instead of Java's default 0; because list indexes begin at 0, -1 can mark that
     * no position has been stored yet.
     */
    private int clickPosition = -1;
    /**
     * isRedenvelopeIcon, isLocationIcon, isMessageIcon and navigationWordsDisplay are ints that
     * default to 0. No code here compares them, so callers decide what each value means.
     */
    private int isRedenvelopeIcon; //红包icon，0:无 1:有
    private int isLocationIcon; //位置图标，0:无 1:有
    private int isMessageIcon; //消息图标，0:无 1:有
    private int navigationWordsDisplay;// 是否展示嵌入区域常驻词 0.不展示 1.展示
    /**
     * Another int flag that reads 0 when unset.
     */
    private int isButtonMore; //查看更多按钮  1：显示 0：不显示
    /**
     * The share and video data are separate models kept by reference, and both stay null unless
     * set.
     */
    private MBaseShareModel homeShare;
    private MVideoInfo videoInfo;

    public int getNavigationWordsDisplay() {
        return navigationWordsDisplay;
    }

    public void setNavigationWordsDisplay(int navigationWordsDisplay) {
        this.navigationWordsDisplay = navigationWordsDisplay;
    }

    public MVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(MVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public MBaseShareModel getHomeShare() {
        return homeShare;
    }

    public void setHomeShare(MBaseShareModel homeShare) {
        this.homeShare = homeShare;
    }

    public String getModelJumpName() {
        return modelJumpName;
    }

    public void setModelJumpName(String modelJumpName) {
        this.modelJumpName = modelJumpName;
    }

    public String getNewsManualContent() {
        return newsManualContent;
    }

    public void setNewsManualContent(String newsManualContent) {
        this.newsManualContent = newsManualContent;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public MHomeProduct getFaProduct() {
        return faProduct;
    }

    public void setFaProduct(MHomeProduct faProduct) {
        this.faProduct = faProduct;
    }

    public List<MCommonKeyValueData> getKeyValues() {
        return keyValues;
    }

    public void setKeyValues(List<MCommonKeyValueData> keyValues) {
        this.keyValues = keyValues;
    }

    public int getNewsIsRoll() {
        return newsIsRoll;
    }

    public void setNewsIsRoll(int newsIsRoll) {
        this.newsIsRoll = newsIsRoll;
    }

    public String getIsMoreTargetFont() {
        return isMoreTargetFont;
    }

    public void setIsMoreTargetFont(String isMoreTargetFont) {
        this.isMoreTargetFont = isMoreTargetFont;
    }

    public String getIsMoreTargetValue() {
        return isMoreTargetValue;
    }

    public void setIsMoreTargetValue(String isMoreTargetValue) {
        this.isMoreTargetValue = isMoreTargetValue;
    }

    public int getIsButtonMore() {
        return isButtonMore;
    }

    public void setIsButtonMore(int isButtonMore) {
        this.isButtonMore = isButtonMore;
    }

    public String getNavigationImg() {
        return navigationImg;
    }

    public void setNavigationImg(String navigationImg) {
        this.navigationImg = navigationImg;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIconMessageUrl() {
        return iconMessageUrl;
    }

    public void setIconMessageUrl(String iconMessageUrl) {
        this.iconMessageUrl = iconMessageUrl;
    }

    public String getIconLocationUrl() {
        return IconLocationUrl;
    }

    /**
     * No this. prefix is needed because the parameter iconLocationUrl differs in case from the
     * field IconLocationUrl, so the assignment reaches the field.
     */
    public void setIconLocationUrl(String iconLocationUrl) {
        IconLocationUrl = iconLocationUrl;
    }

    public int getIsRedenvelopeIcon() {
        return isRedenvelopeIcon;
    }

    public void setIsRedenvelopeIcon(int isRedenvelopeIcon) {
        this.isRedenvelopeIcon = isRedenvelopeIcon;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getIsMoreColor() {
        return isMoreColor;
    }

    public void setIsMoreColor(String isMoreColor) {
        this.isMoreColor = isMoreColor;
    }

    public int getIsLocationIcon() {
        return isLocationIcon;
    }

    public void setIsLocationIcon(int isLocationIcon) {
        this.isLocationIcon = isLocationIcon;
    }

    public int getIsMessageIcon() {
        return isMessageIcon;
    }

    public void setIsMessageIcon(int isMessageIcon) {
        this.isMessageIcon = isMessageIcon;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getIconMessageUrl2() {
        return iconMessageUrl2;
    }

    public void setIconMessageUrl2(String iconMessageUrl2) {
        this.iconMessageUrl2 = iconMessageUrl2;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getNavigationWords() {
        return navigationWords;
    }

    public void setNavigationWords(String navigationWords) {
        this.navigationWords = navigationWords;
    }
}
