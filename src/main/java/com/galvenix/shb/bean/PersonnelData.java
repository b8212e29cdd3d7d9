/*
 * Reply with one worker's profile for the detail page. It holds text fields such as age, origin
 * and education, lists of work types, skills, pictures and schedule rows, a favorites flag and a
 * count. Age and working life are Strings, not numbers.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 阿姨资料（旧详情页）
 */
public class PersonnelData extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headPic;
        private String workingLife;
        private String name;
        private String age;
        private String sex;
        private String origin;
        private String mandarin;
        private String education;
        private String specialty;
        /**
         * Each of these lists is null when not filled, so check before iterating.
         */
        private List<String> workTypeLevelNameList;
        private List<String> skills;
        private List<String> detailPic;
        /**
         * Schedule rows reuse NameValueBean, so each carries a name, a value and the two remarks.
         */
        private List<NameValueBean> schedule;
        /**
         * Primitive boolean, so a missing flag reads as false and looks the same as not favorited.
         */
        private boolean favorites;
        /**
         * Primitive int, so it is 0 when absent.
         */
        private int count;

        public String getHeadPic() {
            return headPic;
        }

        public String getWorkingLife() {
            return workingLife;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getOrigin() {
            return origin;
        }

        public String getMandarin() {
            return mandarin;
        }

        public String getEducation() {
            return education;
        }

        public String getSpecialty() {
            return specialty;
        }

        public List<String> getWorkTypeLevelNameList() {
            return workTypeLevelNameList;
        }

        public List<String> getSkills() {
            return skills;
        }

        public List<String> getDetailPic() {
            return detailPic;
        }

        public List<NameValueBean> getSchedule() {
            return schedule;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public int getCount() {
            return count;
        }
    }
}
