/*
 * Reply whose data is a plain list of photo address strings.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 阿姨的照片地址
 */
public class PersonnelPicBean extends Return {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
