/*
 * Holds one exam as a three-level tree of plain data holders. The outer envelope has an int Code,
 * a Message and a DataBean payload. The DataBean has the exam's own fields and a list of
 * BigQuestionlistBean entries, and each of those has its own question fields, a list of
 * SubQuestionListBean and a list of DirectionPartsBean. No method computes anything: each accessor
 * reads or writes one field, and many question fields are public and read directly. The nested
 * classes are inner (non-static), so each level can only be constructed through an instance of the
 * level above it, and the getters hand out the stored lists themselves rather than copies.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Code and Message sit beside the Data payload. Every field starts at 0 or null until set, so a
 * caller must check Data for null before walking into the exam.
 */
public class ExamByIdBean {
    private int Code;
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    /**
     * Returns the stored DataBean, or null until setData runs; every path down to the questions
     * starts from this object.
     */
    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Exam-level record. Because it is an inner class, creating one needs an enclosing
     * ExamByIdBean, as in outer.new DataBean(). No serialVersionUID is declared here or in the
     * nested classes, so the runtime derives one from each class's members; adding, removing or
     * retyping a member changes it and makes earlier serialized copies fail to load.
     */
    public class DataBean implements Serializable {

        private String ExaminationNo;
        private float FinalScore;
        private int FinishCount;
        /**
         * The audit fields, DistrictName and Remark are typed Object, so any value can be stored
         * and a reader learns nothing of its type; check with instanceof before casting.
         * DistrictName differs from the String ProvinceName and CityName beside it, so it cannot
         * be used as text without a cast or toString.
         */
        private Object CreateBy;
        private Object CreateTime;
        private Object DeleteBy;
        private Object DeleteTime;
        private Object DistrictName;
        private int GradeInfoId;
        private String GradeName;
        private int HaveUsed;
        /**
         * The Is* flags are ints, not booleans. The code gives their values no meaning, so callers
         * must compare against whatever values were stored, and an unset flag reads as 0.
         */
        private int IsBuy;
        private int IsDelete;
        private int IsEnable;
        private int IsFree;
        private String Name;
        private int Price;
        private int ProvinceId;
        private String ProvinceName;
        private Object Remark;
        /**
         * FinalScore, Score and TotalScore are floats, so half points such as 87.5 fit. Float
         * arithmetic rounds, so adding many scores can drift slightly from the exact decimal
         * total; compare sums with a tolerance rather than with ==.
         */
        private float Score;
        private int State;
        private int TeachingMaterialId;
        private String TeachingName;
        private int TimeTotal;
        private float TotalScore;// 这个是设置总分
        private Object UpdateBy;
        private Object UpdateTime;
        private int CityId;
        private String CityName;
        private int DifficultyLevel;
        private int DistrictId;
        /**
         * Like every int field here, Id defaults to 0 when never set, so an id of 0 cannot be told
         * apart from a missing one.
         */
        private int Id;
        /**
         * Public and without accessors, so code reads and writes it directly. Anything that only
         * looks at getter and setter pairs will not see it.
         */
        public int ExaminationType;
        private int PracticeCount; // 这个是自由练习的总次数

        public int getPracticeCount() {
            return PracticeCount;
        }

        public void setPracticeCount(int practiceCount) {
            PracticeCount = practiceCount;
        }

        /**
         * 这里是大题(List)
         */
        private List<BigQuestionlistBean> BigQuestionlist;

        public String getExaminationNo() {
            return ExaminationNo;
        }

        public float getFinalScore() {
            return FinalScore;
        }

        public int getFinishCount() {
            return FinishCount;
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

        public Object getDistrictName() {
            return DistrictName;
        }

        public int getGradeInfoId() {
            return GradeInfoId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public int getHaveUsed() {
            return HaveUsed;
        }

        public int getIsBuy() {
            return IsBuy;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public int getIsFree() {
            return IsFree;
        }

        public String getName() {
            return Name;
        }

        public int getPrice() {
            return Price;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public Object getRemark() {
            return Remark;
        }

        public float getScore() {
            return Score;
        }

        public int getState() {
            return State;
        }

        public int getTeachingMaterialId() {
            return TeachingMaterialId;
        }

        public String getTeachingName() {
            return TeachingName;
        }

        public int getTimeTotal() {
            return TimeTotal;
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

        public int getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public int getDifficultyLevel() {
            return DifficultyLevel;
        }

        public int getDistrictId() {
            return DistrictId;
        }

        public int getId() {
            return Id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DataBean. It is null until setBigQuestionlist is called. The fully
         * qualified element type is the same class as BigQuestionlistBean below.
         */
        public List<ExamByIdBean.DataBean.BigQuestionlistBean> getBigQuestionlist() {
            return BigQuestionlist;
        }

        public void setExaminationNo(String examinationNo) {
            ExaminationNo = examinationNo;
        }

        public void setFinalScore(float finalScore) {
            FinalScore = finalScore;
        }

        public void setFinishCount(int finishCount) {
            FinishCount = finishCount;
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

        public void setDistrictName(Object districtName) {
            DistrictName = districtName;
        }

        public void setGradeInfoId(int gradeInfoId) {
            GradeInfoId = gradeInfoId;
        }

        public void setGradeName(String gradeName) {
            GradeName = gradeName;
        }

        public void setHaveUsed(int haveUsed) {
            HaveUsed = haveUsed;
        }

        public void setIsBuy(int isBuy) {
            IsBuy = isBuy;
        }

        public void setIsDelete(int isDelete) {
            IsDelete = isDelete;
        }

        public void setIsEnable(int isEnable) {
            IsEnable = isEnable;
        }

        public void setIsFree(int isFree) {
            IsFree = isFree;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public void setProvinceId(int provinceId) {
            ProvinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public void setRemark(Object remark) {
            Remark = remark;
        }

        public void setScore(float score) {
            Score = score;
        }

        public void setState(int state) {
            State = state;
        }

        public void setTeachingMaterialId(int teachingMaterialId) {
            TeachingMaterialId = teachingMaterialId;
        }

        public void setTeachingName(String teachingName) {
            TeachingName = teachingName;
        }

        public void setTimeTotal(int timeTotal) {
            TimeTotal = timeTotal;
        }

        public void setTotalScore(float totalScore) {
            TotalScore = totalScore;
        }

        public void setUpdateBy(Object updateBy) {
            UpdateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            UpdateTime = updateTime;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setDifficultyLevel(int difficultyLevel) {
            DifficultyLevel = difficultyLevel;
        }

        public void setDistrictId(int districtId) {
            DistrictId = districtId;
        }

        public void setId(int id) {
            Id = id;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here too.
         */
        public void setBigQuestionlist(List<ExamByIdBean.DataBean.BigQuestionlistBean> bigQuestionlist) {
            BigQuestionlist = bigQuestionlist;
        }

        /**
         * One large question. It mixes private fields that have accessors with public fields read
         * directly; ArticleHtml, ParentId, ArticlePdf, AudioFrequency, ExamQuestionVideo,
         * ExamQuestionImage and DirectionParts have no accessors at all. As an inner class of an
         * inner class, it can only be created from a DataBean instance.
         */
        public class BigQuestionlistBean implements Serializable {
            /**
             * Nothing here ties SubQuestionScore to SubQuestionCount or to the exam's TotalScore.
             * For example, with SubQuestionCount 5 and SubQuestionScore 2.0, the question total of
             * 10.0 has to be computed by the caller.
             */
            public float SubQuestionScore;
            private int IsDelete;
            public int Id;
            public String QuestionTitle;
            public String DirectionAudio;
            public String SubTitle;
            public String ArticleHtml;
            /**
             * Public and also exposed through getSubQuestionList and setSubQuestionList. Both
             * paths touch the same field, so a direct assignment here is exactly what the getter
             * then returns.
             */
            public List<SubQuestionListBean> SubQuestionList;
            private String QuestionTypeName;
            public String DirectionImage;
            public int ParentId;
            public String PartSubName;
            private int ExaminationId;
            /**
             * Defaults to false. Its accessors isFinish and setFinish follow the boolean bean
             * pattern, so the property they expose is named finish, not isFinish.
             */
            private boolean isFinish;
            public int SubQuestionCount;
            /**
             * Order is held only as a value. BigQuestionlist is not sorted by it anywhere in this
             * class, so callers that need question order must sort on QuestionOrder themselves.
             */
            public int QuestionOrder;
            public int PrepareTime;
            public String ArticlePdf;
            public String DirectionVideo;
            public String PartName;
            public int QuestionType;
            private Object DeleteTime;
            public String SubAnswerContent;
            public String SubQuestionContent;
            public String SubQuestionAudio;
            private Object PartSubAreaName;
            /**
             * Reached only through getBigContent and setBigContent, so the property name is
             * bigContent despite the m prefix on the field.
             */
            private String mBigContent;
            private Object DeleteBy;
            /**
             * In this class CreateBy, CreateTime, UpdateTime and UpdateBy are Strings, while
             * DataBean types the same names as Object; DeleteBy, DeleteTime, PartSubAreaName and
             * Remark stay Object here.
             */
            private String CreateBy;
            private String CreateTime;
            private String UpdateTime;
            private String UpdateBy;
            private Object Remark;

            public boolean isFinish() {
                return isFinish;
            }

            public void setFinish(boolean finish) {
                isFinish = finish;
            }

            public int AudioFrequency;
            public String ExamQuestionVideo;
            public String ExamQuestionImage;

            public String getBigContent() {
                return mBigContent;
            }

            public void setBigContent(String bigContent) {
                mBigContent = bigContent;
            }

            public float getSubQuestionScore() {
                return SubQuestionScore;
            }

            public int getIsDelete() {
                return IsDelete;
            }

            public String getQuestionTitle() {
                return QuestionTitle;
            }

            public String getDirectionAudio() {
                return DirectionAudio;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public String getCreateBy() {
                return CreateBy;
            }

            public Object getDeleteBy() {
                return DeleteBy;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getQuestionTypeName() {
                return QuestionTypeName;
            }

            public Object getDeleteTime() {
                return DeleteTime;
            }

            public Object getRemark() {
                return Remark;
            }

            /**
             * Returns the String field PartName under the declared type Object, so callers need a
             * cast or toString to treat the result as text. Reading the public field PartName
             * directly gives a String.
             */
            public Object getPartName() {
                return PartName;
            }

            public int getExaminationId() {
                return ExaminationId;
            }

            public int getId() {
                return Id;
            }

            public void setSubQuestionScore(float subQuestionScore) {
                SubQuestionScore = subQuestionScore;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setDeleteTime(Object deleteTime) {
                DeleteTime = deleteTime;
            }

            public void setIsDelete(int isDelete) {
                IsDelete = isDelete;
            }

            public void setCreateBy(String createBy) {
                CreateBy = createBy;
            }

            public void setDeleteBy(Object deleteBy) {
                DeleteBy = deleteBy;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public void setUpdateBy(String updateBy) {
                UpdateBy = updateBy;
            }

            public void setRemark(Object remark) {
                Remark = remark;
            }

            public String getSubQuestionContent() {
                return SubQuestionContent;
            }

            public String getSubAnswerContent() {
                return SubAnswerContent;
            }

            public String getSubQuestionAudio() {
                return SubQuestionAudio;
            }

            public void setSubQuestionContent(String subQuestionContent) {
                SubQuestionContent = subQuestionContent;
            }

            public void setSubAnswerContent(String subAnswerContent) {
                SubAnswerContent = subAnswerContent;
            }

            public void setSubQuestionAudio(String subQuestionAudio) {
                SubQuestionAudio = subQuestionAudio;
            }

            public void setQuestionType(int questionType) {
                QuestionType = questionType;
            }

            public int getQuestionType() {
                return QuestionType;
            }

            public String getPartSubName() {
                return PartSubName;
            }

            public void setPartSubName(String partSubName) {
                PartSubName = partSubName;
            }

            public Object getPartSubAreaName() {
                return PartSubAreaName;
            }

            public void setPartSubAreaName(Object partSubAreaName) {
                PartSubAreaName = partSubAreaName;
            }

            public void setPartName(String partName) {
                PartName = partName;
            }

            public int getPrepareTime() {
                return PrepareTime;
            }

            public void setPrepareTime(int prepareTime) {
                PrepareTime = prepareTime;
            }

            public void setQuestionTypeName(String questionTypeName) {
                QuestionTypeName = questionTypeName;
            }

            public String getDirectionImage() {
                return DirectionImage;
            }

            public void setDirectionImage(String directionImage) {
                DirectionImage = directionImage;
            }

            public void setDirectionVideo(String directionVideo) {
                DirectionVideo = directionVideo;
            }

            public String getDirectionVideo() {
                return DirectionVideo;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public String getUpdateBy() {
                return UpdateBy;
            }

            public int getQuestionOrder() {
                return QuestionOrder;
            }

            public void setQuestionTitle(String questionTitle) {
                QuestionTitle = questionTitle;
            }

            public void setExaminationId(int examinationId) {
                ExaminationId = examinationId;
            }

            public void setSubTitle(String subTitle) {
                SubTitle = subTitle;
            }

            public int getSubQuestionCount() {
                return SubQuestionCount;
            }

            public void setSubQuestionCount(int subQuestionCount) {
                SubQuestionCount = subQuestionCount;
            }

            public List<SubQuestionListBean> getSubQuestionList() {
                return SubQuestionList;
            }

            public void setSubQuestionList(List<SubQuestionListBean> subQuestionList) {
                SubQuestionList = subQuestionList;
            }

            public void setQuestionOrder(int questionOrder) {
                QuestionOrder = questionOrder;
            }

            public void setDirectionAudio(String directionAudio) {
                DirectionAudio = directionAudio;
            }

            /**
             * One part of a question's directions, with public fields only and no methods.
             * Creating one needs a BigQuestionlistBean instance. Its BigQuestionId is a separate
             * int that nothing here copies from the enclosing question's Id, so the two agree only
             * if whoever fills them makes them agree.
             */
            public class DirectionPartsBean implements Serializable{
                public String CreateTime;
                public int Id;
                public int IsDelete;
                public int Sequence;
                public int BigQuestionId;
                public String PartAudio;
                public String PartText;
                public Object CreateBy ;
                public Object DeleteBy ;
                public Object DeleteTime ;
                public Object Remark ;
                public Object UpdateBy ;
                public Object UpdateTime ;
            }

            /**
             * Declared after the nested class; a field's position in the source has no effect in
             * Java. It has no accessor and is null until assigned, so readers must check for null
             * before iterating.
             */
            public List<DirectionPartsBean> DirectionParts;
        }

    }
}
