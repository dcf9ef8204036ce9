/*
 * Holds one interim recognition message: a best result, an error, a result type, a nested
 * OriginResult and a list of recognized texts. All of these are exposed read-only through getters,
 * with no setters.
 */
package com.ly.seventeen_shuoba.baidubean;

import java.util.ArrayList;

/**
 * @Description: 语音识别的实时返回的数据
 */

public class AsrPartialJsonData {

    private String best_result;
    private String error;
    private OriginResult origin_result;
    private String result_type;
    private ArrayList<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public String getError() {
        return error;
    }

    public OriginResult getOrigin_result() {
        return origin_result;
    }

    public String getResult_type() {
        return result_type;
    }

    /**
     * Hands back the stored list itself, not a copy, so a caller that changes it changes this
     * object.
     */
    public ArrayList<String> getResults_recognition() {
        return results_recognition;
    }

}
