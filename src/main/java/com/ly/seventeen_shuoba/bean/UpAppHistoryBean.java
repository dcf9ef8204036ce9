/*
 * Wraps an int code, a message, a response time string, and one ResultBean record. The record
 * holds device, network, app version, login and location details along with create and modify
 * audit fields. Every field is private behind a getter and setter, and nothing here validates or
 * converts values.
 */
package com.ly.seventeen_shuoba.bean;

public class UpAppHistoryBean {

    private int code;
    private String message;
    /**
     * The response time is kept as a raw string and is never parsed.
     */
    private String responseTime;
    /**
     * result is null until setResult is called.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Several fields here share names with UpAppHistoryBeanJson but differ in type or case, so
     * values cannot be copied across one-to-one.
     */
    public static class ResultBean {

        /**
         * The int id reads 0 until it is set.
         */
        private int id;
        /**
         * Here the name is bundleId, while UpAppHistoryBeanJson spells it bundleID.
         */
        private String bundleId;
        private String appVersion;
        private String networkOperator;
        private String phone;
        /**
         * Here the name is osversion in lower case, while UpAppHistoryBeanJson uses osVersion.
         */
        private String osversion;
        /**
         * apiVersion is a String here but an int in UpAppHistoryBeanJson.
         */
        private String apiVersion;
        private String ip;
        private String deviceName;
        /**
         * The device identifiers below are stored as given, with no format check.
         */
        private String deviceImei;
        private String deviceBrand;
        private String deviceModel;
        private String deviceUuid;
        /**
         * loginUserId is an int here but a String in UpAppHistoryBeanJson, so moving a value
         * between them needs a conversion.
         */
        private int loginUserId;
        private String loginUserName;
        private String dataState;
        /**
         * Longitude and latitude are strings, so numeric use requires parsing, and parsing can
         * fail on empty or malformed text.
         */
        private String longitude;
        private String latitude;
        /**
         * createUserid and modifyUserid are ints that default to 0, while their timestamps are
         * plain strings.
         */
        private int createUserid;
        private String createUsername;
        private String createTime;
        private int modifyUserid;
        private String modifyUsername;
        private String modifyTime;

        /**
         * The getters below return the stored values as they are, and uninitialised String fields
         * return null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getNetworkOperator() {
            return networkOperator;
        }

        public void setNetworkOperator(String networkOperator) {
            this.networkOperator = networkOperator;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOsversion() {
            return osversion;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

        public String getApiVersion() {
            return apiVersion;
        }

        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceImei() {
            return deviceImei;
        }

        public void setDeviceImei(String deviceImei) {
            this.deviceImei = deviceImei;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public void setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        /**
         * The value is returned as an int, unlike the String form held by UpAppHistoryBeanJson.
         */
        public int getLoginUserId() {
            return loginUserId;
        }

        public void setLoginUserId(int loginUserId) {
            this.loginUserId = loginUserId;
        }

        public String getLoginUserName() {
            return loginUserName;
        }

        public void setLoginUserName(String loginUserName) {
            this.loginUserName = loginUserName;
        }

        public String getDataState() {
            return dataState;
        }

        public void setDataState(String dataState) {
            this.dataState = dataState;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * The setter takes any string, including one that is not numeric.
         */
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(int createUserid) {
            this.createUserid = createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getModifyUserid() {
            return modifyUserid;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public String getModifyUsername() {
            return modifyUsername;
        }

        public void setModifyUsername(String modifyUsername) {
            this.modifyUsername = modifyUsername;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        /**
         * Like the other setters, this one overwrites the value without checking it.
         */
        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
