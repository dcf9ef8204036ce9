/*
 * Holds the picture-book plan reply with every field public: code, result, and result.data with
 * one DataBean per plan. Each plan has a name, type, date range as text, grade names, whether the
 * user joined, a summary with two counts, and one StudyPlanDetailsBean per day. The plan, its
 * summary and its details implement Serializable, so a single plan or detail can be serialized;
 * the outer reply and ResultBean do not implement it.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the picture-book plans: code 200 on success.
 */
public class NewPictureBookBean {
    public int code;
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean implements Serializable {
            public String planName;
            public int planType;
            /**
             * Both dates stay as text; nothing here parses or orders them.
             */
            public String beginDate;
            public String endDate;
            public String gradeNames;
            public boolean hasJoin;
            public PlanJoinSummaryBean planJoinSummary;
            public List<StudyPlanDetailsBean> studyPlanDetails;

            public static class PlanJoinSummaryBean implements Serializable {
                public int pushPlanCount;
                public int planCount;
            }

            /**
             * One day of a plan: the book or video to study and its teaching notes.
             */
            public static class StudyPlanDetailsBean implements Serializable  {
                /**
                 * Each detail carries its own planType, beside the plan's.
                 */
                public int studyBusinessId;
                public String studyBusinessTitle;
                public int planType;
                public int categoryId;
                public int pushState;
                public String pushTime;
                /**
                 * Cover and source fit a book day, videoFilePath a video day; fields of the other
                 * kind may be empty.
                 */
                public String pictureBookCover;
                public String bookSource;
                public String videoFilePath;
                public String teachContent;
                public String topic;
                public String functions;
                public String grammarWord;
                public String grammarSentence;
                public String pronunciation;
                public String pronunciationRule;
                public String skill;
                public String strategy;
                public String keyinfo;
                public String easyMix;
                public String englishGrade;
            }
        }
    }
}
