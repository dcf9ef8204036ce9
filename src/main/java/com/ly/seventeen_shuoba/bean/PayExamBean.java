/*
 * Holds a reply with an integer code, a raw-text response time and a list of entries. Each entry
 * has an id, a buy count, a buy time, an icon path, a name and a description. The class matches
 * PayBookBean field for field but is a distinct type, so neither can be assigned to the other.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PayExamBean {

    private int code;
    private String responseTime;
    /**
     * getResult returns this stored list itself and gives null when it was never set.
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
     * buyCount reads zero when unset; buyTime stays a raw string with no parsing.
     */
    public static class ResultBean {

        private int id;
        private int buyCount;
        private String buyTime;
        private String iconPath;
        private String resourceName;
        private String resourceDesc;

        public int getId() {
            return id;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getResourceDesc() {
            return resourceDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setResourceDesc(String resourceDesc) {
            this.resourceDesc = resourceDesc;
        }
    }
}
