/*
 * Holds two int ids, a user id and a class id, that are 0 until set. Here the setters use this.
 * because each parameter has the same name as its field.
 */
package com.ly.seventeen_shuoba.bean;

public class BindTeacherBeanJson {

    private int Userid;

    private int ClassId;

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int Userid) {
        this.Userid = Userid;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }
}
