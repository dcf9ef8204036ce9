/*
 * Holds the reply describing one resource package: an envelope with a code and a response time
 * around a ResultBean with the package's grade, semester, teaching material, pricing, creator and
 * modifier details. Every field is private and has a getter and setter pair that stores and
 * returns the value unchanged, with no checks and no link between fields. Field names match the
 * sample keys above, including isRecommened as spelled, so renaming one would break that match.
 * Unset numbers read as 0, and unset strings and lists read as null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 资源包信息
 */

public class ResourcePackageBean {
    /**
     * code : 0
     * responseTime : string
     * result : {"canExamTimes":0,"containerCount":0,"createTime":"string","createUserid":0,
     * "createUsername":"string","dataState":"string","gradeInfoId":0,"gradeInfoName":"string",
     * "gradeSemesterId":0,"gradeSemesterName":"string","iconPath":"string","id":0,"isPublish":0,
     * "isRecommened":0,"knowledgePointCount":0,"modifyUserid":0,"modifyUsername":"string",
     * "originalPrice":0,"resourceContainer":[],"resourceName":"string","resourceOrder":[],"resourceType":0,
     * "salePrice":0,"sequence":0,"studentContainer":[],"teachContentName":"string","teachContentType":"string",
     * "teachingMaterialId":0,"teachingMaterialName":"string"}
     */

    private int code;
    /**
     * Kept as a raw String with no parsing, so its format is up to whoever reads it.
     */
    private String responseTime;
    /**
     * Null until setResult is called; check it before reading any package detail through
     * getResult().
     */
    private ResultBean result;

    /**
     * A code of 0, as in the sample, looks the same as a code that was never set.
     */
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
     * Package details. Ids and names come in pairs for grade, semester and teaching material, and
     * each half has its own setter, so nothing keeps an id consistent with its name.
     */
    public static class ResultBean {
        /**
         * canExamTimes : 0
         * containerCount : 0
         * createTime : string
         * createUserid : 0
         * createUsername : string
         * dataState : string
         * gradeInfoId : 0
         * gradeInfoName : string
         * gradeSemesterId : 0
         * gradeSemesterName : string
         * iconPath : string
         * id : 0
         * isPublish : 0
         * isRecommened : 0
         * knowledgePointCount : 0
         * modifyUserid : 0
         * modifyUsername : string
         * originalPrice : 0
         * resourceContainer : []
         * resourceName : string
         * resourceOrder : []
         * resourceType : 0
         * salePrice : 0
         * sequence : 0
         * studentContainer : []
         * teachContentName : string
         * teachContentType : string
         * teachingMaterialId : 0
         * teachingMaterialName : string
         */

        private int canExamTimes;
        /**
         * A count stored as given. It is not derived from the size of resourceContainer, so the
         * two can differ.
         */
        private int containerCount;
        /**
         * Creation time arrives as text and is not parsed here.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        /**
         * A String rather than a number, so state values must be compared as text with equals.
         */
        private String dataState;
        private int gradeInfoId;
        private String gradeInfoName;
        private int gradeSemesterId;
        private String gradeSemesterName;
        private String iconPath;
        private int id;
        /**
         * isPublish and isRecommened are ints rather than booleans, so callers compare them
         * against numbers; any int is stored, not only 0 and 1.
         */
        private int isPublish;
        private int isRecommened;
        /**
         * Stored as given; nothing here counts knowledge points from other fields.
         */
        private int knowledgePointCount;
        private int modifyUserid;
        private String modifyUsername;
        /**
         * Prices are floats, which keep about seven significant digits, so an original price of
         * 12345678.9 would read back as 12345679.0.
         */
        private float originalPrice;
        /**
         * The element type is a wildcard and the sample shows only an empty array, so reading an
         * element needs a cast or a type check; the same holds for resourceOrder and
         * studentContainer.
         */
        private List<?> resourceContainer;
        private String resourceName;  //资源包名称
        private List<?> resourceOrder;
        /**
         * A type code with no constants or checks here; any int is kept.
         */
        private int resourceType;
        private float salePrice;
        /**
         * Stored as given; nothing here orders packages by it.
         */
        private int sequence;
        private List<?> studentContainer;
        private String teachContentName;
        /**
         * Unlike resourceType, this content type is a String.
         */
        private String teachContentType;
        private int teachingMaterialId;
        private String teachingMaterialName;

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

        /**
         * Returned as stored; nothing here checks or resolves the icon path.
         */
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

        public int getModifyUserid() {
            return modifyUserid;
        }

        public String getModifyUsername() {
            return modifyUsername;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        /**
         * Returns the stored list itself, so a caller that changes it also changes this bean's
         * list.
         */
        public List<?> getResourceContainer() {
            return resourceContainer;
        }

        public String getResourceName() {
            return resourceName;
        }

        public List<?> getResourceOrder() {
            return resourceOrder;
        }

        public int getResourceType() {
            return resourceType;
        }

        /**
         * Sale and original prices are independent fields; no discount is computed between them
         * here.
         */
        public float getSalePrice() {
            return salePrice;
        }

        public int getSequence() {
            return sequence;
        }

        public List<?> getStudentContainer() {
            return studentContainer;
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

        public void setKnowledgePointCount(int knowledgePointCount) {
            this.knowledgePointCount = knowledgePointCount;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public void setModifyUsername(String modifyUsername) {
            this.modifyUsername = modifyUsername;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show up here.
         */
        public void setResourceContainer(List<?> resourceContainer) {
            this.resourceContainer = resourceContainer;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setResourceOrder(List<?> resourceOrder) {
            this.resourceOrder = resourceOrder;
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

        public void setStudentContainer(List<?> studentContainer) {
            this.studentContainer = studentContainer;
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
