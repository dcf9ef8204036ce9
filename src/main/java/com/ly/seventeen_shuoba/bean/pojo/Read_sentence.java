/*
 * Holds three string fields and the Rec_paper that leads down to Read_chapter, and is the object
 * that Data exposes. Values are stored and returned unchanged with no checks, so any of them may
 * be null.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Read_sentence {
    private String lan;
    private Rec_paper rec_paper;
    private String type;
    private String version;
    public String getLan() {
        return lan;
    }

    public Rec_paper getRec_paper() {
        return rec_paper;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setRec_paper(Rec_paper rec_paper) {
        this.rec_paper = rec_paper;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
