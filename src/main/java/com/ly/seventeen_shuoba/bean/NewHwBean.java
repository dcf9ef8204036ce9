/*
 * Models a homework reply: Code, Extend with analysis data, and TypeList with one TypeListBean per
 * question type holding its subject and its questions. QuestionTypeAnalysesBean links a question
 * type id to its list of AnalysesBean options, and HomeworkAnalysesBean pairs a question id with a
 * causal analysis id. TypeListBean also carries wrong-book fields and is reused by
 * WrongBookDetailBean as its Data.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * A homework with all its questions: Code "0000" on success, Extend the homework's analyses,
 * TypeList one entry per question type.
 */
public class NewHwBean {
    private String Code;
    /**
     * Public with no getter, unlike Code and TypeList, so callers read it directly and must expect
     * null.
     */
    public ExtendBean Extend;
    private List<TypeListBean> TypeList;

    public String getCode() {
        return Code;
    }

    public List<TypeListBean> getTypeList() {
        return TypeList;
    }

    public static class ExtendBean {
        public List<QuestionTypeAnalysesBean> QuestionTypeAnalyses;
        public List<HomeworkAnalysesBean> HomeworkAnalyses;
        public int HomeworkMode;
    }

    /**
     * One question type of a homework (also a wrong-book entry): its subject and its questions.
     */
    public static class TypeListBean {
        private int id;
        private String typeName;
        private int subType;
        private SubjectBean subject;
        /**
         * The field is named List; Java keeps type and variable names apart, so List<...> inside
         * this class still means java.util.List.
         */
        private List<ItemDetailBean.ListBean> List;
        /**
         * Uses ErrorBookListBean's nested AnalysesBean, a different type from
         * NewHwBean.AnalysesBean below.
         */
        public List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> Analyses;
        public List<ErrorBookSummariesBean> ErrorBookSummaries;
        public int ErrorBookId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public List<ItemDetailBean.ListBean> getList() {
            return List;
        }

        public void setList(List<ItemDetailBean.ListBean> List) {
            this.List = List;
        }

        public static class ErrorBookSummariesBean {
            public String ContentText;
        }
    }

    public static class AnalysesBean {
        public int Id;
        public String Name;
        public int ParentId;
        public int Sort;
        public int CategoryId;
        public boolean Selected;
    }

    public static class QuestionTypeAnalysesBean {
        public int QuestionTypeId;
        public List<AnalysesBean> Analyses;
    }

    public static class HomeworkAnalysesBean {
        public int QuestionId;
        public int CausalAnalysisId;
    }
}
