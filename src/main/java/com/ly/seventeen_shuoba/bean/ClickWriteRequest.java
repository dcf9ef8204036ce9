/*
 * Carries the selected question, lesson detail, lesson and student identity plus a device id and a
 * re-marking flag for one writing request, all set by the constructor; it implements Serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class ClickWriteRequest implements Serializable {
   public int questionId;//题目ID

    public String studentId;//选中学生ID
    public String studentName;//选中学生姓名
    public String studentNo;//选中学生学号
    public int lessonDetailId;
    public int lessonId;
    public String deviceId;//单独信鸽设备号
    public boolean againAmendWriting;//是否为重新批改true

    /**
     * The parameter order, questionId, lessonDetailId, lessonId and then the student fields,
     * differs from the field order, so callers must follow this signature; the three ids are ints
     * while studentId is a String.
     */
    public ClickWriteRequest(int questionId, int lessonDetailId, int lessonId, String studentId, String studentName, String studentNo, String deviceId, boolean againAmendWriting) {
        this.questionId = questionId;
        this.lessonDetailId = lessonDetailId;
        this.lessonId = lessonId;
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentNo = studentNo;
        this.deviceId = deviceId;
        this.againAmendWriting = againAmendWriting;
    }
}
