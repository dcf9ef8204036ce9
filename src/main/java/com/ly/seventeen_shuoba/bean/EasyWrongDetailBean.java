/*
 * Holds the detail of one wrong-question entry: a status code, message and a single data object
 * with the question, the user's answer and handwriting image, right answers, summaries and
 * sub-questions. Both the question and each sub-question implement the multi-item entity interface
 * and return their QuestionType from getItemType, so a multi-item adapter picks a layout by
 * question type. The constants list those type codes, and isWrite, localAnswer and picList sit
 * beside the other fields as extra per-question state.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class EasyWrongDetailBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean implements MultiItemEntity {

        public int ErrorBookId;
        public int QuestionId;
        public int HomeworkId;
        public int UserId;
        public String Answer;
        public String HandWritingImage;
        public int QuestionType;
        public String QuestionContent;
        public int EasySubQuestionId;
        public String TypeName;
        public boolean isWrite;
        public String localAnswer;
        /**
         * Starts as an empty ArrayList, so items can be added without a null check, while
         * RightAnswerList, SummaryList and OnlineSubQuestions stay null until assigned.
         */
        public List<com.luck.picture.lib.entity.LocalMedia> picList = new ArrayList<>();
        /**
         * Reuses classes nested in OnlineSubQuestionsBean and ErrorBookListBean, so changing those
         * changes this shape too.
         */
        public List<OnlineSubQuestionsBean.RightAnswerListBean> RightAnswerList;
        public List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> SummaryList;
        public List<OnlineSubQuestionsBean> OnlineSubQuestions;

        /**
         * Codes run 1 to 12 with 8 absent; getItemType passes any QuestionType through, listed or
         * not.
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

        @Override
        public int getItemType() {
            return QuestionType;
        }

        public static class OnlineSubQuestionsBean implements MultiItemEntity {

            public int Id;
            public int SubNum;
            public String SubNumText;
            public int QuestionType;
            public String RightAnswer;
            public String HandWritingImage;
            public List<RightAnswerListBean> RightAnswerList;
            public boolean isWrite;
            public String localAnswer;
            /**
             * Also starts empty, like the outer picList; each sub-question has its own list.
             */
            public List<com.luck.picture.lib.entity.LocalMedia> picList = new ArrayList<>();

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

            @Override
            public int getItemType() {
                return QuestionType;
            }

            /**
             * Each entry pairs an AnswerIndex with Items, each item holding an AnswerSubIndex and
             * its RightAnswer text.
             */
            public static class RightAnswerListBean {

                public int AnswerIndex;
                public List<ItemsBean> Items;

                public static class ItemsBean {

                    public  int AnswerSubIndex;
                    public String RightAnswer;
                }
            }
        }
    }
}
