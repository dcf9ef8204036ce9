/*
 * Wraps a code and a response time around one ResultBean. The ResultBean describes a container by
 * grade, level, version, semester, name, image URL, status, publish flag, sort order and a
 * timestamp value.
 */
package com.ly.seventeen_shuoba.bean;

public class TeachContainerInfoBean {

    /**
     * code : 0
     */

    public String responseTime;
    public int code;
    public ResultBean result;

    public static class ResultBean {
        /**
         * id : 508
         * gradeId : 8
         * teachlLevelId : 1
         * versionId : 1
         * containerType : 1
         * semesterId : 1
         * containerName : 期中测试题(六)
         * imgUrl :
         * status : 1
         * isPublish : 0
         * sort : 10000
         * lgTimeSamp : 11
         */

        public int id;
        public int gradeId;
        public int teachlLevelId;
        public int versionId;
        public int containerType;
        public int semesterId;
        public String containerName;
        public String imgUrl;
        public int status;
        public int isPublish;
        /**
         * createTime and updateTime are absent from the doc block and are held as raw strings,
         * null until assigned.
         */
        public String createTime;
        public String updateTime;
        public int sort;
        public int lgTimeSamp;
    }
}
