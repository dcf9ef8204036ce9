/*
 * Models a response whose result is a plain list of item records with no paging wrapper. It has an
 * outer record with a code, a response time text and the list, and ResultBean with twenty int and
 * string fields. Both types are bare getters and setters that store and return values unchanged,
 * so nothing is validated or computed.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Unlike EasyMoreBean, result holds the items directly, so there are no page index, size or total
 * fields to read.
 */
public class EasyPushListBean {

    private int code;
    private String responseTime;
    /**
     * Null until setResult runs. getResult returns this same list object, so changes a caller
     * makes to it alter the holder.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Has the same field names and types as EasyMoreBean.ResultBean.DataBean minus eight of them:
     * courseTag, the three modify fields, resourcePicIntro, the two teachContent fields and
     * teachingMaterialId. The two classes share no supertype, so one cannot be used where the
     * other is expected, and a field change must be made in each by hand.
     */
    public static class ResultBean {

        private int buyCount;
        private int canExamTimes;
        private int containerCount;
        /**
         * Stored as raw text with no parsing.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String dataState;
        private int examinationResPkgId;
        private int gradeInfoId;
        private String iconPath;
        private int id;
        /**
         * The accessors keep this same spelling, so the field and both accessors must change
         * together to keep one property name.
         */
        private int isRecommened;
        private int knowledgePointCount;
        private int learnCount;
        private int mediaType;
        private int resItemCount;
        private String resourceDesc;
        private String resourceName;
        private int resourceType;
        /**
         * Unset int fields such as this read as 0, which cannot be told apart from a real zero.
         */
        private int visitCount;

        public int getBuyCount() {
            return buyCount;
        }

        public int getCanExamTimes() {
            return canExamTimes;
        }

        public int getContainerCount() {
            return containerCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserid() {
            return createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public String getDataState() {
            return dataState;
        }

        public int getExaminationResPkgId() {
            return examinationResPkgId;
        }

        public int getGradeInfoId() {
            return gradeInfoId;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getId() {
            return id;
        }

        public int getIsRecommened() {
            return isRecommened;
        }

        public int getKnowledgePointCount() {
            return knowledgePointCount;
        }

        public int getLearnCount() {
            return learnCount;
        }

        public int getMediaType() {
            return mediaType;
        }

        public int getResItemCount() {
            return resItemCount;
        }

        public String getResourceDesc() {
            return resourceDesc;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getResourceType() {
            return resourceType;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setCanExamTimes(int canExamTimes) {
            this.canExamTimes = canExamTimes;
        }

        public void setContainerCount(int containerCount) {
            this.containerCount = containerCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserid(int createUserid) {
            this.createUserid = createUserid;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public void setDataState(String dataState) {
            this.dataState = dataState;
        }

        public void setExaminationResPkgId(int examinationResPkgId) {
            this.examinationResPkgId = examinationResPkgId;
        }

        public void setGradeInfoId(int gradeInfoId) {
            this.gradeInfoId = gradeInfoId;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRecommened(int isRecommened) {
            this.isRecommened = isRecommened;
        }

        public void setKnowledgePointCount(int knowledgePointCount) {
            this.knowledgePointCount = knowledgePointCount;
        }

        public void setLearnCount(int learnCount) {
            this.learnCount = learnCount;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setResItemCount(int resItemCount) {
            this.resItemCount = resItemCount;
        }

        public void setResourceDesc(String resourceDesc) {
            this.resourceDesc = resourceDesc;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        /**
         * Stores the value as given with no range check, so negative values are kept.
         */
        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }
    }
}
