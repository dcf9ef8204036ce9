/*
 * Holds a second-step registration record of ids and names in private fields, behind plain getters
 * and setters that store and return values without checks.
 */
package com.ly.seventeen_shuoba.bean;

public class UserRegisterFormAgain {

    /**
     * uId, eUId, roleId and semesterId are ints, so they read as 0 until set.
     */
    private int uId;

    private int eUId;

    private String name;

    private int roleId;

    /**
     * provinceId, cityId, districtId, schoolId, gradeId and classId are Strings, not ints, so they
     * stay null until set, and any numeric use needs parsing by the caller.
     */
    private String provinceId;

    private String cityId;

    private String districtId;

    private String schoolId;

    private String gradeId;

    private int semesterId;

    /**
     * className and classId are independent fields; setting one does not change the other.
     */
    private String className;

    private String classId;

    public String getCityId() {
        return cityId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getSemesterId() {
        return semesterId;
    }

    /**
     * Accessors for eUId and uId are named geteUId/seteUId and getuId/setuId, keeping the
     * lowercase letter right after get and set.
     */
    public int geteUId() {
        return eUId;
    }

    public int getuId() {
        return uId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public void seteUId(int eUId) {
        this.eUId = eUId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
