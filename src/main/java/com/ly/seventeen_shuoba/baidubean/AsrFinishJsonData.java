/*
 * Holds the error, sub_error and desc strings and a nested OriginResult for a finished
 * recognition. The fields are private and there are no setters or constructor, so values can only
 * be filled from outside by reflection.
 */
package com.ly.seventeen_shuoba.baidubean;

/**
 * @Description: 语音识别结束后，返回的数据
 */

public class AsrFinishJsonData {

    private String error;
    private String sub_error;
    private String desc;
    private OriginResult origin_result;

    public String getError() {
        return error;
    }

    public String getSub_error() {
        return sub_error;
    }

    public String getDesc() {
        return desc;
    }

    public OriginResult getOrigin_result() {
        return origin_result;
    }

}
