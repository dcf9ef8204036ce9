/*
 * Response listing star levels per question id, wrapped with a code and message.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class QuestionStarLevelResponseBean {


    /**
     * Code : 1
     * Data : [{"QuestionId":280,"StarLevel":"0"}]
     * Message :
     */

    public int Code;
    public List<StarLevelData> Data;
    public String Message;

    public static class StarLevelData {
        /**
         * QuestionId : 280
         * StarLevel : 0
         */

        public int QuestionId;
        /**
         * Star level is a string even though the sample shows "0", so numeric checks need parsing
         * first.
         */
        public String StarLevel;
    }
}
