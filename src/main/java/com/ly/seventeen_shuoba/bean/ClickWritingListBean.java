package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the classroom writing drafts: Code 0 on success, Data the drafts.
 */
public class ClickWritingListBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public int Id;
        public String AnswerContent;
        public String Comment;
        public double FinalScore;
        public double QuestionScore;
        public double ContentScore;
        public double LanguageScore;
        public double StructureScore;
    }
}
