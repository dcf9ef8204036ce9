/*
 * A flat record of one sentence's fields: string ids, text, dates and paths, plus int page, part,
 * picture position and sort values. Each setter stores its argument unchanged and each getter
 * returns it, with no validation or derived values.
 */
package com.ly.seventeen_shuoba.bean;

public class BookSentenceBean {
    private String articleid;
    private String content;
    private String id;
    /**
     * A String, not a boolean, so any test of it is a string comparison left to the caller.
     */
    private String isrecording;
    private String lastupdatedate;
    private String lastupdaterid;
    private String makedate;
    private String makerid;
    /**
     * The int fields default to 0 when never set, so an unset page or sort value cannot be told
     * apart from a real 0.
     */
    private int pagenum;
    private int part;
    private String pic;
    private int picpostion;
    /**
     * Both dimensions sit in one String; nothing here splits or parses it.
     */
    private String picwidthandheight;
    private String recordingpath;
    /**
     * Only stored; the class does not implement Comparable, so any ordering by it must be done by
     * the caller.
     */
    private int sort;

    public String getArticleid() {
        return articleid;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIsrecording() {
        return isrecording;
    }

    public String getLastupdatedate() {
        return lastupdatedate;
    }

    public String getLastupdaterid() {
        return lastupdaterid;
    }

    public String getMakedate() {
        return makedate;
    }

    public String getMakerid() {
        return makerid;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPart() {
        return part;
    }

    public String getPic() {
        return pic;
    }

    public int getPicpostion() {
        return picpostion;
    }

    public String getPicwidthandheight() {
        return picwidthandheight;
    }

    public String getRecordingpath() {
        return recordingpath;
    }

    public int getSort() {
        return sort;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsrecording(String isrecording) {
        this.isrecording = isrecording;
    }

    public void setLastupdatedate(String lastupdatedate) {
        this.lastupdatedate = lastupdatedate;
    }

    public void setLastupdaterid(String lastupdaterid) {
        this.lastupdaterid = lastupdaterid;
    }

    public void setMakedate(String makedate) {
        this.makedate = makedate;
    }

    public void setMakerid(String makerid) {
        this.makerid = makerid;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicpostion(int picpostion) {
        this.picpostion = picpostion;
    }

    public void setPicwidthandheight(String picwidthandheight) {
        this.picwidthandheight = picwidthandheight;
    }

    public void setRecordingpath(String recordingpath) {
        this.recordingpath = recordingpath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
