/*
 * Gson binds these fields by name, so the capitalised spellings must match the JSON keys exactly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the classroom writing chart: Code 0 on success, Data the report.
 */
public class ClickWritingChartBean {
    public int Code;
    public DataBean Data;
    public String Message;

    public static class DataBean {
        public String Comment;
        public double FinalScore;
        public double QuestionScore;
        public List<DraftChartsBean> DraftCharts;

        public static class DraftChartsBean {
            public String Name;
            public List<RadarsBean> Radars;

            public static class RadarsBean {
                public String Name;
                /**
                 * Score is a boxed Double, unlike TotalScore. A missing or null score stays null
                 * and must be checked before unboxing.
                 */
                public Double Score;
                public double TotalScore;
            }
        }
    }
}
