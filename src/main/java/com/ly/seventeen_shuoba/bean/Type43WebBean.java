/*
 * Holds one question's image, its shared text, a string of optional answers, and a list of
 * sub-questions that carry only answer data.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class Type43WebBean {

    public String QuestionImage;
    public String SubQuestionContent;
    public List<SubQuestionListBean> SubQuestionList;
    public String OptionalAnswer;

    public static class SubQuestionListBean {
        public String answer;
        public String answerContent;
        public int isRight;

        /**
         * Unlike the other sub-question beans, this one has no question text field, so only the
         * answer, its content and the int isRight are set.
         */
        public SubQuestionListBean(String answer, String answerContent, int isRight) {
            this.answer = answer;
            this.answerContent = answerContent;
            this.isRight = isRight;
        }
    }
}
