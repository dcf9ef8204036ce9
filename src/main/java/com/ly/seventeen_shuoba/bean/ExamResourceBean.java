/*
 * Describes one exam resource: the outer class is an envelope with a status code and a response
 * time, and its nested ResultBean carries the resource's own fields. Every member is a private
 * field with one getter and one setter, so values go in through setters and come out through
 * getters with no conversion or validation. Strings stay unparsed, ints and floats hold whatever
 * was set, and fields never set keep Java defaults.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Unlike the exam-record wrapper, result here is a single ResultBean rather than a list, and it
 * stays null until setResult is called.
 */
public class ExamResourceBean {

    /**
     * The status code is kept as a raw int; this class gives it no meaning and checks nothing.
     */
    private int code;
    private String responseTime;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Flat description of one exam resource: ids and names for grade, semester, teaching material
     * and teaching content, plus prices, counts and flags. Each field has a matching getter and
     * setter and no other behaviour.
     */
    public static class ResultBean {
        /**
         * canExamTimes : 0
         * containerCount : 0
         * courseItemDesc : consumeTime
         * coverImgPath : consumeTime
         * createUsername : consumeTime
         * dataState : consumeTime
         * gradeInfoId : 0
         * gradeInfoName : consumeTime
         * gradeSemesterId : 0
         * gradeSemesterName : consumeTime
         * iconPath : consumeTime
         * id : 0
         * isPublish : 0
         * isRecommened : 0
         * knowledgePointCount : 0
         * originalPrice : 0.0
         * priceApproveStatus : 0
         * resItemCount : consumeTime
         * resourceDesc : consumeTime
         * resourceName : consumeTime
         * resourceType : 0
         * salePrice : 0.0
         * sequence : 0
         * teachContentName : consumeTime
         * teachContentType : consumeTime
         * teachingMaterialId : 0
         * teachingMaterialName : consumeTime
         */

        private int canExamTimes;
        private int containerCount;
        private String courseItemDesc;
        private String coverImgPath;
        /**
         * createTime is not listed in the sample above, yet it has a getter and setter like the
         * others; it is kept as an unparsed string.
         */
        private String createTime;
        private String createUsername;
        private String dataState;
        private int gradeInfoId;
        private String gradeInfoName;
        private int gradeSemesterId;
        private String gradeSemesterName;
        private String iconPath;
        private int id;
        /**
         * isPublish and isRecommened are int flags, not booleans, so checks must compare numbers;
         * the sample shows 0 for both.
         */
        private int isPublish;
        private int isRecommened;
        private int knowledgePointCount;
        /**
         * Prices are float, which holds only about seven significant digits, so a value such as
         * 12345.67 is stored only approximately.
         */
        private float originalPrice;
        private int priceApproveStatus;
        /**
         * resItemCount is held as a String, as in the sample, so any numeric use must parse it
         * first and handle text that is not a number.
         */
        private String resItemCount;
        private String resourceDesc;
        private String resourceName;
        /**
         * resourceType, like the other int codes here, is stored raw; no mapping to names exists
         * in this class.
         */
        private int resourceType;
        private float salePrice;
        /**
         * sequence is stored as given; nothing in this class sorts by it.
         */
        private int sequence;
        private String teachContentName;
        private String teachContentType;
        /**
         * Each id field sits beside a name field, such as gradeInfoId with gradeInfoName; nothing
         * here keeps a pair consistent when only one side is set.
         */
        private int teachingMaterialId;
        private String teachingMaterialName;

        /**
         * Getters return the stored value: null for a reference field never set, and 0 or 0.0 for
         * an unset primitive.
         */
        public int getCanExamTimes() {
            return canExamTimes;
        }

        public int getContainerCount() {
            return containerCount;
        }

        public String getCourseItemDesc() {
            return courseItemDesc;
        }

        public String getCoverImgPath() {
            return coverImgPath;
        }

        public String getCreateTime() {
            return createTime;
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

        public int getKnowledgePointCount() {
            return knowledgePointCount;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public int getPriceApproveStatus() {
            return priceApproveStatus;
        }

        public String getResItemCount() {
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

        public float getSalePrice() {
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
         * Setters accept any value without range or null checks, including negative counts or
         * prices.
         */
        public void setCanExamTimes(int canExamTimes) {
            this.canExamTimes = canExamTimes;
        }

        public void setContainerCount(int containerCount) {
            this.containerCount = containerCount;
        }

        public void setCourseItemDesc(String courseItemDesc) {
            this.courseItemDesc = courseItemDesc;
        }

        public void setCoverImgPath(String coverImgPath) {
            this.coverImgPath = coverImgPath;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setKnowledgePointCount(int knowledgePointCount) {
            this.knowledgePointCount = knowledgePointCount;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPriceApproveStatus(int priceApproveStatus) {
            this.priceApproveStatus = priceApproveStatus;
        }

        public void setResItemCount(String resItemCount) {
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

        public void setSalePrice(float salePrice) {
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
    }
}
