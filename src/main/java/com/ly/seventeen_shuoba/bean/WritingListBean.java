/*
 * Holds the compositions reply with public fields: Data.ResultData has one entry per assignment
 * with its title, submit time as text, draft count, final score and rank type.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the user's compositions: Code 0 on success.
 */
public class WritingListBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public List<ResultDataBean> ResultData;

        public static class ResultDataBean {
            public int AssignmentId;
            public String WritingTitle;
            public String SubmitTime;
            public int DraftCount;
            /**
             * A double, so the score can carry a fraction.
             */
            public double FinalScore;
            public String RankType;
        }
    }
}
