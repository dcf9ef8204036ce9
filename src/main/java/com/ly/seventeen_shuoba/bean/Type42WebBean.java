/*
 * Holds the data for one question view: an image, a title, shared sub-question text, and a list of
 * sub-questions, each with its own answer and an integer isRight value.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class Type42WebBean {
    public String QuestionImage;
    public String Title;
    public String SubQuestionContent;

    public List<SubQuestionListBean> SubQuestionList;

    public static class SubQuestionListBean {
        public String answer;
        public String QuestionContent;
        public String answerContent;
        public int isRight;

        /**
         * The parameter order is answer, answerContent, questionContent, isRight, which differs
         * from the field order, so callers must pass answerContent second.
         */
        public SubQuestionListBean(String answer, String answerContent, String questionContent, int isRight) {
            this.answer = answer;
            QuestionContent = questionContent;
            this.isRight = isRight;
            this.answerContent = answerContent;
        }
    }
}
