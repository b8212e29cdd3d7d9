/*
 * Holds a Return-derived response whose data part carries an access token with a creation time and
 * a validity length, both stored as long values with no expiry check computed here.
 */
package com.galvenix.shb.bean;

public class AccessToken extends Return {
    private AccessToken.DataEntity data;

    public AccessToken.DataEntity getData() {
        return data;
    }

    public void setData(AccessToken.DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String access_token;
        /**
         * Kept raw beside timeLength; nothing in this class adds the two to decide whether the
         * token is still valid.
         */
        private long createTime;//创建时间
        private long timeLength;//失效时长

        public long getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(long timeLength) {
            this.timeLength = timeLength;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

    }
}
