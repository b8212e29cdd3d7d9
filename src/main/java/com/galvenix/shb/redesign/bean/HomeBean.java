/*
 * Holds a home screen layout as a plain object graph: a list of modules, each pairing one
 * StyleEntity of display settings with a list of ContentList entries. Nothing here computes or
 * validates anything, because every method only stores or returns one field, so the meaning of
 * each value lives in whatever code fills and reads these objects. The outer class and both nested
 * classes implement Serializable, so a whole tree can go through Java serialization as long as the
 * List instances placed in it are serializable too. No field is given a value beyond the Java
 * default: references start as null, int as 0 and double as 0.0.
 */
package com.galvenix.shb.redesign.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; its only state is the module list, and it keeps no count, index or second copy
 * of it.
 */
public class HomeBean implements Serializable {

    /**
     * Starts as null and no empty list is ever created here, so getData returns null until setData
     * has been called, and a caller that loops over it needs a null check first.
     */
    private List<ModuleList> data;

    /**
     * Stores the caller's list reference as it is, with no copy and no null check, so later
     * changes the caller makes to that same list show up through this bean.
     */
    public void setData(List<ModuleList> data) {
        this.data = data;
    }

    /**
     * Returns the very list object held in the field, so adding or removing items through the
     * returned list changes this bean's modules directly.
     */
    public List<ModuleList> getData() {
        return data;
    }

    /**
     * One module of the layout; its style and its content are set separately and nothing links
     * them, so a module can hold a style with a null content list or the reverse. Being a static
     * nested class, it can be created without any HomeBean instance.
     */
    public static class ModuleList implements Serializable {
        /**
         * Both fields are null until their setters run; the getters below return them unchanged,
         * with no fallback object.
         */
        private StyleEntity style;
        private List<ContentList> content;

        public void setStyle(StyleEntity style) {
            this.style = style;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so the caller and this module
         * share one list of entries.
         */
        public void setContent(List<ContentList> content) {
            this.content = content;
        }

        public StyleEntity getStyle() {
            return style;
        }

        public List<ContentList> getContent() {
            return content;
        }

        /**
         * One entry inside a module. Going by the field comments, it carries fields for many kinds
         * of entry side by side, such as banners, shortcuts, products and workers. Nothing in the
         * class ties a field to a kind, so on any instance the fields its source never set just
         * stay null or 0.
         */
        public static class ContentList implements Serializable {
            private String CATEGORYCODE; //模块分类接口（今日服务）
            /**
             * IMGNAME and IMG_NAME are two separate fields with separate accessors; setting one
             * leaves the other untouched, so a reader has to pick the one its source actually
             * filled.
             */
            private String IMGNAME; //广告栏
            private String IMG_NAME; //广告位
            private String ISMORETARGETFONT;
            private String ISMORECOLOR;
            /**
             * Unset, SORT reads as 0, which cannot be told apart from an explicit 0 sent by the
             * source.
             */
            private int SORT; //快捷功能
            /**
             * IMGLINKURL, IMG_URL and IMGURL are three independent fields; filling one does not
             * fill the others, so a null from one getter says nothing about the other two.
             */
            private String IMGLINKURL; //广告栏
            private String IMG_URL; //广告
            private String BACKGROUNDIMG; //服务推荐，精彩活动
            private String IMGURL; //广告栏
            private String NAVIGATIONWORDS;
            /**
             * ISMESSAGEICON, ISLOCATIONICON and ISREDENVELOPEICON are ints rather than booleans,
             * so any int value is accepted as given, and one that was never set reads as 0.
             */
            private int ISMESSAGEICON;
            private String NAVIGATIONIMG;
            private String NAVIGATIONBACKGROUNDURL;
            private String ISMORETARGETVALUE;
            private String PRODUCTSPECVALUE; //商品规格
            private String PRODUCTIMG; //商品图片
            private String PRODUCTLEASTUNIT; //最小单位
            private String PRODUCTLEASTUNITSTR; //最小单位
            /**
             * Held as a double, so arithmetic on it is binary floating point: adding 0.1 and 0.2
             * gives 0.30000000000000004, and a displayed total has to be rounded or formatted
             * first.
             */
            private double PRODUCTPRICE; //商品价格
            private String SKUSPCEVALUE; //规格字段
            /**
             * A String and not a boolean or int, so it must be compared with equals rather than
             * ==; writing "1".equals(getISSHOPPINGCART()) also gives false instead of a
             * NullPointerException while the field is still null.
             */
            private String ISSHOPPINGCART; //是否加入购物车0否 1是
            /**
             * An int, so a missing count reads as 0 and a negative value would be stored without
             * complaint.
             */
            private int PRODUCTNUM; //商品数量
            private String PRODUCTNAME; //商品名称
            /**
             * A boxed Long that is null until set, so unboxing it into a long throws a
             * NullPointerException. Comparing two Long IDs with == compares objects: two values of
             * 100 share one cached object, but two values of 1000 may be different objects, so
             * equals is the reliable test.
             */
            private Long ID;
            private String TMSID;
            private String CONTENT;
            private int NEWSISROLL;
            private int NEWSSOURCE;
            /**
             * STARTDATE and ENDDATE are kept as raw Strings and never parsed here. Comparing them
             * as text only orders them correctly when both use the same fixed-width format, since
             * "9" sorts after "10" as text.
             */
            private String ENDDATE;
            private String ISMORETARGETTYPE;
            private String STARTDATE;
            private String NEWSAUTOREGULAR;
            private String MODULENAME;
            private String INFORID; // 资讯id
            private int ISBUTTONMORE;
            private String TARGETVALUE; //服务推荐
            private int ISLOCATIONICON;
            private int ISREDENVELOPEICON;
            private String PLACEHOLDER;
            /**
             * TARGETTYPE and TARGETTYPE2, like ISMORETARGETTYPE and ISMORETARGETTYPE2, are
             * independent pairs; each setter writes only its own field and no getter falls back to
             * the other one.
             */
            private String TARGETTYPE;
            private String TARGETTYPE2;
            private String ISMORETARGETTYPE2;

            private String PRODUCTCODE; //今日特惠
            /**
             * Because an int defaults to 0, an entry whose source never set this field ends up on
             * the 0 case listed beside it; any int outside the listed codes is also stored as
             * given.
             */
            private int ISPRODSERVE; //0什么都不做 1为产品服务 2为mui打开需要的路由和对应的参数 3为注册 4 为登录
            private int TYPE;
            /**
             * ICONMESSAGEURL and ICONMESSAGEURL2 are separate fields, and a null in one does not
             * mean the other is empty.
             */
            private String ICONMESSAGEURL;
            private String ICONMESSAGEURL2;
            private String NAME;
            private String WORKTYPELEVELID;
            private String SPECIALTY;  //特约护理员
            private String LEVELNAME;
            private String EXPERICE;
            private String ORIGIN;
            private String WORKPIC;
            /**
             * Stored as text, not a number, so any wording the source sends is kept as it is, and
             * numeric use would need parsing by the reader.
             */
            private String SALARY_EXPECTATION; //理想薪资
            private int ORDERNUM;
            /**
             * With the int default of 0, an entry that never had ISORDERNUM set falls on the "not
             * 1" side of the rule beside it.
             */
            private int ISORDERNUM; //为1的时候   显示ORDERNUM字段内容    否则不显示任何内容     ORDERNUM   用于存放优质好店活动提示，例如：10人预约   100单距离 0.5km

            /**
             * Every getter and setter in this class only reads or writes the field with the same
             * name, with no checks, conversions or side effects, and getters and setters for a
             * field are not always placed next to each other.
             */
            public String getCATEGORYCODE() {
                return CATEGORYCODE;
            }

            public void setCATEGORYCODE(String CATEGORYCODE) {
                this.CATEGORYCODE = CATEGORYCODE;
            }

            public String getICONMESSAGEURL2() {
                return ICONMESSAGEURL2;
            }

            public void setICONMESSAGEURL2(String ICONMESSAGEURL2) {
                this.ICONMESSAGEURL2 = ICONMESSAGEURL2;
            }

            public String getISMORETARGETTYPE2() {
                return ISMORETARGETTYPE2;
            }

            public void setISMORETARGETTYPE2(String ISMORETARGETTYPE2) {
                this.ISMORETARGETTYPE2 = ISMORETARGETTYPE2;
            }

            public String getWORKTYPELEVELID() {
                return WORKTYPELEVELID;
            }

            public void setWORKTYPELEVELID(String WORKTYPELEVELID) {
                this.WORKTYPELEVELID = WORKTYPELEVELID;
            }

            public int getTYPE() {
                return TYPE;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }

            public String getPRODUCTCODE() {
                return PRODUCTCODE;
            }

            public void setPRODUCTCODE(String PRODUCTCODE) {
                this.PRODUCTCODE = PRODUCTCODE;
            }

            public int getISPRODSERVE() {
                return ISPRODSERVE;
            }

            public void setISPRODSERVE(int ISPRODSERVE) {
                this.ISPRODSERVE = ISPRODSERVE;
            }

            public String getTARGETTYPE2() {
                return TARGETTYPE2;
            }

            public void setTARGETTYPE2(String TARGETTYPE2) {
                this.TARGETTYPE2 = TARGETTYPE2;
            }

            public String getINFORID() {
                return INFORID;
            }

            public void setINFORID(String INFORID) {
                this.INFORID = INFORID;
            }

            public String getPRODUCTNAME() {
                return PRODUCTNAME;
            }

            public void setPRODUCTNAME(String PRODUCTNAME) {
                this.PRODUCTNAME = PRODUCTNAME;
            }

            public int getPRODUCTNUM() {
                return PRODUCTNUM;
            }

            public void setPRODUCTNUM(int PRODUCTNUM) {
                this.PRODUCTNUM = PRODUCTNUM;
            }

            public String getISSHOPPINGCART() {
                return ISSHOPPINGCART;
            }

            public void setISSHOPPINGCART(String ISSHOPPINGCART) {
                this.ISSHOPPINGCART = ISSHOPPINGCART;
            }

            public String getSKUSPCEVALUE() {
                return SKUSPCEVALUE;
            }

            public void setSKUSPCEVALUE(String SKUSPCEVALUE) {
                this.SKUSPCEVALUE = SKUSPCEVALUE;
            }

            public double getPRODUCTPRICE() {
                return PRODUCTPRICE;
            }

            public void setPRODUCTPRICE(double PRODUCTPRICE) {
                this.PRODUCTPRICE = PRODUCTPRICE;
            }

            public String getPRODUCTLEASTUNIT() {
                return PRODUCTLEASTUNIT;
            }

            public void setPRODUCTLEASTUNIT(String PRODUCTLEASTUNIT) {
                this.PRODUCTLEASTUNIT = PRODUCTLEASTUNIT;
            }

            public String getPRODUCTLEASTUNITSTR() {
                return PRODUCTLEASTUNITSTR;
            }

            public void setPRODUCTLEASTUNITSTR(String PRODUCTLEASTUNITSTR) {
                this.PRODUCTLEASTUNITSTR = PRODUCTLEASTUNITSTR;
            }

            public String getPRODUCTIMG() {
                return PRODUCTIMG;
            }

            public void setPRODUCTIMG(String PRODUCTIMG) {
                this.PRODUCTIMG = PRODUCTIMG;
            }

            public String getPRODUCTSPECVALUE() {
                return PRODUCTSPECVALUE;
            }

            public void setPRODUCTSPECVALUE(String PRODUCTSPECVALUE) {
                this.PRODUCTSPECVALUE = PRODUCTSPECVALUE;
            }

            public String getSPECIALTY() {
                return SPECIALTY;
            }

            public void setSPECIALTY(String SPECIALTY) {
                this.SPECIALTY = SPECIALTY;
            }

            public String getWORKPIC() {
                return WORKPIC;
            }

            public void setWORKPIC(String WORKPIC) {
                this.WORKPIC = WORKPIC;
            }

            public String getLEVELNAME() {
                return LEVELNAME;
            }

            public void setLEVELNAME(String LEVELNAME) {
                this.LEVELNAME = LEVELNAME;
            }

            public String getEXPERICE() {
                return EXPERICE;
            }

            public void setEXPERICE(String EXPERICE) {
                this.EXPERICE = EXPERICE;
            }

            public String getORIGIN() {
                return ORIGIN;
            }

            public void setORIGIN(String ORIGIN) {
                this.ORIGIN = ORIGIN;
            }

            public String getSALARY_EXPECTATION() {
                return SALARY_EXPECTATION;
            }

            public void setSALARY_EXPECTATION(String SALARY_EXPECTATION) {
                this.SALARY_EXPECTATION = SALARY_EXPECTATION;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public int getORDERNUM() {
                return ORDERNUM;
            }

            public void setORDERNUM(int ORDERNUM) {
                this.ORDERNUM = ORDERNUM;
            }

            public int getISORDERNUM() {
                return ISORDERNUM;
            }

            public void setISORDERNUM(int ISORDERNUM) {
                this.ISORDERNUM = ISORDERNUM;
            }

            public void setTARGETVALUE(String TARGETVALUE) {
                this.TARGETVALUE = TARGETVALUE;
            }

            public void setIMG_NAME(String IMG_NAME) {
                this.IMG_NAME = IMG_NAME;
            }

            public void setIMG_URL(String IMG_URL) {
                this.IMG_URL = IMG_URL;
            }

            public void setIMGNAME(String IMGNAME) {
                this.IMGNAME = IMGNAME;
            }

            public void setISMORETARGETTYPE(String ISMORETARGETTYPE) {
                this.ISMORETARGETTYPE = ISMORETARGETTYPE;
            }

            public void setIMGLINKURL(String IMGLINKURL) {
                this.IMGLINKURL = IMGLINKURL;
            }

            public void setIMGURL(String IMGURL) {
                this.IMGURL = IMGURL;
            }

            public void setNAVIGATIONWORDS(String NAVIGATIONWORDS) {
                this.NAVIGATIONWORDS = NAVIGATIONWORDS;
            }

            public void setSORT(int SORT) {
                this.SORT = SORT;
            }

            public void setNAVIGATIONIMG(String NAVIGATIONIMG) {
                this.NAVIGATIONIMG = NAVIGATIONIMG;
            }

            public void setNAVIGATIONBACKGROUNDURL(String NAVIGATIONBACKGROUNDURL) {
                this.NAVIGATIONBACKGROUNDURL = NAVIGATIONBACKGROUNDURL;
            }

            public void setISMORETARGETFONT(String ISMORETARGETFONT) {
                this.ISMORETARGETFONT = ISMORETARGETFONT;
            }

            public void setNEWSISROLL(int NEWSISROLL) {
                this.NEWSISROLL = NEWSISROLL;
            }

            public void setISBUTTONMORE(int ISBUTTONMORE) {
                this.ISBUTTONMORE = ISBUTTONMORE;
            }

            public void setNEWSSOURCE(int NEWSSOURCE) {
                this.NEWSSOURCE = NEWSSOURCE;
            }

            public void setTMSID(String TMSID) {
                this.TMSID = TMSID;
            }

            public void setISMORETARGETVALUE(String ISMORETARGETVALUE) {
                this.ISMORETARGETVALUE = ISMORETARGETVALUE;
            }

            public void setISMORECOLOR(String ISMORECOLOR) {
                this.ISMORECOLOR = ISMORECOLOR;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public void setNEWSAUTOREGULAR(String NEWSAUTOREGULAR) {
                this.NEWSAUTOREGULAR = NEWSAUTOREGULAR;
            }

            public void setICONMESSAGEURL(String ICONMESSAGEURL) {
                this.ICONMESSAGEURL = ICONMESSAGEURL;
            }

            public void setBACKGROUNDIMG(String BACKGROUNDIMG) {
                this.BACKGROUNDIMG = BACKGROUNDIMG;
            }

            /**
             * Accepts null, which is then returned as is by getID.
             */
            public void setID(Long ID) {
                this.ID = ID;
            }

            public void setISMESSAGEICON(int ISMESSAGEICON) {
                this.ISMESSAGEICON = ISMESSAGEICON;
            }

            public void setMODULENAME(String MODULENAME) {
                this.MODULENAME = MODULENAME;
            }

            public void setTARGETTYPE(String TARGETTYPE) {
                this.TARGETTYPE = TARGETTYPE;
            }

            public void setISREDENVELOPEICON(int ISREDENVELOPEICON) {
                this.ISREDENVELOPEICON = ISREDENVELOPEICON;
            }

            public void setISLOCATIONICON(int ISLOCATIONICON) {
                this.ISLOCATIONICON = ISLOCATIONICON;
            }

            public void setPLACEHOLDER(String PLACEHOLDER) {
                this.PLACEHOLDER = PLACEHOLDER;
            }

            public void setSTARTDATE(String STARTDATE) {
                this.STARTDATE = STARTDATE;
            }

            public void setENDDATE(String ENDDATE) {
                this.ENDDATE = ENDDATE;
            }

            public String getTARGETVALUE() {
                return TARGETVALUE;
            }

            public String getIMG_NAME() {
                return IMG_NAME;
            }

            public String getIMG_URL() {
                return IMG_URL;
            }

            public String getIMGNAME() {
                return IMGNAME;
            }

            public String getISMORETARGETTYPE() {
                return ISMORETARGETTYPE;
            }

            public String getIMGLINKURL() {
                return IMGLINKURL;
            }

            public String getIMGURL() {
                return IMGURL;
            }

            public String getNAVIGATIONWORDS() {
                return NAVIGATIONWORDS;
            }

            public int getSORT() {
                return SORT;
            }

            public String getNAVIGATIONIMG() {
                return NAVIGATIONIMG;
            }

            public String getNAVIGATIONBACKGROUNDURL() {
                return NAVIGATIONBACKGROUNDURL;
            }

            public String getISMORETARGETFONT() {
                return ISMORETARGETFONT;
            }

            public int getNEWSISROLL() {
                return NEWSISROLL;
            }

            public int getISBUTTONMORE() {
                return ISBUTTONMORE;
            }

            public int getNEWSSOURCE() {
                return NEWSSOURCE;
            }

            public String getTMSID() {
                return TMSID;
            }

            public String getISMORETARGETVALUE() {
                return ISMORETARGETVALUE;
            }

            public String getISMORECOLOR() {
                return ISMORECOLOR;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public String getNEWSAUTOREGULAR() {
                return NEWSAUTOREGULAR;
            }

            public String getICONMESSAGEURL() {
                return ICONMESSAGEURL;
            }

            public String getBACKGROUNDIMG() {
                return BACKGROUNDIMG;
            }

            /**
             * May return null, since ID is a boxed Long with no default value.
             */
            public Long getID() {
                return ID;
            }

            public int getISMESSAGEICON() {
                return ISMESSAGEICON;
            }

            public String getMODULENAME() {
                return MODULENAME;
            }

            public String getTARGETTYPE() {
                return TARGETTYPE;
            }

            public int getISREDENVELOPEICON() {
                return ISREDENVELOPEICON;
            }

            public int getISLOCATIONICON() {
                return ISLOCATIONICON;
            }

            public String getPLACEHOLDER() {
                return PLACEHOLDER;
            }

            public String getSTARTDATE() {
                return STARTDATE;
            }

            public String getENDDATE() {
                return ENDDATE;
            }


        }

        /**
         * Display settings for one module. Colors, the two module intervals, NAVIGATIONSTYLE, LOG
         * and CREATEDATE are Strings passed through unparsed, while sizes, styles and flags are
         * ints that read 0 when never set. Its ID and MODULENAME are separate from the ContentList
         * fields with the same names, and nothing keeps the two in step.
         */
        public static class StyleEntity implements Serializable {
            private int IMGPLAYSTYLE;
            /**
             * WORDCOLOR and WORDSCOLOR are two distinct fields with their own accessors; writing
             * one never changes the other.
             */
            private String WORDCOLOR;
            /**
             * Both intervals are Strings; turning one into a number needs parsing, and
             * Integer.parseInt throws NumberFormatException for both null and "".
             */
            private String ONMODULEINTERVAL;
            private String UNDERMODULEINTERVAL;
            private int ACTIVITYLISTSTYLE;

            private int SEARCHSTYLE;
            private int TITLEDIYSTYLE;
            private int TITLEDIYIMGSTYLE;
            private String GUIDECOLOR;
            private int TITLEDIYTEMP;
            private int GUIDETYPE;
            private int GUIDELEFTRIGHTBLANK;
            private String LOG;
            /**
             * Boxed like ContentList's ID, so it is null until set and unboxing it unset throws a
             * NullPointerException.
             */
            private Long ID;
            /**
             * VALID, CREATEBY and IMGFLAG are plain ints, so unset values all read as 0 and any
             * int is accepted.
             */
            private int VALID;
            private String CREATEDATE;
            private int IMGSIZE;
            private String MODULENAME;
            private String WORDSCOLOR;
            private String NAVIGATIONSTYLE;
            private int NAVIGATIONWORDSSHOW;
            private String BACKGROUNDCOLOR;
            private int NAVIGATIONARRANGEMENT;
            private int CREATEBY;
            private int IMGFLAG;

            /**
             * As in ContentList, each accessor here touches only its own field and does nothing
             * else.
             */
            public void setACTIVITYLISTSTYLE(int ACTIVITYLISTSTYLE) {
                this.ACTIVITYLISTSTYLE = ACTIVITYLISTSTYLE;
            }

            public void setSEARCHSTYLE(int SEARCHSTYLE) {
                this.SEARCHSTYLE = SEARCHSTYLE;
            }

            public void setTITLEDIYSTYLE(int TITLEDIYSTYLE) {
                this.TITLEDIYSTYLE = TITLEDIYSTYLE;
            }

            public void setTITLEDIYIMGSTYLE(int TITLEDIYIMGSTYLE) {
                this.TITLEDIYIMGSTYLE = TITLEDIYIMGSTYLE;
            }

            public void setTITLEDIYTEMP(int TITLEDIYTEMP) {
                this.TITLEDIYTEMP = TITLEDIYTEMP;
            }

            public void setGUIDECOLOR(String GUIDECOLOR) {
                this.GUIDECOLOR = GUIDECOLOR;
            }

            public void setGUIDETYPE(int GUIDETYPE) {
                this.GUIDETYPE = GUIDETYPE;
            }

            public void setGUIDELEFTRIGHTBLANK(int GUIDELEFTRIGHTBLANK) {
                this.GUIDELEFTRIGHTBLANK = GUIDELEFTRIGHTBLANK;
            }

            public void setNAVIGATIONARRANGEMENT(int NAVIGATIONARRANGEMENT) {
                this.NAVIGATIONARRANGEMENT = NAVIGATIONARRANGEMENT;
            }

            public void setNAVIGATIONSTYLE(String NAVIGATIONSTYLE) {
                this.NAVIGATIONSTYLE = NAVIGATIONSTYLE;
            }

            public void setWORDSCOLOR(String WORDSCOLOR) {
                this.WORDSCOLOR = WORDSCOLOR;
            }

            public void setNAVIGATIONWORDSSHOW(int NAVIGATIONWORDSSHOW) {
                this.NAVIGATIONWORDSSHOW = NAVIGATIONWORDSSHOW;
            }

            public void setIMGSIZE(int IMGSIZE) {
                this.IMGSIZE = IMGSIZE;
            }

            public void setLOG(String LOG) {
                this.LOG = LOG;
            }

            public void setID(Long ID) {
                this.ID = ID;
            }

            public void setMODULENAME(String MODULENAME) {
                this.MODULENAME = MODULENAME;
            }

            public void setCREATEBY(int CREATEBY) {
                this.CREATEBY = CREATEBY;
            }

            public void setVALID(int VALID) {
                this.VALID = VALID;
            }

            public void setCREATEDATE(String CREATEDATE) {
                this.CREATEDATE = CREATEDATE;
            }

            public void setIMGFLAG(int IMGFLAG) {
                this.IMGFLAG = IMGFLAG;
            }

            public void setBACKGROUNDCOLOR(String BACKGROUNDCOLOR) {
                this.BACKGROUNDCOLOR = BACKGROUNDCOLOR;
            }

            public int getSEARCHSTYLE() {
                return SEARCHSTYLE;
            }

            public int getTITLEDIYSTYLE() {
                return TITLEDIYSTYLE;
            }

            public int getTITLEDIYIMGSTYLE() {
                return TITLEDIYIMGSTYLE;
            }

            public int getTITLEDIYTEMP() {
                return TITLEDIYTEMP;
            }

            public String getGUIDECOLOR() {
                return GUIDECOLOR;
            }

            public int getGUIDETYPE() {
                return GUIDETYPE;
            }

            public int getGUIDELEFTRIGHTBLANK() {
                return GUIDELEFTRIGHTBLANK;
            }

            public int getNAVIGATIONARRANGEMENT() {
                return NAVIGATIONARRANGEMENT;
            }

            public String getNAVIGATIONSTYLE() {
                return NAVIGATIONSTYLE;
            }

            public String getWORDSCOLOR() {
                return WORDSCOLOR;
            }

            public int getNAVIGATIONWORDSSHOW() {
                return NAVIGATIONWORDSSHOW;
            }

            public int getIMGSIZE() {
                return IMGSIZE;
            }

            public String getLOG() {
                return LOG;
            }

            public Long getID() {
                return ID;
            }

            public String getMODULENAME() {
                return MODULENAME;
            }

            public int getCREATEBY() {
                return CREATEBY;
            }

            public int getVALID() {
                return VALID;
            }

            public String getCREATEDATE() {
                return CREATEDATE;
            }

            public int getIMGFLAG() {
                return IMGFLAG;
            }

            public String getBACKGROUNDCOLOR() {
                return BACKGROUNDCOLOR;
            }

            public String getWORDCOLOR() {
                return WORDCOLOR;
            }

            public void setWORDCOLOR(String WORDCOLOR) {
                this.WORDCOLOR = WORDCOLOR;
            }

            public String getONMODULEINTERVAL() {
                return ONMODULEINTERVAL;
            }

            public void setONMODULEINTERVAL(String ONMODULEINTERVAL) {
                this.ONMODULEINTERVAL = ONMODULEINTERVAL;
            }

            public String getUNDERMODULEINTERVAL() {
                return UNDERMODULEINTERVAL;
            }

            public void setUNDERMODULEINTERVAL(String UNDERMODULEINTERVAL) {
                this.UNDERMODULEINTERVAL = UNDERMODULEINTERVAL;
            }

            public int getACTIVITYLISTSTYLE() {
                return ACTIVITYLISTSTYLE;
            }

            public int getIMGPLAYSTYLE() {
                return IMGPLAYSTYLE;
            }

            public void setIMGPLAYSTYLE(int IMGPLAYSTYLE) {
                this.IMGPLAYSTYLE = IMGPLAYSTYLE;
            }
        }
    }
}
