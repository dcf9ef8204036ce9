/*
 * Holds a result made of a code string, a message string and a list of per-question records, each
 * with scores, text, media paths and identifiers for one question. Values go in and out only
 * through paired getters and setters; nothing is checked, converted or computed. Many record
 * fields are typed Object, so a reader must check what was stored before using it.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * The outer object shares no state with its records; it only keeps a reference to the list it was
 * given.
 */
public class HomeworkInfoBean {

    private String code;
    private String message;
    /**
     * The field is named List, the same as its type. Java keeps type names and variable names
     * apart, so List<ListBean> still means java.util.List while List in an expression means this
     * field.
     */
    private List<ListBean> List;

    public String getCode() {
        return code;
    }

    /**
     * The parameter is spelled Code with a capital letter but is stored in the lower-case field
     * code; the names differ, so the this. prefix is not required here.
     */
    public void setCode(String Code) {
        this.code = Code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested class, so records can be created without an outer instance and hold no link
     * back to it.
     */
    public static class ListBean {

        /**
         * The int score fields (accuracy, fluency, integrity) read 0 until set, so an unset value
         * cannot be told apart from a real zero; only score at 62 is a float and keeps fractions.
         */
        private int accuracyScore;
        /**
         * Object-typed fields accept any value and default to null; a caller must check the
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object answerContent;
        private Object articleId;
        private String audioPath;
        private Object createTime;
        private Object direction;
        private Object directionId;
        /**
         * errorWords is held as one String; this class does not split it into words.
         */
        private String errorWords;
        private int fluencyScore;
        private Object homeworkAudioPath;
        private Object homeworkId;
        private Object homeworkScore;
        /**
         * id is an Object while questionsId is an int, so compare the two only after converting
         * id.
         */
        private Object id;
        private int integrityScore;
        private Object keywords;
        private Object maxScore;
        private Object questionAudio;
        private String questionContent;
        private String questionImage;
        private Object questionImageTypefour;
        private Object questionVideo;
        private int questionsId;
        private Object recordTime;
        /**
         * The leading lower-case s gives the accessor names getSQuestions and setSQuestions.
         */
        private Object sQuestions;
        private float score;
        /**
         * status and type are plain ints with no named constants here; each reads 0 when never
         * set.
         */
        private int status;
        private int type;
        private Object typeName;
        private Object types;
        private Object unit;
        /**
         * unitNum is an int while unit is an Object, so the two unit values are typed differently.
         */
        private int unitNum;
        private Object updateTime;
        private Object userId;

        public int getAccuracyScore() {
            return accuracyScore;
        }

        public void setAccuracyScore(int accuracyScore) {
            this.accuracyScore = accuracyScore;
        }

        public Object getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(Object answerContent) {
            this.answerContent = answerContent;
        }

        public Object getArticleId() {
            return articleId;
        }

        public void setArticleId(Object articleId) {
            this.articleId = articleId;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDirection() {
            return direction;
        }

        public void setDirection(Object direction) {
            this.direction = direction;
        }

        public Object getDirectionId() {
            return directionId;
        }

        public void setDirectionId(Object directionId) {
            this.directionId = directionId;
        }

        public String getErrorWords() {
            return errorWords;
        }

        public void setErrorWords(String errorWords) {
            this.errorWords = errorWords;
        }

        public int getFluencyScore() {
            return fluencyScore;
        }

        public void setFluencyScore(int fluencyScore) {
            this.fluencyScore = fluencyScore;
        }

        public Object getHomeworkAudioPath() {
            return homeworkAudioPath;
        }

        public void setHomeworkAudioPath(Object homeworkAudioPath) {
            this.homeworkAudioPath = homeworkAudioPath;
        }

        public Object getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(Object homeworkId) {
            this.homeworkId = homeworkId;
        }

        public Object getHomeworkScore() {
            return homeworkScore;
        }

        public void setHomeworkScore(Object homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getIntegrityScore() {
            return integrityScore;
        }

        public void setIntegrityScore(int integrityScore) {
            this.integrityScore = integrityScore;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public Object getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(Object maxScore) {
            this.maxScore = maxScore;
        }

        public Object getQuestionAudio() {
            return questionAudio;
        }

        public void setQuestionAudio(Object questionAudio) {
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

        public Object getQuestionVideo() {
            return questionVideo;
        }

        public void setQuestionVideo(Object questionVideo) {
            this.questionVideo = questionVideo;
        }

        public int getQuestionsId() {
            return questionsId;
        }

        public void setQuestionsId(int questionsId) {
            this.questionsId = questionsId;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * Returns whatever object was last stored, or null.
         */
        public Object getSQuestions() {
            return sQuestions;
        }

        public void setSQuestions(Object sQuestions) {
            this.sQuestions = sQuestions;
        }

        /**
         * Returns the float as stored, with no rounding or range check.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }
    }
}
