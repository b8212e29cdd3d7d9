/*
 * Builds the fixed filter menu as plain beans, with nothing loaded from the server. Each
 * FilterConditionsBean pairs a subtitle label and a type with a list of ContentBean options. Each
 * option holds its display text and a list of ParamBean key/value pairs. buildFilterConditions
 * joins the five group builders in a fixed order. Each builder can also be called alone to get
 * just one group. A group's type and the keys its options set are chosen separately, per group, so
 * a single group can set two keys, for example firstAge and secondAge.
 */
package com.galvenix.shb.tools;

import com.galvenix.shb.redesign.bean.FilterConditionsBean;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionsFactory {

    /**
     * The order of the returned list is the order of the adds: home, experience, age, education,
     * pet. Every call creates new beans, so a caller can change the result without affecting later
     * calls.
     */
    public static List<FilterConditionsBean> buildFilterConditions() {
        List<FilterConditionsBean> list = new ArrayList<>();
        list.add(buildHomeCondition());
        list.add(buildExperienceCondition());
        list.add(buildAgeCondition());
        list.add(buildEducationCondition());
        list.add(buildPetCondition());
        return list;
    }

    /**
     * "是否住家" group with three options. The first two both set the isHome key, to "1" for live-in
     * and "2" for not live-in.
     */
    public static FilterConditionsBean buildHomeCondition() {
        FilterConditionsBean filterConditionsBean = new FilterConditionsBean();
        filterConditionsBean.setSubtitle("是否住家");
        filterConditionsBean.setType("isHome");

        List<FilterConditionsBean.ContentBean> list = new ArrayList<>();

        // The pattern repeats for every option: create the ContentBean, set its text, build a
        // fresh ParamBean list, add the pairs, attach the list, then append the option to the
        // group list.
        FilterConditionsBean.ContentBean contentBean = new FilterConditionsBean.ContentBean();
        contentBean.setContent("住家");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean.setValue("1");
        paramBean.setKey("isHome");
        paramBeanList.add(paramBean);
        contentBean.setParamBeans(paramBeanList);
        list.add(contentBean);


        FilterConditionsBean.ContentBean contentBean2 = new FilterConditionsBean.ContentBean();
        contentBean2.setContent("不住家");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList2 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean2 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean2.setValue("2");
        paramBean2.setKey("isHome");
        paramBeanList2.add(paramBean2);
        contentBean2.setParamBeans(paramBeanList2);
        list.add(contentBean2);


        // The "均可" (either) option gets an empty ParamBean list rather than none, so it carries no
        // key/value pair at all, unlike the two options above it.
        FilterConditionsBean.ContentBean contentBean3 = new FilterConditionsBean.ContentBean();
        contentBean3.setContent("均可");
        contentBean3.setParamBeans(new ArrayList<FilterConditionsBean.ContentBean.ParamBean>());
        list.add(contentBean3);

        filterConditionsBean.setContent(list);

        return filterConditionsBean;
    }

    /**
     * Experience group whose range options set a pair of keys, firstExperience as the lower bound
     * and secondExperience as the upper.
     */
    public static FilterConditionsBean buildExperienceCondition() {
        FilterConditionsBean filterConditionsBean = new FilterConditionsBean();
        filterConditionsBean.setSubtitle("经验要求");
        filterConditionsBean.setType("experience");

        List<FilterConditionsBean.ContentBean> list = new ArrayList<>();

        FilterConditionsBean.ContentBean contentBean = new FilterConditionsBean.ContentBean();
        contentBean.setContent("1-2年");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList = new ArrayList<>();
        // "1-2年" sends firstExperience=1 and secondExperience=2, so this option's list holds two
        // ParamBeans.
        FilterConditionsBean.ContentBean.ParamBean paramBean = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean.setValue("1");
        paramBean.setKey("firstExperience");
        paramBeanList.add(paramBean);
        FilterConditionsBean.ContentBean.ParamBean paramBean11 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean11.setValue("2");
        paramBean11.setKey("secondExperience");
        paramBeanList.add(paramBean11);
        contentBean.setParamBeans(paramBeanList);
        list.add(contentBean);


        FilterConditionsBean.ContentBean contentBean2 = new FilterConditionsBean.ContentBean();
        contentBean2.setContent("3-5年");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList2 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean2 = new FilterConditionsBean.ContentBean.ParamBean();
        // "3-5年" sends firstExperience=3 and secondExperience=5.
        paramBean2.setValue("3");
        paramBean2.setKey("firstExperience");
        paramBeanList2.add(paramBean2);
        FilterConditionsBean.ContentBean.ParamBean paramBean22 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean22.setValue("5");
        paramBean22.setKey("secondExperience");
        paramBeanList2.add(paramBean22);
        contentBean2.setParamBeans(paramBeanList2);
        list.add(contentBean2);


        // The open-ended "5年以上" (over 5 years) option sets only firstExperience=5 and leaves out
        // secondExperience entirely.
        FilterConditionsBean.ContentBean contentBean3 = new FilterConditionsBean.ContentBean();
        contentBean3.setContent("5年以上");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList3 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean3 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean3.setValue("5");
        paramBean3.setKey("firstExperience");
        paramBeanList3.add(paramBean3);
        contentBean3.setParamBeans(paramBeanList3);
        list.add(contentBean3);

        filterConditionsBean.setContent(list);

        return filterConditionsBean;
    }

    /**
     * Age group built like the experience group: each option sets firstAge and secondAge, for
     * example "20-29岁" sends 20 and 29.
     */
    public static FilterConditionsBean buildAgeCondition() {
        FilterConditionsBean filterConditionsBean = new FilterConditionsBean();
        filterConditionsBean.setSubtitle("年龄要求");
        filterConditionsBean.setType("age");

        List<FilterConditionsBean.ContentBean> list = new ArrayList<>();

        FilterConditionsBean.ContentBean contentBean = new FilterConditionsBean.ContentBean();
        contentBean.setContent("20-29岁");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean.setValue("20");
        paramBean.setKey("firstAge");
        paramBeanList.add(paramBean);
        FilterConditionsBean.ContentBean.ParamBean paramBean11 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean11.setValue("29");
        paramBean11.setKey("secondAge");
        paramBeanList.add(paramBean11);
        contentBean.setParamBeans(paramBeanList);
        list.add(contentBean);


        // "30-39岁" sends firstAge=30 and secondAge=39, the next ten-year band after 20–29.
        FilterConditionsBean.ContentBean contentBean2 = new FilterConditionsBean.ContentBean();
        contentBean2.setContent("30-39岁");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList2 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean2 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean2.setValue("30");
        paramBean2.setKey("firstAge");
        paramBeanList2.add(paramBean2);
        FilterConditionsBean.ContentBean.ParamBean paramBean22 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean22.setValue("39");
        paramBean22.setKey("secondAge");
        paramBeanList2.add(paramBean22);
        contentBean2.setParamBeans(paramBeanList2);
        list.add(contentBean2);


        // "40-49岁" sends firstAge=40 and secondAge=49.
        FilterConditionsBean.ContentBean contentBean3 = new FilterConditionsBean.ContentBean();
        contentBean3.setContent("40-49岁");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList3 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean3 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean3.setValue("40");
        paramBean3.setKey("firstAge");
        paramBeanList3.add(paramBean3);
        FilterConditionsBean.ContentBean.ParamBean paramBean33 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean33.setValue("49");
        paramBean33.setKey("secondAge");
        paramBeanList3.add(paramBean33);
        contentBean3.setParamBeans(paramBeanList3);
        list.add(contentBean3);

        filterConditionsBean.setContent(list);

        // "50岁以上" (50 and over) sends firstAge=50.
        FilterConditionsBean.ContentBean contentBean4 = new FilterConditionsBean.ContentBean();
        contentBean4.setContent("50岁以上");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList4 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean4 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean4.setValue("50");
        paramBean4.setKey("firstAge");
        paramBeanList4.add(paramBean4);
        // Unlike the open-ended experience option, which has no secondExperience entry, this
        // option keeps a secondAge entry whose value is an empty string.
        FilterConditionsBean.ContentBean.ParamBean paramBean44 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean44.setValue("");
        paramBean44.setKey("secondAge");
        paramBeanList4.add(paramBean44);
        contentBean4.setParamBeans(paramBeanList4);
        list.add(contentBean4);


        return filterConditionsBean;
    }

    /**
     * Education group in which each option sets the single key qualifications. The display order
     * is not the value order.
     */
    public static FilterConditionsBean buildEducationCondition() {
        FilterConditionsBean filterConditionsBean = new FilterConditionsBean();
        filterConditionsBean.setSubtitle("学历要求");
        filterConditionsBean.setType("education");

        List<FilterConditionsBean.ContentBean> list = new ArrayList<>();

        FilterConditionsBean.ContentBean contentBean = new FilterConditionsBean.ContentBean();
        contentBean.setContent("小学");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean = new FilterConditionsBean.ContentBean.ParamBean();
        // From "小学" through "研究生" the values rise from 2 to 6, one step per option in list order.
        paramBean.setValue("2");
        paramBean.setKey("qualifications");
        paramBeanList.add(paramBean);
        contentBean.setParamBeans(paramBeanList);
        list.add(contentBean);


        FilterConditionsBean.ContentBean contentBean2 = new FilterConditionsBean.ContentBean();
        contentBean2.setContent("初中");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList2 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean2 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean2.setValue("3");
        paramBean2.setKey("qualifications");
        paramBeanList2.add(paramBean2);
        contentBean2.setParamBeans(paramBeanList2);
        list.add(contentBean2);


        FilterConditionsBean.ContentBean contentBean3 = new FilterConditionsBean.ContentBean();
        contentBean3.setContent("高中／中专");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList3 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean3 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean3.setValue("4");
        paramBean3.setKey("qualifications");
        paramBeanList3.add(paramBean3);
        contentBean3.setParamBeans(paramBeanList3);
        list.add(contentBean3);

        FilterConditionsBean.ContentBean contentBean4 = new FilterConditionsBean.ContentBean();
        contentBean4.setContent("大专／本科");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList4 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean4 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean4.setValue("5");
        paramBean4.setKey("qualifications");
        paramBeanList4.add(paramBean4);
        contentBean4.setParamBeans(paramBeanList4);
        list.add(contentBean4);

        FilterConditionsBean.ContentBean contentBean5 = new FilterConditionsBean.ContentBean();
        contentBean5.setContent("研究生");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList5 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean5 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean5.setValue("6");
        paramBean5.setKey("qualifications");
        paramBeanList5.add(paramBean5);
        contentBean5.setParamBeans(paramBeanList5);
        list.add(contentBean5);

        // "无学历" (no schooling) is listed last but has value 1, the lowest, so sorting the options
        // by value would move it to the front.
        FilterConditionsBean.ContentBean contentBean6 = new FilterConditionsBean.ContentBean();
        contentBean6.setContent("无学历");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList6 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean6 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean6.setValue("1");
        paramBean6.setKey("qualifications");
        paramBeanList6.add(paramBean6);
        contentBean6.setParamBeans(paramBeanList6);
        list.add(contentBean6);

        filterConditionsBean.setContent(list);

        return filterConditionsBean;
    }

    /**
     * Pet group with two options on the havePet key: "有宠物" (has pets) sends "1" and "无宠物" (no
     * pets) sends "2".
     */
    public static FilterConditionsBean buildPetCondition() {
        FilterConditionsBean filterConditionsBean = new FilterConditionsBean();
        filterConditionsBean.setSubtitle("家有宠物");
        filterConditionsBean.setType("havePet");

        List<FilterConditionsBean.ContentBean> list = new ArrayList<>();

        FilterConditionsBean.ContentBean contentBean = new FilterConditionsBean.ContentBean();
        contentBean.setContent("有宠物");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean.setValue("1");
        paramBean.setKey("havePet");
        paramBeanList.add(paramBean);
        contentBean.setParamBeans(paramBeanList);
        list.add(contentBean);

        FilterConditionsBean.ContentBean contentBean2 = new FilterConditionsBean.ContentBean();
        contentBean2.setContent("无宠物");
        List<FilterConditionsBean.ContentBean.ParamBean> paramBeanList2 = new ArrayList<>();
        FilterConditionsBean.ContentBean.ParamBean paramBean2 = new FilterConditionsBean.ContentBean.ParamBean();
        paramBean2.setValue("2");
        paramBean2.setKey("havePet");
        paramBeanList2.add(paramBean2);
        contentBean2.setParamBeans(paramBeanList2);
        list.add(contentBean2);

        // This group has no catch-all option, unlike the home group.
        filterConditionsBean.setContent(list);

        return filterConditionsBean;
    }
}
