/*
 * Holds a question with text, image, title and video, plus a list of sub-questions whose isRight
 * and subIndex are kept as strings rather than numbers.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class Type44WebBean {
    public String questionContent;
    public String QuestionImage;
    public String Title;
    public String questionVideo;

    public List<SubQuestionListBean> SubQuestionList;

    public static class SubQuestionListBean {
        public String answer;
        public String QuestionContent;
        public String answerContent;
        /**
         * The constructor never sets this field, so it stays null unless a caller assigns it
         * afterwards.
         */
        public String questionImage;
        public String isRight;
        public String subIndex;

        /**
         * Parameter order is answer, answerContent, questionContent, isRight, subIndex; isRight is
         * a String here, while the other sub-question beans use an int.
         */
        public SubQuestionListBean(String answer, String answerContent, String questionContent, String isRight, String subIndex) {
            this.answer = answer;
            QuestionContent = questionContent;
            this.isRight = isRight;
            this.subIndex = subIndex;
            this.answerContent = answerContent;
        }
    }
}
