/*
 * Bundles six values into public mutable fields that the single constructor sets together; because
 * that constructor is declared, Java supplies no no-arg constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class GrayVersionBean {

    public int SchoolId;
    public int GradeId;
    public int ClassId;
    public String UserId;
    public String VersionName;
    public int LoginType;

    public GrayVersionBean(int schoolId, int gradeId, int classId, String userId, String versionName, int loginType) {
        this.SchoolId = schoolId;
        this.GradeId = gradeId;
        this.ClassId = classId;
        this.UserId = userId;
        this.VersionName = versionName;
        this.LoginType = loginType;
    }
}
