package com.ly.seventeen_shuoba.bean;

/**
 * Body of the request that creates a student's attempt at an online practice exam
 * (POST GeneralExam/OnlineStudentExam), sent as JSON by EasyPracticeHomeActivity.
 */
public class CreatePracticeJson {
    public String beginTime;
    public String gradeName;
    public String className;
    public String onlineExamId;
    public String studentNo;
    public String studentId;
    public String studentName;
    public int classId;
    public String ipAddress;
    public String ipCityName;

    public CreatePracticeJson(String beginTime, String gradeName, String className, String onlineExamId,
                              String studentNo, String studentId, String studentName, int classId) {
        this.beginTime = beginTime;
        this.gradeName = gradeName;
        this.className = className;
        this.onlineExamId = onlineExamId;
        this.studentNo = studentNo;
        this.studentId = studentId;
        this.studentName = studentName;
        this.classId = classId;
    }
}
