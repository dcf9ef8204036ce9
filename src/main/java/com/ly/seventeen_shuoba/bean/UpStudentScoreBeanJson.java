/*
 * Carries one answer score for upload, filled once through the constructor; with no getters or
 * setters, its thirteen private fields can only be read back by reflection.
 */
package com.ly.seventeen_shuoba.bean;

public class UpStudentScoreBeanJson {
    private int studentExamId;
    private int bigQuestionId;
    private int questionId;
    private int questionType;
    private String answerAudio;
    private String answerContent;
    private String beginTime;
    private String endTime;
    private int questionNum;
    private float questionScore;
    private String studentId;
    private String studentName;
    private String loginName;


    /**
     * Takes the same arguments in the same order as the first thirteen parameters of the offline
     * payload, so both can be built from the same values; it leaves out the four trailing float
     * scores.
     */
    public UpStudentScoreBeanJson(int studentExamId, int bigQuestionId,
                                  int questionId, int questionType, String answerAudio, String answerContent, String beginTime,
                                  String endTime, int questionNum, float questionScore, String studentId, String studentName,
                                  String loginName) {
        this.studentExamId = studentExamId;
        this.bigQuestionId = bigQuestionId;
        this.questionId = questionId;
        this.questionType = questionType;
        this.answerAudio = answerAudio;
        this.answerContent = answerContent;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.questionNum = questionNum;
        this.questionScore = questionScore;
        this.studentId = studentId;
        this.studentName = studentName;
        this.loginName = loginName;
    }


}
