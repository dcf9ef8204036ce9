/*
 * Holds a response whose Data reuses the nested analysis types of NewHwBean in two lists, all
 * public fields with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamTagBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {

        public List<NewHwBean.HomeworkAnalysesBean> HomeworkAnalyses;
        public List<NewHwBean.QuestionTypeAnalysesBean> QuestionTypeAnalyses;
    }
}
