/*
 * Holds a three-level nested record: an outer holder with a code, a message and one DataBean,
 * whose DataBean carries a list of BigQuestionlistBean entries, each of which carries a list of
 * SubQuestionListBean entries. Every class is a holder of private fields behind getters and
 * setters, with no validation, defaults or derived values, so whatever is set comes back
 * unchanged. Only the two innermost classes implement Serializable, and only they can go through
 * Java object serialization. Callers reach a sub-question by walking getData, getBigQuestionlist
 * and getSubQuestionList in turn, checking each result for null.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike its two innermost nested classes, so neither this holder
 * nor its DataBean can be written with ObjectOutputStream; a new instance has Code 0 and null
 * Message and Data.
 */
public class ActiveStudyDetailBean {

    /**
     * Stays 0 until setCode is called, so an unset code and an explicit 0 look the same to
     * getCode.
     */
    private int Code;
    /**
     * Null until set; nothing here fills it from Code, so a non-zero code can come with a null
     * message.
     */
    private String Message;
    /**
     * Null until setData is called, and every path to the question lists starts here, so a caller
     * must check it before calling getBigQuestionlist.
     */
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Returns the same DataBean instance that was set, not a copy, so changes made through the
     * result show up in this holder.
     */
    public DataBean getData() {
        return Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Not Serializable, yet its list holds Serializable BigQuestionlistBean items, so those items
     * can be serialized on their own but this parent cannot.
     */
    public static class DataBean {

        /**
         * Every int field in this class starts at 0, so a missing value and a real 0 read the same
         * through the getters.
         */
        private int Id;
        private String Name;
        /**
         * ProvinceId and ProvinceName are separate fields with separate setters, as are the City,
         * District, TeachingMaterial and GradeInfo pairs; nothing derives a name from an id, so
         * changing one needs the matching setter for the other.
         */
        private int ProvinceId;
        private String ProvinceName;
        private int CityId;
        private String CityName;
        private int DistrictId;
        private String DistrictName;
        /**
         * Its text counterpart is TeachingName, not TeachingMaterialName, so a search for the
         * longer name finds only this id.
         */
        private int TeachingMaterialId;
        private String TeachingName;
        /**
         * Its text counterpart is GradeName, not GradeInfoName.
         */
        private int GradeInfoId;
        private String GradeName;
        private int State;
        /**
         * Held as an int, so a fractional amount cannot be stored here.
         */
        private int Price;
        /**
         * Stored, not computed: it is not summed from the sub-question Score fields further down,
         * so it can differ from their total.
         */
        private int FinalScore;
        /**
         * The Is-prefixed flags here are ints, not booleans, so they default to 0 and accept any
         * int; callers compare numbers rather than test truth.
         */
        private int IsEnable;
        private int IsDelete;
        /**
         * SubQuestionListBean declares its own DifficultyLevel; the two fields are unrelated and
         * neither is copied into the other.
         */
        private int DifficultyLevel;
        /**
         * IsBuy and IsFree are independent ints; nothing here stops both being non-zero or ties
         * either to Price.
         */
        private int IsBuy;
        private int IsFree;
        /**
         * HaveUsed and FinishCount have no increment method; they change only through their
         * setters, with no upper bound or non-negative check.
         */
        private int HaveUsed;
        private int FinishCount;
        /**
         * CreateBy through ExaminationNo are typed Object here, whereas the nested classes declare
         * CreateBy, CreateTime, UpdateBy and UpdateTime as String, so code moving values between
         * levels must cast or convert.
         */
        private Object CreateBy;
        private Object CreateTime;
        private Object UpdateBy;
        private Object UpdateTime;
        private Object DeleteBy;
        private Object DeleteTime;
        private Object Remark;
        private Object ExaminationNo;
        /**
         * Null until setBigQuestionlist is called; a null list and an empty one differ, and
         * iterating a null one throws NullPointerException.
         */
        private List<BigQuestionlistBean> BigQuestionlist;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public int getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public int getDistrictId() {
            return DistrictId;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public int getTeachingMaterialId() {
            return TeachingMaterialId;
        }

        public String getTeachingName() {
            return TeachingName;
        }

        public int getGradeInfoId() {
            return GradeInfoId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public int getState() {
            return State;
        }

        public int getPrice() {
            return Price;
        }

        public int getFinalScore() {
            return FinalScore;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public int getDifficultyLevel() {
            return DifficultyLevel;
        }

        public int getIsBuy() {
            return IsBuy;
        }

        public int getIsFree() {
            return IsFree;
        }

        public int getHaveUsed() {
            return HaveUsed;
        }

        public int getFinishCount() {
            return FinishCount;
        }

        /**
         * Returns whatever object was set; a caller must know its runtime type before casting it,
         * or a ClassCastException follows.
         */
        public Object getCreateBy() {
            return CreateBy;
        }

        public Object getCreateTime() {
            return CreateTime;
        }

        public Object getUpdateBy() {
            return UpdateBy;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public Object getDeleteBy() {
            return DeleteBy;
        }

        public Object getDeleteTime() {
            return DeleteTime;
        }

        public Object getRemark() {
            return Remark;
        }

        public Object getExaminationNo() {
            return ExaminationNo;
        }

        /**
         * Hands back the stored list reference itself, so adding or removing items through the
         * result changes this DataBean's contents.
         */
        public List<BigQuestionlistBean> getBigQuestionlist() {
            return BigQuestionlist;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setDistrictId(int DistrictId) {
            this.DistrictId = DistrictId;
        }

        public void setDistrictName(String DistrictName) {
            this.DistrictName = DistrictName;
        }

        public void setTeachingMaterialId(int TeachingMaterialId) {
            this.TeachingMaterialId = TeachingMaterialId;
        }

        public void setTeachingName(String TeachingName) {
            this.TeachingName = TeachingName;
        }

        public void setGradeInfoId(int GradeInfoId) {
            this.GradeInfoId = GradeInfoId;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public void setFinalScore(int FinalScore) {
            this.FinalScore = FinalScore;
        }

        public void setIsEnable(int IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public void setDifficultyLevel(int DifficultyLevel) {
            this.DifficultyLevel = DifficultyLevel;
        }

        public void setIsBuy(int IsBuy) {
            this.IsBuy = IsBuy;
        }

        public void setIsFree(int IsFree) {
            this.IsFree = IsFree;
        }

        public void setHaveUsed(int HaveUsed) {
            this.HaveUsed = HaveUsed;
        }

        public void setFinishCount(int FinishCount) {
            this.FinishCount = FinishCount;
        }

        public void setCreateBy(Object CreateBy) {
            this.CreateBy = CreateBy;
        }

        public void setCreateTime(Object CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUpdateBy(Object UpdateBy) {
            this.UpdateBy = UpdateBy;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setDeleteBy(Object DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public void setDeleteTime(Object DeleteTime) {
            this.DeleteTime = DeleteTime;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public void setExaminationNo(Object ExaminationNo) {
            this.ExaminationNo = ExaminationNo;
        }

        /**
         * Stores the caller's list without copying, so caller and bean share it afterwards;
         * passing null clears it.
         */
        public void setBigQuestionlist(List<BigQuestionlistBean> BigQuestionlist) {
            this.BigQuestionlist = BigQuestionlist;
        }

        /**
         * Implements Serializable but declares no serialVersionUID, so the JVM computes one from
         * the class shape, and adding or removing a member makes earlier serialized instances
         * unreadable. The SubQuestionList reference is written with it, so the concrete list set
         * there must itself be serializable.
         */
        public static class BigQuestionlistBean implements Serializable{

            private int ExaminationId;
            /**
             * Kept as a plain field; the BigQuestionlist is never sorted by it here, so code that
             * needs this order must sort the list itself.
             */
            private int QuestionOrder;
            private String QuestionTitle;
            private int QuestionType;
            private String QuestionTypeName;
            private String SubTitle;
            /**
             * Set independently of SubQuestionList, and no code here compares it with the list
             * size, so a count of 5 can sit beside a list of 3 items.
             */
            private int SubQuestionCount;
            /**
             * Stored as given; nothing here multiplies it by SubQuestionCount or sums the per-item
             * Score values, so any total is computed by the caller.
             */
            private int SubQuestionScore;
            private int PrepareTime;
            /**
             * A String with no format check; null or empty values are stored as given.
             */
            private String DirectionAudio;
            /**
             * Typed Object while DirectionAudio beside it is a String; when this bean is
             * serialized, a non-null value here must be serializable or writeObject throws
             * NotSerializableException.
             */
            private Object DirectionImage;
            private int Id;
            private String CreateBy;
            private String CreateTime;
            private String UpdateBy;
            private String UpdateTime;
            private Object DeleteBy;
            private Object DeleteTime;
            private int IsDelete;
            /**
             * Same serialization rule as DirectionImage: DeleteBy, DeleteTime and Remark must be
             * null or hold serializable values.
             */
            private Object Remark;
            private String SubQuestionAudio;
            private List<SubQuestionListBean> SubQuestionList;

            public int getExaminationId() {
                return ExaminationId;
            }

            public int getQuestionOrder() {
                return QuestionOrder;
            }

            public String getQuestionTitle() {
                return QuestionTitle;
            }

            public int getQuestionType() {
                return QuestionType;
            }

            public String getQuestionTypeName() {
                return QuestionTypeName;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public int getSubQuestionCount() {
                return SubQuestionCount;
            }

            public int getSubQuestionScore() {
                return SubQuestionScore;
            }

            public int getPrepareTime() {
                return PrepareTime;
            }

            public String getDirectionAudio() {
                return DirectionAudio;
            }

            public Object getDirectionImage() {
                return DirectionImage;
            }

            public int getId() {
                return Id;
            }

            public String getCreateBy() {
                return CreateBy;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getUpdateBy() {
                return UpdateBy;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public Object getDeleteBy() {
                return DeleteBy;
            }

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public int getIsDelete() {
                return IsDelete;
            }

            public Object getRemark() {
                return Remark;
            }

            public String getSubQuestionAudio() {
                return SubQuestionAudio;
            }

            /**
             * Returns the stored list itself, so edits through the result change this entry's
             * sub-questions.
             */
            public List<SubQuestionListBean> getSubQuestionList() {
                return SubQuestionList;
            }

            public void setExaminationId(int ExaminationId) {
                this.ExaminationId = ExaminationId;
            }

            public void setQuestionOrder(int QuestionOrder) {
                this.QuestionOrder = QuestionOrder;
            }

            public void setQuestionTitle(String QuestionTitle) {
                this.QuestionTitle = QuestionTitle;
            }

            public void setQuestionType(int QuestionType) {
                this.QuestionType = QuestionType;
            }

            public void setQuestionTypeName(String QuestionTypeName) {
                this.QuestionTypeName = QuestionTypeName;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public void setSubQuestionCount(int SubQuestionCount) {
                this.SubQuestionCount = SubQuestionCount;
            }

            public void setSubQuestionScore(int SubQuestionScore) {
                this.SubQuestionScore = SubQuestionScore;
            }

            public void setPrepareTime(int PrepareTime) {
                this.PrepareTime = PrepareTime;
            }

            public void setDirectionAudio(String DirectionAudio) {
                this.DirectionAudio = DirectionAudio;
            }

            public void setDirectionImage(Object DirectionImage) {
                this.DirectionImage = DirectionImage;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setCreateBy(String CreateBy) {
                this.CreateBy = CreateBy;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setUpdateBy(String UpdateBy) {
                this.UpdateBy = UpdateBy;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public void setDeleteBy(Object DeleteBy) {
                this.DeleteBy = DeleteBy;
            }

            public void setDeleteTime(Object DeleteTime) {
                this.DeleteTime = DeleteTime;
            }

            public void setIsDelete(int IsDelete) {
                this.IsDelete = IsDelete;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public void setSubQuestionAudio(String SubQuestionAudio) {
                this.SubQuestionAudio = SubQuestionAudio;
            }

            public void setSubQuestionList(List<SubQuestionListBean> SubQuestionList) {
                this.SubQuestionList = SubQuestionList;
            }

            /**
             * Also implements Serializable without a serialVersionUID. Its many Object-typed
             * fields and the mDataBean reference are written with it, so each must be null or hold
             * a serializable value, otherwise serialization fails with NotSerializableException.
             */
            public static class SubQuestionListBean implements Serializable{

                private int Id;
                private String QuestionContent;
                /**
                 * OptionalAnswer and RightAnswer are independent strings; nothing here checks that
                 * the right answer appears among the options.
                 */
                private String OptionalAnswer;
                private String RightAnswer;
                private Object CheckDesc;
                private Object MainTopic;
                private Object SubTopic;
                private Object Levelabc;
                private Object SpecificFunction;
                private Object MainFunction;
                private Object LanguageSkills;
                private Object Skill;
                private Object Cognition;
                private Object ContentDescription;
                /**
                 * An int defaulting to 0, like RecordTime's neighbours PrepareTime and
                 * ScoreInterType, so 0 also means never set.
                 */
                private int RecordTime;
                private String LocationUnit;
                private int ScoreInterType;
                private int DifficultyLevel;
                private Object Topic;
                private Object KnowledgePoint;
                private Object Strategy;
                private Object ErrorAnalysis;
                private Object ExamAsk;
                private Object SolveMethod;
                private Object TextGenre;
                private String QuestionAudio;
                /**
                 * The field, getter and setter all share this spelling, so code reading the value
                 * must call getQuestionIamge.
                 */
                private String QuestionIamge;
                /**
                 * BigQuestionlistBean has its own PrepareTime; the two are separate values and
                 * neither falls back to the other when 0.
                 */
                private int PrepareTime;
                private int ExaminationId;
                /**
                 * Not filled from the enclosing BigQuestionlistBean's Id automatically; whoever
                 * builds this object must set it, or it stays 0.
                 */
                private int BigQuestionId;
                private int QuestionOrder;
                private String CreateBy;
                private String CreateTime;
                private String UpdateBy;
                private String UpdateTime;
                private Object DeleteBy;
                private Object DeleteTime;
                private int IsDelete;
                private Object Remark;
                /**
                 * A per-item value kept apart from the parent's SubQuestionScore; neither is
                 * derived from the other.
                 */
                private int Score;
                private int QuestionSource;
                /**
                 * Its accessors are getDataBean and setDataBean, so bean introspection reports a
                 * property named dataBean for this field rather than mDataBean.
                 */
                private ExamCompleteListBean.DataBean mDataBean;
                /**
                 * Its accessors give a bean property of the same lowercase name, while capitalised
                 * fields such as Score give properties whose names differ from the field name in
                 * case.
                 */
                private int phonetic;

                public int getId() {
                    return Id;
                }

                public String getQuestionContent() {
                    return QuestionContent;
                }

                public String getOptionalAnswer() {
                    return OptionalAnswer;
                }

                public String getRightAnswer() {
                    return RightAnswer;
                }

                public Object getCheckDesc() {
                    return CheckDesc;
                }

                public Object getMainTopic() {
                    return MainTopic;
                }

                public Object getSubTopic() {
                    return SubTopic;
                }

                public Object getLevelabc() {
                    return Levelabc;
                }

                public Object getSpecificFunction() {
                    return SpecificFunction;
                }

                public Object getMainFunction() {
                    return MainFunction;
                }

                public Object getLanguageSkills() {
                    return LanguageSkills;
                }

                public Object getSkill() {
                    return Skill;
                }

                public Object getCognition() {
                    return Cognition;
                }

                public Object getContentDescription() {
                    return ContentDescription;
                }

                public int getRecordTime() {
                    return RecordTime;
                }

                public String getLocationUnit() {
                    return LocationUnit;
                }

                public int getScoreInterType() {
                    return ScoreInterType;
                }

                public int getDifficultyLevel() {
                    return DifficultyLevel;
                }

                public Object getTopic() {
                    return Topic;
                }

                public Object getKnowledgePoint() {
                    return KnowledgePoint;
                }

                public Object getStrategy() {
                    return Strategy;
                }

                public Object getErrorAnalysis() {
                    return ErrorAnalysis;
                }

                public Object getExamAsk() {
                    return ExamAsk;
                }

                public Object getSolveMethod() {
                    return SolveMethod;
                }

                public Object getTextGenre() {
                    return TextGenre;
                }

                public String getQuestionAudio() {
                    return QuestionAudio;
                }

                public String getQuestionIamge() {
                    return QuestionIamge;
                }

                public int getPrepareTime() {
                    return PrepareTime;
                }

                public int getExaminationId() {
                    return ExaminationId;
                }

                public int getBigQuestionId() {
                    return BigQuestionId;
                }

                public int getQuestionOrder() {
                    return QuestionOrder;
                }

                public String getCreateBy() {
                    return CreateBy;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public String getUpdateBy() {
                    return UpdateBy;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public Object getDeleteBy() {
                    return DeleteBy;
                }

                public Object getDeleteTime() {
                    return DeleteTime;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public Object getRemark() {
                    return Remark;
                }

                public int getScore() {
                    return Score;
                }

                public int getQuestionSource() {
                    return QuestionSource;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public void setQuestionContent(String QuestionContent) {
                    this.QuestionContent = QuestionContent;
                }

                public void setOptionalAnswer(String OptionalAnswer) {
                    this.OptionalAnswer = OptionalAnswer;
                }

                public void setRightAnswer(String RightAnswer) {
                    this.RightAnswer = RightAnswer;
                }

                public void setCheckDesc(Object CheckDesc) {
                    this.CheckDesc = CheckDesc;
                }

                public void setMainTopic(Object MainTopic) {
                    this.MainTopic = MainTopic;
                }

                public void setSubTopic(Object SubTopic) {
                    this.SubTopic = SubTopic;
                }

                public void setLevelabc(Object Levelabc) {
                    this.Levelabc = Levelabc;
                }

                public void setSpecificFunction(Object SpecificFunction) {
                    this.SpecificFunction = SpecificFunction;
                }

                public void setMainFunction(Object MainFunction) {
                    this.MainFunction = MainFunction;
                }

                public void setLanguageSkills(Object LanguageSkills) {
                    this.LanguageSkills = LanguageSkills;
                }

                public void setSkill(Object Skill) {
                    this.Skill = Skill;
                }

                public void setCognition(Object Cognition) {
                    this.Cognition = Cognition;
                }

                public void setContentDescription(Object ContentDescription) {
                    this.ContentDescription = ContentDescription;
                }

                public void setRecordTime(int RecordTime) {
                    this.RecordTime = RecordTime;
                }

                public void setLocationUnit(String LocationUnit) {
                    this.LocationUnit = LocationUnit;
                }

                public void setScoreInterType(int ScoreInterType) {
                    this.ScoreInterType = ScoreInterType;
                }

                public void setDifficultyLevel(int DifficultyLevel) {
                    this.DifficultyLevel = DifficultyLevel;
                }

                public void setTopic(Object Topic) {
                    this.Topic = Topic;
                }

                public void setKnowledgePoint(Object KnowledgePoint) {
                    this.KnowledgePoint = KnowledgePoint;
                }

                public void setStrategy(Object Strategy) {
                    this.Strategy = Strategy;
                }

                public void setErrorAnalysis(Object ErrorAnalysis) {
                    this.ErrorAnalysis = ErrorAnalysis;
                }

                public void setExamAsk(Object ExamAsk) {
                    this.ExamAsk = ExamAsk;
                }

                public void setSolveMethod(Object SolveMethod) {
                    this.SolveMethod = SolveMethod;
                }

                public void setTextGenre(Object TextGenre) {
                    this.TextGenre = TextGenre;
                }

                public void setQuestionAudio(String QuestionAudio) {
                    this.QuestionAudio = QuestionAudio;
                }

                public void setQuestionIamge(String QuestionIamge) {
                    this.QuestionIamge = QuestionIamge;
                }

                public void setPrepareTime(int PrepareTime) {
                    this.PrepareTime = PrepareTime;
                }

                public void setExaminationId(int ExaminationId) {
                    this.ExaminationId = ExaminationId;
                }

                public void setBigQuestionId(int BigQuestionId) {
                    this.BigQuestionId = BigQuestionId;
                }

                public void setQuestionOrder(int QuestionOrder) {
                    this.QuestionOrder = QuestionOrder;
                }

                public void setCreateBy(String CreateBy) {
                    this.CreateBy = CreateBy;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public void setUpdateBy(String UpdateBy) {
                    this.UpdateBy = UpdateBy;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public void setDeleteBy(Object DeleteBy) {
                    this.DeleteBy = DeleteBy;
                }

                public void setDeleteTime(Object DeleteTime) {
                    this.DeleteTime = DeleteTime;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public void setRemark(Object Remark) {
                    this.Remark = Remark;
                }

                public void setScore(int Score) {
                    this.Score = Score;
                }

                public void setQuestionSource(int QuestionSource) {
                    this.QuestionSource = QuestionSource;
                }

                public int getPhonetic() {
                    return phonetic;
                }

                public void setPhonetic(int phonetic) {
                    this.phonetic = phonetic;
                }

                /**
                 * Returns the ExamCompleteListBean.DataBean set earlier, or null; it is the same
                 * object, so changes through it reach every other holder of it.
                 */
                public ExamCompleteListBean.DataBean getDataBean() {
                    return mDataBean;
                }

                /**
                 * Works without the this. prefix because the parameter name dataBean differs from
                 * the field name mDataBean.
                 */
                public void setDataBean(ExamCompleteListBean.DataBean dataBean) {
                    mDataBean = dataBean;
                }
            }
        }
    }
}
