/*
 * Wraps a response with a numeric code, a message and a list of DataBean items. Each item holds
 * one entry's id, image, title, name, exam id, flags, sort order, score, curriculum id, price and
 * video. All accessors store and return values as given, without checks or copies.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ActiveStudyBean {

    private int Code;
    private String Message;
    /**
     * Null until setData runs. getData returns the same list object, so edits made through it
     * alter this bean.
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

    public static class DataBean {

        private int Id;
        private String Image;
        private String Title;
        private String Name;
        /**
         * ExamId is kept as a plain int and reads 0 when never set.
         */
        private int ExamId;
        /**
         * IsFinish, State and IsDelete are ints, not booleans, so no value is rejected, and
         * callers must agree on what each value means.
         */
        private int IsFinish;
        private int State;
        private int IsDelete;
        private Object CreateTime;
        private Object CreateBy;
        private Object UpdateTime;
        private Object UpdateBy;
        private Object DeleteTime;
        private Object DeleteBy;
        private Object Remark;
        private int Sort;
        /**
         * Score is a float, so a value like 0.1 is held as roughly 0.100000001 and shows that
         * drift once widened to double.
         */
        private float Score;
        private int CurriCulumId;
        /**
         * Price is a double here, unlike the float Price in ActiveBean, so copying from this field
         * into that one can lose precision.
         */
        private double Price;
        /**
         * Video is typed Object here, so a caller must check its type before treating it as a link
         * or as text.
         */
        private Object Video;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public int getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(int IsFinish) {
            this.IsFinish = IsFinish;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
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

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        /**
         * Returns the stored float unchanged; any rounding for display is up to the caller.
         */
        public float getScore() {
            return Score;
        }

        public void setScore(float Score) {
            this.Score = Score;
        }

        public int getCurriCulumId() {
            return CurriCulumId;
        }

        public void setCurriCulumId(int CurriCulumId) {
            this.CurriCulumId = CurriCulumId;
        }

        public double getPrice() {
            return Price;
        }

        /**
         * Stores the double as given; negative or NaN prices are not rejected.
         */
        public void setPrice(double Price) {
            this.Price = Price;
        }

        public Object getVideo() {
            return Video;
        }

        public void setVideo(Object Video) {
            this.Video = Video;
        }
    }
}
