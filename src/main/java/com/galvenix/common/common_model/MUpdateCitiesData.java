/*
 * Payload pairing a list of city entries with an integer version number, exposed through plain
 * getters and setters with no validation.
 */
package com.galvenix.common.common_model;

import java.util.List;

public class MUpdateCitiesData extends BaseModel {
    private List<MCityJsonData> cityList;

    private int version;

    public List<MCityJsonData> getCityList() {
        return cityList;
    }

    public void setCityList(List<MCityJsonData> cityList) {
        this.cityList = cityList;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
