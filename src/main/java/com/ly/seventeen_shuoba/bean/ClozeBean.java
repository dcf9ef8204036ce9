package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * A cloze or mixed question as handed to the exam's web page (as JSON): the passage, its
 * options and one row per blank.
 */
public class ClozeBean {
    public String QuestionImage;
    public String Title;
    public String SubQuestionContent;
    public String OptionalAnswer;

    public List<SubQuestionListBean> SubQuestionList;

    public static class SubQuestionListBean {
        public String answer;
        public String RightAnswer;
        public String OptionalAnswer;
        public String QuestionContent;
        public String QuestionIndex;
        public int isRight;
        public String QuestionImage;

        public SubQuestionListBean(String answer, String rightAnswer, String optionalAnswer, String questionContent,
                                   String questionIndex, int isRight, String questionImage) {
            this.answer = answer;
            RightAnswer = rightAnswer;
            OptionalAnswer = optionalAnswer;
            QuestionContent = questionContent;
            QuestionIndex = questionIndex;
            this.isRight = isRight;
            QuestionImage = questionImage;
        }
    }
}
