/*
 * Wraps a response with a numeric code, a message and a list of DataBean items, each holding one
 * entry's ids, texts, image links, price, state flags and progress counts. Every field is private,
 * with a plain getter and setter that neither checks nor copies, so callers read and change the
 * data directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ActiveBean {

    private int Code;
    private String Message;
    /**
     * Null until set. getData hands back this same list, so edits made through it change the bean.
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

    /**
     * Stores the given list reference as is; passing null leaves getData returning null.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so items can be created without an outer ActiveBean instance.
     */
    public static class DataBean {

        /**
         * Fields start at Java defaults when never set: 0 for the int ids and counters, 0.0 for
         * Price, and null for strings and Object fields.
         */
        private int Id;
        private int BookId;
        private int ClientId;
        private String Name;
        private String Title;
        private String Image;
        /**
         * Held as a float, so a value like 19.9 is stored as the nearest float and shows as about
         * 19.8999996 once widened to double.
         */
        private float Price;
        private String FinishImage;
        /**
         * These fields are typed Object, so they hold whatever value is assigned, and a caller
         * must check or cast before using one.
         */
        private Object CreateTime;
        private Object CreateBy;
        private Object UpdateTime;
        private Object UpdateBy;
        private Object DeleteTime;
        private Object DeleteBy;
        private Object Remark;
        /**
         * IsDelete and State are plain ints; no setter here limits them to any range.
         */
        private int IsDelete;
        private int State;
        /**
         * Also typed Object, unlike the String image and link fields around it.
         */
        private Object Vedio;
        private String Link;
        private int Sort;
        private int FoceState;
        /**
         * The counter fields take any int, including negatives. Nothing here keeps FinishCount and
         * the Master counts consistent with each other.
         */
        private int FinishCount;
        private int MasterWordCount;
        private int MasterSentenceCount;
        private int BuyState;
        private Object Logo;
        private Object Describe;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getBookId() {
            return BookId;
        }

        public void setBookId(int BookId) {
            this.BookId = BookId;
        }

        public int getClientId() {
            return ClientId;
        }

        public void setClientId(int ClientId) {
            this.ClientId = ClientId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        /**
         * Returns the float as stored, with no rounding for display.
         */
        public float getPrice() {
            return Price;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public String getFinishImage() {
            return FinishImage;
        }

        public void setFinishImage(String FinishImage) {
            this.FinishImage = FinishImage;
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

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public Object getVedio() {
            return Vedio;
        }

        /**
         * Replaces the value with no type check, so a later caller may receive any object type
         * here.
         */
        public void setVedio(Object Vedio) {
            this.Vedio = Vedio;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        /**
         * Reads FoceState as a raw int, with no mapping to named states.
         */
        public int getFoceState() {
            return FoceState;
        }

        public void setFoceState(int FoceState) {
            this.FoceState = FoceState;
        }

        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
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

        public int getBuyState() {
            return BuyState;
        }

        public void setBuyState(int BuyState) {
            this.BuyState = BuyState;
        }

        public Object getLogo() {
            return Logo;
        }

        public void setLogo(Object Logo) {
            this.Logo = Logo;
        }

        public Object getDescribe() {
            return Describe;
        }

        public void setDescribe(Object Describe) {
            this.Describe = Describe;
        }
    }
}
