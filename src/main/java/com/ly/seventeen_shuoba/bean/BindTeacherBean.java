/*
 * Holds a reply made of a String Code and a String Message behind plain accessors, with no payload
 * field.
 */
package com.ly.seventeen_shuoba.bean;

public class BindTeacherBean {

    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }


    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
