/*
 * Private Code, Data and Message fields reached through plain getters and setters, with no checks.
 */
package com.ly.seventeen_shuoba.bean;

public class AuthCodeBean {

    /**
     * The fields start with a capital letter while the accessors are getCode and setCode, so a
     * JavaBeans property view names the property "code" but a field-based view names it "Code".
     */
    private int Code;
    private String Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getData() {
        return Data;
    }

    public void  setData(String Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }


}
