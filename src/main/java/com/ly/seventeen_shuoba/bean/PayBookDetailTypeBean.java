/*
 * Holds a string code, a message and a list of TypeBean entries. TypeBean is not nested here and
 * comes from this same package, since no import brings it in.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PayBookDetailTypeBean {

    private String code;
    private String message;
    private List<TypeBean> typeList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TypeBean> getTypeList() {
        return typeList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeList(List<TypeBean> typeList) {
        this.typeList = typeList;
    }
}
