/*
 * Packs fourteen exam-start values into private fields through its only constructor. With no
 * accessors, they can be read back only inside the class or by reflection.
 */
package com.ly.seventeen_shuoba.bean;

//开始考试传入json
public class StartExamBeanJson {
    /**
     * Adjacent int parameters, such as classId and schoolId, still compile when swapped, so match
     * call sites by position. LoginType is assigned without this. only because its capital L sets
     * it apart from loginType.
     */
    public StartExamBeanJson(int resourcePackageId, int containerId, String beginTime, int examDuration, String examType, float fullScore, int questionCount, int studentId, String studentName, int classId, int schoolId, String loginName, int loginType, int homeworkId) {

        this.resourcePackageId = resourcePackageId;
        this.containerId = containerId;
        this.beginTime = beginTime;
        this.examDuration = examDuration;
        this.examType = examType;
        this.fullScore = fullScore;
        this.questionCount = questionCount;
        this.studentId = studentId;
        this.studentName = studentName;
        this.classId = classId;
        this.schoolId = schoolId;
        this.loginName = loginName;
        LoginType = loginType;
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
    private int classId;
    private int schoolId;
    private String loginName;
    private int LoginType;
    private int homeworkId;


}
