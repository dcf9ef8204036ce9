/*
 * Models a response envelope whose result is a list of resource groups: each group carries counts,
 * a list of resource items and a list of resource types, and each item in turn carries a list of
 * file records. Every class is a plain mutable holder: getters return the stored field and setters
 * overwrite it, with no validation, copying or derived values. Until a setter runs, numeric fields
 * read 0, booleans read false and every String or List reads null. Of the five classes, only the
 * item and file records implement Serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope; result is a List here, so one envelope can carry several groups. It does not
 * implement Serializable, so only the nested item and file records below can be written with Java
 * serialization.
 */
public class EasyDetailListBean {

    /**
     * Kept as a raw int and never checked here; it reads 0 when no value was set.
     */
    private int code;
    /**
     * Stored as an unparsed String, so any text passes through unchanged and no date or time check
     * happens.
     */
    private String responseTime;
    /**
     * Stays null until setResult runs, so a caller may get null rather than an empty list.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the returned list changes this
     * bean's contents.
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

    /**
     * Keeps the caller's list reference without copying, so later edits the caller makes to that
     * list are seen through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One resource group. Being a static nested class, it holds no reference to an enclosing
     * envelope and can be built on its own with new EasyDetailListBean.ResultBean().
     */
    public static class ResultBean {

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
         * Set independently of resItems; nothing here keeps it equal to resItems.size(), so a
         * value of 5 can sit beside a list of 3.
         */
        private int resourceCount;
        /**
         * Not derived from the items' file durations; whatever value is set is returned unchanged.
         */
        private int totalDuration;
        private int uploadState;
        /**
         * Null until set; both lists are held by reference exactly as passed in.
         */
        private List<ResItemsBean> resItems;
        private List<ResTypesBean> resTypes;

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

        public List<ResTypesBean> getResTypes() {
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

        public void setResTypes(List<ResTypesBean> resTypes) {
            this.resTypes = resTypes;
        }

        /**
         * Resource item record, Serializable together with its nested file records. With no
         * serialVersionUID declared, the runtime computes one from the class's structure, so
         * adding, removing or retyping a field changes it and bytes written before the change then
         * fail to read back with InvalidClassException.
         */
        public static class ResItemsBean implements Serializable {

            /**
             * Exposed through isSelect and setSelect, so the JavaBeans property name is select
             * while the field name is mSelect. A tool that binds by field sees mSelect, and one
             * that binds by accessor sees select.
             */
            private boolean mSelect;
            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            private String displayImgPath;
            private int id;
            /**
             * The getter is isUnLock() and the setter is setUnLock(boolean), so the JavaBeans
             * property name is unLock even though the field is named isUnLock.
             */
            private boolean isUnLock;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String name;
            private int resId;
            /**
             * resTypeId and resTypeName are set separately; nothing here ties them to the id or
             * name of any ResTypesBean in the owning group.
             */
            private int resTypeId;
            private String resTypeName;
            /**
             * Stored only; no sorting is done here, so resItems keeps whatever order the list was
             * given in.
             */
            private int sequence;
            private List<ResItemFilesBean> resItemFiles;

            /**
             * beginTime and endTime are separate unparsed Strings; nothing checks that one comes
             * before the other or that either is present.
             */
            private String beginTime;
            private String endTime;

            /**
             * The int field liveVideo is accessed by getLiveVideo and setLiveVideo. mLiveType is
             * reached through getLiveType and setLiveType, whose property name differs from the
             * field name.
             */
            private int liveVideo;
            private int mLiveType;

            public int getLiveVideo() {
                return liveVideo;
            }

            public void setLiveVideo(int liveVideo) {
                this.liveVideo = liveVideo;
            }

            /**
             * Reads false until setSelect(true) runs, because the boolean field starts at its
             * default.
             */
            public boolean isSelect() {
                return mSelect;
            }

            public void setSelect(boolean select) {
                mSelect = select;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getLiveType() {
                return mLiveType;
            }

            public void setLiveType(int liveType) {
                mLiveType = liveType;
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

            public String getDisplayImgPath() {
                return displayImgPath;
            }

            public int getId() {
                return id;
            }

            /**
             * Reads false by default and changes only through setUnLock.
             */
            public boolean isUnLock() {
                return isUnLock;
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

            public int getResTypeId() {
                return resTypeId;
            }

            public String getResTypeName() {
                return resTypeName;
            }

            public int getSequence() {
                return sequence;
            }

            /**
             * Returns the stored list reference or null. Serializing this item also serializes the
             * list object it holds, which succeeds only if that List implementation is itself
             * Serializable.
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

            public void setUnLock(boolean unLock) {
                isUnLock = unLock;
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

            public void setResTypeId(int resTypeId) {
                this.resTypeId = resTypeId;
            }

            public void setResTypeName(String resTypeName) {
                this.resTypeName = resTypeName;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setResItemFiles(List<ResItemFilesBean> resItemFiles) {
                this.resItemFiles = resItemFiles;
            }

            /**
             * File record under an item, also Serializable and likewise without a declared
             * serialVersionUID. Changing its fields therefore also changes its computed serial
             * version.
             */
            public static class ResItemFilesBean implements Serializable {

                private String createTime;
                private int createUserid;
                private String createUsername;
                private String dataState;
                /**
                 * An int that nothing here sums or converts; it is stored as given.
                 */
                private int duration;
                private String fileName;
                private String filePath;
                /**
                 * An int, so it holds values from -2,147,483,648 up to 2,147,483,647, with no
                 * range check.
                 */
                private int fileSize;
                private int fileType;
                private int id;
                /**
                 * Set independently; nothing checks that it matches the id of the ResItemsBean
                 * whose list holds this record.
                 */
                private int resItemId;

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

                public int getResItemId() {
                    return resItemId;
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

                public void setResItemId(int resItemId) {
                    this.resItemId = resItemId;
                }
            }
        }

        /**
         * Resource type record. Unlike the item and file records it does not implement
         * Serializable.
         */
        public static class ResTypesBean {

            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String name;
            private int resId;
            /**
             * Independent of resItem; nothing here derives one from the other.
             */
            private int resourceCount;
            private int sequence;
            /**
             * The wildcard element type means readers get elements only as Object, and code using
             * the returned list can add nothing but null.
             */
            private List<?> resItem;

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

            public int getResId() {
                return resId;
            }

            public int getResourceCount() {
                return resourceCount;
            }

            public int getSequence() {
                return sequence;
            }

            /**
             * Returns the stored wildcard list unchanged, or null when it was never set.
             */
            public List<?> getResItem() {
                return resItem;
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

            public void setResId(int resId) {
                this.resId = resId;
            }

            public void setResourceCount(int resourceCount) {
                this.resourceCount = resourceCount;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            /**
             * Accepts a list with any element type and stores the reference as given.
             */
            public void setResItem(List<?> resItem) {
                this.resItem = resItem;
            }
        }

    }
}
