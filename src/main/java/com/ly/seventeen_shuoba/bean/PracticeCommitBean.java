/*
 * Holds one practice submission: the practice id, how long its audio was listened to, and one
 * entry per sub-question answered. Each entry carries its own answer fields and, for answers with
 * several blanks, a list of indexed parts built with the three-argument constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.ArrayList;
import java.util.List;

public class PracticeCommitBean {
    public int id;
    public int audioListenDuration;
    public List<SubQuestionExamListBean> subQuestionExamList;

    public static class SubQuestionExamListBean {
        public int onlineStudentExamId;
        public int onlineSubQuestionId;
        public int onlineQuestionId;
        public String onlineExamId;
        public String examTime;
        public int questionType;
        public String answer;
        /**
         * Starts as an empty list rather than null, so tags can be added to a new entry without
         * creating the list first.
         */
        public List<String> causalTags = new ArrayList<>();
        public List<SubQuestionExamAnswerListBean> subQuestionExamAnswerList;
        public String handWritingExamImage;
        public int scored;
        public static class SubQuestionExamAnswerListBean {


            /**
             * Fills one indexed part of a multi-part answer; the image argument is stored as given
             * and may be null.
             */
            public SubQuestionExamAnswerListBean(int answerIndex, String answer, String examImage) {
                this.answerIndex = answerIndex;
                this.answer = answer;
                this.examImage = examImage;
            }

            public int answerIndex;
            public String answer;
            public String examImage;

        }
    }
}
