/*
 * Paged list of a worker's service records. Each record holds the customer name, address, start
 * time and addServer as Strings. page holds the paging data.
 */
package com.galvenix.shb.bean;

import com.galvenix.shb.redesign.base.model.MPage;

import java.util.List;

/**
 * 阿姨的服务记录（分页）
 */
public class PersonnelRecordData extends Return {
    /**
     * Null when not filled. page uses the same MPage type as the other paged replies, such as
     * MoneyInfoList.
     */
    private List<PersonnelRecord> data;
    private MPage page;

    public List<PersonnelRecord> getData() {
        return data;
    }

    public MPage getPage() {
        return page;
    }

    public static class PersonnelRecord {
        private String customerName;
        private String address;
        private String beginTime;
        private String addServer;

        public String getCustomerName() {
            return customerName;
        }

        public String getAddress() {
            return address;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getAddServer() {
            return addServer;
        }
    }
}
