/*
 * Holds a categorized resource listing: an outer object with a status code, message, response time
 * and a list of categories, each category carrying display settings and its own list of resource
 * packages. The members are plain fields read and replaced through getters and setters with no
 * checks, copies or defaults beyond Java's 0 and null. The category type implements the multi-item
 * entity interface from the adapter library. A list adapter built on that library calls
 * getItemType on each category to choose the row's view type.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 轻松看资源分类
 */

public class EasyStudyBean {

    /**
     * Status code as given; no method here checks or interprets it, so it reads 0 until setCode
     * runs.
     */
    private int code;
    private String message;
    /**
     * Kept as the raw string; nothing here parses it, so any date format, comparison or ordering
     * is left to callers.
     */
    private String responseTime;
    /**
     * Category list, null until setResult is called; getResult returns this same list object, so
     * changes made through it show up here.
     */
    private List<ResultBean> result;
    private List<String> mStringList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One category: naming fields, display settings and the resource packages listed under it. As
     * a multi-item entity, its getItemType result is what the adapter reads to pick a view type
     * for this row.
     */
    public static class ResultBean implements MultiItemEntity {

        /**
         * Layout codes 1, 2 and 3. No code in this class assigns them to any field, so they take
         * effect only where other code stores one of them in itemType or compares displayModel
         * with them.
         */
        public static final int GRIDE = 1;
        public static final int VERTICAL = 2;
        public static final int HORIZONTAL = 3;


        private int id;
        private String dataState;
        /**
         * createTime and modifyTime are kept as strings with no parsing, and createUserid and
         * modifyUserid are 0 until set.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String modifyTime;
        private int modifyUserid;
        private String tagName;
        private String tagKey;
        private String displayName;
        /**
         * Ordering number; nothing here sorts the enclosing result list by it, so the list keeps
         * the order in which it was set.
         */
        private int sequence;
        /**
         * Separate from itemType: changing displayModel does not change what getItemType returns.
         */
        private int displayModel;
        /**
         * Nothing here trims courseIndexResPkgs to this count, so the package list may hold more
         * or fewer entries than it states.
         */
        private int displayQuantity;
        /**
         * Starts at 0 and changes only through setItemType.
         */
        private int itemType;
        /**
         * Null until setCourseIndexResPkgs runs, so callers iterating it need a null check.
         */
        private List<CourseIndexResPkgsBean> courseIndexResPkgs;

        public int getId() {
            return id;
        }

        public String getDataState() {
            return dataState;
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

        public String getModifyTime() {
            return modifyTime;
        }

        public int getModifyUserid() {
            return modifyUserid;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagKey() {
            return tagKey;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getSequence() {
            return sequence;
        }

        public int getDisplayModel() {
            return displayModel;
        }

        public int getDisplayQuantity() {
            return displayQuantity;
        }

        /**
         * Returns itemType untouched, so a category whose itemType was never set reports 0, which
         * matches none of GRIDE, VERTICAL or HORIZONTAL.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public List<CourseIndexResPkgsBean> getCourseIndexResPkgs() {
            return courseIndexResPkgs;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDataState(String dataState) {
            this.dataState = dataState;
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

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagKey(String tagKey) {
            this.tagKey = tagKey;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setDisplayModel(int displayModel) {
            this.displayModel = displayModel;
        }

        public void setDisplayQuantity(int displayQuantity) {
            this.displayQuantity = displayQuantity;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setCourseIndexResPkgs(List<CourseIndexResPkgsBean> courseIndexResPkgs) {
            this.courseIndexResPkgs = courseIndexResPkgs;
        }




        /**
         * One resource package shown under a category, with several id numbers, a display name,
         * icon path, counters and a description; like the outer types it only stores values.
         */
        public static class CourseIndexResPkgsBean {

            private int id;
            private String dataState;
            private String createTime;
            private int createUserid;
            /**
             * courseIndexId, examinationResPkgId and resourcePkgId are plain ints; nothing here
             * looks them up or checks that they match the enclosing category's id.
             */
            private int courseIndexId;
            private int examinationResPkgId;
            private int resourcePkgId;
            private String resourcePkgName;
            /**
             * Raw path string; no URL is built or checked here.
             */
            private String iconPath;
            private int sequence;
            /**
             * knowledgePointCount, visitCount and resItemCount have no range check, so whatever
             * number is set, negative or not, is returned unchanged.
             */
            private int knowledgePointCount;
            private int visitCount;
            private int resItemCount;
            private String resourceDesc;
            /**
             * Bare number with no named constants in this class for its values.
             */
            private int mediaType;

            public int getId() {
                return id;
            }

            public String getDataState() {
                return dataState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUserid() {
                return createUserid;
            }

            public int getCourseIndexId() {
                return courseIndexId;
            }

            public int getExaminationResPkgId() {
                return examinationResPkgId;
            }

            public int getResourcePkgId() {
                return resourcePkgId;
            }

            public String getResourcePkgName() {
                return resourcePkgName;
            }

            public String getIconPath() {
                return iconPath;
            }

            public int getSequence() {
                return sequence;
            }

            public int getKnowledgePointCount() {
                return knowledgePointCount;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public int getResItemCount() {
                return resItemCount;
            }

            public String getResourceDesc() {
                return resourceDesc;
            }

            public int getMediaType() {
                return mediaType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDataState(String dataState) {
                this.dataState = dataState;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserid(int createUserid) {
                this.createUserid = createUserid;
            }

            public void setCourseIndexId(int courseIndexId) {
                this.courseIndexId = courseIndexId;
            }

            public void setExaminationResPkgId(int examinationResPkgId) {
                this.examinationResPkgId = examinationResPkgId;
            }

            public void setResourcePkgId(int resourcePkgId) {
                this.resourcePkgId = resourcePkgId;
            }

            public void setResourcePkgName(String resourcePkgName) {
                this.resourcePkgName = resourcePkgName;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setKnowledgePointCount(int knowledgePointCount) {
                this.knowledgePointCount = knowledgePointCount;
            }

            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }

            public void setResItemCount(int resItemCount) {
                this.resItemCount = resItemCount;
            }

            public void setResourceDesc(String resourceDesc) {
                this.resourceDesc = resourceDesc;
            }

            public void setMediaType(int mediaType) {
                this.mediaType = mediaType;
            }
        }
    }
}
