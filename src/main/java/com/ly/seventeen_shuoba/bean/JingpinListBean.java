/*
 * Holds a list response: an int code, a text responseTime and a list of ResultBean records, each
 * describing one resource entry through ids, names, counts, prices and int flags. As in the other
 * beans, every method gets or sets a single field without validation, so values come back exactly
 * as they were stored and unset fields keep their Java defaults.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class JingpinListBean {

    /**
     * Here the code is an int, while ItemPayBean keeps its code as a String, so shared handling of
     * both needs a conversion on one side; an unset code reads as 0.
     */
    private int code;
    /**
     * The response time is kept as a String; any date arithmetic on it needs parsing first.
     */
    private String responseTime;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the stored list itself, or null if setResult was never called, so callers must check
     * for null before iterating, and changes to the returned list change this bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so a ResultBean exists independently of any JingpinListBean instance.
     */
    public static class ResultBean {

        /**
         * canExamTimes, containerCount and knowledgePointCount are plain ints with no bound kept
         * by this class, so a negative or zero value is stored like any other.
         */
        private int canExamTimes;
        private int containerCount;
        /**
         * createTime is text here, unlike the long timestamps in ItemPayBean.QuestionsBean, so the
         * two cannot be compared without parsing.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String dataState;
        private int gradeInfoId;
        private String gradeInfoName;
        private int gradeSemesterId;
        private String gradeSemesterName;
        private String iconPath;
        private int id;
        /**
         * isPublish, isRecommened and isUnLock are ints rather than booleans; they default to 0
         * and accept any int, so a test such as isPublish == 1 treats 0, 2 and every other value
         * the same way.
         */
        private int isPublish;
        private int isRecommened;
        private int isUnLock;
        private int knowledgePointCount;
        private int modifyUserid;
        private String modifyUsername;
        /**
         * originalPrice is an int but salePrice a double, so arithmetic across them promotes the
         * int to double; for example 30 - 19.9 evaluates to 10.100000000000001, so differences can
         * carry binary rounding error.
         */
        private int originalPrice;
        private String resourceName;
        private int resourceType;
        private double salePrice;
        private int sequence;
        private String teachContentName;
        private String teachContentType;
        private int teachingMaterialId;
        private String teachingMaterialName;
        /**
         * The List<?> fields take a list of any element type; elements come out only as Object,
         * and nothing but null can be added through these references.
         */
        private List<?> resourceContainer;
        private List<?> resourceOrder;
        private List<?> studentContainer;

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

        public int getGradeInfoId() {
            return gradeInfoId;
        }

        public String getGradeInfoName() {
            return gradeInfoName;
        }

        public int getGradeSemesterId() {
            return gradeSemesterId;
        }

        public String getGradeSemesterName() {
            return gradeSemesterName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getId() {
            return id;
        }

        public int getIsPublish() {
            return isPublish;
        }

        public int getIsRecommened() {
            return isRecommened;
        }

        public int getIsUnLock() {
            return isUnLock;
        }

        public int getKnowledgePointCount() {
            return knowledgePointCount;
        }

        public int getModifyUserid() {
            return modifyUserid;
        }

        public String getModifyUsername() {
            return modifyUsername;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getResourceType() {
            return resourceType;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public int getSequence() {
            return sequence;
        }

        public String getTeachContentName() {
            return teachContentName;
        }

        public String getTeachContentType() {
            return teachContentType;
        }

        public int getTeachingMaterialId() {
            return teachingMaterialId;
        }

        public String getTeachingMaterialName() {
            return teachingMaterialName;
        }

        /**
         * Returns the stored list reference, which is null until setResourceContainer is called;
         * the same holds for getResourceOrder and getStudentContainer.
         */
        public List<?> getResourceContainer() {
            return resourceContainer;
        }

        public List<?> getResourceOrder() {
            return resourceOrder;
        }

        public List<?> getStudentContainer() {
            return studentContainer;
        }

        /**
         * Setters from here on store their argument unchanged, so negative counts or prices and
         * null strings are kept as given.
         */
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

        public void setGradeInfoId(int gradeInfoId) {
            this.gradeInfoId = gradeInfoId;
        }

        public void setGradeInfoName(String gradeInfoName) {
            this.gradeInfoName = gradeInfoName;
        }

        public void setGradeSemesterId(int gradeSemesterId) {
            this.gradeSemesterId = gradeSemesterId;
        }

        public void setGradeSemesterName(String gradeSemesterName) {
            this.gradeSemesterName = gradeSemesterName;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsPublish(int isPublish) {
            this.isPublish = isPublish;
        }

        public void setIsRecommened(int isRecommened) {
            this.isRecommened = isRecommened;
        }

        public void setIsUnLock(int isUnLock) {
            this.isUnLock = isUnLock;
        }

        public void setKnowledgePointCount(int knowledgePointCount) {
            this.knowledgePointCount = knowledgePointCount;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public void setModifyUsername(String modifyUsername) {
            this.modifyUsername = modifyUsername;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setTeachContentName(String teachContentName) {
            this.teachContentName = teachContentName;
        }

        public void setTeachContentType(String teachContentType) {
            this.teachContentType = teachContentType;
        }

        public void setTeachingMaterialId(int teachingMaterialId) {
            this.teachingMaterialId = teachingMaterialId;
        }

        public void setTeachingMaterialName(String teachingMaterialName) {
            this.teachingMaterialName = teachingMaterialName;
        }

        /**
         * Accepts a list of any element type because of the wildcard, and keeps the caller's list
         * reference rather than a copy.
         */
        public void setResourceContainer(List<?> resourceContainer) {
            this.resourceContainer = resourceContainer;
        }

        public void setResourceOrder(List<?> resourceOrder) {
            this.resourceOrder = resourceOrder;
        }

        public void setStudentContainer(List<?> studentContainer) {
            this.studentContainer = studentContainer;
        }
    }
}
