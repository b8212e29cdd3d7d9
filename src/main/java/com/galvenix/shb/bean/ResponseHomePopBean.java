/*
 * Describes the home-page pop-up menu as a list of MMenuData items in data. Each item has an
 * image, a name, a description, a jump type with a URL, and an optional PlusParameter holding a
 * categoryCode. The caller sorts items by ptype into the header image and the grid, and uses
 * jumpType, jumpUrl and categoryCode to open the target.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * 首页弹窗菜单: ptype 1 is the top image, ptype 2 a grid entry; jumpType picks the target (HomePopJumper).
 */
public class ResponseHomePopBean extends BaseResponse<List<ResponseHomePopBean.MMenuData>> {

    public static class MMenuData extends BaseModel {
        /**
         * A missing ptype or jumpType reads 0, which matches neither the image nor the grid value.
         */
        private int ptype;
        private String imgUrl;
        private String name;
        private String description;
        private int jumpType;
        private String jumpUrl;
        private PlusParameter plusParameter;

        public int getPtype() {
            return ptype;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public PlusParameter getPlusParameter() {
            return plusParameter;
        }
    }

    /**
     * Extra jump data; plusParameter is null when the JSON leaves it out, so check it before
     * reading categoryCode.
     */
    public static class PlusParameter {
        private String categoryCode;

        public String getCategoryCode() {
            return categoryCode;
        }
    }
}
