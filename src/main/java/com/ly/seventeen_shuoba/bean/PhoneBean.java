/*
 * Holds a reply with a string code, a message and a DataBean wrapping one phone string, all
 * through accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class PhoneBean {

    /**
     * Code is a String here, unlike the int Code in PayInfoBean, so code that reads it must
     * compare text.
     */
    private String Code;
    private DataBean Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    /**
     * Returns null until setData runs, so getData().getPhone() needs a null check.
     */
    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The parameter shares the field's name, so this. is needed to reach the field.
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        private String Phone;

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
