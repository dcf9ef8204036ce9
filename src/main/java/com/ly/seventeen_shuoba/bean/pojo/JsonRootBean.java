/*
 * Sits at the top of a nested holder tree: besides three string fields it keeps a Data object, and
 * Read_sentence and the rest of the chain are reached through it. Nothing is checked on the way
 * in, so any field may be null.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class JsonRootBean {

    private String code;
    private Data data;
    private String desc;
    private String sid;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getSid() {
        return sid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
