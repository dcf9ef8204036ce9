/*
 * Wraps one answer record for an exam sub-question: the outer envelope has Code, Data and Message,
 * and DataBean holds the answer text and audio reference, question and exam ids, three float
 * scores, int flags and audit fields. Every member is a private field behind one getter and one
 * setter with no logic, so values come out exactly as they went in.
 */
package com.ly.seventeen_shuoba.bean;

public class ExamSingleBean {

    /**
     * Field names start with capitals while accessors are getCode, setCode and so on; a mapper
     * that matches field names sees Code, Data and Message, while bean introspection sees code,
     * data and message.
     */
    private int Code;
    /**
     * Data is null until set, so callers must check it before reading DataBean fields.
     */
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        /**
         * AnswerAudio and AnswerContent are independent strings; the IsAudio flag below is a
         * separate int that nothing here ties to whether AnswerAudio is set.
         */
        private String AnswerAudio;
        private String AnswerContent;
        private int BigQuestionId;
        private String BingString;
        private int ClinetUserId;
        /**
         * The audit fields, QuestionContent and Remark are typed Object, so they can hold a value
         * of any type; a caller must check the runtime type before casting, or a
         * ClassCastException follows.
         */
        private Object CreateBy;
        private Object CreateTime;
        private Object DeleteBy;
        private Object DeleteTime;
        private int ExaminationId;
        /**
         * FinalScore, SystemScore and TotalScore are float, and this class never derives one from
         * another, so FinalScore is not recomputed when SystemScore changes.
         */
        private float FinalScore;
        private int Id;
        /**
         * IsAudio, IsDelete and IsScore are ints, not booleans; comparisons must use numbers, and
         * values other than 0 and 1 are accepted.
         */
        private int IsAudio;
        private int IsDelete;
        private int IsScore;
        private Object QuestionContent;
        private int QuestionTypeId;
        private Object Remark;
        private int SubQuestionId;
        private float SystemScore;
        private float TotalScore;
        private Object UpdateBy;
        private Object UpdateTime;
        /**
         * BingString and XunFeiString are plain strings stored beside the answer; nothing in this
         * class reads or builds them.
         */
        private String XunFeiString;

        /**
         * Getters hand back the stored reference itself, so an Object field returns the same
         * object its setter received.
         */
        public String getAnswerAudio() {
            return AnswerAudio;
        }

        public String getAnswerContent() {
            return AnswerContent;
        }

        public int getBigQuestionId() {
            return BigQuestionId;
        }

        public String getBingString() {
            return BingString;
        }

        public int getClinetUserId() {
            return ClinetUserId;
        }

        public Object getCreateBy() {
            return CreateBy;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public int getExaminationId() {
            return ExaminationId;
        }

        public float getFinalScore() {
            return FinalScore;
        }

        public int getId() {
            return Id;
        }

        public int getIsAudio() {
            return IsAudio;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public int getIsScore() {
            return IsScore;
        }

        public Object getQuestionContent() {
            return QuestionContent;
        }

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public Object getRemark() {
            return Remark;
        }

        public int getSubQuestionId() {
            return SubQuestionId;
        }

        public float getSystemScore() {
            return SystemScore;
        }

        public float getTotalScore() {
            return TotalScore;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public String getXunFeiString() {
            return XunFeiString;
        }

        /**
         * Setters store their argument as is, with no null, range or type checks.
         */
        public void setAnswerAudio(String AnswerAudio) {
            this.AnswerAudio = AnswerAudio;
        }

        public void setAnswerContent(String AnswerContent) {
            this.AnswerContent = AnswerContent;
        }

        public void setBigQuestionId(int BigQuestionId) {
            this.BigQuestionId = BigQuestionId;
        }

        public void setBingString(String BingString) {
            this.BingString = BingString;
        }

        public void setClinetUserId(int ClinetUserId) {
            this.ClinetUserId = ClinetUserId;
        }

        public void setCreateBy(Object CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }

        public void setExaminationId(int ExaminationId) {
            this.ExaminationId = ExaminationId;
        }

        public void setFinalScore(float FinalScore) {
            this.FinalScore = FinalScore;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIsAudio(int IsAudio) {
            this.IsAudio = IsAudio;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public void setIsScore(int IsScore) {
            this.IsScore = IsScore;
        }

        public void setQuestionContent(Object QuestionContent) {
            this.QuestionContent = QuestionContent;
        }

        public void setQuestionTypeId(int QuestionTypeId) {
            this.QuestionTypeId = QuestionTypeId;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public void setSubQuestionId(int SubQuestionId) {
            this.SubQuestionId = SubQuestionId;
        }

        public void setSystemScore(float SystemScore) {
            this.SystemScore = SystemScore;
        }

        public void setTotalScore(float TotalScore) {
            this.TotalScore = TotalScore;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }


        public void setXunFeiString(String XunFeiString) {
            this.XunFeiString = XunFeiString;
        }
    }
}
