/*
 * Wraps a response with a numeric code, a message and a list of DataBean items. Each item
 * describes one entry by id, title, sort order, image and video links, flags and progress counts.
 * The accessors are plain pass-throughs with no checks or copies, so any value set is what later
 * readers see.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ActiveReviewBean {

    private int Code;
    private String Message;
    /**
     * Null until setData runs. The getter returns this very list, so changes made through it show
     * up in the bean.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so an item can exist without an enclosing ActiveReviewBean.
     */
    public static class DataBean {

        private int Id;
        /**
         * CurriCulumId is an int, so an unset id reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int CurriCulumId;
        private String Title;
        /**
         * Sort is only stored here; nothing in this class orders a list by it.
         */
        private int Sort;
        private String Image;
        /**
         * Video is a String in this bean, while FinishImage below is an Object, so the two are
         * read differently.
         */
        private String Video;
        /**
         * Object-typed fields accept any assigned value, so callers need an instanceof check or a
         * cast before use.
         */
        private Object Remark;
        private int IsDelete;
        private Object CreateTime;
        private Object CreateBy;
        private Object UpdateTime;
        private Object UpdateBy;
        private Object DeleteTime;
        private Object DeleteBy;
        private int Type;
        /**
         * IsFinish is an int rather than a boolean, so any value can be stored, and callers decide
         * which values count as finished.
         */
        private int IsFinish;
        /**
         * The counts default to 0 and accept any int. For example, setting MasterWordCount to 12
         * while WordCount stays 10 is not rejected.
         */
        private int WordCount;
        private int SentenceCount;
        private int MasterWordCount;
        private int MasterSentenceCount;
        private int FinishCount;
        /**
         * PunchClockCount is stored and returned as given; this class has no increment method.
         */
        private int PunchClockCount;
        private Object FinishImage;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getCurriCulumId() {
            return CurriCulumId;
        }

        public void setCurriCulumId(int CurriCulumId) {
            this.CurriCulumId = CurriCulumId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getVideo() {
            return Video;
        }

        public void setVideo(String Video) {
            this.Video = Video;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getCreateBy() {
            return CreateBy;
        }

        public void setCreateBy(Object CreateBy) {
            this.CreateBy = CreateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        /**
         * Returns the raw int flag; no conversion to boolean takes place.
         */
        public int getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(int IsFinish) {
            this.IsFinish = IsFinish;
        }

        public int getWordCount() {
            return WordCount;
        }

        public void setWordCount(int WordCount) {
            this.WordCount = WordCount;
        }

        public int getSentenceCount() {
            return SentenceCount;
        }

        public void setSentenceCount(int SentenceCount) {
            this.SentenceCount = SentenceCount;
        }

        public int getMasterWordCount() {
            return MasterWordCount;
        }

        public void setMasterWordCount(int MasterWordCount) {
            this.MasterWordCount = MasterWordCount;
        }

        public int getMasterSentenceCount() {
            return MasterSentenceCount;
        }

        public void setMasterSentenceCount(int MasterSentenceCount) {
            this.MasterSentenceCount = MasterSentenceCount;
        }

        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
        }

        public int getPunchClockCount() {
            return PunchClockCount;
        }

        public void setPunchClockCount(int PunchClockCount) {
            this.PunchClockCount = PunchClockCount;
        }

        public Object getFinishImage() {
            return FinishImage;
        }

        /**
         * Takes any object, replacing the previous value.
         */
        public void setFinishImage(Object FinishImage) {
            this.FinishImage = FinishImage;
        }
    }
}
