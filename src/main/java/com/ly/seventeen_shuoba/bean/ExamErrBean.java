/*
 * Holds one answered exam question as a Serializable value passed around whole: its recorded
 * audio, identifiers and score. The constructor fills every field. score and questionNum are final
 * and fixed there. The other fields have plain getters and setters with no checks, so nulls and
 * any int values are kept as given.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.File;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's fields and
 * signature; adding or renaming a field changes it, and copies serialized before the change no
 * longer read back.
 */
public class ExamErrBean implements Serializable {
    /**
     * java.io.File serializes only its path, so a deserialized copy points at the same path and
     * the audio bytes must still exist there to be usable.
     */
    private File audioFile;
    private String questionContent;
    private int requestSource;
    private String userId;
    private int examId;
    private int questionId;
    private int type;
    private int bigQuestionId;
    private int scoreInterType;
    private final float score;
    private final int questionNum;

    private String answerContent;

    /**
     * Parameter order differs from field order: answerContent comes second, right after audioFile,
     * so positional callers must follow this list, not the field declarations.
     */
    public ExamErrBean(File audioFile, String answerContent, String questionContent, int requestSource, String userId, int examId, int questionId,
                       int type, int bigQuestionId, int scoreInterType, float score, int questionNum) {
        this.audioFile = audioFile;
        this.questionContent = questionContent;
        this.requestSource = requestSource;
        this.userId = userId;
        this.examId = examId;
        this.questionId = questionId;
        this.type = type;
        this.bigQuestionId = bigQuestionId;
        this.scoreInterType = scoreInterType;
        // score and questionNum have no setters, so a different value needs a new instance.
        this.score = score;
        this.questionNum = questionNum;
        this.answerContent = answerContent;

    }

    public String getAnswerContent() {
        return answerContent;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public int getBigQuestionId() {
        return bigQuestionId;
    }

    public int getExamId() {
        return examId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public float getScore() {
        return score;
    }

    public int getScoreInterType() {
        return scoreInterType;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public void setBigQuestionId(int bigQuestionId) {
        this.bigQuestionId = bigQuestionId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setRequestSource(int requestSource) {
        this.requestSource = requestSource;
    }

    public void setScoreInterType(int scoreInterType) {
        this.scoreInterType = scoreInterType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
