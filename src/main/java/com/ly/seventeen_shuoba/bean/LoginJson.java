/*
 * Holds the four values of one login request, all public and set only by the constructor, with no
 * checks or defaults.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * The account-and-password login request, sent as JSON.
 */
public class LoginJson {
    public String UserName;
    public String PassWord;
    public int LoginType;
    public String Version;

    public LoginJson(String userName, String passWord, int loginType, String version) {
        UserName = userName;
        PassWord = passWord;
        LoginType = loginType;
        Version = version;
    }
}
