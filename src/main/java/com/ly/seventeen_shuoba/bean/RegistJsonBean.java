/*
 * Holds the registration request fields: account, phone, password and real name, each a String
 * with a getter and setter.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 注册请求的json数据
 */

public class RegistJsonBean {

    /**
     * Field names start with capitals and are kept as they stand.
     */
    private String Account;
    private String Phone;
    private String Pwd;
    private String RealName;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPwd() {
        return Pwd;
    }

    /**
     * Setters store values as given, with no check for null, empty or format, so any checking has
     * to happen before they are called.
     */
    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }
}
