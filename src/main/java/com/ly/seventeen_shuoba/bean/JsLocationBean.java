/*
 * Holds three String values, cid, cip and cname, each read and written through a plain getter and
 * setter and null until set.
 */
package com.ly.seventeen_shuoba.bean;

public class JsLocationBean {

    private String cid;
    private String cip;
    private String cname;

    public String getCid() {
        return cid;
    }

    public String getCip() {
        return cip;
    }

    public String getCname() {
        return cname;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

}
