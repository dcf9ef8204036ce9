/*
 * Holds a homework detail response: a code, a title, a message and a list of type entries, and
 * inherits whatever Mybean declares. Every field is private and reached only through plain getters
 * and setters that store and return references as given, so a caller that edits the returned list
 * edits the bean's own list. The nested TypeListBean is a separate record whose fields are almost
 * all typed Object, and the outer list does not use it as its element type.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class DetailBean extends Mybean {

    /**
     * Code is kept as a String, so checks against a numeric status must use string equality or
     * parse it first.
     */
    private String code;
    private String homeworkTitle;
    private String message;
    /**
     * Field name starts with a capital letter while its accessors are getTypeList and setTypeList;
     * it holds TypeBean elements and stays null until set.
     */
    private List<TypeBean> TypeList;

    public String getCode() {
        return code;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference itself, or null if setTypeList was never called; no copy
     * is made.
     */
    public List<TypeBean> getTypeList() {
        return TypeList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the passed list itself, so later changes made through the caller's reference show up
     * here; null is accepted.
     */
    public void setTypeList(List<TypeBean> TypeList) {
        this.TypeList = TypeList;
    }

    /**
     * Flat record of one item with twenty-eight fields, twenty-seven of them declared Object, so
     * each getter result must be checked with instanceof or cast before use, and a wrong cast
     * fails at runtime with ClassCastException.
     */
    public static class TypeListBean {

        private Object answerContent;
        private Object articleId;
        private Object audioPath;
        private Object createTime;
        private Object direction;
        private Object directionId;
        private Object homeworkAudioPath;
        private Object homeworkId;
        private Object homeworkScore;
        private Object id;
        private Object keywords;
        /**
         * maxScore here is Object, unlike the float maxScore in DiyDetailBean.ListBean, so values
         * cannot move between the two without conversion.
         */
        private Object maxScore;
        private Object questionAudio;
        private Object questionContent;
        private Object questionImage;
        private Object questionImageTypefour;
        private Object questionVideo;
        private Object recordTime;
        private Object sQuestions;
        private Object score;
        private Object status;
        private Object type;
        /**
         * The only field with a concrete type, so getTypeName can be used without a cast.
         */
        private String typeName;
        private Object types;
        private Object unit;
        private Object unitNum;
        private Object updateTime;
        private Object userId;

        public Object getAnswerContent() {
            return answerContent;
        }

        public Object getArticleId() {
            return articleId;
        }

        public Object getAudioPath() {
            return audioPath;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDirection() {
            return direction;
        }

        public Object getDirectionId() {
            return directionId;
        }

        public Object getHomeworkAudioPath() {
            return homeworkAudioPath;
        }

        public Object getHomeworkId() {
            return homeworkId;
        }

        public Object getHomeworkScore() {
            return homeworkScore;
        }

        public Object getId() {
            return id;
        }

        public Object getKeywords() {
            return keywords;
        }

        public Object getMaxScore() {
            return maxScore;
        }

        public Object getQuestionAudio() {
            return questionAudio;
        }

        public Object getQuestionContent() {
            return questionContent;
        }

        public Object getQuestionImage() {
            return questionImage;
        }

        public Object getQuestionImageTypefour() {
            return questionImageTypefour;
        }

        public Object getQuestionVideo() {
            return questionVideo;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        /**
         * The accessor pair for sQuestions capitalises the S, so bean-property tools derive the
         * property name SQuestions rather than sQuestions.
         */
        public Object getSQuestions() {
            return sQuestions;
        }

        public Object getScore() {
            return score;
        }

        public Object getStatus() {
            return status;
        }

        public Object getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getTypes() {
            return types;
        }

        public Object getUnit() {
            return unit;
        }

        public Object getUnitNum() {
            return unitNum;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        /**
         * Setter parameters are capitalised copies of the field names and assign through this, so
         * no name clash arises; no setter checks its value, so null is stored as given.
         */
        public void setAnswerContent(Object AnswerContent) {
            this.answerContent = AnswerContent;
        }

        public void setArticleId(Object ArticleId) {
            this.articleId = ArticleId;
        }

        public void setAudioPath(Object AudioPath) {
            this.audioPath = AudioPath;
        }

        public void setCreateTime(Object CreateTime) {
            this.createTime = CreateTime;
        }

        public void setDirection(Object Direction) {
            this.direction = Direction;
        }

        public void setDirectionId(Object DirectionId) {
            this.directionId = DirectionId;
        }

        public void setHomeworkAudioPath(Object HomeworkAudioPath) {
            this.homeworkAudioPath = HomeworkAudioPath;
        }

        public void setHomeworkId(Object HomeworkId) {
            this.homeworkId = HomeworkId;
        }

        public void setHomeworkScore(Object HomeworkScore) {
            this.homeworkScore = HomeworkScore;
        }

        public void setId(Object Id) {
            this.id = Id;
        }

        public void setKeywords(Object Keywords) {
            this.keywords = Keywords;
        }

        public void setMaxScore(Object MaxScore) {
            this.maxScore = MaxScore;
        }

        public void setQuestionAudio(Object QuestionAudio) {
            this.questionAudio = QuestionAudio;
        }

        public void setQuestionContent(Object QuestionContent) {
            this.questionContent = QuestionContent;
        }

        public void setQuestionImage(Object QuestionImage) {
            this.questionImage = QuestionImage;
        }

        public void setQuestionImageTypefour(Object QuestionImageTypefour) {
            this.questionImageTypefour = QuestionImageTypefour;
        }

        public void setQuestionVideo(Object QuestionVideo) {
            this.questionVideo = QuestionVideo;
        }

        public void setRecordTime(Object RecordTime) {
            this.recordTime = RecordTime;
        }

        public void setSQuestions(Object SQuestions) {
            this.sQuestions = SQuestions;
        }

        public void setScore(Object Score) {
            this.score = Score;
        }

        public void setStatus(Object Status) {
            this.status = Status;
        }

        /**
         * type and types are distinct fields with their own accessors; setting one leaves the
         * other unchanged.
         */
        public void setType(Object Type) {
            this.type = Type;
        }

        public void setTypeName(String TypeName) {
            this.typeName = TypeName;
        }

        public void setTypes(Object Types) {
            this.types = Types;
        }

        public void setUnit(Object Unit) {
            this.unit = Unit;
        }

        public void setUnitNum(Object UnitNum) {
            this.unitNum = UnitNum;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.updateTime = UpdateTime;
        }

        public void setUserId(Object UserId) {
            this.userId = UserId;
        }
    }
}
