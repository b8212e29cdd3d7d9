/*
 * Holds the city level payload of ResponseQueryLevel. DataBean wraps a single LevelBean whose city
 * name and levels are both plain strings.
 */
package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 城市会员等级
 */
public class QueryCityLevelBean {

    public static class DataBean extends BaseModel {
        private LevelBean level;

        public LevelBean getLevel() {
            return level;
        }

        public static class LevelBean {
            private String cityName;
            private String levels;

            public String getCityName() {
                return cityName;
            }

            public String getLevels() {
                return levels;
            }
        }
    }
}
