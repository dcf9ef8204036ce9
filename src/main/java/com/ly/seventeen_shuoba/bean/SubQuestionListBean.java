/*
 * Holds one sub-question. The first group of fields is shaped like the server keys in the doc
 * block below. A local group then tracks the page and big-question indexes, the question count, a
 * completion flag, the learner's chosen option and a link to the parent
 * ExamCompleteListBean.DataBean. Keys whose example value is null are typed Object, text keys are
 * String, and ids and counts are int. Many fields are public and also have accessors, so a direct
 * field write and a setter call change the same storage. Primitive fields hold 0 or false until
 * something sets them.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, including the parent object referenced by
 * mDataBean, so that parent's type must be serializable too whenever mDataBean is set.
 */
public class SubQuestionListBean implements Serializable {


    /**
     * BigQuestionId : 1
     * CheckDesc : null
     * Cognition : null
     * ContentDescription : 关于它的叙述，不正确的一项是
     * CreateBy : Sys
     * DeleteBy : null
     * DeleteTime : null
     * DifficultyLevel : 1
     * ErrorAnalysis : null
     * ExamAsk : null
     * ExaminationId : 1
     * Id : 1
     * IsDelete : 0
     * KnowledgePoint : null
     * LanguageSkills : null
     * Levelabc : null
     * LocationUnit : null
     * MainFunction : null
     * MainTopic : null
     * OptionalAnswer :
     * QuestionAudio :
     * QuestionContent : （二）
     * QuestionIamge :
     * QuestionOrder : 0
     * QuestionSource : 1
     * QuestionTypeId : 3
     * Remark : null
     * RightAnswer : C
     * Score : 7
     * Skill : null
     * SolveMethod : null
     * SpecificFunction : null
     * Strategy : null
     * SubTopic : null
     * TextGenre : null
     * Topic : null
     * UpdateBy : null
     */

    private int BigQuestionId;
    /**
     * This and the other Object fields keep whatever value is assigned, null included, with no
     * conversion; readers must check the runtime type before casting.
     */
    private Object CheckDesc;
    private Object Cognition;
    // 题干
    private String ContentDescription;
    private String CreateBy;
    /**
     * CreateTime and UpdateTime are not in the doc block and are held as raw strings; nothing here
     * parses them as dates.
     */
    private String CreateTime;
    private Object DeleteBy;
    private Object DeleteTime;
    private int DifficultyLevel;
    private Object ErrorAnalysis;
    private Object ExamAsk;
    private int ExaminationId;
    /**
     * Id is public and is also reached through getId and setId, and both paths read and write this
     * one field. The same holds for IsDelete, OptionalAnswer, QuestionAudio, QuestionContent,
     * QuestionIamge, QuestionOrder and Remark.
     */
    public int Id;
    public int IsDelete;
    private Object KnowledgePoint;
    private Object LanguageSkills;
    private Object Levelabc;
    private Object LocationUnit;
    private Object MainFunction;
    private Object MainTopic;
    // 选项答案
    public String OptionalAnswer;
    // 额外
    public String QuestionAudio;
    // 选项内容
    public String QuestionContent;
    // 通用图片
    public String QuestionIamge;
    /**
     * The example value for QuestionOrder is 0, the same as an unset int, so 0 alone does not show
     * whether an order was received.
     */
    public int QuestionOrder;
    private int QuestionSource;
    private int QuestionTypeId;
    public Object Remark;
    // 参考答案
    private String RightAnswer;
    /**
     * Score is a double, so a whole value such as 7 in the doc block reads back as 7.0, and
     * fractional scores are kept.
     */
    private double Score;
    private Object Skill;
    private Object SolveMethod;
    private Object SpecificFunction;
    private Object Strategy;
    // 子题目
    public String SubQuestionAudio;
    /**
     * SubQuestionContent and SubQuestionImage have no getter or setter, unlike SubQuestionAudio
     * above, so they are used only as public fields.
     */
    public String SubQuestionContent;
    // 子题目图片
    public String SubQuestionImage;
    private Object SubTopic;
    private Object TextGenre;
    private Object Topic;
    private String UpdateBy;
    private String UpdateTime;
    // 倒计时结束
    public boolean isPlay;
    // 是否录课
    public boolean isRecorder;


    //--------------本地变量---------------------------------
    // 大标题index
    private int mBigQuestionIndex;
    // 页面index
    private int mPageIndex;
    // 问题总数
    private int mQuestionCount;
    // 问题完成状态
    public boolean isFinish;
    // 父对象
    private ExamCompleteListBean.DataBean mDataBean;
    // 我的选项答案
    public String mMyOptionAnswer;
    // 我的解析答案
    public String UserAnswer;

    // 题干图片起始位置
    public int start;
    /**
     * Paired with start above; both stay 0 until assigned, so an unset pair reads the same as a
     * range that begins and ends at position 0.
     */
    public int end;

    // 大题标题
    public String bigQuestionTitle;

    /**
     * PrepareTime and RecordTime are stored exactly as given, whether through the public field or
     * the setters further down; no unit or range check applies.
     */
    public int PrepareTime;
    public int RecordTime;

    /**
     * isSelect, questionIndex, duration, ShowQuestionContent, Direction and AudioFrequency have no
     * accessors in this class. They default to false, 0, 0L or null until a caller assigns them.
     */
    public boolean isSelect;

    // 题目标识
    public int questionIndex;

    // 0:无跟读 1：有跟读
    public int ScoreInterType;

    // 时长
    public long duration;

    // 显示
    public int ShowQuestionContent;

    // 指导语
    public String Direction;
    // 指导语视频
    public String DirectionVideo;
    public int AudioFrequency;

    /**
     * These local accessors only store and return values. Nothing here keeps mPageIndex below
     * mQuestionCount or links it to mBigQuestionIndex, so callers must set all three consistently.
     */
    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getBigQuestionIndex() {
        return mBigQuestionIndex;
    }

    public void setBigQuestionIndex(int bigQuestionIndex) {
        mBigQuestionIndex = bigQuestionIndex;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        mQuestionCount = questionCount;
    }

    /**
     * The method isFinish() and the public field isFinish share a name, which Java allows. The
     * method returns the field, so setFinish and a direct field write have the same effect.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getMyOptionAnswer() {
        return mMyOptionAnswer;
    }

    public void setMyOptionAnswer(String myOptionAnswer) {
        mMyOptionAnswer = myOptionAnswer;
    }

    public ExamCompleteListBean.DataBean getDataBean() {
        return mDataBean;
    }

    /**
     * Stores the caller's reference, not a copy, so later changes made through the parent object
     * are visible from getDataBean.
     */
    public void setDataBean(ExamCompleteListBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    //--------------end---------------------------------

    public int getBigQuestionId() {
        return BigQuestionId;
    }

    public void setBigQuestionId(int BigQuestionId) {
        this.BigQuestionId = BigQuestionId;
    }

    public Object getCheckDesc() {
        return CheckDesc;
    }

    public void setCheckDesc(Object CheckDesc) {
        this.CheckDesc = CheckDesc;
    }

    public Object getCognition() {
        return Cognition;
    }

    public void setCognition(Object Cognition) {
        this.Cognition = Cognition;
    }

    public String getContentDescription() {
        return ContentDescription;
    }

    public void setContentDescription(String ContentDescription) {
        this.ContentDescription = ContentDescription;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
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

    public int getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(int DifficultyLevel) {
        this.DifficultyLevel = DifficultyLevel;
    }

    public Object getErrorAnalysis() {
        return ErrorAnalysis;
    }

    public void setErrorAnalysis(Object ErrorAnalysis) {
        this.ErrorAnalysis = ErrorAnalysis;
    }

    public Object getExamAsk() {
        return ExamAsk;
    }

    public void setExamAsk(Object ExamAsk) {
        this.ExamAsk = ExamAsk;
    }

    public int getExaminationId() {
        return ExaminationId;
    }

    public void setExaminationId(int ExaminationId) {
        this.ExaminationId = ExaminationId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public Object getKnowledgePoint() {
        return KnowledgePoint;
    }

    public void setKnowledgePoint(Object KnowledgePoint) {
        this.KnowledgePoint = KnowledgePoint;
    }

    public Object getLanguageSkills() {
        return LanguageSkills;
    }

    public void setLanguageSkills(Object LanguageSkills) {
        this.LanguageSkills = LanguageSkills;
    }

    public Object getLevelabc() {
        return Levelabc;
    }

    public void setLevelabc(Object Levelabc) {
        this.Levelabc = Levelabc;
    }

    public Object getLocationUnit() {
        return LocationUnit;
    }

    public void setLocationUnit(Object LocationUnit) {
        this.LocationUnit = LocationUnit;
    }

    public Object getMainFunction() {
        return MainFunction;
    }

    public void setMainFunction(Object MainFunction) {
        this.MainFunction = MainFunction;
    }

    public Object getMainTopic() {
        return MainTopic;
    }

    public void setMainTopic(Object MainTopic) {
        this.MainTopic = MainTopic;
    }

    public String getOptionalAnswer() {
        return OptionalAnswer;
    }

    public void setOptionalAnswer(String OptionalAnswer) {
        this.OptionalAnswer = OptionalAnswer;
    }

    public String getQuestionAudio() {
        return QuestionAudio;
    }

    public void setQuestionAudio(String QuestionAudio) {
        this.QuestionAudio = QuestionAudio;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String QuestionContent) {
        this.QuestionContent = QuestionContent;
    }

    public String getQuestionIamge() {
        return QuestionIamge;
    }

    public void setQuestionIamge(String QuestionIamge) {
        this.QuestionIamge = QuestionIamge;
    }

    public int getQuestionOrder() {
        return QuestionOrder;
    }

    public void setQuestionOrder(int QuestionOrder) {
        this.QuestionOrder = QuestionOrder;
    }

    public int getQuestionSource() {
        return QuestionSource;
    }

    public void setQuestionSource(int QuestionSource) {
        this.QuestionSource = QuestionSource;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setQuestionTypeId(int QuestionTypeId) {
        this.QuestionTypeId = QuestionTypeId;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String RightAnswer) {
        this.RightAnswer = RightAnswer;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public Object getSkill() {
        return Skill;
    }

    public void setSkill(Object Skill) {
        this.Skill = Skill;
    }

    public Object getSolveMethod() {
        return SolveMethod;
    }

    public void setSolveMethod(Object SolveMethod) {
        this.SolveMethod = SolveMethod;
    }

    public Object getSpecificFunction() {
        return SpecificFunction;
    }

    public void setSpecificFunction(Object SpecificFunction) {
        this.SpecificFunction = SpecificFunction;
    }

    public Object getStrategy() {
        return Strategy;
    }

    public void setStrategy(Object Strategy) {
        this.Strategy = Strategy;
    }

    public String getSubQuestionAudio() {
        return SubQuestionAudio;
    }

    public void setSubQuestionAudio(String SubQuestionAudio) {
        this.SubQuestionAudio = SubQuestionAudio;
    }

    public Object getSubTopic() {
        return SubTopic;
    }

    public void setSubTopic(Object SubTopic) {
        this.SubTopic = SubTopic;
    }

    public Object getTextGenre() {
        return TextGenre;
    }

    public void setTextGenre(Object TextGenre) {
        this.TextGenre = TextGenre;
    }

    public Object getTopic() {
        return Topic;
    }

    public void setTopic(Object Topic) {
        this.Topic = Topic;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String UpdateBy) {
        this.UpdateBy = UpdateBy;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * Reads DirectionVideo, the field that setDirectionVideo writes. The getter and setter names
     * differ but share this storage, and the class has no separate QuestionVideo field.
     */
    public String getQuestionVideo() {
        return DirectionVideo;
    }

    public void setDirectionVideo(String questionVideo) {
        this.DirectionVideo = questionVideo;
    }

    public int getPrepareTime() {
        return PrepareTime;
    }

    public void setPrepareTime(int prepareTime) {
        PrepareTime = prepareTime;
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int recordTime) {
        RecordTime = recordTime;
    }

    public int getScoreInterType() {
        return ScoreInterType;
    }

    /**
     * Stores any int; the 0 and 1 meanings in the field comment are not checked, so any other
     * value passes through unchanged.
     */
    public void setScoreInterType(int scoreInterType) {
        ScoreInterType = scoreInterType;
    }
}
