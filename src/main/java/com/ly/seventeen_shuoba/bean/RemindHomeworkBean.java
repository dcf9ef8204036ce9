/*
 * Holds a homework reminder with homework id, type, title, pushed class and student record id.
 */
package com.ly.seventeen_shuoba.bean;

public class RemindHomeworkBean {
    public String homeworkId;
    public int pushedClassId;
    public String homeworkType;
    public String homeworkStudentId;

    public String homeworkTitle;
}
