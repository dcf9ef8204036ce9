/*
 * Carries the four values of a password reset as strings, read and written through plain getters
 * and setters. No field is validated or required here: each stays null until its setter is called,
 * so a missing value simply remains null, and the token and password sit in ordinary fields.
 */
package com.ly.seventeen_shuoba.bean;

public class FindPasswordBeanJson {

    /**
     * PassWord : 新密码
     * Phone : 手机号
     * Token : 本地存储的token
     * Verify : 短信内容
     */

    private String PassWord;
    private String Phone;
    private String Token;
    private String Verify;

    public String getPassWord() {
        return PassWord;
    }

    public String getPhone() {
        return Phone;
    }

    public String getToken() {
        return Token;
    }

    public String getVerify() {
        return Verify;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setVerify(String Verify) {
        this.Verify = Verify;
    }
}
