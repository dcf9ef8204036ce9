/*
 * Holds a practice-detail response: a status code, message and sign around a result. The result
 * has the student's totals and a list of per-question details. Each detail, and each child
 * sub-question nested under it, reports its questionType through getItemType. The com.chad
 * multi-type list adapter uses that value to pick a layout, so both levels can be shown in such
 * lists. The per-question fields cover the student's answer, the right answer, teacher review
 * data, scores and handwriting images, and per-blank results come from subAnswerScores.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PracticeDetailBean {

    public int code;
    public String message;
    public String responseTime;
    public ResultBean result;
    public String sign;


    public static class ResultBean {

        public int studentId;
        public String studentName;
        public String className;
        public int onlineExamId;
        public float totalScore;
        public float studentScore;
        /**
         * Per-question rows for this result; each row has its own scores, separate from the
         * result-level totalScore and studentScore.
         */
        public List<DetailsBean> details;


        /**
         * One question row; composite questions hold their parts in onlineChildSubQuestionList,
         * which uses the same field set apart from onlineQuestionId and bigQuestionType.
         */
        public static class DetailsBean implements MultiItemEntity {

            public int onlineSubQuestionExamId;
            public int onlineSubQuestionId;
            public int onlineQuestionId;
            public int onlineExamId;
            public int questionType;
            public int sequence;
            public String subNumText;
            public String answer;
            public String rightAnswer;
            public int reviewTeacherId;
            public String reviewTeacherName;
            public String reviewContent;
            public String reviewAnswer;
            public String reviewTime;
            public String examTime;
            public List<String> causalTags;
            public String annotations;
            public String questionNum;
            public float totalScore;
            public float questionScore;
            public float studentScore;
            public float finalScore;
            public String handWritingExamImage;
            public String handWritingImage;
            public int studentId;
            public String className;
            public String studentName;


            /**
             * The list view type is the raw questionType, so a value outside the constants below
             * reaches the adapter unchanged.
             */
            @Override
            public int getItemType() {
                return questionType;
            }

            /**
             * Blank-by-blank results, each with its own right flag, score, order and list of
             * accepted answers.
             */
            public List<SubAnswerScoreBean> subAnswerScores;
            /**
             * Created empty, so code reading a row whose question has no children gets an empty
             * list rather than null, unless the field is reassigned.
             */
            public List<OnlineChildSubQuestionListBean> onlineChildSubQuestionList = new ArrayList<OnlineChildSubQuestionListBean>();

            /**
             * An int stored alongside questionType; the shown code never reads it.
             */
            public int bigQuestionType;

            public static class SubAnswerScoreBean {

                public String answer;
                public boolean isRight;
                public float score;
                public int order;
                public List<RightAnswerListBean> rightAnswerList;

            }

            /**
             * One accepted answer for a blank, keyed by the index field under its name as written,
             * anwerIndex.
             */
            public static class RightAnswerListBean {

                public int anwerIndex;

                public String rightAnswer;

            }

            /**
             * Child sub-question under a composite row; it is its own list item type, so children
             * can be laid out like top-level rows.
             */
            public static class OnlineChildSubQuestionListBean implements MultiItemEntity {

                public int onlineSubQuestionExamId;
                public int onlineSubQuestionId;
                public int onlineExamId;
                public int questionType;
                public int sequence;
                public String subNumText;
                public String answer;
                public String rightAnswer;
                public int reviewTeacherId;
                public String reviewTeacherName;
                public String reviewContent;
                public String reviewAnswer;
                public String reviewTime;
                public String examTime;
                public List<String> causalTags;
                public String annotations;
                public String questionNum;
                public float totalScore;
                public float questionScore;
                public float studentScore;
                public float finalScore;
                public String handWritingExamImage;
                public String handWritingImage;
                public int studentId;
                public String className;
                public String studentName;
                public List<SubAnswerScoreBean> subAnswerScores;

                /**
                 * As with the parent row, the layout is chosen straight from this child's
                 * questionType.
                 */
                @Override
                public int getItemType() {
                    return questionType;
                }

                /**
                 * Type codes run 1 to 12 with 8 absent; these copies match the parent's set value
                 * for value, so a code added to one set needs the same value in the other.
                 */
                public final static int CHOISE = 1;
                public final static int WRITE = 2;
                public final static int PICTURE = 3;
                public final static int BOOLEAN_CHOISE = 4;
                public final static int CHOISE_FISHING = 5;
                public final static int MUTIPLE_CHOISE = 6;
                public final static int MUTIPLE_WRITE = 7;
                public final static int EXPLAIN = 9;
                public final static int COMPOSITE = 10;
                public final static int DRAW = 11;
                public final static int PROVE = 12;
            }

            /**
             * Values compared with the parent row's questionType and returned by getItemType;
             * EXPLAIN is 9 because 8 is not defined.
             */
            public final static int CHOISE = 1;
            public final static int WRITE = 2;
            public final static int PICTURE = 3;
            public final static int BOOLEAN_CHOISE = 4;
            public final static int CHOISE_FISHING = 5;
            public final static int MUTIPLE_CHOISE = 6;
            public final static int MUTIPLE_WRITE = 7;
            public final static int EXPLAIN = 9;
            public final static int COMPOSITE = 10;
            public final static int DRAW = 11;
            public final static int PROVE = 12;

        }
    }
}
