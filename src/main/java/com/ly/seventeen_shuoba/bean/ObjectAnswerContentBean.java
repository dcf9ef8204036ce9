/*
 * Carries a response envelope with an integer code, a message and a list of answer records. Each
 * record holds an answer text, its score, a match count and audit fields. The class only stores
 * and returns values, with no checks, so any null or default comes straight from whoever filled
 * it.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ObjectAnswerContentBean {

    /**
     * Zero until set, since int fields default to zero, so an unset code cannot be told apart from
     * a real zero.
     */
    private int Code;
    private String Message;
    /**
     * Null when never set; getData returns the stored list itself, so a caller's changes to it
     * show in this object.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One answer record. Its fields keep capitalized names, and a mapper that binds by field name,
     * such as Gson, reads keys with exactly these spellings, so renaming a field changes which key
     * fills it.
     */
    public static class DataBean {

        private int Id;
        /**
         * Ties the record to a sub-question only by number; nothing here checks that the number
         * exists.
         */
        private int SubQuestionId;
        private String QuestionAnswer;
        private int Score;
        private int MatchTimes;
        /**
         * A plain int rather than a boolean, so any value, not only zero or one, is stored as
         * given.
         */
        private int IsDelete;
        /**
         * Typed Object, so whatever shape arrives is kept unconverted and readers must inspect or
         * cast it.
         */
        private Object Remark;
        /**
         * Times stay raw strings; nothing here parses or orders them.
         */
        private String CreateTime;
        private String UpdateTime;
        private String CreateBy;
        private String UpdateBy;
        private Object DeleteBy;
        private Object DeleteTime;

        public int getId() {
            return Id;
        }

        public int getSubQuestionId() {
            return SubQuestionId;
        }

        public String getQuestionAnswer() {
            return QuestionAnswer;
        }

        public int getScore() {
            return Score;
        }

        public int getMatchTimes() {
            return MatchTimes;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public Object getRemark() {
            return Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public String getUpdateBy() {
            return UpdateBy;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setSubQuestionId(int SubQuestionId) {
            this.SubQuestionId = SubQuestionId;
        }

        public void setQuestionAnswer(String QuestionAnswer) {
            this.QuestionAnswer = QuestionAnswer;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public void setMatchTimes(int MatchTimes) {
            this.MatchTimes = MatchTimes;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setUpdateBy(String UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }
    }
}
