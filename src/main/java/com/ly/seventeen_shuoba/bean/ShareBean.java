/*
 * Holds a reply made of an int Code, a String Message and one DataBean whose fields mix ints,
 * Strings and untyped Object slots. Instances start empty and are filled through setters. Int
 * fields start at 0 and reference fields at null, so an unset count cannot be told apart from a
 * real zero.
 */
package com.ly.seventeen_shuoba.bean;

public class ShareBean {

    private int Code;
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

    /**
     * Code = code works only because the two names differ in case. Renaming the parameter to Code
     * would make it assign to itself and leave the field unchanged.
     */
    public void setCode(int code) {
        Code = code;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public static class DataBean {

        /**
         * CreateBy and the other Object-typed fields carry no type, so callers must test with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object CreateBy;
        private Object CreateTime;
        private Object DeleteBy;
        private Object DeleteTime;
        private int Id;
        /**
         * IsDelete and State are plain ints, and nothing here restricts them to particular values.
         */
        private int IsDelete;
        private int PracticeCount;
        private int PunchClockCount;
        private Object Remark;
        private int State;
        private String ThemeName;
        private Object UpdateBy;
        private Object UpdateTime;
        /**
         * UseDate stays a String; no date parsing happens in this class.
         */
        private String UseDate;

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

        public int getId() {
            return Id;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public int getPracticeCount() {
            return PracticeCount;
        }

        public int getPunchClockCount() {
            return PunchClockCount;
        }

        public Object getRemark() {
            return Remark;
        }

        public int getState() {
            return State;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public String getUseDate() {
            return UseDate;
        }

        public void setCreateBy(Object createBy) {
            CreateBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            CreateTime = createTime;
        }

        public void setDeleteBy(Object deleteBy) {
            DeleteBy = deleteBy;
        }

        public void setDeleteTime(Object deleteTime) {
            DeleteTime = deleteTime;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIsDelete(int isDelete) {
            IsDelete = isDelete;
        }

        public void setPracticeCount(int practiceCount) {
            PracticeCount = practiceCount;
        }

        public void setPunchClockCount(int punchClockCount) {
            PunchClockCount = punchClockCount;
        }

        public void setRemark(Object remark) {
            Remark = remark;
        }

        public void setState(int state) {
            State = state;
        }

        public void setUpdateBy(Object updateBy) {
            UpdateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            UpdateTime = updateTime;
        }

        public void setUseDate(String useDate) {
            UseDate = useDate;
        }
    }
}
