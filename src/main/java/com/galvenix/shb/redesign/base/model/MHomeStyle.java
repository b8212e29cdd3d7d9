/*
 * Holds the display settings of one home-page floor as plain fields, each with a getter and a
 * setter, and extends BaseModel. Style choices are mostly int codes, and their meanings sit in the
 * field comments. Colours, margins, widths and ids are kept as strings, and nothing here parses,
 * checks or converts them. Every int field starts at 0 until it is set. Among the commented coded
 * fields, 0 matches none of the listed codes except for imgFlag, where it means no top background
 * image.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 首页楼层公共属性
 * 
 *
 */
public class MHomeStyle extends BaseModel {
	private int activityListStyle;//活动列表样式 1-双列表，2-平铺式,3-大图轮播式
	private int imgPlayStyle;//轮播样式 1-卡片轮播，2-全屏轮播
	private String backGroundColor;//背景颜色
	/**
	 * Kept as text. No unit or number format is enforced here.
	 */
	private String length;//页面左右边距
	private int titleDiyimgStyle;//标题样式  1-左标题右更多，2-左图标题，3-左-标题更多，4-大标题中图片左导航
	private String wordsColor;//文字内容颜色
	private String width;//内容宽度
	private String secondTitleColor;//二级标题颜色
	/**
	 * Unlike the other style codes this one is a String, so matching a code means comparing text
	 * such as "1", not the int 1.
	 */
	private String productListStyle;//商品列表样式 1-一行三个，2-一行两个大板块，3-一行两个小板块
	private int navigationStyle;//导航栏样式 1-一行四个，2-一行五个
	private String menuNoselectWordsColor;//菜单文字未选择颜色
	private String menuSelectWordsColor;//菜单文字选择颜色
	private String navigationWordsShow;//导航文字展示
	/**
	 * Left unset it reads 0, the "no image" value, so an unset object reports no top background
	 * image until imgFlag is set to 1.
	 */
	private int imgFlag;//是否设置顶部背景图 1-有，0-无
	private int searchStyle;//搜索框样式 1-直角，2-圆角
	/**
	 * The fields from here to navigationArrangement have no documented code list in this class.
	 * Their ints read 0 and their strings read null until set.
	 */
	private int titleDiyStyle;
	private int activitySpecialColumn;
	private String guideColor;
	private int titleDiyTemp;
	private int guideType;
	private int menuInterval;
	private String terminalCode;
	private int menuMoreStyle;
	private String buttonColor;
	private String guideLeftRightBlank;
	private int navigationArrangement;
	/**
	 * Stored apart from imgFlag. Nothing here clears this value or requires it when imgFlag is 0
	 * or 1.
	 */
	private String backgroundImg;
	private String moduleType;// 判断几层（楼层id）
	private String homepageId;// 置顶多层id-搜索框背景色
	private int column;// 活动几层（列数     ）
	/**
	 * A double that reads 0.0 until set. No unit or range is checked here.
	 */
	private double imgSize;//活动大层（主推广位类似抓娃娃）  图片大小


	/**
	 * Every accessor below only reads or writes its matching field, with no validation, copying or
	 * defaulting. A null string or an out-of-range code passes straight through.
	 */
	public double getImgSize() {
		return imgSize;
	}

	public void setImgSize(double imgSize) {
		this.imgSize = imgSize;
	}
	
	/**
	 * Holds whatever int is set. Nothing here ties it to activityListStyle or productListStyle.
	 */
	public int getColumn() {
		return column;
	}
	public void setColumn(int column) {
		this.column = column;
	}
	/**
	 * Spelled with a lowercase g, while the accessors for backGroundColor use a capital G. The two
	 * property names therefore differ in case.
	 */
	public String getBackgroundImg() {
		return backgroundImg;
	}
	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
	public String getModuleType() {
		return moduleType;
	}
	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}
	public String getHomepageId() {
		return homepageId;
	}
	public void setHomepageId(String homepageId) {
		this.homepageId = homepageId;
	}
	public int getActivityListStyle() {
		return activityListStyle;
	}
	public void setActivityListStyle(int activityListStyle) {
		this.activityListStyle = activityListStyle;
	}
	public int getImgPlayStyle() {
		return imgPlayStyle;
	}
	public void setImgPlayStyle(int imgPlayStyle) {
		this.imgPlayStyle = imgPlayStyle;
	}
	/**
	 * The capital G makes the bean property backGroundColor, so any code that looks this property
	 * up by name must use that exact spelling.
	 */
	public String getBackGroundColor() {
		return backGroundColor;
	}
	public void setBackGroundColor(String backGroundColor) {
		this.backGroundColor = backGroundColor;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public int getTitleDiyimgStyle() {
		return titleDiyimgStyle;
	}
	public void setTitleDiyimgStyle(int titleDiyimgStyle) {
		this.titleDiyimgStyle = titleDiyimgStyle;
	}
	public String getWordsColor() {
		return wordsColor;
	}
	public void setWordsColor(String wordsColor) {
		this.wordsColor = wordsColor;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getSecondTitleColor() {
		return secondTitleColor;
	}
	public void setSecondTitleColor(String secondTitleColor) {
		this.secondTitleColor = secondTitleColor;
	}
	public String getProductListStyle() {
		return productListStyle;
	}
	public void setProductListStyle(String productListStyle) {
		this.productListStyle = productListStyle;
	}
	public int getNavigationStyle() {
		return navigationStyle;
	}
	public void setNavigationStyle(int navigationStyle) {
		this.navigationStyle = navigationStyle;
	}
	public String getMenuNoselectWordsColor() {
		return menuNoselectWordsColor;
	}
	public void setMenuNoselectWordsColor(String menuNoselectWordsColor) {
		this.menuNoselectWordsColor = menuNoselectWordsColor;
	}
	public String getMenuSelectWordsColor() {
		return menuSelectWordsColor;
	}
	public void setMenuSelectWordsColor(String menuSelectWordsColor) {
		this.menuSelectWordsColor = menuSelectWordsColor;
	}
	public String getNavigationWordsShow() {
		return navigationWordsShow;
	}
	public void setNavigationWordsShow(String navigationWordsShow) {
		this.navigationWordsShow = navigationWordsShow;
	}
	public int getImgFlag() {
		return imgFlag;
	}
	public void setImgFlag(int imgFlag) {
		this.imgFlag = imgFlag;
	}
	public int getSearchStyle() {
		return searchStyle;
	}
	public void setSearchStyle(int searchStyle) {
		this.searchStyle = searchStyle;
	}
	public int getTitleDiyStyle() {
		return titleDiyStyle;
	}
	public void setTitleDiyStyle(int titleDiyStyle) {
		this.titleDiyStyle = titleDiyStyle;
	}
	public int getActivitySpecialColumn() {
		return activitySpecialColumn;
	}
	public void setActivitySpecialColumn(int activitySpecialColumn) {
		this.activitySpecialColumn = activitySpecialColumn;
	}
	public String getGuideColor() {
		return guideColor;
	}
	public void setGuideColor(String guideColor) {
		this.guideColor = guideColor;
	}
	public int getTitleDiyTemp() {
		return titleDiyTemp;
	}
	public void setTitleDiyTemp(int titleDiyTemp) {
		this.titleDiyTemp = titleDiyTemp;
	}
	public int getGuideType() {
		return guideType;
	}
	public void setGuideType(int guideType) {
		this.guideType = guideType;
	}
	public int getMenuInterval() {
		return menuInterval;
	}
	public void setMenuInterval(int menuInterval) {
		this.menuInterval = menuInterval;
	}
	public String getTerminalCode() {
		return terminalCode;
	}
	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}
	public int getMenuMoreStyle() {
		return menuMoreStyle;
	}
	public void setMenuMoreStyle(int menuMoreStyle) {
		this.menuMoreStyle = menuMoreStyle;
	}
	public String getButtonColor() {
		return buttonColor;
	}
	public void setButtonColor(String buttonColor) {
		this.buttonColor = buttonColor;
	}
	public String getGuideLeftRightBlank() {
		return guideLeftRightBlank;
	}
	public void setGuideLeftRightBlank(String guideLeftRightBlank) {
		this.guideLeftRightBlank = guideLeftRightBlank;
	}
	public int getNavigationArrangement() {
		return navigationArrangement;
	}
	public void setNavigationArrangement(int navigationArrangement) {
		this.navigationArrangement = navigationArrangement;
	}

}
