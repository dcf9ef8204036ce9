/*
 * Holds a list of resource items returned with a status code and response time. Each item carries
 * begin and end strings, an unlock flag, a display image path and its list of files. Besides the
 * plain getters and setters, each item keeps a selection flag, mSelect, that starts false and
 * changes only through setSelect. That flag lets a list screen mark a chosen item without altering
 * its other values. No method here checks, copies or converts anything.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class EasyVideoListBean {

    private int code;
    private String responseTime;
    /**
     * List of items, null until setResult runs; getResult returns this same list, so edits through
     * it are visible here.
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

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One item of the list: a type, name, begin and end strings, lock and live values, a display
     * image, bookkeeping fields and its files. The selection flag mSelect sits alongside these and
     * can be flipped without touching the other values.
     */
    public static class ResultBean {

        /**
         * resId and id are two separate numbers; nothing here ties them together, so lookups must
         * pick the one they mean.
         */
        private int resId;
        private int resTypeId;
        private String resTypeName;
        private String name;
        /**
         * beginTime and endTime are unparsed strings, so comparing them with a clock needs parsing
         * by the caller.
         */
        private String beginTime;
        private String endTime;
        //是否是解锁的
        private boolean isUnLock;
        /**
         * liveVideo is an int, not a boolean; this code attaches no meaning to its values.
         */
        private int liveVideo;
        /**
         * Raw image path; nothing here builds a URL from it or checks it.
         */
        private String displayImgPath;
        private String modifyTime;
        private int modifyUserid;
        private String modifyUsername;
        /**
         * Plain ordering number; the result list is never sorted by it here.
         */
        private int sequence;
        private int id;
        private String dataState;
        private String createTime;
        private int createUserid;
        private String createUsername;
        /**
         * File list, null until setResItemFiles runs.
         */
        private List<ResItemFilesBean> resItemFiles;

        public int getResId() {
            return resId;
        }

        public int getResTypeId() {
            return resTypeId;
        }

        public String getResTypeName() {
            return resTypeName;
        }

        public String getName() {
            return name;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * With setUnLock, this follows the JavaBeans boolean pattern for a property named unLock
         * rather than isUnLock, which matters for any tool that maps by property name instead of
         * field name.
         */
        public boolean isUnLock() {
            return isUnLock;
        }

        public int getLiveVideo() {
            return liveVideo;
        }

        public String getDisplayImgPath() {
            return displayImgPath;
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

        public int getSequence() {
            return sequence;
        }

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

        public List<ResItemFilesBean> getResItemFiles() {
            return resItemFiles;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setUnLock(boolean unLock) {
            isUnLock = unLock;
        }

        public void setLiveVideo(int liveVideo) {
            this.liveVideo = liveVideo;
        }

        public void setDisplayImgPath(String displayImgPath) {
            this.displayImgPath = displayImgPath;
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

        public void setSequence(int sequence) {
            this.sequence = sequence;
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

        /**
         * Reads mSelect, declared further down; field order in a Java class does not affect its
         * methods.
         */
        public boolean isSelect() {
            return mSelect;
        }

        public void setSelect(boolean select) {
            mSelect = select;
        }

        /**
         * Defaults to false, so every item starts unselected; setSelect on one item leaves the
         * others as they are, so single selection needs the caller to clear the rest.
         */
        private boolean mSelect;

        public void setResItemFiles(List<ResItemFilesBean> resItemFiles) {
            this.resItemFiles = resItemFiles;
        }

        /**
         * One file belonging to an item: names, a path, a type number, a duration and a size.
         */
        public static class ResItemFilesBean {

            private int id;
            private String dataState;
            private String createTime;
            private int createUserid;
            private String createUsername;
            /**
             * Plain int; nothing checks it against the enclosing item's resId or id.
             */
            private int resItemId;
            private int fileType;
            private String fileName;
            private String filePath;
            /**
             * duration and fileSize carry no unit in this code; both stay 0 until set.
             */
            private int duration;
            private int fileSize;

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

            public int getResItemId() {
                return resItemId;
            }

            public int getFileType() {
                return fileType;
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

            public int getDuration() {
                return duration;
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

            public void setResItemId(int resItemId) {
                this.resItemId = resItemId;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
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

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }
    }
}
