/*
 * Holds the sn, error, sub_error and desc strings, read through getters only. Both the finish and
 * the partial recognition beans nest this class.
 */
package com.ly.seventeen_shuoba.baidubean;

public class OriginResult {

    private String sn;
    private String error;
    private String sub_error;
    private String desc;

    public String getSn() {
        return sn;
    }

    public String getError() {
        return error;
    }

    public String getSub_error() {
        return sub_error;
    }

    public String getDesc() {
        return desc;
    }

}
