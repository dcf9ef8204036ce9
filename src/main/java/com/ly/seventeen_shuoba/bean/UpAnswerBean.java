/*
 * Wraps an int code, a message and one DataBean for a single submitted answer. The DataBean holds
 * ids, audio, text, scores from several sources, and audit fields. Every field is private behind a
 * getter and setter. Several fields are typed Object, so their values arrive untyped and callers
 * must check the runtime type before use.
 */
package com.ly.seventeen_shuoba.bean;

public class UpAnswerBean {

    /**
     * The code is an int here, while UnFinishBean and UnitConfigBean keep their codes as strings.
     */
    private int Code;
    private String Message;

    /**
     * Data stays null until setData is called, so getData() may return null.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The int ids below default to 0, so an id that was never set cannot be told apart from a real
     * 0.
     */
    public static class DataBean {
        private int Id;
        /**
         * The spelling ClinetUserId is kept as written, and the getter and setter use the same
         * spelling.
         */
        private int ClinetUserId;
        private int ExaminationId;
        private int BigQuestionId;
        private int QuestionTypeId;
        private int SubQuestionId;
        private String QuestionContent;
        private String AnswerAudio;
        /**
         * AnswerContent is an Object while QuestionContent is a String, so any value type can be
         * stored here and readers must cast it.
         */
        private Object AnswerContent;
        private String CreateBy;
        /**
         * The create, update and delete audit fields below are Object except CreateBy, which is a
         * String, so their shapes vary.
         */
        private Object CreateTime;
        private Object UpdateBy;
        private Object UpdateTime;
        private Object DeleteBy;
        private Object DeleteTime;

        /**
         * IsDelete is an int flag rather than a boolean, so callers compare it against a number.
         */
        private int IsDelete;
        private String Remark;

        /**
         * BingScore and BaiDuScore are Object and may be null, whereas XunFeiScore is a primitive
         * double that reads 0.0 when unset.
         */
        private Object BingScore;
        private Object BaiDuScore;

        /**
         * BaiDuString is an Object, while the two strings next to it are typed String.
         */
        private Object BaiDuString;
        private String XunFeiString;
        private String BingString;

        private int SourceType;
        /**
         * TotalScore is a float while SystemScore and FinalScore are doubles, so copying between
         * them widens or narrows precision.
         */
        private float TotalScore;
        private double SystemScore;
        private double FinalScore;

        /**
         * These int flags and counts all default to 0 when absent.
         */
        private int Count;
        private int IsAudio;
        private int IsScore;
        private double XunFeiScore;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getClinetUserId() {
            return ClinetUserId;
        }

        public void setClinetUserId(int ClinetUserId) {
            this.ClinetUserId = ClinetUserId;
        }

        public int getExaminationId() {
            return ExaminationId;
        }

        public void setExaminationId(int ExaminationId) {
            this.ExaminationId = ExaminationId;
        }

        public int getBigQuestionId() {
            return BigQuestionId;
        }

        public void setBigQuestionId(int BigQuestionId) {
            this.BigQuestionId = BigQuestionId;
        }

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(int QuestionTypeId) {
            this.QuestionTypeId = QuestionTypeId;
        }

        public int getSubQuestionId() {
            return SubQuestionId;
        }

        public void setSubQuestionId(int SubQuestionId) {
            this.SubQuestionId = SubQuestionId;
        }

        public String getQuestionContent() {
            return QuestionContent;
        }

        public void setQuestionContent(String QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public String getAnswerAudio() {
            return AnswerAudio;
        }

        public void setAnswerAudio(String AnswerAudio) {
            this.AnswerAudio = AnswerAudio;
        }

        public Object getAnswerContent() {
            return AnswerContent;
        }

        public void setAnswerContent(Object AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public void setCreateBy(String CreateBy) {
            this.CreateBy = CreateBy;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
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

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getSourceType() {
            return SourceType;
        }

        /**
         * From here on, setters take a lower-case parameter and assign the capitalised field
         * without this., which works only because the two names differ in case.
         */
        public void setSourceType(int sourceType) {
            SourceType = sourceType;
        }

        /**
         * The value returns as a float; widening it to double does not restore digits that were
         * already lost.
         */
        public float getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(float totalScore) {
            TotalScore = totalScore;
        }

        public double getSystemScore() {
            return SystemScore;
        }

        public void setSystemScore(double systemScore) {
            SystemScore = systemScore;
        }

        public double getFinalScore() {
            return FinalScore;
        }

        public void setFinalScore(double finalScore) {
            FinalScore = finalScore;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public int getIsAudio() {
            return IsAudio;
        }

        public void setIsAudio(int isAudio) {
            IsAudio = isAudio;
        }

        public int getIsScore() {
            return IsScore;
        }

        public void setIsScore(int isScore) {
            IsScore = isScore;
        }

        public double getXunFeiScore() {
            return XunFeiScore;
        }

        /**
         * Like the other primitive scores, XunFeiScore holds 0.0 until this is called.
         */
        public void setXunFeiScore(double xunFeiScore) {
            XunFeiScore = xunFeiScore;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public Object getBingScore() {
            return BingScore;
        }

        /**
         * The Object parameter accepts a value of any type, and nothing here checks it.
         */
        public void setBingScore(Object bingScore) {
            BingScore = bingScore;
        }

        public Object getBaiDuScore() {
            return BaiDuScore;
        }

        public void setBaiDuScore(Object baiDuScore) {
            BaiDuScore = baiDuScore;
        }

        public Object getBaiDuString() {
            return BaiDuString;
        }

        /**
         * This accepts any Object, while the neighbouring BingString and XunFeiString setters only
         * take String.
         */
        public void setBaiDuString(Object baiDuString) {
            BaiDuString = baiDuString;
        }

        public String getXunFeiString() {
            return XunFeiString;
        }

        public void setXunFeiString(String xunFeiString) {
            XunFeiString = xunFeiString;
        }

        public String getBingString() {
            return BingString;
        }

        public void setBingString(String bingString) {
            BingString = bingString;
        }
    }
}
