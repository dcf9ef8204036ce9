/*
 * Holds a response made of an int Code, a Message and one nested DataBean describing a single
 * record. DataBean mixes ints, strings and untyped Object fields, each exposed through a plain
 * getter and setter pair with no checks or conversion. Strings and Objects start null and ints
 * start at zero until set, so a missing value and a real zero look the same to callers.
 */
package com.ly.seventeen_shuoba.bean;

public class GetCurrCulumsBean {

    /**
     * Code is an int here, so it is compared numerically, unlike the String Code in FlowerBean.
     */
    private int Code;
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Static nested class, so it can be built without an outer GetCurrCulumsBean instance.
     */
    public static class DataBean {

        /**
         * CreateBy, CreateTime, DeleteBy, DeleteTime, Remark, UpdateBy and UpdateTime are typed
         * Object, so a reader must check the runtime type with instanceof before casting; a wrong
         * cast throws ClassCastException.
         */
        private Object CreateBy;
        private Object CreateTime;
        /**
         * CurriCulumId and Id are separate ints; nothing here links one to the other.
         */
        private int CurriCulumId;
        private Object DeleteBy;
        private Object DeleteTime;
        private int FinishCount;
        /**
         * FinishImage and Image are separate strings with independent setters; setting one leaves
         * the other untouched.
         */
        private String FinishImage;
        private int Id;
        private String Image;
        /**
         * IsDelete and IsFinish are ints, not booleans, so every int value passes through
         * unchanged; their accessors return the raw number.
         */
        private int IsDelete;
        private int IsFinish;
        private int MasterSentenceCount;
        private int MasterWordCount;
        private int PunchClockCount;
        private Object Remark;
        private int SentenceCount;
        /**
         * Sort is stored as given; this class does no ordering itself.
         */
        private int Sort;
        private String ThemeAD;
        private String ThemeImage;
        private String ThemeName;
        private String Title;
        private int Type;
        private Object UpdateBy;
        private Object UpdateTime;
        private String Video;
        /**
         * WordCount and SentenceCount sit apart from MasterWordCount and MasterSentenceCount;
         * nothing here keeps a master count at or below its total.
         */
        private int WordCount;

        /**
         * Returns the stored reference as is, with no copy or type conversion.
         */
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

        public int getCurriCulumId() {
            return CurriCulumId;
        }

        public void setCurriCulumId(int CurriCulumId) {
            this.CurriCulumId = CurriCulumId;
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

        /**
         * FinishCount is independent of IsFinish; neither setter updates the other.
         */
        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
        }

        public String getFinishImage() {
            return FinishImage;
        }

        public void setFinishImage(String FinishImage) {
            this.FinishImage = FinishImage;
        }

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

        /**
         * Returns the raw int, so a zero from an unset field can't be told from a zero that was
         * set.
         */
        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(int IsFinish) {
            this.IsFinish = IsFinish;
        }

        public int getMasterSentenceCount() {
            return MasterSentenceCount;
        }

        public void setMasterSentenceCount(int MasterSentenceCount) {
            this.MasterSentenceCount = MasterSentenceCount;
        }

        public int getMasterWordCount() {
            return MasterWordCount;
        }

        public void setMasterWordCount(int MasterWordCount) {
            this.MasterWordCount = MasterWordCount;
        }

        public int getPunchClockCount() {
            return PunchClockCount;
        }

        public void setPunchClockCount(int PunchClockCount) {
            this.PunchClockCount = PunchClockCount;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getSentenceCount() {
            return SentenceCount;
        }

        public void setSentenceCount(int SentenceCount) {
            this.SentenceCount = SentenceCount;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getThemeAD() {
            return ThemeAD;
        }

        public void setThemeAD(String ThemeAD) {
            this.ThemeAD = ThemeAD;
        }

        public String getThemeImage() {
            return ThemeImage;
        }

        public void setThemeImage(String ThemeImage) {
            this.ThemeImage = ThemeImage;
        }

        public String getThemeName() {
            return ThemeName;
        }

        public void setThemeName(String ThemeName) {
            this.ThemeName = ThemeName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * Type is a plain int; the setter enforces no set of allowed values.
         */
        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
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

        public String getVideo() {
            return Video;
        }

        public void setVideo(String Video) {
            this.Video = Video;
        }

        public int getWordCount() {
            return WordCount;
        }

        public void setWordCount(int WordCount) {
            this.WordCount = WordCount;
        }
    }
}
