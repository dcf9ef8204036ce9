/*
 * Holds the vocabulary plan reply with public fields. Data gives the book, totals, daily targets,
 * today's targets and done counts, dates as text, and ids, and StageWordStudyItems has one entry
 * per stage with its studied and total word counts.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the vocabulary study plan: Code 0 on success, Data the plan.
 */
public class WordStudyPlanBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public String Title;
        public String BookName;
        public int WordTotalCount;
        public int DailyStudyWords;
        public int WordStudyCount;
        public int DailyReviewWords;
        public int EstimatedDays;
        public int TodayStudyWords;
        public int TodayReviewWords;
        public int TodayFinishStudyWords;
        public int TodayFinishReviewWords;
        /**
         * A primitive, so it is false when no value was set.
         */
        public boolean Finished;
        public String CurrentDate;
        public String NextDate;
        public int WordBookTypeId;
        public int WordStudyPlanId;
        public List<StageWordStudyItemsBean> StageWordStudyItems;

        public static class StageWordStudyItemsBean {
            public String Name;
            public int StudyWords;
            public int TotalWords;
        }
    }
}
