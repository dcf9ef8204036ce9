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

            public static class StudyPlanDetailsBean implements Serializable {
            }
        }
    }
}
