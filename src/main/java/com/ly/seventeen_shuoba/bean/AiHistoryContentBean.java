/*
 * Holds one stored exchange as public fields with no logic: a status code and response time on the
 * outside, and a nested ResultBean with the content texts, the prompt, token counts and error
 * fields.
 */
package com.ly.seventeen_shuoba.bean;

public class AiHistoryContentBean {

    public int code;
    public String responseTime;
    public ResultBean result;

    public static class ResultBean {

        public int id;
        public int aiUseRecordId;
        public String userChatId;
        /**
         * The three token counts are separate ints, and nothing here checks that the total equals
         * prompt plus completion; unset counts stay 0.
         */
        public int totalTokens;
        public int promptTokens;
        public int completionTokens;
        public String aiContent;
        public String roleContent;
        public String prompt;
        public String errorCode;
        public String errorMessage;
        public String completionTime;
    }
}
