/*
 * Holds an exam resource list response: a code, a response time and a list of ResultBean entries.
 * Each entry describes one exam container with its grade, material, time and score totals,
 * creator, region ids and names, completion flag, ordering and several type codes.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 千人一练考试资源列表。
 */
public class ThousandExamBean {

    public int code;
    public String responseTime;
    /**
     * The result here is a plain list, unlike the paged result object in TextbookConfigBean.
     */
    public List<ResultBean> result;

    public static class ResultBean {
        public int id;
        public int containerId;
        public String containerName;
        public String gradeName;
        public String teachingMaterialName;
        public int timeTotal;
        public int subQuestionCount;
        public int totalScore;
        public int knowledgePointCount;
        public int finalScore;
        public int resourceId;
        public String resourceName;
        public String createUsername;
        public String createTime;
        public int teacherPushContainerId;
        public int containerType;
        public String provinceName;
        public String cityName;
        public boolean isComplete;
        public int sequence;
        public int examinationType;
        public String dataState;
        public int provinceId;
        public int createUserid;
        public int flagTime;
        public int cityId;
        public int examType;
        public int districtId;
        public int examIndex;
    }
}
