/*
 * Response with a status Code and a Message; Code is a String, so checking it against 200 needs a
 * string comparison such as "200".equals(code).
 */
package com.ly.seventeen_shuoba.bean;

public class FindPasswordBean {

    /**
     * Code : 200
     * Message : 操作成功
     */

    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
