/*
 * Wraps a list of per-answer records in an envelope of Code, Message and Data. Each DataBean entry
 * carries several int ids (ExaminationId, BigQuestionId, SubQuestionId, QuestionTypeId,
 * ClinetUserId), answer text and audio, int flags and float scores. Every method is one getter or
 * setter of one field, with no other logic. DataBean is a static nested class, so entries can be
 * created on their own, without an enclosing ExamCompleteListBean.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data is a List, unlike ExamByIdBean, whose Data is a single object. getData returns the stored
 * list itself and is null until setData runs, so check for null before iterating.
 */
public class ExamCompleteListBean {

    private int Code;
    private String Message;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    /**
     * Parameters share the field names, so this. is needed to reach the field. Without it the
     * assignment would only overwrite the parameter and leave the field unchanged; every setter in
     * this class follows the same pattern.
     */
    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Implements Serializable without a serialVersionUID, so the runtime derives one from the
     * class's members. Changing the field list makes entries serialized before the change fail to
     * load.
     */
    public static class DataBean implements Serializable {
        private Object DeleteTime;
        private Object CreateBy;
        private String AnswerAudio;
        private String AnswerContent;
        /**
         * The int ids default to 0 when absent, so an id of 0 cannot be told apart from a missing
         * one. Nothing here checks that an id matches a record elsewhere.
         */
        private int BigQuestionId;
        private String BingString;
        private int ClinetUserId;
        private int Count;
        private Object CreateTime;
        private Object DeleteBy;
        private int ExaminationId;
        /**
         * FinalScore, SystemScore and TotalScore are independent floats, and nothing here derives
         * one from another. For example, setting SystemScore to 3.5 leaves FinalScore at whatever
         * was set, or 0.0 by default.
         */
        private float FinalScore;
        private int Id;
        /**
         * IsAudio, IsDelete and IsScore are int flags. The code gives their values no meaning, and
         * an unset flag reads as 0.
         */
        private int IsAudio;
        private int IsDelete;
        private int IsScore;
        private String QuestionContent;
        private int QuestionTypeId;
        /**
         * Remark is a String here, while ExamByIdBean types Remark as Object, so values move
         * between them only with a cast or toString.
         */
        private String Remark;
        private int SubQuestionId;
        private float SystemScore;
        private float TotalScore;
        private Object UpdateBy;
        private Object UpdateTime;
        private String XunFeiString;

        public String getAnswerAudio() {
            return AnswerAudio;
        }

        public void setAnswerAudio(String AnswerAudio) {
            this.AnswerAudio = AnswerAudio;
        }

        public String getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public int getBigQuestionId() {
            return BigQuestionId;
        }

        public void setBigQuestionId(int BigQuestionId) {
            this.BigQuestionId = BigQuestionId;
        }

        public String getBingString() {
            return BingString;
        }

        public void setBingString(String BingString) {
            this.BingString = BingString;
        }

        public int getClinetUserId() {
            return ClinetUserId;
        }

        public void setClinetUserId(int ClinetUserId) {
            this.ClinetUserId = ClinetUserId;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public Object getCreateBy() {
            return CreateBy;
        }

        public void setCreateBy(Object CreateBy) {
            this.CreateBy = CreateBy;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }

        public int getExaminationId() {
            return ExaminationId;
        }

        public void setExaminationId(int ExaminationId) {
            this.ExaminationId = ExaminationId;
        }

        public float getFinalScore() {
            return FinalScore;
        }

        public void setFinalScore(float FinalScore) {
            this.FinalScore = FinalScore;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIsAudio() {
            return IsAudio;
        }

        public void setIsAudio(int IsAudio) {
            this.IsAudio = IsAudio;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getIsScore() {
            return IsScore;
        }

        public void setIsScore(int IsScore) {
            this.IsScore = IsScore;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(int QuestionTypeId) {
            this.QuestionTypeId = QuestionTypeId;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getSubQuestionId() {
            return SubQuestionId;
        }

        public void setSubQuestionId(int SubQuestionId) {
            this.SubQuestionId = SubQuestionId;
        }

        public float getSystemScore() {
            return SystemScore;
        }

        public void setSystemScore(float SystemScore) {
            this.SystemScore = SystemScore;
        }

        public float getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(float TotalScore) {
            this.TotalScore = TotalScore;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getXunFeiString() {
            return XunFeiString;
        }

        public void setXunFeiString(String XunFeiString) {
            this.XunFeiString = XunFeiString;
        }
    }
}
