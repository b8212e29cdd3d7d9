/*
 * Result of the service-person dispatch request, with status, count, request info and the list of
 * suggested people all at the top level instead of inside a data wrapper. Each ServicePropleBean
 * has a mutable check flag for selection in the list.
 */
package com.galvenix.shb.redesign.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单推荐的服务人员（分发接口，code/msg/count/message/serviceProple 都在顶层）
 */
public class ServicePersonBean {
    /**
     * Status code kept as a string, to be compared as text.
     */
    private String code;
    private String msg;
    /**
     * Count sent by the server, kept apart from the list, so it may differ from
     * serviceProple.size().
     */
    private int count;
    private MessageBean message;
    /**
     * People to pick from; may be null or empty.
     */
    private List<ServicePropleBean> serviceProple;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public MessageBean getMessage() {
        return message;
    }

    public List<ServicePropleBean> getServiceProple() {
        return serviceProple;
    }

    /**
     * Echo of the request: product code and the start and end dates as text.
     */
    public static class MessageBean {
        private String productCode;
        private String startDate;
        private String endDate;

        public String getProductCode() {
            return productCode;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /**
     * One suggested person, with details for display and a selection flag.
     */
    public static class ServicePropleBean {
        /**
         * Numeric id as a long, used to identify the chosen person.
         */
        private long id;
        private String serviceName;
        private String workTypeLevelId;
        private String workLife;
        private String originName;
        private String age;
        private String originalAddress;
        /**
         * BigDecimal keeps the score exact for display and comparison.
         */
        private BigDecimal score;
        /**
         * The only field with a setter, so the list can mark and unmark people after loading.
         */
        private boolean check;
        /**
         * Read-only int, which is 0 when not set.
         */
        private int position;

        public long getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getWorkTypeLevelId() {
            return workTypeLevelId;
        }

        public String getWorkLife() {
            return workLife;
        }

        public String getOriginName() {
            return originName;
        }

        public String getAge() {
            return age;
        }

        public String getOriginalAddress() {
            return originalAddress;
        }

        public BigDecimal getScore() {
            return score;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getPosition() {
            return position;
        }
    }
}
