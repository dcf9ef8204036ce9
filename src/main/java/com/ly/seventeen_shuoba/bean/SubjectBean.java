/*
 * Carries one homework question record as private fields with getter and setter pairs, named after
 * the keys in the doc block. Keys whose example is null are typed Object, so readers must check
 * types before casting. createTime, questionVideo, sQuestions and updateTime sit outside the doc
 * block but also have accessors. errorAnalysis, checkDesc and the guidance fields at the end are
 * public and have no accessors.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Unlike SubQuestionListBean, this class does not implement Serializable, so Java object
 * serialization rejects an instance with NotSerializableException.
 */
public class SubjectBean {

    /**
     * answerContent : [""]
     * articleId : 1121
     * audioPath : null
     * direction : 放学路上，我和一位魔术师相遇了。他在路边摆了一个摊。他边跟我攀谈边卖弄魔术。魔术变着变着，我失去了记忆。但他却高兴地大声笑了起来，还拍着手跳了起来。那些看热闹的人围了过来，交口称赞。我感到脑子里又翻腾起什么，不由我也笑了起来，又跟着大家鼓起掌来。
     * fromId : null
     * homeworkAudioPath : null
     * homeworkId : 79162
     * homeworkScore : null
     * id : 249603
     * keywords : null
     * maxScore : 0
     * questionAudio :
     * questionContent : 回忆性写作（三）：体裁不限，写一段文字（300字以内），围绕“回忆”写作。
     * questionImage :
     * questionImageTypefour : null
     * recordTime : 0
     * score : null
     * scoreInterType : null
     * status : null
     * type : 10
     * typeName : 催化剂
     * types : null
     * unit : 1
     * unitNum : 1
     * userId : null
     */

    private String answerContent;
    /**
     * articleId is a String although the example value is numeric, so comparisons on it are
     * text-based; the text "1121" never equals the int 1121.
     */
    private String articleId;
    private Object audioPath;
    private String createTime;
    private String direction;
    private Object fromId;
    private Object homeworkAudioPath;
    private int homeworkId;
    private Object homeworkScore;
    private int id;
    private Object keywords;
    /**
     * maxScore is an int that reads 0 when unset, while score is an Object that can stay null;
     * nothing here relates the two.
     */
    private int maxScore;
    private String questionAudio;
    private String questionContent;
    private String questionImage;
    private Object questionImageTypefour;
    private String questionVideo;
    /**
     * recordTime defaults to 0, the same as the example value, so 0 does not show whether a time
     * was received.
     */
    private int recordTime;
    /**
     * sQuestions is typed Object, so any nested question list assigned to it arrives untyped and
     * must be cast by the reader; its accessors spell it with a capital S.
     */
    private Object sQuestions;
    private Object score;
    private Object scoreInterType;
    private Object status;
    private int type;
    private String typeName;
    private Object types;
    /**
     * unit is a String while unitNum is an int, though both examples are 1. They are set
     * separately and never derived from each other.
     */
    private String unit;
    private int unitNum;
    private String updateTime;
    private Object userId;
    public String errorAnalysis;
    /**
     * checkDesc is a public int, so a missing value reads 0. SubQuestionListBean.CheckDesc, by
     * contrast, is an Object and can be null.
     */
    public int checkDesc;

    // 指导语
    public String instruction;
    // 当前位置索引
    public int paragraphPosition;
    // 指导
    public String hint;
    // 指导语id
    public String directionId;
    // 第几道题
    public int examNumber;

    /**
     * Returns the raw string as stored; the example shows a bracketed list, and no splitting or
     * parsing happens here.
     */
    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public Object getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(Object audioPath) {
        this.audioPath = audioPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Object getFromId() {
        return fromId;
    }

    public void setFromId(Object fromId) {
        this.fromId = fromId;
    }

    public Object getHomeworkAudioPath() {
        return homeworkAudioPath;
    }

    public void setHomeworkAudioPath(Object homeworkAudioPath) {
        this.homeworkAudioPath = homeworkAudioPath;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public Object getHomeworkScore() {
        return homeworkScore;
    }

    public void setHomeworkScore(Object homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public void setQuestionAudio(String questionAudio) {
        this.questionAudio = questionAudio;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public Object getQuestionImageTypefour() {
        return questionImageTypefour;
    }

    public void setQuestionImageTypefour(Object questionImageTypefour) {
        this.questionImageTypefour = questionImageTypefour;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public Object getSQuestions() {
        return sQuestions;
    }

    public void setSQuestions(Object sQuestions) {
        this.sQuestions = sQuestions;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    /**
     * Returns Object here, whereas SubQuestionListBean holds ScoreInterType as an int, so copying
     * between the two needs a type check and a conversion.
     */
    public Object getScoreInterType() {
        return scoreInterType;
    }

    public void setScoreInterType(Object scoreInterType) {
        this.scoreInterType = scoreInterType;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Object getTypes() {
        return types;
    }

    public void setTypes(Object types) {
        this.types = types;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * Reads questionVideo directly, unlike SubQuestionListBean.getQuestionVideo, which returns its
     * direction video field.
     */
    public String getQuestionVideo() {
        return questionVideo;
    }

    public void setQuestionVideo(String questionVideo) {
        this.questionVideo = questionVideo;
    }
}
