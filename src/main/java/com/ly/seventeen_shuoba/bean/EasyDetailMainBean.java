/*
 * Models a response envelope whose result is a single resource object holding counts, paths,
 * descriptive text, a tag and a list of courses. Each course holds resource items, and each item
 * holds file records. Every class only stores and returns values: getters hand back the field and
 * setters overwrite it, with no validation, copying, defaults or computed totals. Numeric fields
 * read 0 and every String or List reads null until a setter runs. None of these classes implements
 * Serializable, unlike the item and file records of EasyDetailListBean.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Same code and responseTime fields as EasyDetailListBean, but result is one ResultBean rather
 * than a list. Code written for one envelope shape cannot be reused unchanged for the other.
 */
public class EasyDetailMainBean {

    /**
     * Raw int never interpreted here; reads 0 when absent.
     */
    private int code;
    private String responseTime;
    /**
     * Null until setResult runs, so callers must handle a missing result.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this envelope's result.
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
     * Shares its simple name with EasyDetailListBean.ResultBean, but the two are unrelated types
     * with different fields. Code that uses both must qualify them by their outer class, and an
     * instance of one cannot be assigned to the other.
     */
    public static class ResultBean {

        /**
         * None of the counters in this class is computed here. buyCount, learnCount and visitCount
         * hold exactly what the setters were given.
         */
        private int buyCount;
        private int canExamTimes;
        /**
         * Set independently of courseList; nothing keeps it equal to courseList.size().
         */
        private int containerCount;
        /**
         * Paths and text are unparsed Strings; no URL, path or length check is applied.
         */
        private String coverImgPath;
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String dataState;
        private int gradeInfoId;
        private String iconPath;
        private int id;
        /**
         * Held as an int rather than a boolean, so any int value is accepted.
         */
        private int isPublish;
        /**
         * Held as an int with the spelling used throughout its accessors. Because the getter is
         * getIsRecommened, the JavaBeans property name is isRecommened, and renaming the field or
         * accessor changes that name.
         */
        private int isRecommened;
        /**
         * knowledgePointCount and resItemCount are stored values; nothing derives them from the
         * items inside courseList.
         */
        private int knowledgePointCount;
        private int learnCount;
        private String modifyTime;
        private int modifyUserid;
        private String modifyUsername;
        /**
         * Stored as given; this class defines no set of allowed values.
         */
        private int priceApproveStatus;
        private int resItemCount;
        private String resourceDesc;
        private String resourceName;
        private String resourcePicIntro;
        /**
         * An int with no range check.
         */
        private int resourceType;
        private String teachContentName;
        private int visitCount;
        /**
         * Null until set, and held by reference as passed in.
         */
        private List<CourseListBean> courseList;
        /**
         * A single String.
         */
        private String courseTag;

        public int getBuyCount() {
            return buyCount;
        }

        public int getCanExamTimes() {
            return canExamTimes;
        }

        public int getContainerCount() {
            return containerCount;
        }

        public String getCoverImgPath() {
            return coverImgPath;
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

        public int getLearnCount() {
            return learnCount;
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

        public int getPriceApproveStatus() {
            return priceApproveStatus;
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

        public int getVisitCount() {
            return visitCount;
        }

        /**
         * Returns the stored list itself, or null. Edits through it change this bean.
         */
        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public String getCourseTag() {
            return courseTag;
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

        public void setCoverImgPath(String coverImgPath) {
            this.coverImgPath = coverImgPath;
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

        public void setLearnCount(int learnCount) {
            this.learnCount = learnCount;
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

        public void setPriceApproveStatus(int priceApproveStatus) {
            this.priceApproveStatus = priceApproveStatus;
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

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        /**
         * Keeps the caller's list without copying it.
         */
        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setCourseTag(String courseTag) {
            this.courseTag = courseTag;
        }

        /**
         * One course. It has the same field names as EasyDetailListBean.ResultBean, except that
         * resTypes here is a wildcard List, and its items use this file's ResItemsBean. Data
         * moving between the two shapes must be copied field by field.
         */
        public static class CourseListBean {

            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String name;
            /**
             * Independent of resItems; nothing here keeps it equal to resItems.size().
             */
            private int resourceCount;
            /**
             * Not derived from the durations of the nested file records.
             */
            private int totalDuration;
            private int uploadState;
            private List<ResItemsBean> resItems;
            /**
             * With the wildcard element type, elements read back only as Object and the list
             * accepts no additions except null.
             */
            private List<?> resTypes;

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

            public int getId() {
                return id;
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

            public String getName() {
                return name;
            }

            public int getResourceCount() {
                return resourceCount;
            }

            public int getTotalDuration() {
                return totalDuration;
            }

            public int getUploadState() {
                return uploadState;
            }

            public List<ResItemsBean> getResItems() {
                return resItems;
            }

            /**
             * Returns the wildcard list unchanged, or null if it was never set.
             */
            public List<?> getResTypes() {
                return resTypes;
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

            public void setId(int id) {
                this.id = id;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setResourceCount(int resourceCount) {
                this.resourceCount = resourceCount;
            }

            public void setTotalDuration(int totalDuration) {
                this.totalDuration = totalDuration;
            }

            public void setUploadState(int uploadState) {
                this.uploadState = uploadState;
            }

            public void setResItems(List<ResItemsBean> resItems) {
                this.resItems = resItems;
            }

            /**
             * Accepts a list of any element type by reference.
             */
            public void setResTypes(List<?> resTypes) {
                this.resTypes = resTypes;
            }

            /**
             * Unrelated to EasyDetailListBean's ResItemsBean despite the shared simple name. This
             * one has no selection, unlock, type id or name, begin or end time, or live fields,
             * and does not implement Serializable.
             */
            public static class ResItemsBean {

                private String createTime;
                private int createUserid;
                private String createUsername;
                private String dataState;
                /**
                 * An unparsed String, returned exactly as set.
                 */
                private String displayImgPath;
                private int id;
                private String modifyTime;
                private int modifyUserid;
                private String modifyUsername;
                private String name;
                /**
                 * Set independently; nothing here checks it against the enclosing resource's id.
                 */
                private int resId;
                /**
                 * Stored only; resItems is not sorted by it here, so list order is whatever was
                 * set.
                 */
                private int sequence;
                /**
                 * Null until set, and held by reference.
                 */
                private List<ResItemFilesBean> resItemFiles;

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

                public String getDisplayImgPath() {
                    return displayImgPath;
                }

                public int getId() {
                    return id;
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

                public String getName() {
                    return name;
                }

                public int getResId() {
                    return resId;
                }

                public int getSequence() {
                    return sequence;
                }

                /**
                 * Returns the stored list itself, so caller edits change this item.
                 */
                public List<ResItemFilesBean> getResItemFiles() {
                    return resItemFiles;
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

                public void setDisplayImgPath(String displayImgPath) {
                    this.displayImgPath = displayImgPath;
                }

                public void setId(int id) {
                    this.id = id;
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

                public void setName(String name) {
                    this.name = name;
                }

                public void setResId(int resId) {
                    this.resId = resId;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public void setResItemFiles(List<ResItemFilesBean> resItemFiles) {
                    this.resItemFiles = resItemFiles;
                }

                /**
                 * Compared with EasyDetailListBean's file record, this one adds fileFormat, the
                 * three modify fields, name and timestamp, and it is not Serializable.
                 */
                public static class ResItemFilesBean {

                    private String createTime;
                    private int createUserid;
                    private String createUsername;
                    private String dataState;
                    /**
                     * An int stored as given; it is not added into any course or resource total.
                     */
                    private int duration;
                    /**
                     * Stored separately from fileName and filePath; nothing here derives a format
                     * from a name's extension.
                     */
                    private String fileFormat;
                    private String fileName;
                    private String filePath;
                    /**
                     * An int, so it holds values up to 2,147,483,647, with no range check.
                     */
                    private int fileSize;
                    /**
                     * An int with no allowed-value check.
                     */
                    private int fileType;
                    private int id;
                    private String modifyTime;
                    private int modifyUserid;
                    private String modifyUsername;
                    /**
                     * Kept separately from fileName; both are stored and returned independently.
                     */
                    private String name;
                    /**
                     * Not checked against the id of the ResItemsBean that holds this record.
                     */
                    private int resItemId;
                    /**
                     * An unparsed String, like the create and modify times; no format is enforced.
                     */
                    private String timestamp;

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

                    public int getDuration() {
                        return duration;
                    }

                    public String getFileFormat() {
                        return fileFormat;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public String getFilePath() {
                        return filePath;
                    }

                    public int getFileSize() {
                        return fileSize;
                    }

                    public int getFileType() {
                        return fileType;
                    }

                    public int getId() {
                        return id;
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

                    public String getName() {
                        return name;
                    }

                    public int getResItemId() {
                        return resItemId;
                    }

                    /**
                     * Returns the stored String, or null when never set.
                     */
                    public String getTimestamp() {
                        return timestamp;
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

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public void setFileFormat(String fileFormat) {
                        this.fileFormat = fileFormat;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public void setFileSize(int fileSize) {
                        this.fileSize = fileSize;
                    }

                    public void setFileType(int fileType) {
                        this.fileType = fileType;
                    }

                    public void setId(int id) {
                        this.id = id;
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

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setResItemId(int resItemId) {
                        this.resItemId = resItemId;
                    }

                    /**
                     * Overwrites the stored value with whatever String is passed, including null.
                     */
                    public void setTimestamp(String timestamp) {
                        this.timestamp = timestamp;
                    }
                }
            }
        }

    }
}
