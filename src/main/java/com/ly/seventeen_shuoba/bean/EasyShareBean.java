/*
 * Models a response holding a code, a response time text and one ResultBean record of eight int
 * fields and two strings. All of them sit behind getters and setters that store and return values
 * unchanged.
 */
package com.ly.seventeen_shuoba.bean;

public class EasyShareBean {

    private int code;
    private String responseTime;
    /**
     * Null until setResult is called, so getResult can return null.
     */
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
     * Int fields start at 0 when never set, so a 0 in dataType, platform, clientType or shareTo
     * cannot be told from an unset value. This class attaches no meaning to any of their numbers.
     */
    public static class ResultBean {

        private int id;
        private int dataId;
        private int dataType;
        private int platform;
        private int shareUserId;
        private String shareUserName;
        /**
         * Kept as text; nothing here parses or checks the time format.
         */
        private String shareTime;
        private int system;
        private int clientType;
        private int shareTo;

        public int getId() {
            return id;
        }

        public int getDataId() {
            return dataId;
        }

        public int getDataType() {
            return dataType;
        }

        public int getPlatform() {
            return platform;
        }

        public int getShareUserId() {
            return shareUserId;
        }

        public String getShareUserName() {
            return shareUserName;
        }

        public String getShareTime() {
            return shareTime;
        }

        /**
         * Returns the stored int for the field system with no conversion.
         */
        public int getSystem() {
            return system;
        }

        public int getClientType() {
            return clientType;
        }

        public int getShareTo() {
            return shareTo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDataId(int dataId) {
            this.dataId = dataId;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setShareUserId(int shareUserId) {
            this.shareUserId = shareUserId;
        }

        public void setShareUserName(String shareUserName) {
            this.shareUserName = shareUserName;
        }

        public void setShareTime(String shareTime) {
            this.shareTime = shareTime;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setShareTo(int shareTo) {
            this.shareTo = shareTo;
        }
    }
}
