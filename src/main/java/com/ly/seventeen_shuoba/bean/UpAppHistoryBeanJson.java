/*
 * Collects eleven device, app and login values through one constructor into private fields, with
 * no getters or setters.
 */
package com.ly.seventeen_shuoba.bean;

public class UpAppHistoryBeanJson {

    /**
     * Here apiVersion is an int and loginUserId a String, which is the reverse of the matching
     * field types in UpAppHistoryBean.ResultBean.
     */
    private int apiVersion;
    private String appVersion;
    private String bundleID;
    private String deviceBrand;
    private String deviceModel;
    private String deviceName;
    private String ip;
    private String loginUserId;
    private String loginUserName;
    private String networkOperator;
    private String osVersion;

    /**
     * The constructor is the only way to assign these fields. Arguments must follow the declared
     * order, and several neighbouring ones are all Strings, so swapping two of them still compiles
     * without any error.
     */
    public UpAppHistoryBeanJson(int apiVersion, String appVersion, String bundleID, String deviceBrand, String deviceModel, String deviceName, String ip, String loginUserId, String loginUserName, String networkOperator, String osVersion) {
        this.apiVersion = apiVersion;
        this.appVersion = appVersion;
        this.bundleID = bundleID;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.ip = ip;
        this.loginUserId = loginUserId;
        this.loginUserName = loginUserName;
        this.networkOperator = networkOperator;
        this.osVersion = osVersion;
    }
}
