/*
 * Gathers registration input in private fields with plain getters and setters, except ClassNumber,
 * which is public and has no accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class UserRegisterForm {

    private String phone;
    private String verify;
    private String RealName;
    /**
     * getPswWord/setPswWord and getPswWord2/setPswWord2 read and write PassWord and PassWord2;
     * nothing here checks that the two match, so any comparison is left to callers.
     */
    private String PassWord;
    private String PassWord2;
    /**
     * RegChannel and UserType are ints that read as 0 until set, a value that is not one of the
     * roles listed for UserType.
     */
    private int RegChannel;
    private int UserType;//角色Id(1:老师，2:学生)
    public String ClassNumber;//班级号(用户类型为学生时必填)

    public String getPhone() {
        return phone;
    }

    public String getPswWord() {
        return PassWord;
    }

    public String getPswWord2() {
        return PassWord2;
    }

    public String getRealName() {
        return RealName;
    }

    public int getRegChannel() {
        return RegChannel;
    }

    public int getUserType() {
        return UserType;
    }

    public String getVerify() {
        return verify;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPswWord(String pswWord) {
        PassWord = pswWord;
    }

    public void setPswWord2(String pswWord2) {
        PassWord2 = pswWord2;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRegChannel(int regChannel) {
        RegChannel = regChannel;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
