/*
 * Stores a user name, password and real name, mapping constructor arguments uName, uPsw and
 * uRealName to userName, pwd and studentName.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class UserListBean implements Serializable {
    public UserListBean(String uName, String uPsw, String uRealName) {
        userName = uName;
        pwd = uPsw;
        studentName = uRealName;
    }
    public String userName;
    public String pwd;
    public String studentName;
}
