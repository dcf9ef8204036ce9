/*
 * Wraps one exam record in an envelope of Code, Message and Data, where Data is typed as
 * ExamBean.DataBean.ExaminationListBean from another bean class. The static nested DataBean is a
 * separate exam-level holder with its own fields. Its BigQuestionlist holds
 * ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean entries, so its questions also use
 * ExamBean's types. Every method is a plain getter or setter of one field, and fields are declared
 * in between the methods that use them.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * getData and setData pass the ExaminationListBean by reference, so changes made through the
 * returned object change this bean's Data as well. Data is null until set.
 */
public class ExamDetailBean {

    private int Code;
    private String Message;
    private ExamBean.DataBean.ExaminationListBean Data;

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

    public ExamBean.DataBean.ExaminationListBean getData() {
        return Data;
    }

    public void setData(ExamBean.DataBean.ExaminationListBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so it can be created without an ExamDetailBean instance. Unlike
     * ExamByIdBean.DataBean, it does not implement Serializable and has no ExaminationType or
     * PracticeCount field.
     */
    public static class DataBean {

        private Object DeleteBy;
        private Object CreateBy;
        /**
         * FinalScore, TotalScore and Score are ints here, where ExamByIdBean.DataBean uses floats,
         * so a value such as 87.5 cannot be held. Copying from a float needs an explicit cast that
         * drops the fraction, giving 87.
         */
        private int FinalScore;
        private int GradeInfoId;
        private String GradeName;
        private int HaveUsed;
                private int TotalScore;

        /**
         * Reads Price, which is declared further down. Java resolves fields by class, not by their
         * position in the text, so this order compiles and moving declarations around changes
         * nothing.
         */
        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getDifficultyLevel() {
            return DifficultyLevel;
        }

        public void setDifficultyLevel(int DifficultyLevel) {
            this.DifficultyLevel = DifficultyLevel;
        }

        private Object DeleteTime;
        private int FinishCount;

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        /**
         * Several fields sit between accessor pairs; like Price, they can be moved without
         * affecting behaviour, and as ints they read 0 until set.
         */
        private int CityId;
        private String CityName;
        private Object CreateTime;
        private int DifficultyLevel;

        public int getDistrictId() {
            return DistrictId;
        }

        public void setDistrictId(int DistrictId) {
            this.DistrictId = DistrictId;
        }

        private int DistrictId;
        /**
         * DistrictName is a String here but an Object in ExamByIdBean.DataBean, so moving a value
         * between the two needs a cast or toString.
         */
        private String DistrictName;
        private String ExaminationNo;
        /**
         * The getter returns this list itself, not a copy, and it is null until setBigQuestionlist
         * runs; edits through the returned list change this bean.
         */
        private List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> BigQuestionlist;
        private int Price;
        private int State;

        public int getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(int TotalScore) {
            this.TotalScore = TotalScore;
        }

        private int Score;
        private String Name;
        /**
         * IsEnable, IsBuy, IsFree and IsDelete are int flags. The code gives their values no
         * meaning, and an unset flag reads as 0.
         */
        private int IsEnable;
        private int IsBuy;
        private int IsFree;

        public int getFinalScore() {
            return FinalScore;
        }

        public void setFinalScore(int FinalScore) {
            this.FinalScore = FinalScore;
        }

        public int getGradeInfoId() {
            return GradeInfoId;
        }

        public void setGradeInfoId(int GradeInfoId) {
            this.GradeInfoId = GradeInfoId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public int getHaveUsed() {
            return HaveUsed;
        }

        public void setHaveUsed(int HaveUsed) {
            this.HaveUsed = HaveUsed;
        }

        public int getFinishCount() {
            return FinishCount;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
        }


        public List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> getBigQuestionlist() {
            return BigQuestionlist;
        }

        public void setBigQuestionlist(List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> BigQuestionlist) {
            this.BigQuestionlist = BigQuestionlist;
        }


        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(int IsEnable) {
            this.IsEnable = IsEnable;
        }

        public int getIsBuy() {
            return IsBuy;
        }

        public void setIsBuy(int IsBuy) {
            this.IsBuy = IsBuy;
        }

        public int getIsFree() {
            return IsFree;
        }

        public void setIsFree(int IsFree) {
            this.IsFree = IsFree;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        private int ProvinceId;
        private String ProvinceName;
        /**
         * Remark and the audit fields CreateBy, CreateTime, DeleteBy, DeleteTime, UpdateBy and
         * UpdateTime are typed Object. Readers must check the runtime type before casting, and
         * each one is null until set.
         */
        private Object Remark;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        private int Id;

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

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        private int IsDelete;

        public String getExaminationNo() {
            return ExaminationNo;
        }

        public void setExaminationNo(String ExaminationNo) {
            this.ExaminationNo = ExaminationNo;
        }


        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }


        public String getDistrictName() {
            return DistrictName;
        }

        public void setDistrictName(String DistrictName) {
            this.DistrictName = DistrictName;
        }


        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }


        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }


        public int getTeachingMaterialId() {
            return TeachingMaterialId;
        }

        public void setTeachingMaterialId(int TeachingMaterialId) {
            this.TeachingMaterialId = TeachingMaterialId;
        }

        public String getTeachingName() {
            return TeachingName;
        }

        public void setTeachingName(String TeachingName) {
            this.TeachingName = TeachingName;
        }

        /**
         * TeachingMaterialId defaults to 0 and TeachingName to null when unset; nothing here keeps
         * the two consistent with each other.
         */
        private int TeachingMaterialId;
        private String TeachingName;
        private Object UpdateBy;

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

        private Object UpdateTime;

    }
}
