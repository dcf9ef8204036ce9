/*
 * Public fields hold the reply with scoring app settings: ids for the score app and the grammar
 * check app, a language mode such as CN, and an evaluation app id kept as text.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 获取测评信息
 */
public class ScoreAppInfoBean {


    /**
     * Code : 2000
     * Message :
     * Data : {"ScoreAppInfoId":2,"LanguageMode":"CN","NineEvaluateAppId":"string","GrammarheckAppInfoId":2}
     */

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        /**
         * ScoreAppInfoId : 2
         * LanguageMode : CN
         * NineEvaluateAppId : string
         * GrammarheckAppInfoId : 2
         */

        public int ScoreAppInfoId;
        public String LanguageMode;
        public String NineEvaluateAppId;
        public int GrammarheckAppInfoId;
    }
}
