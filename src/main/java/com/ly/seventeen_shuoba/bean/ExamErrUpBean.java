/*
 * Carries the fields of one exam answer as a Serializable value: user, exam and question ids, a
 * url, bingString, systemScore, userWord, sourceTyp and an isFromActive flag. Everything is set
 * through the constructor in declaration order and can be replaced later through setters. Nothing
 * is validated or derived.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * Like ExamErrBean it declares no serialVersionUID, so adding, removing or renaming a field alters
 * the derived one.
 */
public class ExamErrUpBean implements Serializable {
    private String userId;
    private int examId;
    private int questionId;
    private int type;
    private int bitQuestionId;
    private String url;
    private String bingString;
    private float systemScore;
    private String userWord;
    private int sourceTyp;
    private boolean isFromActive;
    /**
     * Takes eleven arguments in the same order as the fields; several ints sit next to each other,
     * so swapping two adjacent int arguments still compiles and silently stores the wrong ids.
     */
    public ExamErrUpBean(String userId, int examId, int questionId, int type,
                         int bitQuestionId, String url, String bingString, float systemScore,
                         String userWord, int sourceTyp, boolean  isFromActive) {
        this.userId = userId;
        this.examId = examId;
        this.questionId = questionId;
        this.type = type;
        this.bitQuestionId = bitQuestionId;
        this.url = url;
        this.bingString = bingString;
        this.systemScore = systemScore;
        this.userWord = userWord;
        this.sourceTyp = sourceTyp;
        this.isFromActive = isFromActive;
    }

    public String getBingString() {
        return bingString;
    }

    public int getBitQuestionId() {
        return bitQuestionId;
    }

    public int getExamId() {
        return examId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSourceTyp() {
        return sourceTyp;
    }

    public float getSystemScore() {
        return systemScore;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserWord() {
        return userWord;
    }

    /**
     * The boolean accessor is isFromActive() while its setter is setFromActive(), so the getter
     * and setter names do not share the same stem.
     */
    public boolean isFromActive() {
        return isFromActive;
    }

    public void setBingString(String bingString) {
        this.bingString = bingString;
    }

    public void setBitQuestionId(int bitQuestionId) {
        this.bitQuestionId = bitQuestionId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setFromActive(boolean fromActive) {
        isFromActive = fromActive;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setSourceTyp(int sourceTyp) {
        this.sourceTyp = sourceTyp;
    }

    public void setSystemScore(float systemScore) {
        this.systemScore = systemScore;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserWord(String userWord) {
        this.userWord = userWord;
    }
}
