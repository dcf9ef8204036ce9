/*
 * Holds a nested data shape as plain mutable objects. The outer record has an int code, a message
 * string and one DataBean. The DataBean carries account fields and a list of ExaminationListBean
 * items. Each of those carries a list of BigQuestionlistBean items, and each of those holds a list
 * of SubQuestionListBean items. Every field is private with a getter and setter pair, and no
 * accessor checks or copies what it stores or returns. No constructor fills anything, so a new
 * instance starts with 0 for numbers and null for strings, objects and lists until the setters
 * assign them.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike ExaminationListBean and BigQuestionlistBean, this class and DataBean do not implement
 * Serializable. Code that chains into getData() needs setData to have run first, because Data
 * stays null until then.
 */
public class ExamBean {

    /**
     * Field names keep their capital first letters. Any code that maps data onto fields by name
     * would need keys spelled exactly this way, so renaming a field changes which key could fill
     * it.
     */
    private int Code;
    private DataBean Data;
    private String Message;

    /**
     * Returns 0 until setCode runs, because an unset int field defaults to zero.
     */
    public int getCode() {
        return Code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it also show up when
     * this ExamBean is read again.
     */
    public DataBean getData() {
        return Data;
    }

    /**
     * Null until setMessage runs; an unset String field has no default text.
     */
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

    /**
     * Because it is a static nested class, it can be created as new ExamBean.DataBean() without an
     * ExamBean instance, and it keeps no hidden link to one.
     */
    public static class DataBean {

        /**
         * Fields typed Object accept any value and hand it back unchanged. Callers must check or
         * cast the runtime type before using it, since nothing here restricts what is stored.
         */
        private Object Hardinfo;
        private Object NickName;
        private String LoginName;
        private String Phone;
        /**
         * ExamCount is a separate int and is not derived from ExaminationList. Setting one leaves
         * the other as it was, so a list of 3 items can sit beside an ExamCount of 0.
         */
        private int ExamCount;
        /**
         * Stored as a 32-bit float, so a value such as 0.1 is held only approximately. Comparisons
         * with == against a decimal literal can fail where a small tolerance would match.
         */
        private float ScoreRate;
        /**
         * A plain int, like State and UserType below. Any int is accepted, and nothing in this
         * class limits it to particular values.
         */
        private int IsDelete;
        private Object CreateTime;
        private Object CreateBy;
        private Object UpdateTime;
        private Object UpdateBy;
        private Object DeleteTime;
        private Object DeleteBy;
        private int Id;
        private String Name;
        private Object PhoneMask;
        private Object Remark;
        private Object Password;
        /**
         * Unlike its neighbours, this field name starts lower-case. Its accessors are still named
         * getLoginToken and setLoginToken.
         */
        private Object loginToken;
        private int UserType;
        private int State;

        /**
         * Null until setExaminationList runs. The getter returns this same list, so adding or
         * removing items through it changes what this bean holds.
         */
        private List<ExaminationListBean> ExaminationList;

        public Object getHardinfo() {
            return Hardinfo;
        }

        public Object getNickName() {
            return NickName;
        }

        public String getLoginName() {
            return LoginName;
        }

        public String getPhone() {
            return Phone;
        }

        public int getExamCount() {
            return ExamCount;
        }

        public float getScoreRate() {
            return ScoreRate;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public Object getCreateBy() {
            return CreateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public Object getPhoneMask() {
            return PhoneMask;
        }

        public Object getRemark() {
            return Remark;
        }

        public Object getPassword() {
            return Password;
        }

        public Object getLoginToken() {
            return loginToken;
        }

        public List<ExaminationListBean> getExaminationList() {
            return ExaminationList;
        }

        public int getUserType() {
            return UserType;
        }

        public int getState() {
            return State;
        }

        public void setHardinfo(Object Hardinfo) {
            this.Hardinfo = Hardinfo;
        }

        public void setNickName(Object NickName) {
            this.NickName = NickName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setExamCount(int ExamCount) {
            this.ExamCount = ExamCount;
        }

        public void setScoreRate(float ScoreRate) {
            this.ScoreRate = ScoreRate;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCreateBy(Object CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPhoneMask(Object PhoneMask) {
            this.PhoneMask = PhoneMask;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public void setPassword(Object Password) {
            this.Password = Password;
        }

        public void setLoginToken(Object loginToken) {
            this.loginToken = loginToken;
        }

        public void setExaminationList(List<ExaminationListBean> ExaminationList) {
            this.ExaminationList = ExaminationList;
        }

        /**
         * The parameter is spelled lower-case, so the bare UserType on the left already names the
         * field and no this. is needed. If the parameter were renamed to UserType, this line would
         * assign the parameter to itself and leave the field unchanged.
         */
        public void setUserType(int userType) {
            UserType = userType;
        }

        public void setState(int State) {
            this.State = State;
        }

        /**
         * Implements Serializable. Being static nested, an instance can be written without pulling
         * in a DataBean or ExamBean. Every value it holds, including the Object-typed fields, the
         * BigQuestionlist and each of its elements, must itself be serializable at runtime, or
         * writing it throws NotSerializableException.
         */
        public static class ExaminationListBean implements Serializable {

            /**
             * Each item carries its own Id. BigQuestionlistBean has an ExaminationId field, but
             * nothing in this file ties the two values together or checks that they match.
             */
            private int Id;

            private int TeachingMaterialId;
            private int GradeInfoId;
            private int CityId;
            /**
             * Each id field sits beside a separate name field, such as CityId with CityName.
             * Setting one does not update the other, so an id and a name can disagree.
             */
            private String CityName;
            private int ProvinceId;
            private String ProvinceName;
            private int DistrictId;
            private String DistrictName;
            private String TeachingName;
            private String GradeName;
            private String ExaminationNo;
            /**
             * IsEnable, like IsBuy, IsFree and IsDelete, is stored as an int rather than a
             * boolean. Any int is accepted, and nothing here restricts it to particular values.
             */
            private int IsEnable;
            /**
             * FinalScore and FinishCount are stored values only. Neither is computed from
             * BigQuestionlist or from any sub-question score.
             */
            private float FinalScore;
            private int FinishCount;
            private Object CreateBy;
            private Object CreateTime;
            private Object UpdateTime;
            private Object UpdateBy;
            private Object DeleteTime;
            private Object DeleteBy;
            private int IsDelete;
            /**
             * Null until setBigQuestionlist runs. An empty list and a null list are different
             * states, so loops over the getter's result need a null guard.
             */
            private List<BigQuestionlistBean> BigQuestionlist;

            private String Name;
            private Object Remark;
            private int State;
            private int IsBuy;
            /**
             * IsFree and Price are independent fields. Setting IsFree leaves Price unchanged, so
             * IsFree 1 beside Price 9.9f is accepted as is.
             */
            private int IsFree;
            /**
             * Held as a float, so a decimal such as 19.9 becomes the nearest float value. Adding
             * several prices can therefore drift by small fractions.
             */
            private float Price;
            private int PracticeCount;
            /**
             * DifficultyLevel, PracticeCount and HaveUsed are plain ints with no range enforced
             * here; a negative value is stored as given.
             */
            private int DifficultyLevel;
            private int HaveUsed;

            public int getTeachingMaterialId() {
                return TeachingMaterialId;
            }

            public int getGradeInfoId() {
                return GradeInfoId;
            }

            public int getCityId() {
                return CityId;
            }

            public String getCityName() {
                return CityName;
            }

            public int getProvinceId() {
                return ProvinceId;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public int getDistrictId() {
                return DistrictId;
            }

            public String getDistrictName() {
                return DistrictName;
            }

            public String getTeachingName() {
                return TeachingName;
            }

            public String getGradeName() {
                return GradeName;
            }

            public String getExaminationNo() {
                return ExaminationNo;
            }

            public int getIsEnable() {
                return IsEnable;
            }

            public float getFinalScore() {
                return FinalScore;
            }

            public int getFinishCount() {
                return FinishCount;
            }

            /**
             * These setters store the argument directly, with no range or null checks. For
             * example, setFinishCount(-1) leaves FinishCount at -1.
             */
            public void setTeachingMaterialId(int TeachingMaterialId) {
                this.TeachingMaterialId = TeachingMaterialId;
            }

            public void setGradeInfoId(int GradeInfoId) {
                this.GradeInfoId = GradeInfoId;
            }

            public void setCityId(int CityId) {
                this.CityId = CityId;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public void setProvinceId(int ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public void setDistrictId(int DistrictId) {
                this.DistrictId = DistrictId;
            }

            public void setDistrictName(String DistrictName) {
                this.DistrictName = DistrictName;
            }

            public void setTeachingName(String TeachingName) {
                this.TeachingName = TeachingName;
            }

            public void setGradeName(String GradeName) {
                this.GradeName = GradeName;
            }

            public void setExaminationNo(String ExaminationNo) {
                this.ExaminationNo = ExaminationNo;
            }

            public void setIsEnable(int IsEnable) {
                this.IsEnable = IsEnable;
            }

            public void setFinalScore(float FinalScore) {
                this.FinalScore = FinalScore;
            }

            public void setFinishCount(int FinishCount) {
                this.FinishCount = FinishCount;
            }

            /**
             * The accessors below follow the same pattern as those above: each returns or replaces
             * one field and touches nothing else.
             */
            public int getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public Object getRemark() {
                return Remark;
            }

            public int getState() {
                return State;
            }

            public int getIsBuy() {
                return IsBuy;
            }

            public int getIsFree() {
                return IsFree;
            }

            public float getPrice() {
                return Price;
            }

            public int getPracticeCount() {
                return PracticeCount;
            }

            public int getDifficultyLevel() {
                return DifficultyLevel;
            }

            public int getHaveUsed() {
                return HaveUsed;
            }

            /**
             * Replaces only this item's Id. Any BigQuestionlistBean whose ExaminationId held the
             * old value keeps that old value.
             */
            public void setId(int Id) {
                this.Id = Id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public void setState(int State) {
                this.State = State;
            }

            public void setIsBuy(int IsBuy) {
                this.IsBuy = IsBuy;
            }

            public void setIsFree(int IsFree) {
                this.IsFree = IsFree;
            }

            public void setPrice(float Price) {
                this.Price = Price;
            }

            public void setPracticeCount(int PracticeCount) {
                this.PracticeCount = PracticeCount;
            }

            public void setDifficultyLevel(int DifficultyLevel) {
                this.DifficultyLevel = DifficultyLevel;
            }

            public void setHaveUsed(int HaveUsed) {
                this.HaveUsed = HaveUsed;
            }

            public Object getCreateBy() {
                return CreateBy;
            }

            public Object getCreateTime() {
                return CreateTime;
            }

            public Object getUpdateTime() {
                return UpdateTime;
            }

            public Object getUpdateBy() {
                return UpdateBy;
            }

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public Object getDeleteBy() {
                return DeleteBy;
            }

            public int getIsDelete() {
                return IsDelete;
            }

            public void setCreateBy(Object CreateBy) {
                this.CreateBy = CreateBy;
            }

            public void setCreateTime(Object CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setUpdateTime(Object UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public void setUpdateBy(Object UpdateBy) {
                this.UpdateBy = UpdateBy;
            }

            public void setDeleteTime(Object DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            public void setDeleteBy(Object DeleteBy) {
                this.DeleteBy = DeleteBy;
            }

            public void setIsDelete(int IsDelete) {
                this.IsDelete = IsDelete;
            }

            /**
             * Returns the stored list reference, not a copy, so edits made through it change this
             * item's BigQuestionlist.
             */
            public List<BigQuestionlistBean> getBigQuestionlist() {
                return BigQuestionlist;
            }

            public void setBigQuestionlist(List<BigQuestionlistBean> BigQuestionlist) {
                this.BigQuestionlist = BigQuestionlist;
            }

            /**
             * Also Serializable and static nested. Writing one succeeds only if its
             * SubQuestionList and every element in it are serializable at runtime. Unlike the
             * enclosing beans, its CreateTime, CreateBy, UpdateTime and UpdateBy fields are typed
             * String rather than Object.
             */
            public static class BigQuestionlistBean implements Serializable {

                private String DirectionImage;
                private String DirectionAudio;
                private String SubTitle;
                /**
                 * SubQuestionCount is kept apart from SubQuestionList and is not updated when the
                 * list changes. A count of 4 can sit beside a list of 3 items.
                 */
                private int SubQuestionCount;
                private Object Remark;
                private int IsDelete;
                /**
                 * These four fields are String, so any value assigned must already be text. A
                 * value of another type needs converting before the setter will accept it.
                 */
                private String CreateTime;
                private String CreateBy;
                private String UpdateTime;
                private String UpdateBy;
                private Object DeleteTime;
                private Object DeleteBy;
                private int Id;
                private int ExaminationId;
                /**
                 * QuestionOrder is stored only. Nothing here sorts a BigQuestionlist by it, so the
                 * list keeps the order in which it was given.
                 */
                private int QuestionOrder;
                /**
                 * QuestionType and QuestionTypeName are set separately, and neither is derived
                 * from the other, so they can disagree.
                 */
                private int QuestionType;
                private String QuestionTitle;
                private String QuestionTypeName;
                /**
                 * A plain int with no unit or range enforced in this class.
                 */
                private int PrepareTime;
                private String SubQuestionAudio;
                /**
                 * Held as a float. Nothing here multiplies it by SubQuestionCount or adds it into
                 * FinalScore.
                 */
                private float SubQuestionScore;

                /**
                 * Null until setSubQuestionList runs. Like the other list getters,
                 * getSubQuestionList returns this same reference.
                 */
                private List<SubQuestionListBean> SubQuestionList;

                public String getDirectionImage() {
                    return DirectionImage;
                }

                public String getDirectionAudio() {
                    return DirectionAudio;
                }

                public String getSubTitle() {
                    return SubTitle;
                }

                public int getSubQuestionCount() {
                    return SubQuestionCount;
                }

                public Object getRemark() {
                    return Remark;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public String getCreateBy() {
                    return CreateBy;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public String getUpdateBy() {
                    return UpdateBy;
                }

                public Object getDeleteTime() {
                    return DeleteTime;
                }

                public Object getDeleteBy() {
                    return DeleteBy;
                }

                public int getId() {
                    return Id;
                }

                public int getExaminationId() {
                    return ExaminationId;
                }

                public int getQuestionOrder() {
                    return QuestionOrder;
                }

                public int getQuestionType() {
                    return QuestionType;
                }

                public String getQuestionTitle() {
                    return QuestionTitle;
                }

                public String getQuestionTypeName() {
                    return QuestionTypeName;
                }

                public int getPrepareTime() {
                    return PrepareTime;
                }

                public String getSubQuestionAudio() {
                    return SubQuestionAudio;
                }

                public float getSubQuestionScore() {
                    return SubQuestionScore;
                }

                /**
                 * These setters assign their argument as given. A null string passed in stays null
                 * and is returned as null by the matching getter.
                 */
                public void setDirectionImage(String DirectionImage) {
                    this.DirectionImage = DirectionImage;
                }

                public void setDirectionAudio(String DirectionAudio) {
                    this.DirectionAudio = DirectionAudio;
                }

                public void setSubTitle(String SubTitle) {
                    this.SubTitle = SubTitle;
                }

                public void setSubQuestionCount(int SubQuestionCount) {
                    this.SubQuestionCount = SubQuestionCount;
                }

                public void setRemark(Object Remark) {
                    this.Remark = Remark;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public void setCreateBy(String CreateBy) {
                    this.CreateBy = CreateBy;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public void setUpdateBy(String UpdateBy) {
                    this.UpdateBy = UpdateBy;
                }

                public void setDeleteTime(Object DeleteTime) {
                    this.DeleteTime = DeleteTime;
                }

                public void setDeleteBy(Object DeleteBy) {
                    this.DeleteBy = DeleteBy;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public void setExaminationId(int ExaminationId) {
                    this.ExaminationId = ExaminationId;
                }

                /**
                 * Changing QuestionOrder here does not reposition this item inside the
                 * BigQuestionlist that holds it.
                 */
                public void setQuestionOrder(int QuestionOrder) {
                    this.QuestionOrder = QuestionOrder;
                }

                public void setQuestionType(int QuestionType) {
                    this.QuestionType = QuestionType;
                }

                public void setQuestionTitle(String QuestionTitle) {
                    this.QuestionTitle = QuestionTitle;
                }

                public void setQuestionTypeName(String QuestionTypeName) {
                    this.QuestionTypeName = QuestionTypeName;
                }

                public void setPrepareTime(int PrepareTime) {
                    this.PrepareTime = PrepareTime;
                }

                public void setSubQuestionAudio(String SubQuestionAudio) {
                    this.SubQuestionAudio = SubQuestionAudio;
                }

                public void setSubQuestionScore(int SubQuestionScore) {
                    this.SubQuestionScore = SubQuestionScore;
                }

                /**
                 * Callers iterating the result must handle null, since the field has no default
                 * list.
                 */
                public List<SubQuestionListBean> getSubQuestionList() {
                    return SubQuestionList;
                }

                /**
                 * Stores the caller's list itself, so later changes the caller makes to that list
                 * are seen through getSubQuestionList.
                 */
                public void setSubQuestionList(List<SubQuestionListBean> SubQuestionList) {
                    this.SubQuestionList = SubQuestionList;
                }
            }
        }
    }
}
