/*
 * Builds a fixed payload for one offline-scored answer: the constructor takes all seventeen values
 * at once and stores them, and no method reads or changes them afterward. With private fields and
 * no accessors, the values can only be read back through reflection.
 */
package com.ly.seventeen_shuoba.bean;

public class UpStudentOfflineScoreBeanJson {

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
    /**
     * A String here, while the ResultBean of the score reply holds studentId as an int.
     */
    private String studentId;
    private String studentName;
    private String loginName;
    private float systemScore;
    private float integrity;
    private float accuracy;
    private float fluency;

    /**
     * Arguments are positional, and neighbours often share a type, such as the four leading ints
     * or the four trailing floats, so swapping two of them still compiles and silently stores the
     * wrong values.
     */
    public UpStudentOfflineScoreBeanJson(int studentExamId, int bigQuestionId,
                                         int questionId, int questionType, String answerAudio, String answerContent, String beginTime,
                                         String endTime, int questionNum, float questionScore, String studentId, String studentName,
                                         String loginName, float systemScore, float integrity, float accuracy, float fluency) {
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
        this.systemScore = systemScore;
        this.integrity = integrity;
        this.accuracy = accuracy;
        this.fluency = fluency;
    }

}
