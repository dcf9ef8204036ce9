/*
 * Models a paged response as three nested holders: an outer record with a code, a response time
 * text and one ResultBean; ResultBean with page numbers, two flags and a list of DataBean; and
 * DataBean, one flat record of ints and strings per item. Every type is plain private fields
 * behind getters and setters with no logic. Values come out exactly as they went in, and nothing
 * is checked or worked out from other fields.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Fields start at 0 or null. A holder whose result was never set returns null from getResult, so
 * callers must check it before reading any page data.
 */
public class EasyMoreBean {

    /**
     * Kept as a plain int, and this holder gives no meaning to any value. An unset code reads as
     * 0.
     */
    private int code;
    /**
     * Kept as text and never parsed here, so any format is accepted.
     */
    private String responseTime;
    private ResultBean result;


    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up in this
     * holder.
     */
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
     * The page fields are independent. Setting totalCount to 45 and pageSize to 10 leaves
     * totalPages at whatever was set, not 5. hasNextPage is likewise not worked out from pageIndex
     * and totalPages.
     */
    public static class ResultBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;
        private int totalPages;
        /**
         * Both boolean getters use the is prefix, so under JavaBeans naming their properties are
         * hasPreviousPage and hasNextPage.
         */
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * Null until setData is called. Code that loops over it needs a null check as well as
         * handling an empty list.
         */
        private List<DataBean> data;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * Returns the list object itself, not a copy, so adding or removing items through it
         * changes this page.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * seen here.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One flat item record of 28 fields. Counters and ids are int and start at 0, and text
         * fields start at null, so an unset count and a real count of 0 look the same.
         */
        public static class DataBean {

            private int buyCount;
            private int canExamTimes;
            private int containerCount;
            /**
             * Tag and time values in this record are raw strings; no parsing or format check
             * happens here.
             */
            private String courseTag;
            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            private int examinationResPkgId;
            private int gradeInfoId;
            private String iconPath;
            /**
             * A plain int with no uniqueness check, so two records can hold the same id.
             */
            private int id;
            /**
             * The accessors carry this same spelling, so the field and both accessors must be
             * renamed together to keep one property name.
             */
            private int isRecommened;
            private int knowledgePointCount;
            private int learnCount;
            private int mediaType;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private int resItemCount;
            private String resourceDesc;
            private String resourceName;
            private String resourcePicIntro;
            private int resourceType;
            private String teachContentName;
            private String teachContentType;
            private int teachingMaterialId;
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

            public String getCourseTag() {
                return courseTag;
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

            public String getModifyTime() {
                return modifyTime;
            }

            public int getModifyUserid() {
                return modifyUserid;
            }

            public String getModifyUsername() {
                return modifyUsername;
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

            public String getResourcePicIntro() {
                return resourcePicIntro;
            }

            public int getResourceType() {
                return resourceType;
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

            public void setCourseTag(String courseTag) {
                this.courseTag = courseTag;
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

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setModifyUserid(int modifyUserid) {
                this.modifyUserid = modifyUserid;
            }

            public void setModifyUsername(String modifyUsername) {
                this.modifyUsername = modifyUsername;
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

            public void setResourcePicIntro(String resourcePicIntro) {
                this.resourcePicIntro = resourcePicIntro;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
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

            /**
             * Like every setter in this file, it stores the value as given, so negative counts are
             * accepted.
             */
            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }
        }
    }
}
