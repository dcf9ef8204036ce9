/*
 * Packs the same exam-start values as StartExamBeanJson except classId, schoolId and LoginType,
 * through its only constructor and with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

//没有classid和schoolId
public class StartExamBeanJsonNoClassId {
    /**
     * The argument order differs from StartExamBeanJson: loginName directly follows studentName
     * and homeworkId comes last. A call copied from the other constructor must therefore drop
     * three arguments, not just classId and schoolId.
     */
    public StartExamBeanJsonNoClassId(int resourcePackageId, int containerId, String beginTime, int examDuration, String examType, float fullScore, int questionCount, int studentId, String studentName,  String loginName, int homeworkId) {

        this.resourcePackageId = resourcePackageId;
        this.containerId = containerId;
        this.beginTime = beginTime;
        this.examDuration = examDuration;
        this.examType = examType;
        this.fullScore = fullScore;
        this.questionCount = questionCount;
        this.studentId = studentId;
        this.studentName = studentName;

        this.loginName = loginName;

        this.homeworkId = homeworkId;
    }

    private int resourcePackageId;
    private int containerId;
    private String beginTime;
    private int examDuration;
    private String examType;
    private float fullScore;
    private int questionCount;
    private int studentId;
    private String studentName;
    private String loginName;
    private int homeworkId;


}
