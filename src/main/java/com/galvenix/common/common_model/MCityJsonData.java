/*
 * Three-level region tree. A province holds its cities and each city holds its districts. Every
 * level names itself by cityName, and the two lower levels also carry a cityCode.
 */
package com.galvenix.common.common_model;

import java.util.List;

/**
 * 省 → 市 → 区 的城市树
 */
public class MCityJsonData extends BaseModel {
    private String cityName;
    private List<CityBean> childList;

    public String getCityName() {
        return cityName;
    }

    public List<CityBean> getChildList() {
        return childList;
    }

    /**
     * City level; its childList holds the districts under it.
     */
    public static class CityBean extends BaseModel {
        private String cityName;
        private String cityCode;
        private List<DistrictBean> childList;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public List<DistrictBean> getChildList() {
            return childList;
        }

        /**
         * Leaf level of the tree, with a name and a code but no children.
         */
        public static class DistrictBean extends BaseModel {
            private String cityName;
            private String cityCode;

            public String getCityName() {
                return cityName;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
