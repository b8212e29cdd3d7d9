/*
 * Describes a three-level layout: a floor holds subfloors, each subfloor holds areas, and each
 * area carries display text, image strings, a price, a validity flag and an MJumpTypeData jump
 * target. All three levels are Serializable and only store what they are given, so the counts
 * subfloornum and areanum sit beside their lists without being checked against the list sizes.
 */
package com.galvenix.shb.bean;

import com.galvenix.shb.redesign.base.model.serviceCategory.MJumpTypeData;

import java.io.Serializable;
import java.util.List;

/**
 * Inherits from EntityBase, so it is also a BaseModel; being Serializable, every nested list
 * element and the jump object must serialize as well.
 */
public class FloorsEntity extends EntityBase implements Serializable {
    /**
     * Stored independently of subfloors; subfloornum may differ from subfloors.size(), for example
     * 3 with a two-element list, and nothing here reconciles them.
     */
    private int subfloornum;
    private List<SubfloorsEntity> subfloors;

    public void setSubfloornum(int subfloornum) {
        this.subfloornum = subfloornum;
    }

    public void setSubfloors(List<SubfloorsEntity> subfloors) {
        this.subfloors = subfloors;
    }

    public int getSubfloornum() {
        return subfloornum;
    }

    public List<SubfloorsEntity> getSubfloors() {
        return subfloors;
    }

    public static class SubfloorsEntity implements Serializable {
        /**
         * Same pattern as subfloornum: kept apart from areas.size() and never derived from it.
         */
        private int areanum;
        private List<AreasEntity> areas;

        public void setAreanum(int areanum) {
            this.areanum = areanum;
        }

        public void setAreas(List<AreasEntity> areas) {
            this.areas = areas;
        }

        public int getAreanum() {
            return areanum;
        }

        public List<AreasEntity> getAreas() {
            return areas;
        }

        /**
         * Deepest level; MJumpTypeData must be Serializable for an AreasEntity with a jump set to
         * serialize.
         */
        public static class AreasEntity implements Serializable {
            private String describ;
            private String image;
            private String adimage;
            /**
             * The price is text here, so formatting and parsing are left to whoever reads it.
             */
            private String price;
            /**
             * An int with no range check, so any value, not only 0 or 1, is stored.
             */
            private int isValid;
            private String leastUnit;
            private String textcolor;
            private String message;
            private String title;
            private MJumpTypeData jump;

            public void setDescrib(String describ) {
                this.describ = describ;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setAdimage(String adimage) {
                this.adimage = adimage;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIsValid(int isValid) {
                this.isValid = isValid;
            }

            public void setLeastUnit(String leastUnit) {
                this.leastUnit = leastUnit;
            }

            public void setTextcolor(String textcolor) {
                this.textcolor = textcolor;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setJump(MJumpTypeData jump) {
                this.jump = jump;
            }

            public String getDescrib() {
                return describ;
            }

            public String getImage() {
                return image;
            }

            public String getAdimage() {
                return adimage;
            }

            public String getPrice() {
                return price;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getLeastUnit() {
                return leastUnit;
            }

            public String getTextcolor() {
                return textcolor;
            }

            public String getMessage() {
                return message;
            }

            public String getTitle() {
                return title;
            }

            public MJumpTypeData getJump() {
                return jump;
            }
        }
    }
}
