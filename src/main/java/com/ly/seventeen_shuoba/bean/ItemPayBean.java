/*
 * Holds one response made of a String code, a String message and a list of QuestionsBean records,
 * where each record is a flat set of question fields. Every method reads or writes exactly one
 * field with no checks or conversions, so any validation, null handling or type checking falls to
 * the code that fills or reads these objects.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ItemPayBean {

    /**
     * The code is kept as text, so callers compare it as a String; like every reference field here
     * it stays null until its setter runs.
     */
    private String code;
    private String message;
    /**
     * Null until setQuestions is called, so code that iterates the questions must check for null
     * first.
     */
    private List<QuestionsBean> questions;


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean's content.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given list reference as is; later changes the caller makes to that list show up
     * through getQuestions.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Static nested class, so a QuestionsBean can be created and kept without any enclosing
     * ItemPayBean instance.
     */
    public static class QuestionsBean {

        private String answerContent;
        private String articleId;
        /**
         * Fields typed Object, such as this one, accept a value of any type; readers must test the
         * runtime type before casting, since a wrong cast throws ClassCastException.
         */
        private Object audioPath;
        /**
         * createTime and updateTime are primitive longs, so a missing value reads as 0, never
         * null.
         */
        private long createTime;
        private Object direction;
        private String directionId;
        private Object homeworkAudioPath;
        /**
         * The int fields homeworkId, id, maxScore, recordTime, type and unitNum default to 0, so a
         * stored 0 cannot be told apart from a field that was never set.
         */
        private int homeworkId;
        private Object homeworkScore;
        private int id;
        private Object keywords;
        private int maxScore;
        private Object questionAudio;
        private String questionContent;
        private String questionImage;
        private String questionImageTypefour;
        private String questionVideo;
        private int recordTime;
        private Object sQuestions;
        private Object score;
        private Object status;
        private int type;
        private String typeName;
        private Object types;
        private String unit;
        private int unitNum;
        private long updateTime;
        private Object userId;

        public String getAnswerContent() {
            return answerContent;
        }

        public String getArticleId() {
            return articleId;
        }

        public Object getAudioPath() {
            return audioPath;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getDirection() {
            return direction;
        }

        public String getDirectionId() {
            return directionId;
        }

        public Object getHomeworkAudioPath() {
            return homeworkAudioPath;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public Object getHomeworkScore() {
            return homeworkScore;
        }

        public int getId() {
            return id;
        }

        public Object getKeywords() {
            return keywords;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public Object getQuestionAudio() {
            return questionAudio;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        public String getQuestionImageTypefour() {
            return questionImageTypefour;
        }

        public String getQuestionVideo() {
            return questionVideo;
        }

        public int getRecordTime() {
            return recordTime;
        }

        /**
         * The accessors spell the property SQuestions; tools that derive property names from
         * getter and setter names see SQuestions, not the field name sQuestions.
         */
        public Object getSQuestions() {
            return sQuestions;
        }

        /**
         * score is an Object while maxScore is an int, so comparing the two needs a cast or
         * conversion of score first.
         */
        public Object getScore() {
            return score;
        }

        public Object getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getTypes() {
            return types;
        }

        public String getUnit() {
            return unit;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        /**
         * Setters from here on assign the argument directly, with no null, range or format check,
         * so any value given is kept unchanged.
         */
        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setAudioPath(Object audioPath) {
            this.audioPath = audioPath;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDirection(Object direction) {
            this.direction = direction;
        }

        public void setDirectionId(String directionId) {
            this.directionId = directionId;
        }

        public void setHomeworkAudioPath(Object homeworkAudioPath) {
            this.homeworkAudioPath = homeworkAudioPath;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setHomeworkScore(Object homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public void setQuestionAudio(Object questionAudio) {
            this.questionAudio = questionAudio;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setQuestionImage(String questionImage) {
            this.questionImage = questionImage;
        }

        public void setQuestionImageTypefour(String questionImageTypefour) {
            this.questionImageTypefour = questionImageTypefour;
        }

        public void setQuestionVideo(String questionVideo) {
            this.questionVideo = questionVideo;
        }

        public void setRecordTime(int recordTime) {
            this.recordTime = recordTime;
        }

        public void setSQuestions(Object sQuestions) {
            this.sQuestions = sQuestions;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }
    }
}
