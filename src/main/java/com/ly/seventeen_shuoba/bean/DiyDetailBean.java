/*
 * Holds a custom homework detail response: an answer type, a list of answer type numbers, a code,
 * a message and a list of per-question entries. The outer class has getters and setters only for
 * code, message and the list, while AnswerType and AnswerTypes are reached as public fields. Each
 * ListBean entry is Serializable and bundles a question's content and media with the user's
 * answer, float sub-scores, attempt counts and teacher feedback, mostly as public fields that also
 * have accessors.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class DiyDetailBean {

    public int AnswerType;

    public List<Integer> AnswerTypes;

    public String code;
    public String message;
    /**
     * The field and the setter parameter are both named List; Java keeps variable names apart from
     * type names, so List<ListBean> still names java.util.List here.
     */
    public List<ListBean> List;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return List;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Java serialization writes every non-transient field, so placing a non-serializable object
     * into one of the Object fields makes writing an entry throw NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * Reached through getSubmitTime and setSubmitTime, so bean-property tools see submitTime
         * while field-based mapping sees SubmitTimeex; zero until set.
         */
        public long SubmitTimeex;

        public int getUserAnswerCount() {
            return userAnswerCount;
        }

        public float getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(float maxScore) {
            this.maxScore = maxScore;
        }

        public void setUserAnswerCount(int userAnswerCount) {
            this.userAnswerCount = userAnswerCount;
        }

        public int getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(int answerCount) {
            AnswerCount = answerCount;
        }

        public int AnswerCount; // 作业可作答次数
        public int userAnswerCount; // 已作答次数
        public float maxScore; // 最大分值

        /**
         * The three sub-scores are floats defaulting to 0.0, while score is a String and
         * homeworkScore is Object, so numeric work on score needs parsing first.
         */
        public float accuracyScore;
        public String answer;
        public String answerAudio;
        public String answerContent;
        /**
         * Fields typed Object such as direction, fromId and questionAudio have no fixed shape;
         * callers must check their runtime type before use.
         */
        public Object direction;
        public float fluencyScore;
        public Object fromId;
        public Object homeworkAudioPath;
        public Object homeworkScore;
        public int id;
        public float integrityScore;
        public Object questionAudio;
        public String questionContent;
        public Object questionImage;
        /**
         * questionType and scoreInterType are bare ints with no range enforced here; both default
         * to 0.
         */
        public int questionType;
        public String questionVideo;
        public int recordTime;
        public String score;
        public int scoreInterType;

        public Object userId;

        public int phonetic; // 发音分数

        /**
         * oldLength, TeacherComment, scored and revertStatus have no accessors and are read and
         * written only as public fields.
         */
        public int oldLength; // 文件原始长度
        public int isCheck; // 是否给文章判过分
        public String TeacherComment; // 讲评
        public String scored; // 教师打分

        public int revertStatus;

        /**
         * phonetic is an int while the other sub-scores are floats, so a caller holding a float
         * must cast it before calling setPhonetic, dropping any fraction.
         */
        public int getPhonetic() {
            return phonetic;
        }

        public void setPhonetic(int phonetic) {
            this.phonetic = phonetic;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public float getAccuracyScore() {
            return accuracyScore;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerAudio() {
            return answerAudio;
        }

        public long getSubmitTime() {
            return SubmitTimeex;
        }

        public void setSubmitTime(long submitTime) {
            SubmitTimeex = submitTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public Object getDirection() {
            return direction;
        }

        public float getFluencyScore() {
            return fluencyScore;
        }

        public Object getFromId() {
            return fromId;
        }

        public Object getHomeworkAudioPath() {
            return homeworkAudioPath;
        }

        public Object getHomeworkScore() {
            return homeworkScore;
        }

        public int getId() {
            return id;
        }

        public float getIntegrityScore() {
            return integrityScore;
        }

        public Object getQuestionAudio() {
            return questionAudio;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public Object getQuestionImage() {
            return questionImage;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getQuestionVideo() {
            return questionVideo;
        }

        public int getRecordTime() {
            return recordTime;
        }

        /**
         * Returns the score text exactly as stored, which may be null.
         */
        public String getScore() {
            return score;
        }

        public int getScoreInterType() {
            return scoreInterType;
        }


        public Object getUserId() {
            return userId;
        }

        public void setAccuracyScore(float accuracyScore) {
            this.accuracyScore = accuracyScore;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerAudio(String answerAudio) {
            this.answerAudio = answerAudio;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setDirection(Object direction) {
            this.direction = direction;
        }

        public void setFluencyScore(float fluencyScore) {
            this.fluencyScore = fluencyScore;
        }

        public void setFromId(Object fromId) {
            this.fromId = fromId;
        }

        public void setHomeworkAudioPath(Object homeworkAudioPath) {
            this.homeworkAudioPath = homeworkAudioPath;
        }

        public void setHomeworkScore(Object homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegrityScore(float integrityScore) {
            this.integrityScore = integrityScore;
        }

        public void setQuestionAudio(Object questionAudio) {
            this.questionAudio = questionAudio;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public void setQuestionImage(Object questionImage) {
            this.questionImage = questionImage;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setQuestionVideo(String questionVideo) {
            this.questionVideo = questionVideo;
        }

        public void setRecordTime(int recordTime) {
            this.recordTime = recordTime;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreInterType(int scoreInterType) {
            this.scoreInterType = scoreInterType;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

    }
}
