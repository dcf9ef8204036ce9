/*
 * Holds a user id with old and new password strings; the only constructor requires all three, but
 * the public fields stay writable.
 */
package com.ly.seventeen_shuoba.bean;

public class ChangePasswordBean {
    public ChangePasswordBean(String userId, String oldPwd, String newPwd) {
        UserId = userId;
        OldPwd = oldPwd;
        NewPwd = newPwd;
    }

    public String UserId; // 用户ID
    public String OldPwd; //原始密码
    public String NewPwd; //修改的密码

}
